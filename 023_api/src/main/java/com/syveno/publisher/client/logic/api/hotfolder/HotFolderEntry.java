package com.syveno.publisher.client.logic.api.hotfolder;

import com.syveno.publisher.client.data.preferences.hotfolder.HotFolderPrinterPreferences;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.JobCompositionClient;

import java.util.List;

/**
 * An HotFolderEntry is the representation of an hot folder as it is viewed by
 * the user. It is the data class used by the GUI to provide hot folder data to
 * the user. It is provided by the GUI every time an hot folder is created and
 * it is owned by the GUI as long as the user works on the hot folder, e.g. as
 * long as the user does not delete it. At that point the hot folder can be
 * passed to a HotFolderMonitor instance that can do anything is needed with it.
 * <P>
 *
 * Prior to be transferred to a HotFolderMonitor, the HotFolderEntry is provided
 * with an HotFolder reference. The hot folder must be unique among all the hot
 * folders, e.g. there cannot be two hot folders listed in the GUI referencing
 * to the same HotFolder instance at a given time.
 */
public interface HotFolderEntry {

    /**
     * Initialize the entry using the preferences to populate the name, folder
     * and template fields.
     *
     * @param autoPrint whether the entry gets the auto-print file scheduler
     * rather than the manual one.
     */
    void initializeFromPreferences(boolean autoPrint);

    /**
     * Stop monitoring the hot folder and related printer connection. The
     * HotFolderEntry is left free from all the bindings with the user
     * preferences.
     */
    void stopMonitoring();

    /**
     * This call back notifies the HotFolder that it can clean up any
     * configuration information that it has registered.
     */
    void hotFolderRemoved();

    /**
     * Gets the name.
     *
     * @return the name
     */
    String getName();

    /**
     * Gets the path.
     *
     * @return the path
     */
    String getPath();

    /**
     * Gets the template.
     *
     * @return the template
     */
    Template getTemplate();

    /**
     * Get all existing pending and eligible (to be printed) files for this hot folder.
     *
     * @return a list of filenames of the hot folder.
     */
    List<String> getPendingFileNames();

    /**
     * Gets the scheduled file names.
     *
     * @return the scheduled file names
     */
    List<String> getScheduledFileNames();

    /**
     * Parked entries are reported as job names, apart from the pending and scheduled file names
     * above.
     */
    List<String> getParkedJobNames();

    /**
     * Flag indicating whether the hot folder can be printed to by the user of
     * the Publisher.
     */
    boolean isEnabled();

    /**
     * Check if the hot folder path is valid (e.g. at least one caller
     * registered a checker which returned a valid result), otherwise some GUI
     * warning should be presented to the user.
     *
     * @return true if the path is valid
     */
    boolean isPathValid();

    /**
     * Check if the hot folder template is valid (e.g. at least one caller
     * registered a checker which returned a valid result), otherwise some GUI
     * warning should be presented to the user.
     *
     * @return true if the template is valid
     */
    boolean isTemplateValid();

    /**
     * Set the hot folder path validity to the passed state.
     *
     * @param pathIsValid true if the path is valid
     */
    void setFolderPathStatus(boolean pathIsValid);

    /**
     * Printer name of this entry; getHotFolderPreferences returns the printer-specific preferences
     * when the entry is bound.
     */
    String getPrinterName();

    /**
     * Warning state of the entry. initializeFromPreferences describes how a dewarp warning affects
     * starting the monitoring thread.
     */
    boolean isInWarning();

    /**
     * Counterpart of stopMonitoring. stopMonitoring also drops the preference bindings, so check
     * isBoundToPreferences before relying on preferences after starting again.
     */
    void startMonitoring();

    /**
     * Unbind this hot folder entry from its hot folder preferences node. This
     * is suggested where a copy is made of a hot folder so that two hot folders
     * do not have the same preferences node.
     */
    void unbindFromPreferences();

    /**
     * Check if the hot folder entry is bound to its preferences node. The
     * caller can check if the hot folder model is persistent or not using this
     * method.
     *
     * @return true if the hot folder model has a preferences node
     */
    boolean isBoundToPreferences();

    /**
     * Print request monitoring is started separately from folder monitoring, so each can run
     * without the other.
     */
    void startMonitoringPrintRequest();

    /**
     * Stops only print request monitoring; folder monitoring is stopped through stopMonitoring.
     */
    void stopMonitoringPrintRequest();

    /**
     * Gets hot folder preferences. The preferences are consistent with the
     * currently displayed hot folders.
     *
     * @return the hot folder preferences if bound
     */
    HotFolderPrinterPreferences getHotFolderPreferences();

    /**
     * Gets the scheduler abstraction for the entry.
     *
     * @return the scheduler abstraction
     */
    JobCompositionClient getScheduler();

}
