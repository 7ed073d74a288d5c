/*
 * Lets the user pick files with a JavaFX chooser, or receives dropped files, and adds them to the
 * active print job. The usual path starts at addFilesToJob(list, savePath), which hands the files
 * to a CheckAndPrepareFiles thread that expands zip archives. Its callback returns on the FX
 * thread to the four-argument addFilesToJob. That method sends a folder back to the chooser, parks
 * the files when the template has undefined resources, or opens the first ojz job and sends the
 * other files to JobComposer. The static savePath and filesForReAdd carry state to
 * reAddPreviousFiles, and the last folder and filter are kept in user preferences.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.composition.DocumentSource;
import com.syveno.publisher.client.data.jobfile.LoadJobContext;
import com.syveno.publisher.client.data.preferences.UserPreferences;
import com.syveno.publisher.client.data.properties.PublisherProperty;
import com.syveno.publisher.client.data.server.PublisherContext;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.print.PrintRequestException;
import com.syveno.publisher.client.logic.composition.DragAndDropFileWrapper;
import com.syveno.publisher.client.logic.composition.JobComposer;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.floatingWindow.AccessDeniedWindow;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.model.Filter;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.model.UserFileFilters;
import com.syveno.publisher.client.ui.application.settings.contradiction.IErrorHandling;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.stage.FileChooser;

import javax.swing.JFrame;

public class AddFilesDialog {
	
	/**
	 * Translation keys, looked up through TranslationUtilities each time they are used; the
	 * translated ALL_FILES text is also the default stored filter description.
	 */
	private final String   ALL_FILTERS = "addFileDialog.fileFilter.allFilters";
	private final String   ALL_FILES = "addFileDialog.fileFilter.allFiles";
	private final String   DIALOG_TITLE = "publisher.addFileDialog.title";
	/**
	 * Resolved once when the class loads, unlike the keys above.
	 */
	private static final String ACCESS_DENIED_TITLE = TranslationUtilities.getString("general.fileAccessDenied.title");
	/**
	 * One chooser per instance; addFileFilters appends to its filter list and
	 * restoreUserPreferences selects among those filters.
	 */
	private final FileChooser fileChooser = new FileChooser();

	
	/**
	 * Non-ojz files from the latest acceptDocuments call; cleared at its start and read by
	 * storeUserPreferences to find the folder to remember.
	 */
	private final ArrayList<File> fileResources = new ArrayList<File>(); 
	/**
	 * Shared by all instances: set for the span of the four-argument addFilesToJob and reset to
	 * false at its end; reAddPreviousFiles passes its current value on.
	 */
	private static boolean savePath;
	
	/**
	 * Documents parked when the template had undefined resources, replaced on each such add and
	 * replayed by reAddPreviousFiles.
	 */
	private static List<File> filesForReAdd = new ArrayList<File>();
	
	/**
	 * Set only by the drag-and-drop overload and kept for later adds through this instance; when
	 * non-empty, addSelectedDocuments uses the JobComposer call that takes it.
	 */
	private LinkedHashMap<String, DragAndDropFileWrapper> extraFileInfo = null;
	/**
	 * Filter selected when the chooser last returned files; its description is what
	 * storeUserPreferences saves.
	 */
	private FileChooser.ExtensionFilter selectedFileFilter = null;

	/**
	 * Key for PublisherContextManager.getInstance, which supplies the preferences, filters and job
	 * composition for this printer.
	 */
	private String printerName;
	
	public AddFilesDialog(String printerName){
		this.printerName = printerName;
	}

	/**
	 * Returns without doing anything when the active composition has no job template, ignores a
	 * null list, and otherwise starts the asynchronous zip check with that template.
	 */
	public void addFilesToJob(List<File> documentsToAdd, boolean savePath) throws PrintRequestException {
    	
    	final Template jobTemplate = getJobTemplate();
    	
    	if(jobTemplate == null)return;
    	
    	if(documentsToAdd != null) prepareAndAddFilesToJob(documentsToAdd, jobTemplate, savePath);
    }

	/**
	 * Template of the active document composition in the settings editor; callers check it for
	 * null.
	 */
	private Template getJobTemplate() {
		return SettingsEditorContext.getInstance().getJobCompositionModel().getActiveDocumentComposition().getJobTemplate();
	}

	/**
	 * Adds selected or drag & dropped files to the current print job, together with extra
	 * information about the dropped files.
	 * 
	 * @param documentsToAdd
	 * @param files
	 * @throws PrintRequestException
	 */
	public void addFilesToJob(List<File> documentsToAdd, LinkedHashMap<String, DragAndDropFileWrapper> files, boolean savePath) throws PrintRequestException {
		
		// Stored before adding so that addSelectedDocuments can pass the drop information along.
		this.extraFileInfo = files;
    	
		Template jobTemplate = getJobTemplate();
		
		// Skips CheckAndPrepareFiles, so dropped zips are not expanded on this path, and passes no
		// directory path, so a saved folder comes from the last accepted file.
		addFilesToJob(documentsToAdd, jobTemplate, savePath, null);
	}
	
	/**
	 * Runs the check on a new thread and returns at once; the callback later re-enters
	 * addFilesToJob on the FX thread with the prepared files, this template and savePath.
	 */
	public void prepareAndAddFilesToJob(List<File> documentsToAdd, Template templateToApply,
			boolean savePath) throws PrintRequestException {
		AddFilesWithJobTemplateUnzipCallback callback = new AddFilesWithJobTemplateUnzipCallback(this, templateToApply, savePath);
		CheckAndPrepareFiles unzipper = new CheckAndPrepareFiles(documentsToAdd, callback);
		unzipper.start();
	}
	
	/**
	 * Expects a non-empty list, since get(0) is read first. Only the first entry is tested for
	 * being a folder; if it is one, the chooser opens there and the other entries are not added.
	 */
	public void addFilesToJob(List<File> documentsToAdd, Template templateToApply, boolean savePath, String directoryPath) throws PrintRequestException {

		// Held in the static field only while this call runs.
		AddFilesDialog.savePath = savePath;
		
		IErrorHandling contradictionManager = SettingsEditorContext.getInstance().getContradictionHandling();
		
		if (documentsToAdd.get(0).isDirectory())  {
			// A folder was given: open the dialog inside it
			showAddFileDialog(documentsToAdd.get(0));
		}
		else if (contradictionManager.hasUndefinedResourceOnTemplate(templateToApply)) {
			// The files are parked in filesForReAdd and the contradiction handler takes over;
			// nothing is added here.
			acceptDocumentsWithUndefinedResourcesWarning(documentsToAdd, contradictionManager, templateToApply);
		}
		else {
			acceptDocuments(documentsToAdd, templateToApply, savePath, directoryPath);
		}
		
		AddFilesDialog.savePath = false;
	}

	/**
	 * Loading runs on the FX thread. A JFrame is a Frame, so the instanceof test fails only when
	 * no frame is returned, and then nothing is loaded.
	 */
	private void openOjz(final File ojzFile) {
		Platform.runLater(new Runnable() {

			@Override
			public void run() {
				javax.swing.JFrame fakeOldJFrame = PublisherClient.getFakeOldJFrame();
				if (fakeOldJFrame instanceof Frame) {
					JobLoadHelper loadHelper = new JobLoadHelper(fakeOldJFrame);
                    ContextManager contextManager = PublisherContextManager.getInstance(printerName);
                    PublisherContext publisherContext = contextManager.getPublisherContext();
                    // A fresh default profile is built for each loaded job, rather than using the
                    // template being applied.
                    PrintProfile printProfile = contextManager.getTemplateManager().createDefaultprofile();
                    
                    LoadJobContext loadContext = new LoadJobContext(publisherContext, printProfile, ojzFile);
                    // The job is loaded only when the context resolved a file that exists.
                    if ( loadContext.jobFile != null && loadContext.jobFile.exists()) {
    					loadHelper.loadJob(loadContext);
                    }			
				}
				
			}
		});

	}

	private void acceptDocumentsWithUndefinedResourcesWarning(
			List<File> documentsToAdd, IErrorHandling contradictionManager,
			Template templateToApply) {
		// A new list each time, so only the latest parked batch is kept.
		filesForReAdd = new ArrayList<File>();
		filesForReAdd.addAll(documentsToAdd);
		contradictionManager.handleUndefinedResourcesWhenAddingDocuments(templateToApply);
	}

	private void acceptDocuments(List<File> documentsToAdd, Template templateToApply, boolean savePath, String directoryPath) throws PrintRequestException {
        
		// Counts ojz names so that only the first one is opened; later ones are skipped but still
		// counted.
		int nbOjzFiles=0;
		fileResources.clear();
		
        // Example: [a.pdf, B.OJZ, c.ojz] opens B.OJZ, skips c.ojz and leaves fileResources as
        // [a.pdf]; the test is on the lower-cased name ending in ojz, without a dot.
        for (File file : documentsToAdd) {
        	// Check the extension; only the first ojz file is opened
        	if ( file.getName().toLowerCase().endsWith("ojz")) {
        		if (nbOjzFiles<1 ) {
        		 openOjz(file);
        		}
        		nbOjzFiles++;
        	}
        	else {
        		 fileResources.add(file);
        	}
        };
 
        addSelectedDocuments(fileResources, templateToApply);
        // The folder is remembered only when asked; with a null directoryPath the folder of the
        // last accepted file is used.
        if (savePath) storeUserPreferences(directoryPath);

	}
	
	/**
	 * Replays the parked files with the template of this printer's job composition, not the active
	 * composition's template.
	 */
	public void reAddPreviousFiles() throws PrintRequestException{
		Template templateToApply = PublisherContextManager.getInstance(printerName).getJobCompositionManager().getPublisherJobComposition().getTemplate();
		addFilesToJob(filesForReAdd, templateToApply, savePath, null);		
	}
	
	/**
	 * Flattens the extensions of every user filter into one list, in filter order, keeping
	 * duplicates.
	 */
	public ArrayList<String> getAllowedExtentions() {
		ArrayList<String> allowedExtentions = new ArrayList<String>();
		
		final UserFileFilters fileFilters = UserFileFilters.getFilters(PublisherContextManager.getInstance(printerName).getUserPrinterPreferences());
		
		final Filter[] filters = fileFilters.getFilters();
		
		for (Filter filter : filters) {
			final String[] extentions = filter.getExtensions();
			for (String extention : extentions) {
				allowedExtentions.add(extention);
			}
		}
		return allowedExtentions;
	}
	
	/**
	 * Maps each filter name to its extensions; a later filter with the same name replaces an
	 * earlier one, and the map's iteration order is not the filter order.
	 */
	public HashMap<String, List<String>> getExtensionFiltersSeparately() {
		HashMap<String, List<String>> extensionFilters = new HashMap<String, List<String>>();
		
		final UserFileFilters fileFilters = UserFileFilters.getFilters(PublisherContextManager.getInstance(printerName).getUserPrinterPreferences());
		
		final Filter[] filters = fileFilters.getFilters();

		for (Filter filter : filters) {
			extensionFilters.put(filter.getName(), Arrays.asList(filter.getExtensions()));
		}
		return extensionFilters;
	}
	
	/**
	 * Order in the chooser: all files first, then all configured extensions together when there
	 * are any, then one entry per named filter in HashMap order.
	 */
	private void addFileFilters(){
		ArrayList<String> extensionAllowedList = getAllowedExtentions();
		
		// By default if no filter is selected return all available files
		final FileChooser.ExtensionFilter allFiles = new FileChooser.ExtensionFilter(TranslationUtilities.getString(ALL_FILES), "*.*"); 
		fileChooser.getExtensionFilters().add(allFiles);
		
		// Add an option to view all available filters
		if (!extensionAllowedList.isEmpty()) {
			final FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter(TranslationUtilities.getString(ALL_FILTERS), extensionAllowedList);
			fileChooser.getExtensionFilters().add(extFilter);
		}
		
		// add the separate filters individually
		HashMap<String, List<String>> separateFilters = getExtensionFiltersSeparately();
		if (!separateFilters.isEmpty()) {
			for (Map.Entry<String, List<String>> entry : separateFilters.entrySet()) {
				String key = entry.getKey();
				List<String> value = entry.getValue();
				FileChooser.ExtensionFilter filter = new FileChooser.ExtensionFilter(key, value);	
				fileChooser.getExtensionFilters().add(filter);
			}
		}
		
	}
	
	
	/**
	 * Shows a modal multi-select dialog and returns true when files were chosen and handed on,
	 * false on cancel or an empty choice.
	 */
	public boolean showAddFileDialog(File file) throws PrintRequestException {
		
		boolean result = false;

		// Set the dialog title
		fileChooser.setTitle(TranslationUtilities.getString(DIALOG_TITLE));

		// Filters go in before restoreUserPreferences so the saved filter can be found among them.
		addFileFilters();
		
		// Restore last used directory file filter
		restoreUserPreferences(); 

		// If a folder was given, open the dialog in it
		if(file!=null) fileChooser.setInitialDirectory(file);
		
		// Show dialog
		final List<File> list = fileChooser.showOpenMultipleDialog(PublisherClient.getMainStage());
		if ((list != null) && !list.isEmpty()) {
			// Files chosen here always ask for their folder to be saved.
			addFilesToJob(list, true);	
			
			// Read right after the add is started; the save runs later in that chain and picks up
			// this value.
			selectedFileFilter = fileChooser.selectedExtensionFilterProperty().get();
			
			result = true;
		}
		return result;
	}
	
	public boolean showAddFileDialog() throws PrintRequestException {
		return showAddFileDialog(null);
	}
	
	/**
	 * Every file must be readable: a single unreadable file means none are added and
	 * AccessDeniedWindow lists the unreadable names. An empty list does nothing.
	 */
	private void addSelectedDocuments(ArrayList<File> selectedDocuments, Template templateToApply) throws PrintRequestException {
		
		List<String> filesNotReadable = new ArrayList<String>();

		if (selectedDocuments.size() > 0) {
   		   DocumentSource[] selectedDocumentSources = new DocumentSource[selectedDocuments.size()];
   		   	  		   
   		   for (int i = 0; i < selectedDocuments.size(); i++) {
   			   selectedDocumentSources[i] = new DocumentSource(selectedDocuments.get(i));
   			   if(!selectedDocumentSources[i].canRead()){
   				   filesNotReadable.add(selectedDocuments.get(i).getName()); 
   			   }
   		   }
   		   
   		   if(filesNotReadable.isEmpty()){
   		   
	   		   // Drop information from the drag-and-drop overload selects the JobComposer call
	   		   // that takes it.
	   		   if(extraFileInfo != null && extraFileInfo.size() > 0){
					JobComposer.addMultipleDocumetsToCurrentJob(selectedDocumentSources, extraFileInfo, printerName, templateToApply);
				} else {
					JobComposer.addMultipleDocumentsToCurrentJob(selectedDocumentSources, printerName, templateToApply);
				}
   		   
   		   } else {
   			   new AccessDeniedWindow(filesNotReadable, ACCESS_DENIED_TITLE);
   		   }
		}
	}
	
    /**
     * Folder precedence: the saved preference, else the hot folder root on the tc4 platform or
     * else the home folder; a saved folder that no longer exists falls back to the home folder.
     */
    private void restoreUserPreferences(){
    	
    	String defaultDirectory = System.getProperty("user.home"); 
    	if ( PublisherContextManager.getInstance(printerName).getFeatureListManager().isTc4Platorm()) {
    		
    		defaultDirectory = PublisherProperty.HotFolderRootPathname.getValue(defaultDirectory);
    	}
    	final String value = PublisherContextManager.getUserPreferences().get("AddFileDialogCurrentDirectory", defaultDirectory);
    	File file = new File(value);
    	if(!file.exists()){
    		file = new File(System.getProperty("user.home"));
    	}
    	fileChooser.setInitialDirectory(file);

    	// The filter is matched by its translated description; if several share it the last one
    	// wins, and no match leaves the chooser's selection unchanged.
    	String lastFilter = PublisherContextManager.getUserPreferences().get("AddFileSelectedFileFilter", TranslationUtilities.getString(ALL_FILES));
    	
    	final ObservableList<FileChooser.ExtensionFilter> extFilters = fileChooser.getExtensionFilters();
    	for (int index = 0; index < extFilters.size(); ++index) {
    		if (extFilters.get(index).getDescription().equals(lastFilter)) {
    			fileChooser.selectedExtensionFilterProperty().set(extFilters.get(index));
    		}
    	}
    }

    /**
     * Writes both values on a new thread, so the caller returns at once, under the keys
     * restoreUserPreferences reads.
     */
    private void storeUserPreferences(final String directoryPath) {
    	Thread thread = new Thread(new Runnable() {		
			@Override
			public void run() {
				String currentDirectory = null;
		    	// Without an explicit path, the parent folder of the last accepted non-ojz file is
		    	// used.
		    	if(directoryPath == null) currentDirectory = fileResources.get(fileResources.size()-1).getParentFile().getPath();
		    	else currentDirectory = directoryPath;
		    	final UserPreferences userPreferences = PublisherContextManager.getUserPreferences();
		    	userPreferences.set("AddFileDialogCurrentDirectory", currentDirectory);
		    	userPreferences.set("AddFileSelectedFileFilter", selectedFileFilter.getDescription());
				
			}
		});
    	thread.start();
    	
    }

	public String getPrinterName() {
		return printerName;
	}

	public void setPrinterName(String printerName) {
		this.printerName = printerName;
	}
	
	
}
