package com.syveno.publisher.client.ui.application.jobfile.management;

import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.preferences.UserPreferences;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.floatingWindow.FloatingWindowWithOptionBar;
import com.syveno.publisher.client.ui.application.floatingWindow.SavingJobWindowOptions;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.io.File;

import javafx.event.ActionEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.FileChooser;

/**
 * This class acts as a wrapper around FileChooser dialog for extracting the job file name for saving and giving us the
 * possibility to configure whether to store plot data or placeholders: indicating the reference to external PDF files.
 *
 *
 */
public class SaveJobFileDialog {

	// ------------------------------------------------------------------------
	// Constants
	// ------------------------------------------------------------------------

	/** The default job file extension. */
	public static final String JOB_FILE_EXTENSION = "ojz";

	/** The default job file description. */
	public static final String JOB_FILE_DESCRIPTION = TranslationUtilities.getInstance().toString("saveload.file.description");

	/** The extension's dot character. */
	private static final char DOT = '.';

	/** System property indicating the user's home directory ({@value}). */
	private static final String USER_HOME = "user.home";

	private static final String JOB_SAVE_WINDOW_TITLE = TranslationUtilities.getString("job.save.window.title");

	private static final String FILE_EXTENSION = DOT + JOB_FILE_EXTENSION;


	private static final String FILE_CHOOSER_FILE_EXTENSION = "*" + FILE_EXTENSION;
	// ------------------------------------------------------------------------
	// Members
	// ------------------------------------------------------------------------

	/** The saving file chooser. */
	private FileChooser fileChooser;

	/**
	 * Created only in showDialog; getSavePlotData and getJobNotes depend on showDialog having run.
	 */
	private SavingJobWindowOptions options;

	private File fileToSave;

	/**
	 * When true, showDialog disables the link options instead of applying the stored preference.
	 */
	private boolean hasCroppedDocuments = false;

	/**
	 * Creates a new instance of the dialog for saving a job.
	 */
	public SaveJobFileDialog() {
		fileChooser = new FileChooser();
	}

	// ------------------------------------------------------------------------
	// Controller API
	// ------------------------------------------------------------------------

	/**
	 * Returns whether the user decided to store the plot data or not.
	 *
	 * @return <code>true</code> if the data saving is selected and <code>false</code> if the placeholder saving is
	 *         selected.
	 */
	public boolean getSavePlotData() {
		return options.isSaveDocumentsOptionSelected();
	}

	public String getJobNotes() {
		return options.getNotes();
	}

	/**
	 * Sets the file dialog properties according to the name of the given <code>job</code> .
	 *
	 * @param composedJob
	 *            the current job.
	 */
	public void setJobInfo(ComposedJob composedJob) {
		// Get the current directory from the preferences
		String defaultDirectory = System.getProperty(USER_HOME);
		UserPreferences userPrefs = PublisherContextManager.getUserPreferences();
		// The directory saved after the last chosen file is used; user home is the fallback when
		// the preference is missing or the directory no longer exists.
		String currentDirname = userPrefs.get("SaveJobDialogCurrentDir", defaultDirectory);

		File initialDirectory = new File(currentDirname);
		if (!initialDirectory.exists()) {
			initialDirectory = new File(defaultDirectory);
		}

		fileChooser.setInitialDirectory(initialDirectory);

		// Use the job name without its extension as the initial file name
		String initialJobName = composedJob.getJobName();
		String finalJobName = initialJobName;
		// Only the last extension is stripped, so "plan.pdf" becomes "plan.ojz" and "a.b.c"
		// becomes "a.b.ojz"; a name without a dot is kept whole.
		int jobNameExtensionIndex = initialJobName.lastIndexOf(DOT);
		if (jobNameExtensionIndex != -1) {
			finalJobName = initialJobName.substring(0, jobNameExtensionIndex);
		}
		fileChooser.setInitialFileName(finalJobName + FILE_EXTENSION);	
		// Filters accumulate on this chooser if this is called twice; the controller builds a new
		// dialog for every save.
		fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter(JOB_FILE_DESCRIPTION, FILE_CHOOSER_FILE_EXTENSION));

		if(composedJob.containsCroppedPdfFiles()) {
			hasCroppedDocuments = true;
		}
	}

	public void showSaveDialog() {
		// Returns null when the chooser is cancelled.
		fileToSave = fileChooser.showSaveDialog(null);
	}

	/**
	 * Display the real dialog.
	 */
	public File showDialog() {

		FloatingWindowWithOptionBar jobSaveOptions = new FloatingWindowWithOptionBar(JOB_SAVE_WINDOW_TITLE);
		jobSaveOptions.close();
		jobSaveOptions.setSaveButtonAction( 
			(ActionEvent actionEvent) -> {
				// The option window closes before the file chooser opens. If the window is closed
				// any other way, fileToSave stays null.
				jobSaveOptions.close();
				showSaveDialog();
		});

		UserPreferences userPrefs = PublisherContextManager.getUserPreferences();
		AnchorPane content = jobSaveOptions.getWindowContentArea();
		
		String selectedSaveOption = userPrefs.get("SaveJobDialogSaveDataPlot", Boolean.toString(false));
		options = new SavingJobWindowOptions();
		content.getChildren().add(options.getContent());

		if(hasCroppedDocuments) {
			options.disableLinks();
		} else {
			// The preference stores "save data", so the link option is set to its inverse.
			options.setLinkOptionSelected(!Boolean.valueOf(selectedSaveOption));		
		}

		jobSaveOptions.showAndWait();

		// The chosen option is persisted even when no file was chosen.
		userPrefs.set("SaveJobDialogSaveDataPlot", String.valueOf(options.isSaveDocumentsOptionSelected()));

		if (fileToSave != null) {
			userPrefs.set("SaveJobDialogCurrentDir", fileToSave.getParent());
		}

		return fileToSave;
}
}
