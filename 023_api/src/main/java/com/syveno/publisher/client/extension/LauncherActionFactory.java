package com.syveno.publisher.client.extension;

/**
 * A factory of launcher actions that an extension adds to the job list menu
 * (see ExtensionManager.getLauncherActionFactories).
 */
public interface LauncherActionFactory {
}
