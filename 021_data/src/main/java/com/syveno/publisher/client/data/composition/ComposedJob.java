package com.syveno.publisher.client.data.composition;

import com.syveno.publisher.client.data.composition.ComposedDocument.DocumentStatus;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.specification.JobSpecification;
import com.syveno.publisher.client.data.template.Template;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * A print job being composed: job information, job specification, the submission queues known by
 * name and a single composition queue holding the documents.
 */
public class ComposedJob {

	public  static final int              MAX_DOCUMENTS = 1000;

	private JobInformation                jobInformation;
	private JobSpecification              jobSpecification;

	/**
	 * Insertion order is kept, so getQueueNames and getSubmissionQueues list queues in the order
	 * they were added; a repeated name keeps its first position and its last queue.
	 */
	private final Map<String, SubmissionQueue> queueNameToSubmissionQueue;
	private final String                defaultQueueName;
	private CompositionQueue              compositionQueue;
	private Template						temporaryTemplate;
	private String						printerName;

	public static final ComposedJob  createJob (
			ServerConfiguration serverConfiguration,
			String              printerName
	) {
		SubmissionQueue[] queues = serverConfiguration.getSubmissionQueues();
		String     queueName = serverConfiguration.getDefaultSubmissionQueue().getName();

		ComposedJob  job = new ComposedJob( queues, printerName, queueName );

		return( job );
	}

	/**
	 * Duplicate a job
	 * @param job
	 * @return
	 */
	public static final ComposedJob  createCopy(
			ComposedJob  job
			) {
		ComposedJob  copy = new ComposedJob( job );
		// The copy constructor already duplicates the job information; this only turns a null
		// inbox name into an empty one.
		if (job.getInboxName() != null) {
			copy.setInboxName( job.getInboxName() );
		} else {
			copy.setInboxName( "" );
		}
		return( copy );
	}

	/**
	 * Cteate a subjob based on given job
	 * @param job
	 * @param queueName a subjob for the given queue name
	 * @return
	 */
	public static final ComposedJob  createSubJob(
			ComposedJob  job,
			String       queueName
			) {
		return createSubJob(job, new String[] {queueName});
	}

	/**
	 * Cteate a subjob based on given job
	 * @param job
	 * @param queueNames some queue names for which the subjob will handle list of documents 
	 * @return
	 */
	public static final ComposedJob  createSubJob(
			ComposedJob  job,
			String[]     queueNames
			) {

		SubmissionQueue[]  queues = job.getSubmissionQueues();

		// Only the queues, printer, default queue name, collate and copy count come from the given
		// job; job name, inbox, notes and temporary template start fresh.
		ComposedJob    copy = new ComposedJob( queues, job.getPrinterName(), job.getDefaultQueueName());
		// copy collate and copy count from the given job
		copy.getJobSpecification().setCollate(job.getJobSpecification().getCollate());
		copy.getJobSpecification().setCopyCount(job.getJobSpecification().getCopyCount());

		String[]  names = job.getQueueNames();

		Collection<String>   keys = Arrays.asList(queueNames);

		for (int i = 0; i < names.length; i++) {

			String  name = names[i];

			// Copies keep their UUIDs, so they are found in the subjob by the same identifiers as
			// in the original job. When no name matches, the subjob has no documents.
			if ( keys.contains(name) ) {
				// the queue will be transfered since the subjob is dedicated to that queue

				CompositionQueue source = job.getCompositionQueue();
				List<ComposedDocument> sourceList = source.documentList();
				
				CompositionQueue target = copy.getCompositionQueue();
				List<ComposedDocument> targetList = target.documentList();
				
				Iterator<ComposedDocument> it = sourceList.iterator();
				
				while (it.hasNext()) {
					ComposedDocument sourceDocument = it.next();
					ComposedDocument targetDocument = ComposedDocument.createCopy(sourceDocument);
					targetList.add(targetDocument);
				}
				break;
			
			}
		}

		return( copy );
	}

	/**
	 * Create a new empty job.
	 * @param queues the submission queues known by the job
	 * @param printerName the printer name
	 * @param defaultQueueName the default queue name
	 */
	private ComposedJob (
			SubmissionQueue[]  queues,
			String printerName,
			String             defaultQueueName
	) {
		super();
		// create the job parts
		this.jobInformation     = new JobInformation();
		// The specification is built from all configured queues, and the composition queue starts
		// on the default queue name.
		this.jobSpecification   = JobSpecification.createSpecification( queues );
		this.queueNameToSubmissionQueue = new LinkedHashMap<String, SubmissionQueue> ( 1 );
		this.printerName 		 = printerName;
		this.defaultQueueName    = defaultQueueName;
		this.compositionQueue    = CompositionQueue.createCompositionQueue( defaultQueueName );

		for (int i = 0; i < queues.length; i++) {
			SubmissionQueue  queue = queues[i];
			String      name  = queue.getName();
			queueNameToSubmissionQueue.put(name, queue);
		}
	}

