/*
 * Factory that hands out a new PublisherExtensionManager on every call to create, so no manager is
 * cached or shared.
 */
package com.syveno.publisher.client.logic.extension;

import com.syveno.publisher.client.logic.api.ExtensionManager;
import com.syveno.publisher.client.logic.api.JobCompositionManager;

public class ExtensionManagerFactory {

    public ExtensionManagerFactory() {

    }

    /**
     * Each call builds a new manager, which looks up the installed extensions at once.
     */
    public ExtensionManager create(JobCompositionManager jobCompositionManager, String printerId) {
        return new PublisherExtensionManager();
    }
}
