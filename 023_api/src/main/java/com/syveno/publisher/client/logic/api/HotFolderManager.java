package com.syveno.publisher.client.logic.api;

import com.syveno.publisher.client.data.preferences.hotfolder.HotFolderPrinterPreferences;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.hotfolder.HotFolderEntry;

import java.beans.PropertyChangeListener;
import java.util.List;

/**
 * Hot folder processing for one printer, started by init with that printer's id. reload, suspend
 * and resume act on that processing.
 */
public interface HotFolderManager {

    /**
     * Property name for warning events sent to PropertyChangeListeners. Compare event names
     * against this constant, not a copied literal.
     */
    public static final String HOT_FOLDER_WARNING_PROPERTY = "HotFolderWarning";

    /**
     * Initializes the hot folder processing for the given printer.
     */
    void init(String aCurrentPrinterID);

    /**
     * Reloads the hot folder timers and tasks.
     */
    void reload();

    /**
     * Returns whether hot folder processing is currently suspended.
     *
     * @return boolean to indicate if hot folder processing is suspended or not
     */
    boolean isSuspended();

    /**
     * Suspends hot folder processing.
     */
    void suspend();

    /**
     * Resumes hot folder processing.
     */
    void resume();

    /**
     * Gets the HotFolder by name.
     *
     * @param name   the name for the hot folder
     * @return the hot folder entry if found/exist and null otherwise
     */
    HotFolderEntry getHotFolder(String name);

    /**
     * Adds a listener for one property, such as HOT_FOLDER_WARNING_PROPERTY.
     *
     * @param propertyName the name of the property to listen to
     * @param aListener PropertyChangeListener to be added for the specified property
     */
    void addListener(String propertyName, PropertyChangeListener aListener);

    /**
     * Overload without a property name. The variant that takes a name listens to that one
     * property only.
     */
    void addListener(PropertyChangeListener aListener);

    /**
     * Has no name parameter, unlike addListener(String, PropertyChangeListener).
     */
    void removeListener(PropertyChangeListener aListener);

    /**
     * Will be called as soon as a folder path becomes known, but before that, let's assume the hot folder exists. This is for
     * display purposes.
     *
     * @param name
     */
    void updateFolderPathStatus(String name);

    /**
     * Checks if template is in use by a hot folder
     *
     * @param templateName
     * @return Hot folder name
     */
    String isTemplateInUse(String templateName);

    /**
     * This method is meant to be called when a hot folder is deleted through the ui
     *
     * @param aHotFolderPrinterPreferences HotFolderPrinterPreferences
     */
    void hotFolderRemoved(HotFolderPrinterPreferences aHotFolderPrinterPreferences);

    /**
     * This method is called when a Template is deleted
     *
     */
    void templateRemoved(String name);

    /**
     * This method is called when a Template is updated
     *
     */
    void templateUpdated(Template aTemplate);

    /**
     * Returns a boolean to indicate if there is a possible issue with this hot folder which the user should be warned about.
     *
     * @return boolean to indicate if the user should be warned about the hot folder
     */
    boolean hasWarnings();

    /**
     * Separate from hasWarnings: this one is about pending jobs in the folders, not about problems
     * with them.
     */
    boolean hasJobsInHotFolder();

    /**
     * Checks all folders if they are still empty and if not try to remove empty files
     */
    List<String> maybeCleanFolder();

    /**
     * @param hotFolderName
     * @param folderPath
     * @param templateName
     */
    void setHotFolder(final String hotFolderName, final String folderPath, final String templateName);

    /**
     * Document and job listeners are registered per user name, in addition to the general
     * listeners above.
     */
    public void addDocumentListener(final String userName, final PropertyChangeListener aListener);

    public void addJobListener(final String userName, PropertyChangeListener aListener);

    /**
     * get the names of the hot folders
     */
    List<String> getHotFolderNames();

}
