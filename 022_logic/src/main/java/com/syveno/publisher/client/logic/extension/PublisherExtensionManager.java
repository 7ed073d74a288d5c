/*
 * Finds every launcher action factory once, in the constructor, and then serves the list as an
 * array, while the job composition and job tracking buttons are always empty arrays. A
 * ServiceConfigurationError while iterating stops the loading: factories found before it stay in
 * the list, any after it are not loaded, and isInError reports true for the life of the manager.
 */
package com.syveno.publisher.client.logic.extension;

import com.syveno.publisher.client.extension.LauncherActionFactory;
import com.syveno.publisher.client.logic.api.ExtensionManager;
import com.syveno.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

import javax.swing.Action;

/**
 * Extension manager: the launcher action factories are the extensions found on the class path
 * through META-INF/services. An extension that cannot be loaded puts the manager in error.
 */
public class PublisherExtensionManager implements ExtensionManager {

    private final List<LauncherActionFactory> launcherActionFactories = new ArrayList<LauncherActionFactory>();

    private boolean inError = false;

    public PublisherExtensionManager() {
        try {
            // ServiceLoader creates providers lazily while iterating, so a provider that cannot be
            // loaded throws here, inside the loop.
            for (LauncherActionFactory factory : ServiceLoader.load(LauncherActionFactory.class)) {
                launcherActionFactories.add(factory);
            }
        } catch (ServiceConfigurationError e) {
            Log.logError(this, "An extension cannot be loaded", e);
            inError = true;
        }
    }

    @Override
    public LauncherActionFactory[] getLauncherActionFactories() {
        // Returns a new array on every call, so changes to it do not affect the held list.
        return launcherActionFactories.toArray(new LauncherActionFactory[launcherActionFactories.size()]);
    }

    @Override
    public Action[] getActionButtonsForJobComposition() {
        return new Action[0];
    }

    @Override
    public Action[] getActionButtonsForJobTracking() {
        return new Action[0];
    }

    @Override
    public boolean isInError() {
        return inError;
    }
}
