/*
 * Keeps one PublisherHotFolder entry per hot folder preference of a printer and keeps those
 * entries in step with the printer's user preferences. init stores the printer name, rewrites
 * paths on TC4 platforms, optionally empties the folders, and then calls reload, which creates,
 * refreshes or tears down entries. reload ends in checkWarnings, which decides for each enabled
 * entry whether its folder monitor runs and fires a "HotFolderWarning" event to listeners added
 * through addListener. Document and job listeners must be registered per user name before reload
 * creates an entry, because each entry receives them only when it is constructed.
 */
package com.syveno.publisher.client.logic.hotfolder;

import com.syveno.publisher.client.data.preferences.hotfolder.HotFolderPrinterPreferences;
import com.syveno.publisher.client.data.preferences.hotfolder.HotFoldersConfiguration;
import com.syveno.publisher.client.data.properties.PublisherProperty;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.FeatureListManager;
import com.syveno.publisher.client.logic.api.HotFolderManager;
import com.syveno.publisher.client.logic.api.hotfolder.HotFolderEntry;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.util.DirectoryUtil;
import com.syveno.util.Log;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;
import java.util.stream.Collectors;

/***
 * Hot folder manager is a state manager that handles users changes of preferences that can impacts the Hot folder usage. 
 */
public class PublisherHotFolderManager implements HotFolderManager {
	/**
	 * User name given to every entry that reload creates, and the key under which reload looks up
	 * the document and job listeners.
	 */
	public static final String USER_NAME = "admin"; 
    // Map with Printer specific preferences assigned to their own scheduler
	private Map<HotFolderPrinterPreferences, HotFolderEntry> hotFolderEntries = new HashMap<>();
	private final FeatureListManager featureListManager;    
    private static final Logger log = Log.Trace;
    private String printerName;
    private boolean isSuspended = false;
    private  PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private boolean hasWarnings = false;
    private static String NO_HOT_FOLDER = "NoHotFolder";   
    private ConcurrentHashMap<String,PropertyChangeListener> userDocListenerMap = new ConcurrentHashMap<>(); 
    private ConcurrentHashMap<String,PropertyChangeListener> userJobListenerMap = new ConcurrentHashMap<>();
    
    PublisherHotFolderManager(FeatureListManager featureListManager) {
        this.featureListManager = featureListManager;
    }
    
    public void init(String printerName) {
	this.printerName = printerName;
	// Runs before the optional cleaning and before reload, so both of them see the TC4-adjusted
	// paths.
	initializeUserPreferences(printerName);
	// When the user asks for it, folders are emptied before reload opens monitors, so files left
	// from before are not scheduled.
	if (PublisherContextManager.getUserPreferences().getHotFolderPreferences().isHotFolderCleaningForced())
	    maybeCleanFolder();
	reload();
	
	// The background job composition is created after reload, with the template manager's default
	// template rather than any hot folder's template.
	Template template = PublisherContextManager.getInstance(printerName).getTemplateManager().getDefaultTemplate();
	PublisherContextManager.getInstance(printerName).getJobCompositionManager().createBackgroundJobComposition(template);
    }
    
    public void setHotFolder(String name, String path, String template) {
	System.out.println("setHotFolder");
	System.out.println(name);
	System.out.println(path);
	System.out.println(template);
	
	HotFoldersConfiguration hfc = PublisherContextManager.getInstance(printerName).getUserPrinterPreferences().getHotFolderPreferences();
	// The current count is the index for the new preference, and the count is raised by one
	// afterwards, so with 2 folders the new one is created with index 2 and the count becomes 3.
	int numberOfHotFolders = hfc.getNumberOfHotFolders();
	HotFolderPrinterPreferences newHfConfig = hfc.createNewHotFolderPreferences(numberOfHotFolders);   
	hfc.addPrintersHotFolderPreferences(newHfConfig);
	hfc.setNumberOfHotFolders(numberOfHotFolders + 1);
	
	// The values are set before reload, so the entry that reload creates for this preference
	// already sees the new name, path and template.
	newHfConfig.setHotfolderName(name);
	newHfConfig.setHotFolderPathname(path);
	newHfConfig.setTemplateToApply(template);
	newHfConfig.setHotFolderEnabled(true);
	
	reload();	
	
    }
    