	/**
	 * Constructor by copy.
	 * @param job the original job
	 */
	private ComposedJob (
			ComposedJob  job
	) {
		super();
		// create a deep copy
		this.jobInformation   = JobInformation.createCopy( job.jobInformation );
		this.jobSpecification = JobSpecification.createCopy( job.jobSpecification );
		// no copy of Submission Queue -> same reference

		this.queueNameToSubmissionQueue = new LinkedHashMap<String, SubmissionQueue>( 1 );
		this.printerName = job.getPrinterName();
		this.defaultQueueName = job.getDefaultQueueName();

		Iterator<String>  it = job.queueNameToSubmissionQueue.keySet().iterator();

		while( it.hasNext() ) {
			String             name  = it.next();
			SubmissionQueue  value = job.queueNameToSubmissionQueue.get(name);
			queueNameToSubmissionQueue.put(name, value);
		}

		this.compositionQueue = CompositionQueue.createCopy( job.getCompositionQueue() );
		this.temporaryTemplate = job.temporaryTemplate;
	}

	/**
	 * Returns the submission queue names known by the web job
	 * @return
	 */
	public String[] getQueueNames() {
		// A fresh array on each call, in map insertion order.
		Set<String>   set = queueNameToSubmissionQueue.keySet();
		String[]  array = new String[set.size()];
		set.toArray( array );
		return( array );
	}

	/**
	 * Returns the submission queues known by the job
	 * @return
	 */
	public SubmissionQueue[] getSubmissionQueues() {
		Collection<SubmissionQueue>  values = queueNameToSubmissionQueue.values();
		SubmissionQueue[]  array = new SubmissionQueue[ values.size() ];
		values.toArray( array );
		return( array );
	}

	/**
	 * Returns the current composition queue
	 * 
	 * @return
	 */
	public CompositionQueue getCompositionQueue() {
		return( compositionQueue );
	}

	public SubmissionQueue getSubmissionQueue(CompositionQueue compositionQueue) {
		String name = compositionQueue.getQueueName();
		return queueNameToSubmissionQueue.get(name);
	}

	public SubmissionQueue getSubmissionQueue(String queueName) {
		return queueNameToSubmissionQueue.get(queueName);
	}

	/**
	 * getSubmissionQueue(CompositionQueue) looks up by the queue's own name, so printQueue is
	 * reached through it only when name equals queue.getQueueName(). An entry already under that
	 * name is replaced, and the previous composition queue is dropped.
	 */
	public void setCompositionQueue(String name, CompositionQueue queue, SubmissionQueue printQueue) {
		compositionQueue = queue;
		queueNameToSubmissionQueue.put(name, printQueue);
	}

	public List<ComposedDocument> getComposedDocuments () {
		return( compositionQueue.documentList() );
	}

	public void removeAllDocuments () {
		compositionQueue.clear();
	}

	public void removeDocument (ComposedDocument composedDoc) {
		compositionQueue.removeDocument(composedDoc);
	}

	public void removeDocument (UUID docUID) {
		ComposedDocument composedDoc = getComposedDocument(docUID);
		// Unknown UUIDs are ignored.
		if (composedDoc != null) {
			compositionQueue.removeDocument(composedDoc);
		}
	}

	public int getDocNumber () {
		return( compositionQueue.getDocumentCount() );
	}

	public int getPendingNumber () {
		return( compositionQueue.getPendingPageCount() );
	}

	public void resetPendingNumber () {
		compositionQueue.resetPendingPageCount();
	}

	public boolean isReadyToPrint () {

		boolean  readyToPrint = true;
		CompositionQueue compositionQueue = this.getCompositionQueue();

		List<ComposedDocument> list = compositionQueue.documentList();

		for (ComposedDocument  doc: list) {
			readyToPrint = readyToPrint && ( doc.getDocumentStatus() == DocumentStatus.Assigned );
		}
		// Ready only when every document is Assigned and there is at least one; an empty job is
		// never ready.
		return( readyToPrint && ( this.getDocNumber() > 0 ) );
	}

