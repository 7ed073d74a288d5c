package com.syveno.publisher.client.logic.hotfolder;

import com.syveno.publisher.client.data.preferences.UserPrinterPreferences;
import com.syveno.publisher.client.data.preferences.hotfolder.HotFolderPrinterPreferences;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.JobCompositionClient;
import com.syveno.publisher.client.logic.api.TemplateManager;
import com.syveno.publisher.client.logic.api.hotfolder.HotFolderEntry;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.template.TemplateManagerFactory;
import com.syveno.util.Log;
import com.syveno.util.hotfolder.HotFolder;
import com.syveno.util.hotfolder.HotFolderException;
import com.syveno.util.hotfolder.HotFolderFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * This class represents a "Hot Folder" that is monitored in order to print data
 * located in a folder. When a new file is detected in the folder, the file data
 * are scheduled for printing.
 */
public class PublisherHotFolder implements HotFolderEntry {
	/**
	 * Matches only a bare drive root such as "C:\" or "C:/", because matches() tests the whole
	 * string; "C:\jobs" does not match.
	 */
	private static final String ROOT_FOLDER_REGEX = "[a-zA-Z]:(\\\\|/)";
	private static final String TEMPLATE_NAME_PROPERTY_CHANGE = "name";
	private static final Logger log = Log.Trace;
    /**
     * Kept as fields so the same listener instance can be removed before being added again,
     * and when the hot folder is removed.
     */
    private final PropertyChangeListener hfRelatedTemplateConfigurationChanged = new HotFoldersTemplateConfigChangeListener();
    private final PropertyChangeListener templateContextChanged = new HotFoldersTemplateContextUpdateListener();
	private HotFolderScheduler scheduler = null;
	private HotFolder monitor = null;
	private HotFolderPrinterPreferences preferences;
	private Template template;
	private String printerName;
	private PropertyChangeListener docListener;
	private PropertyChangeListener jobListener;
	private boolean isBound;
	private String userName;
	
	
	/**
	 * Constructs a new hot folder based on preferences.
	 *
	 * @param hotFolderPreferences hot folder preferences
	 * @param autoPrint enable/disable auto-print
	 */
	public PublisherHotFolder(String printerName, HotFolderPrinterPreferences hotFolderPreferences,
			boolean autoPrint, String userName, PropertyChangeListener docListener,
			PropertyChangeListener jobListener) {

		this.printerName = printerName;
		this.preferences = hotFolderPreferences;
		this.userName = userName;
		this.docListener = docListener;
		this.jobListener = jobListener;
		
		// The template and scheduler are set up before the context listener is registered, so
		// updateReferencedTemplate never sees a half-built entry.
		initializeFromPreferences(autoPrint);
		
		PublisherContextManager.addPropertyChangeListener(templateContextChanged);
		
	}
    
	@Override
	public HotFolderPrinterPreferences getHotFolderPreferences() {
		return preferences;
	}
	
	@Override
	public void initializeFromPreferences(boolean autoPrint) {
		// Null when the named template no longer exists; no listener is attached in that case.
		template = getTemplateFromName(preferences.getTemplateToApply());
		if (template != null)
		{
            attachChangeListenerToTemplate(template);
		}
		
		// The scheduler must exist before the folder monitor is set up: setupFolderMonitor
		// attaches the scheduler's observer, and startMonitoringHotFolder opens nothing without a
		// scheduler.
		setupFileScheduler(autoPrint);
		
		if(isValidFolder(preferences.getHotFolderPathname()))
		{
			setupFolderMonitor();
		}
		
		// Print request monitoring follows getDeleteFilesCB on every re-initialization, not only
		// at construction.
		if (preferences.getDeleteFilesCB()) {
			startMonitoringPrintRequest();
		} else {
			stopMonitoringPrintRequest();
		}
		
		isBound = true;
	}

	@Override
	public void stopMonitoring() {
		// Print request monitoring is stopped only when a folder monitor was open.
		if (monitor != null) {
			log.info("Stop monitoring folder " + monitor.getFolder().getPath());
			closeHotFolder();
			stopMonitoringPrintRequest();
		}
	}
	
	@Override
	public void hotFolderRemoved()
	{
		stopMonitoring();
		// Monitoring is stopped first so the folder stops feeding the scheduler before it is
		// stopped.
		if(scheduler!=null)scheduler.stop();
		PublisherContextManager.removePropertyChangeListener(templateContextChanged);
		if(template!=null)template.removePropertyChangeListener(hfRelatedTemplateConfigurationChanged);
	}
	
	@Override
	public String getName() {
		return preferences.getHotFolderName();
	}
	
	@Override
	public String getPath() {
		return preferences.getHotFolderPathname();
	}
	
	@Override
	public Template getTemplate() {
		return template;
	}	
	
	@Override
	public List<String> getPendingFileNames() {
		// The scheduler is never null here: initializeFromPreferences, called from the
		// constructor, always creates one.
		return scheduler.getScheduledFileNames();
	}

