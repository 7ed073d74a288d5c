/*
 * Gives access to the managers, server configuration, queue lookups, user preferences and printer
 * identity of one publisher context. Callers use these getters to reach the other interfaces in
 * this package instead of creating them. Connection handling and OJZ encoding are not reachable
 * from here.
 */
package com.syveno.publisher.client.logic.api;

import com.syveno.publisher.client.data.preferences.UserEmulationPreferences;
import com.syveno.publisher.client.data.preferences.UserPreferences;
import com.syveno.publisher.client.data.preferences.UserPrinterPreferences;
import com.syveno.publisher.client.data.preferences.UserQueuePreferences;
import com.syveno.publisher.client.data.server.PublisherContext;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.ServerInformation;
import com.syveno.publisher.client.data.server.UserSplitRules;

/**
 * The context provides access to all the managers.
 */
public interface ContextManager {
    /**
     * Return the context for a specific printer
     *
     * @return the publisher context
     */
    PublisherContext getPublisherContext();

    /**
     * These manager getters take no arguments, so a caller cannot choose a printer or queue; which
     * instance comes back is decided by the implementation.
     */
    AutoBehaviorManager getAutoBehaviorManager();

    AccountingManager getAccountingManager();

    CliManager getCliManager();

    LicenseManager getLicenseManager();

    LoginManager getLoginManager();

    PersistenceManager getPersistenceManager();

    StatusManager getStatusManager();

    TemplateManager getTemplateManager();

    FeatureListManager getFeatureListManager();

    HotFolderManager getHotFolderManager();

    SettingManager getSettingManager();

    ProfileManager getProfileManager();

    SpecificationManager getSpecificationManager();

    PrintManager getPrintManager();

    /**
     * The serverconfiguration knows the device, the printer (if supported) and most of the queues
     *
     * @return
     */
    ServerConfiguration getServerConfiguration();

    AssignmentManager getAssignmentManager();

    /**
     * Convenience methods.
     *
     * @return
     */
    String getDefaultQueueId();

    /**
     * Answers the multi-queue question without the caller needing to fetch and count the array
     * from getQueueIds.
     */
    boolean hasMultiQueue();

    String[] getQueueIds();

    /**
     * Maps a display name to a queue id. The user-facing name is therefore not itself an id and
     * should not be passed where an id is expected.
     */
    String lookupQueueIdWithFriendlyName(String friendlyName);

    UserSplitRules getUserSplitRules();

    UserPreferences getLocalUserPreferences();

    /**
     * getLocalUserPreferences and getUserEmulationPreferences take no queue, while
     * getUserQueuePreferences below needs a queue name for per-queue values.
     */
    UserEmulationPreferences getUserEmulationPreferences();

    /**
     * @param queue
     * @return
     */
    UserQueuePreferences getUserQueuePreferences(String queue);

    /**
     * Returns the server information.
     *
     * @return
     */
    ServerInformation getServerInformation();

    ExtensionManager getExtensionManager();

    ImageManager getImageManager();

    JobCompositionManager getJobCompositionManager();

    /**
     * Takes a full ServerConfiguration, the same type that getServerConfiguration returns and
     * AutoBehaviorManager.updateServerConfiguration accepts.
     */
    void reCreateFromConfiguration(ServerConfiguration serverConfiguration);

    boolean isConnectedToIPFPrinter();

    boolean isPrinterShinyIpf();

    boolean isConnectedToPlcPrinter();

    String getPrinterId();

    UserPrinterPreferences getUserPrinterPreferences();

    String getPrinterDisplayName();

    String getPrinterDriverName();

    /**
     * A separate accessor from getStatusManager; the two return different types, StatusMonitor and
     * StatusManager.
     */
    StatusMonitor getStatusMonitor();

}