    public void addDocumentListener(String userName, PropertyChangeListener listener) {
        
        // putIfAbsent keeps the first listener registered for a user; a later call with the same
        // user name is ignored.
        userDocListenerMap.putIfAbsent(userName, listener);
        
    }
    
    public PropertyChangeListener getDocListener(String userName) {
	return userDocListenerMap.get(userName);
    }
    
    public void addJobListener(String userName, PropertyChangeListener listener) {
        
        // As with document listeners, only the first job listener registered for a user name is
        // kept.
        userJobListenerMap.putIfAbsent(userName, listener);
        
    }
    
    public PropertyChangeListener getJobListener(String userName) {
	return userJobListenerMap.get(userName);
    }
    
    public boolean hasJobsInHotFolder() {
	// Returns true as soon as any entry has at least one pending file name; with no entries it
	// returns false.
	for (Iterator<Map.Entry<HotFolderPrinterPreferences, HotFolderEntry>> it = hotFolderEntries.entrySet().iterator(); it.hasNext();) {
            Map.Entry<HotFolderPrinterPreferences, HotFolderEntry> entry = it.next();            
            if (entry.getValue().getPendingFileNames().size() > 0) {
        	return true;
            }
	}
	return false;
    }

    /**
     * Method used to refresh the PublisherHotFolderManager state. This occurs after one of the hot folder's preferences got modified.
     */
    @Override
    public void reload() {
        List<HotFolderPrinterPreferences> hotFolderPreferenceList = PublisherContextManager.getInstance(printerName).getUserPrinterPreferences()
        															                      .getHotFolderPreferences().getPrintersHotFolderPreferences();

        // The auto-print setting is read once and applied to every entry; an existing entry whose
        // scheduler mode differs replaces its scheduler during initializeFromPreferences.
        boolean autoPrintEnabled = HotFolderConfigHelper.isAutoPrintEnabled(printerName);

        for (HotFolderPrinterPreferences preference : hotFolderPreferenceList) {
            // Add new preferences
            if (!hotFolderEntries.containsKey(preference)) {
                HotFolderEntry entry = new PublisherHotFolder(printerName, preference, autoPrintEnabled, USER_NAME, getDocListener(USER_NAME), getJobListener(USER_NAME));
                hotFolderEntries.put(preference, entry);
            } else { //Update existing preference
                hotFolderEntries.get(preference).initializeFromPreferences(autoPrintEnabled);
            }
          
        }

        // Remove unavailable preferences
        for (Iterator<Map.Entry<HotFolderPrinterPreferences, HotFolderEntry>> it = hotFolderEntries.entrySet().iterator(); it.hasNext();) {
            Map.Entry<HotFolderPrinterPreferences, HotFolderEntry> entry = it.next();            
            if (!hotFolderPreferenceList.contains(entry.getKey())) {
                entry.getValue().hotFolderRemoved();
                it.remove();
            }
        }
        checkWarnings();
    }
    
    /**
     * Only the folder monitors are stopped; the entries and their schedulers stay in the map.
     */
    public void suspend() {
	if (!isSuspended) {
            isSuspended = true;
            for (HotFolderEntry hotFolder : hotFolderEntries.values()) {
        	hotFolder.stopMonitoring();
            }
            log.info("Hot folder service suspended for " + printerName);
	}
    }
                                                                                                                                                                                                      
    public void resume() {
	if (isSuspended) {
            // The flag is cleared before reload, because reload ends in checkWarnings, which
            // starts monitors only when the service is not suspended.
            isSuspended = false;
            reload();
            log.info("Hot folder service resumed for " + printerName);
	}
    }
                                                                                                                                                                                                      
    @Override
    public boolean isSuspended() {
	return isSuspended;
    }
    