	public boolean hasDocumentInError () {
		boolean  inError = false;

		List<ComposedDocument> list = compositionQueue.documentList();

		for (ComposedDocument  doc: list) {
			// Only these five statuses count as errors; any other status, such as Unadapted, does
			// not.
			inError = inError ||
					( doc.getDocumentStatus() == DocumentStatus.AnalyzingError ) ||
					( doc.getDocumentStatus() == DocumentStatus.AssignmentError ) ||
					( doc.getDocumentStatus() == DocumentStatus.ResizeErrorDueToPermissions ) ||
					( doc.getDocumentStatus() == DocumentStatus.InterpretationError ) ||
					( doc.getDocumentStatus() == DocumentStatus.PrintingNotAllowed );
		}
		return( inError && ( this.getDocNumber() > 0 ) );
	}

	public boolean hasDocumentInWarning() {
		boolean inWarning = false;

		CompositionQueue compositionQueue = this.getCompositionQueue();
		List<ComposedDocument> list = compositionQueue.documentList();

		for (ComposedDocument  doc: list) {
			inWarning = inWarning || isDocumentInWarning(doc);
		}
		return( inWarning && ( this.getDocNumber() > 0 ) );
	}

	public JobInformation getJobInformation() {
		return jobInformation;
	}

	public void setJobInformation(JobInformation jobInformation) {
		this.jobInformation = jobInformation;
	}

	public String getJobName() {
		return jobInformation.getJobName();
	}

	public String getInboxName() {
		return jobInformation.getInboxName();
	}

	public String getJobNotes() {
		return jobInformation.getJobNotes();
	}

	public void setJobName(String jobName) {
		jobInformation.setJobName(jobName);
	}

	public void setInboxName(String inboxName) {
		jobInformation.setInboxName(inboxName);
	}

	public void setJobNotes(String jobNotes) {
		jobInformation.setJobNotes(jobNotes);
	}

	public JobSpecification getJobSpecification() {
		return jobSpecification;
	}

	public void setJobSpecification(JobSpecification jobSpecification) {
		this.jobSpecification = jobSpecification;
	}

	public Template getTemporaryTemplate() {
		return this.temporaryTemplate;
	}

	public void setTemporaryTemplate(Template temporaryTemplate) {
		this.temporaryTemplate = temporaryTemplate;
	}

	/**
	 * Returns whether the job contains a document issued from a pdf file that contains multiple pages.
	 * @return <b>true</b> a document is part of a pdf that contains multiple pages,
	 * 		   <b>false</b> no document is part of a pdf that contains multiple pages
	 */
	public boolean containsSplittedMultipagePdfFiles() {
		for (ComposedDocument document : compositionQueue.documentList()) {
			if (document.isPartOfMultipagePdf()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns whether the job contains a document issued from a pdf file that has been cropped.
	 * @return <b>true</b> a document has been cropped,
	 * 		   <b>false</b> no document has been cropped
	 */
	public boolean containsCroppedPdfFiles() {
		for (ComposedDocument document : compositionQueue.documentList()) {
			if (document.isCroppedDocument()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Get the printer name the user wants to print with the list of documents in this composed job 
	 * @return the printer name the user wants to print with the list of documents in this composed job
	 */
	public String getPrinterName() {
		return printerName;
	}

	/**
	 * Returns the default queueName
	 * @return the queue name that should be used for New drop
	 */
	public String getDefaultQueueName() {
		return defaultQueueName;
	}

	/**
	 * Returns the document of this composed job that has the given UUID
	 * @param docUID the internal UUID of the document
	 * @return the document with the given UUID if this composed job contains it, null otherwise
	 */
	private ComposedDocument getComposedDocument(UUID docUID) {
		// Linear scan returning the first document with that UUID, or null. Subjob copies share
		// UUIDs with their originals, but only this job's queue is searched.
		for (int i = 0; i < compositionQueue.getDocumentCount(); i ++) {
			if (compositionQueue.getDocument(i).getDocumentUUID().equals(docUID)) {
				return compositionQueue.getDocument(i);
			}
		}
		return null;
	}

	private boolean isDocumentInWarning(ComposedDocument doc) {
		boolean isWarning = false;
		// Documents without a specification never count as in warning.
		if (null != doc.getPrintSpecification()) {
			isWarning = doc.getPrintSpecification().getSpecificationStatus().hasWarning();
		}
		return isWarning;
	}

	/**
	 * To know if this job is manual or manual+hot
	 * @return <code>true</code>: manual added documents, <code>false</code> hot folder documents
	 */
	public boolean hasManualAddedDocuments() {
		// An empty job has no manually added documents, so this returns false.
		for (ComposedDocument document : getComposedDocuments()) {
			if (!document.isHotFolderDocument()) {
				return true;
			}
		}
		return false;
	}
}
