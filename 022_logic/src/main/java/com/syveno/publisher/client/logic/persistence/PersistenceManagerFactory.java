package com.syveno.publisher.client.logic.persistence;

import com.syveno.publisher.client.logic.api.PersistenceManager;
import com.syveno.publisher.client.logic.backend.BackendManager;

/**
 * 
 * This class is responsible for creating new PersistenceManager objects 
 *
 */
public class PersistenceManagerFactory {
	/**
	 * 
	 * @param backendManager Backend manager to be used by the PersistenceManager
	 * @return newly created {@link PersistenceManager} object
	 */
	public PersistenceManager create(BackendManager backendManager) {
		// Each call builds a separate manager with its own lazily resolved persistence interfaces;
		// nothing is shared between instances.
		return new PublisherPersistenceManager(backendManager);
	}
}