	public List<String> getScheduledFileNames() {
		List<String> fileNames = new ArrayList<String>();
		for (File file : scheduler.getScheduledFiles()) {
			fileNames.add(file.getName());
			log.finest("getScheduledFileNames " + file.getPath());
		}
		return fileNames;
	}

	public List<String> getParkedJobNames() {
		List<String> jobNames = new ArrayList<String>();
		if( scheduler != null ) {			
			for (ParkedJob parkedJob : scheduler.getParkedJobs()) {
				jobNames.add(parkedJob.getComposedJob().getJobName());
			}
		}		
		return jobNames;
	}

	@Override
	public boolean isEnabled() {
		return preferences.isHotFolderEnabled();
	}	
	
	public boolean isPathValid() {
        // A drive root is rejected even when the scheduler accepts it as a path.
        boolean matchRootFolder = preferences.getHotFolderPathname().matches(ROOT_FOLDER_REGEX);
        log.finest("isPathValid file: scheduler.isPathValid() " + scheduler.isPathValid() + "!matchRootFolder" + matchRootFolder);
        return (scheduler.isPathValid() && !matchRootFolder);
        
	}
	
	public boolean isTemplateValid() {
        // Looked up again by name rather than using the cached template, so a renamed or removed
        // template shows as a warning.
        Template aTemplate = getTemplateFromName(preferences.getTemplateToApply());
		return aTemplate != null && !aTemplate.isErroneous();
	}
	
	@Override
	public boolean isInWarning() {
		return !isPathValid() || !isTemplateValid();
	}
	
	@Override
	public void startMonitoring() {
		if (monitor == null) {
			setupFolderMonitor();
		}		
	}
	
	@Override
	public void setFolderPathStatus(boolean isValid) {
		// An invalid path with no open monitor needs no action.
		if (!isValid && monitor != null) {
			stopMonitoring();
		} else if (isValid) {
			setupFolderMonitor();
		}
	}

	@Override
	public String getPrinterName() {
		return printerName;
	}
	
	//-------------------------- Private methods ----------------------------//
	
	private void setupFileScheduler(boolean autoPrint) {		

			if (scheduler == null) {
				scheduler = createScheduler(autoPrint);
			} else {
				// Switching between auto and manual needs a scheduler of a different class. The
				// old observer is detached first so the old scheduler stops receiving files; the
				// new one is attached by setupFolderMonitor.
				if (autoPrint != isAutoPrint()) {
					if (monitor != null) {
						monitor.removeHotFolderObserver(scheduler.getObserver());
					}
					scheduler.stop();
					scheduler = createScheduler(autoPrint);
				} else {
					scheduler.preferencesUpdated();
				}
			}
	}
	
	/**
	 * Sets up the folder monitor based on preferences.
	 */
	protected void setupFolderMonitor() {
		if (preferences.isHotFolderEnabled()) {
			File folder = new File(preferences.getHotFolderPathname());
			// The monitor is reopened only when the normalized path differs from the one being
			// watched.
			if ((monitor == null) || !folder.getPath().equals(monitor.getFolder().getPath())) {
				// hot folder path changed: close the hot folder monitor
				// and start monitoring the new path
				startMonitoringHotFolder(folder);
			}

			if (monitor != null) {
				// attach the scheduler's file filter to the hot
				// folder monitor
				monitor.addHotFolderObserver(scheduler.getObserver());
			}
		} else {
			closeHotFolder();
		}
		
	}

	/**
	 * Starts folder monitoring.
	 *
	 * @param folder the folder to monitor
	 */
	private void startMonitoringHotFolder(File folder) {
		// close the previous hot folder if any
		log.info("Start monitoring path: " + preferences.getHotFolderPathname());
		if (monitor != null) {
			closeHotFolder();
		}

		if (scheduler != null) {			
			// Null when the folder is not a directory or opening fails; monitor then stays null
			// until a later setup.
			monitor = openHotFolder(folder);
		}
	}

	/**
	 * Creates the file scheduler based on auto-print preference.
	 *
	 * @return file scheduler
	 */
	private HotFolderScheduler createScheduler(boolean autoPrint) {

		HotFolderScheduler scheduler;
		if (autoPrint) {
			scheduler = new HotFolderSchedulerAuto(this, userName, docListener, jobListener);
			log.info("Auto print hot folder scheduler created for path: " + preferences.getHotFolderPathname());
		} else {
			scheduler = new HotFolderScheduler(this, userName, docListener, jobListener);
			log.info("Manual hot folder scheduler created for path: " + preferences.getHotFolderPathname());
		}

		return scheduler;
	}

	/**
	 * Opens a hot folder.
	 *
	 * @param folder the hot folder
	 * @return HotFolder object, null on failure
	 */
	private HotFolder openHotFolder(File folder) {
		HotFolder hotFolder = null;
		try {
			if (folder.isDirectory()) {
				log.info("Start monitoring hot folder: " + folder.getPath());
				hotFolder = HotFolderFactory.openHotFolder(folder);
			}
		} catch (Exception e) {
			log.severe("Hot folder error: " + e.getLocalizedMessage());
		}

		return hotFolder;
	}
	