    /**
     * Returns the first entry whose name matches exactly, or null when none does.
     */
    public HotFolderEntry getHotFolder(String hotFolderName)
    {
    	for (HotFolderEntry hotFolder : hotFolderEntries.values()) {
    		if (hotFolder.getName().equals(hotFolderName)) {
    			return hotFolder;
    		}
    	}
    	return null;
    }
    
    public void addListener(String propertyName, PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(propertyName, listener);
    }
      
    public void addListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }
      
    public void removeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }
      
    @Override
    public void updateFolderPathStatus(String hotFolderName) {
        checkWarnings();
      	  
    }
    
    // Other listeners

    public String isTemplateInUse(String templateName) {
        HotFolderEntry hotFolder = getLinkedHotFolder(templateName);
        // Returns the name of a hot folder that uses the template, or the "NoHotFolder" marker
        // when none does.
        return (hotFolder != null) ? hotFolder.getName() : NO_HOT_FOLDER;
    }

    public void templateUpdated(Template template) {
        checkWarnings();
    }

    public void templateRemoved(String templateName) {
        checkWarnings();
    }

    public void hotFolderRemoved(HotFolderPrinterPreferences hotFolderPreferenceToRemove) {
        
        if(hotFolderEntries.containsKey(hotFolderPreferenceToRemove))
		{
        		// The entry is torn down before it leaves the map, and the warning check runs
        		// afterwards, so a duplicate-path warning that involved this folder can clear.
        		hotFolderEntries.get(hotFolderPreferenceToRemove).hotFolderRemoved();
        		hotFolderEntries.remove(hotFolderPreferenceToRemove);
        }
        checkWarnings();
    }
    
    public boolean hasWarnings() {
	  return hasWarnings;
    }
    
    /**
     * Disabled entries are skipped and keep whatever monitor state they already had. An enabled
     * entry whose path or template is invalid, or whose path collides with another enabled entry,
     * is stopped and sets the warning flag; otherwise it is started unless the service is
     * suspended.
     */
    private void checkWarnings() {
        hasWarnings = false;
        for(HotFolderEntry hotFolder : hotFolderEntries.values()) {
          if(hotFolder.isEnabled()) {
            if( hotFolder.isInWarning() || checkDuplicatePath(hotFolder) ) {
              hasWarnings = true;
              hotFolder.stopMonitoring();
            }  else if (!isSuspended) {
              hotFolder.startMonitoring();
            }  else {
              hotFolder.stopMonitoring();
            }
          }
        }
        
        // The old and new values always differ, so PropertyChangeSupport always delivers the
        // event: with warnings it reports false to true, without warnings true to false.
        changeSupport.firePropertyChange("HotFolderWarning", !hasWarnings, hasWarnings);
    }

    /**
     * Compares paths ignoring case, so "C:\HF" and "c:\hf" count as the same folder; the collision
     * is found from both sides, so both entries are stopped.
     */
    private boolean checkDuplicatePath(HotFolderEntry hotFolderEntry) {
        File currentFolder = new File(hotFolderEntry.getPath());
        for(HotFolderEntry hotFolder : hotFolderEntries.values()) {
            File folder = new File(hotFolder.getPath());
            
            // The entry being checked and disabled entries are ignored, so two folders with the
            // same path warn only when both are enabled.
            if(hotFolder != hotFolderEntry && hotFolder.isEnabled() &&
                  folder.getPath().toLowerCase().equals(currentFolder.getPath().toLowerCase())) {
        	return true;
            }
        }
        
        return false;
    }

    /**
     * Returns the absolute paths of the files listed in each enabled, existing folder that was
     * emptied; disabled folders and folders whose path equals a file system root are left
     * untouched.
     */
    public List<String> maybeCleanFolder()
    {
    	HotFoldersConfiguration configuration = PublisherContextManager.getInstance(printerName).getUserPrinterPreferences().getHotFolderPreferences();
    	List<HotFolderPrinterPreferences> hotFolderPreferenceList = configuration.getPrintersHotFolderPreferences();
    	List<String> filesNames = new ArrayList<>();
    	for (HotFolderPrinterPreferences preference : hotFolderPreferenceList)
    	{
    		// check if the hf is a root 
	        File folder = new File(preference.getHotFolderPathname());
	        boolean isRoot = false;
	        File roots[] = File.listRoots();
	        for(int i = 0; i < roots.length; i++)
	        {
	        	// cannot clean a root
	            if(folder.getPath().equals(roots[i].getPath()))isRoot = true;
	        }
	        if(!isRoot && folder.isDirectory() && preference.isHotFolderEnabled())
	        {
	            //clean the directory
	        	log.finest("Clean the hot folder directory: " + preference.getHotFolderName());
	            // The files are listed before the directory is cleaned, so the returned list names
	            // what was there before the cleaning.
	            File files[] = folder.listFiles();
	            for(File f:files) {
	              filesNames.add(f.getAbsolutePath());
	            }
	            cleanFolder(folder);
	        }
    	}
    	
    	return filesNames;
    }
    
    private void cleanFolder(File folder)
    {
      //clean the directory
      DirectoryUtil.cleanDir(folder);
    }
    
    /**
     * 	On TC4 platforms, enables every hot folder and replaces its path with the
     * 	configured hot folder root when the folder does not lie under that root.
     * 	
     * @param printerName
     */
    private void initializeUserPreferences(String printerName)
    {
    	// On TC4, hot folder must be absolute
    	HotFoldersConfiguration configuration = PublisherContextManager.getInstance(printerName).getUserPrinterPreferences().getHotFolderPreferences();
    	List<HotFolderPrinterPreferences> hotFolderPreferenceList = configuration.getPrintersHotFolderPreferences();
    	// On other platforms the preferences are left unchanged.
    	if( this.featureListManager.isTc4Platorm()) {
    		for ( HotFolderPrinterPreferences hotFolderPreferences : hotFolderPreferenceList )
    		{
        		final String pathname = hotFolderPreferences.getHotFolderPathname();
                File folder = new File(pathname);
                // Every hot folder is enabled on TC4, even when no root property is set.
                hotFolderPreferences.setHotFolderEnabled(true);
                
                final String hotFolderRootName = PublisherProperty.HotFolderRootPathname.getValue(null);
                // A null or empty root property leaves paths unchanged. For example, with root
                // "/hf", a folder "/hf/a" is kept, while "/other" is replaced by the absolute path
                // of "/hf".
                if (hotFolderRootName != null && !hotFolderRootName.equals("")) {
                    final File hotFolderRoot = new File(hotFolderRootName);
                    // isChildOf returns false when the root is not a directory, so in that case
                    // every path is replaced by the root's path.
                    if (!isChildOf(hotFolderRoot, folder)) {
                	final String abPath = hotFolderRoot.getAbsolutePath();
                	hotFolderPreferences.setHotFolderPathname(abPath);
                    }
                }    		
    		}
    	}
    }

    /**
     * Tests if a given directory is contained by another directory.
     * Arguments shall not be null!
     * @param root the root directory
     * @param dir the directory that may be a child of root
     * @return if root is a directory and if it is really a parent of dir
     */
    private boolean isChildOf(File root, File dir) {
	assert dir != null;
	assert root != null;

	if (root.isDirectory()) {
		File directory = dir;

	    // Walks up the parent chain of dir, so dir itself equal to root also counts; File.equals
	    // compares abstract path names, so the two paths must match in form as well as in
	    // location.
	    while (directory != null) {
                if (root.equals(directory)) {
                    return true;
                }

                directory = directory.getParentFile();
            }
	}

	return false;
    }
    
    private HotFolderEntry getLinkedHotFolder(String templateName) {
        // With several entries on the same template, which one is returned depends on HashMap
        // iteration order.
        for(HotFolderEntry hotFolder : hotFolderEntries.values()) {
            Template t = hotFolder.getTemplate();             
            if( t!= null && t.getName().equals(templateName)) {
                return hotFolder;
            }
        }
        
        return null;
    }
   
    public String getPrinterName() {
        return printerName;
    }

    public List<String> getHotFolderNames() {
        // Collects the path of each entry, not its display name, in map iteration order.
        return  hotFolderEntries.values().stream().map(HotFolderEntry::getPath).collect(Collectors.toList());
    }
}
