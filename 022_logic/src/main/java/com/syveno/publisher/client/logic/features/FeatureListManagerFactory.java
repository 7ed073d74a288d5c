/*
 * Builds a new PublisherFeatureListManager on each call to create.
 */
package com.syveno.publisher.client.logic.features;

import com.syveno.publisher.client.logic.api.FeatureListManager;

public class FeatureListManagerFactory {

	public FeatureListManager create() {
		return new PublisherFeatureListManager();
	}

}
