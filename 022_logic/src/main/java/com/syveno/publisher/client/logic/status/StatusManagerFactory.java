/*
 * Lets code outside this package create the package-private status manager, which reaches queues
 * through the given backend manager.
 */
package com.syveno.publisher.client.logic.status;

import com.syveno.publisher.client.logic.api.StatusManager;
import com.syveno.publisher.client.logic.backend.BackendManager;

public class StatusManagerFactory {
	/**
	 * Each call returns a new manager with its own media monitor map and catalogue caches.
	 */
	public StatusManager					create(BackendManager backendManager) {
		return new PublisherStatusManager(backendManager);
	}
}
