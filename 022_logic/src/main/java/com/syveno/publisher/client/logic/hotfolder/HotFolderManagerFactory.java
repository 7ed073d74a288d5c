/*
 * Creates a PublisherHotFolderManager tied to the given FeatureListManager; each call returns a
 * new instance.
 */
package com.syveno.publisher.client.logic.hotfolder;

import com.syveno.publisher.client.logic.api.FeatureListManager;
import com.syveno.publisher.client.logic.api.HotFolderManager;

public class HotFolderManagerFactory {

    public HotFolderManager create(FeatureListManager featureListManager) {
        return new PublisherHotFolderManager(featureListManager);
    }

}
