package com.syveno.publisher.client.logic.api;

import com.syveno.publisher.client.extension.LauncherActionFactory;

import javax.swing.Action;

/**
 * The extension manager contains the interface for all functionality that extends the basic capabilities of publisher client
 */
public interface ExtensionManager {

    /**
     * Get a list of initialized Launcher action factories, so these actions can be added to the JobListPanel menu
     *
     * @return
     */
    LauncherActionFactory[] getLauncherActionFactories();

    /**
     * Actions for the job composition view and for the job tracking view are kept apart, one array
     * per view.
     */
    Action[] getActionButtonsForJobComposition();
    Action[] getActionButtonsForJobTracking();

    /**
     * Reports an error state for the extensions. Check it before relying on the actions and
     * factories above.
     */
    boolean isInError();
}
