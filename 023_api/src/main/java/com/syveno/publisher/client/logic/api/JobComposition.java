package com.syveno.publisher.client.logic.api;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.CompositionTicket;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.print.PrintRequestException;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 *
 * Collection of operations for the creation of a composed job and
 * future-interactions.
 */
public interface JobComposition {

	/**
	 * Event names for listeners added with addPropertyListener.
	 * JobCompositionManager.NEW_COMPOSED_JOB_PROPERTY is "ComposedJob", not "NewComposedJob", so
	 * the two constants are not interchangeable.
	 */
	public static final String COMPOSED_JOB_PROPERTY = "NewComposedJob";

	/**
	 * Differs from JobCompositionManager.AUTO_PRINT_JOB_PROPERTY, whose value is "AutoPrintJob".
	 */
	public static final String COMPOSED_AUTO_PRINT_JOB_PROPERTY = "NewAutoPrintComposedJob";

	/**
	 * Same value as JobCompositionManager.UPDATE_COMPOSED_JOB_PROPERTY.
	 */
	public static final String UPDATE_COMPOSED_JOB_PROPERTY = "UpdateComposedJob";

	/**
	 * Same value as JobCompositionManager.RUN_AB_REQUEST_PROPERTY.
	 */
	public static final String RUN_AB_REQUEST_PROPERTY = "RunAbRequest";

	public static final String AUTO_PRINT_REQUEST = "AutoPrintRequest";

	public static final String MAX_FILES_REACHED = "MaxNrOfFilesExceeded";

	public static final String NEW_DOCUMENT_ADDED_TO_JOB = "NewDocToJob";

	/**
	 * The value of each queue constant is the same text as the constant's name.
	 */
	public static final String APPLICATION_QUEUE = "APPLICATION_QUEUE";

	public static final String AUTO_PRINT_QUEUE = "AUTO_PRINT_QUEUE";

	String getName();

	/**
	 * Returns the prefered publisher template.
	 *
	 * @return preferedPublisherTemplate
	 */
	Template getTemplate();

	/**
	 * Returns the current composed job. If no job has been created yet it will
	 * be created using the current template.
	 *
	 * @return job the composed job
	 */
	ComposedJob getJob();

	/**
	 * Sets the current composed job and triggers the propertyChange.
	 *
	 * @param job
	 */
	void setJob(ComposedJob job);

	/**
	 * Sets the job and if flag is set, also fires an event Set a new composed
	 * job in the application
	 *
	 * @param job
	 * @param autoPrint
	 */
	void setJob(ComposedJob job, boolean autoPrint);

	/**
	 * Creates a new composed job with the current template
	 *
	 */
	ComposedJob newJob();

	/**
	 * Sets the current template.
	 *
	 * @param template
	 */
	void setTemplate(Template template);

	/**
	 * Updates the current composed job with the given new composed job.
	 *
	 * @param oldComposedJob
	 * @param newComposedJob
	 */
	void updateComposedJob(ComposedJob oldComposedJob, ComposedJob newComposedJob);

	/**
	 * By default this method adds XML template files (Publisher ticket) and OJZ
	 * files (archived print job) to its corresponding list of
	 * template/document pairs and return a converted (to ojz or xml) file list.
	 *
	 * @param files
	 * @param type
	 */
	void addFiles(final List<File> files,
	              final JobCompositionClient.ClientType type) throws PrintRequestException, IOException;

	/**
	 * By default this method adds XML template files (Publisher ticket) and OJZ
	 * files (archived print job) to its corresponding list of
	 * template/document pairs and return a converted (to ojz or xml) file list.
	 *
	 * @param hotFolderName
	 * @param files
	 * @param template
	 * @param type
	 * @param userName
	 * @param aListener
	 */
	void addFiles(final String hotFolderName,
	              final List<File> files,
	              final Template template,
	              final JobCompositionClient.ClientType type,
	              final String userName,
	              PropertyChangeListener aListener) throws PrintRequestException, IOException;

	/**
	 * Adds a new composed document.
	 *
	 */
	void addComposedDocument(ComposedDocument aComposedDocument);

	/**
	 * @param ticketDocument
	 */
	public void addTicket(CompositionTicket ticketDocument);

	/**
	 * Removes the 'unresolved' documents from the job and if no resolved
	 * documents are left will create a new job (This is to be called from the
	 * UI, will show dialog in case of files to remove)
	 *
	 */
	void removeAllDocuments();

	/**
	 * Unlocks the job.
	 *
	 */
	public void unlockComposition();

	/**
	 * Locks the job.
	 *
	 */
	public void lockComposition();

	/**
	 * Returns true if the job is locked.
	 *
	 */
	public boolean isLocked();

	/**
	 * Fires a request to create a new composed job if the supplied one is
	 * locked.
	 *
	 */
	public void runABRequest();

	/**
	 * Fires a request to create a new composed job with a direct print if auto
	 * print checkbox is selected.
	 *
	 */
	public void directPrintRequest();

	/**
	 * Creates a new composed document whose cropped size will be set to the
	 * first encountered non-empty sides box of its pages.
	 *
	 * @param oldComposedDocument
	 *            the original-composed document with no cropping whatsoever
	 */
	void cropDocument(ComposedDocument oldComposedDocument);

	/**
	 * Creates a new composed document whose cropped size will be reset to the
	 * sides box if not already cropped.
	 *
	 * @param jobCompositionUID
	 *            the id of the job composition that holds the document
	 * @param oldComposedDocument
	 *            the original-composed document with no cropping whatsoever
	 */
	void revertCrop(String jobCompositionUID, ComposedDocument oldComposedDocument);

	/**
	 * Creates a new composed document whose cropped size will be set by the
	 * specified {@code movedDown}, {@code movedRight}, {@code movedUp} and
	 * {@code movedLeft} distances.
	 *
	 * @param jobCompositionUID
	 *            the id of the job composition that holds the document
	 * @param oldComposedDocument
	 *            the original-composed document with no cropping whatsoever
	 * @param movedDown
	 *            the distance moved down
	 * @param movedRight
	 *            the distance moved right
	 * @param movedUp
	 *            the distance moved up
	 * @param movedLeft
	 *            the distance moved left
	 */
	void customCropDocument(String jobCompositionUID, ComposedDocument oldComposedDocument, double movedDown, double movedRight,
							double movedUp, double movedLeft);

	/**
	 * Listeners get the events named by the constants above. For example, setJob(job) fires a
	 * change, while setJob(job, false) does not.
	 */
	void addPropertyListener(PropertyChangeListener l);

	void removePropertyListener(PropertyChangeListener l);

	/**
	 * The boolean result reports whether registration took effect. Check it before relying on
	 * events for that client.
	 */
	boolean registerClient(final JobCompositionClient jobCompositionClient);

	void unregisterClient(final JobCompositionClient jobCompositionClient);

	boolean allFilesQueued();

	/**
	 * Separate check from allFilesQueued. This interface does not make either result imply the
	 * other.
	 */
	boolean isReadyToPrint();
}