	private void closeHotFolder() {
		if (monitor != null) {
			try {
				monitor.close();
				// If close throws, monitor keeps its old reference.
				monitor = null;
			} catch (HotFolderException e) {
				log.severe("Hot folder error: " + e.getLocalizedMessage());
			}
		}		
	}

	/**
	 * Gets a Template based on its name.
	 *
	 * @param templateToApply the template's name
	 * @return template, or null if none exists
	 */
	private Template getTemplateFromName(String templateToApply) {

		TemplateManager templateManager = PublisherContextManager.getInstance(printerName).getTemplateManager();
		Template aTemplate = null;
		// The key selects the built-in template. Any other name yields a user template only when
		// it exists, otherwise null. templateToApply must not be null.
		if (templateToApply.equals("@DEFAULT_NAME_KEY@")) {
			aTemplate = templateManager.getBuiltInTemplate();
		} else {
			if (templateManager.alreadyExists(templateToApply)) {
				aTemplate = templateManager.getUserTemplate(templateToApply);
			}
		}

		return aTemplate;
	}
	
	/**
     * attach listener to template.
     */
    private void attachChangeListenerToTemplate(Template hotFoldersTemplate) {
        // Removing first keeps repeated initializeFromPreferences calls from registering the
        // listener twice, which PropertyChangeSupport would allow.
        hotFoldersTemplate.removePropertyChangeListener(hfRelatedTemplateConfigurationChanged);
        hotFoldersTemplate.addPropertyChangeListener(hfRelatedTemplateConfigurationChanged);
    }
    
    /**
     * Interface implementation. Used to receive change event related to a
     * hot folder's template directly.
     */
    private class HotFoldersTemplateConfigChangeListener implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
            String changedPropertyName = propertyChangeEvent.getPropertyName();
            // Used to detect that the hot folder may have been impacted by the Template change (template).
            if (changedPropertyName.equals(TEMPLATE_NAME_PROPERTY_CHANGE)) {
                // Only a rename matters; the new name is written to the preferences so this entry
                // keeps pointing at the same template.
                updateAndSavePrintersHfPref(propertyChangeEvent.getNewValue().toString());
            }
        }
    }
    
    /**
     * Interface implementation. Used to receive change events related to the
     * Publisher Context, as it's where TemplateManager resides. This is used
     * to detect that if an interesting event occurred (HF Templates changes).
     */
    private class HotFoldersTemplateContextUpdateListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
            String changedPropertyName = propertyChangeEvent.getPropertyName();
            updateReferencedTemplate(changedPropertyName);
        }
    }
    
    /**
     * Checks changed property name to determine whether or not the referenced template
     * is not OK and needs to be updated.
     *
     * @param changedPropertyName Name of the changed property.
     */
    private void updateReferencedTemplate(String changedPropertyName) {
        // The context event name is TemplateManagerFactory's fully qualified class name followed
        // by the printer name. For printer "P1" it ends in "TemplateManagerFactoryP1", so events
        // for other printers are ignored.
        if (template != null && changedPropertyName.equals(TemplateManagerFactory.class.getName() + printerName)) {
            template.removeAllListeners();
            // Re-fetched by name from the current template manager, because the old instance
            // belongs to the replaced manager.
            template = getTemplateFromName(preferences.getTemplateToApply());
            if (template != null) {
                attachChangeListenerToTemplate(template);
            }
        }
    }
    
    /**
     * updates the hotfolder preference variable with the new template
     * and then saves this to the user preferences.
     *
     * @param newTemplateName Renamed template's name
     */
    private void updateAndSavePrintersHfPref(String newTemplateName) {
        // Reload calls initializeFromPreferences on this entry, so the renamed template is
        // resolved again from the updated name.
        preferences.setTemplateToApply(newTemplateName);

        UserPrinterPreferences existingPrinterSpecificPreferences = PublisherContextManager.getInstance(printerName).getUserPrinterPreferences();
        
        PublisherContextManager.getInstance(printerName).getPublisherContext().setPrinterPreferences(existingPrinterSpecificPreferences);
        PublisherContextManager.getInstance(printerName).getHotFolderManager().reload();
    }
	    
	private static boolean isValidFolder(String path)
	{
		File folder = new File(path);
		if(folder != null && folder.isDirectory() && folder.exists())
		{
			return true;
		}
		else
		{
			return false;
		}		
	}
	
	private boolean isAutoPrint() {
		// The auto or manual mode is read from the scheduler's client type, not from the
		// preferences.
		return scheduler.getClientType() == JobCompositionClient.ClientType.HOT_FOLDER_AUTO;
	}

	public void unbindFromPreferences() {
		isBound = false;
	}
	
	public boolean isBoundToPreferences() {
		return isBound;
	}
	
	public void startMonitoringPrintRequest()
	{
		scheduler.startMonitoringPrintRequests();
	}
	
	public void stopMonitoringPrintRequest()
	{
		scheduler.stopMonitorintPrintRequests();
	}

	public JobCompositionClient getScheduler() {
		return scheduler;
	}
}
