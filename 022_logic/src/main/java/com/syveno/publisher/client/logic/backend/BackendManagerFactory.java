/*
 * Creates BackendManager instances, each a new PublisherBackendManager wrapping the given backend
 * interface; the factory holds no state.
 */
package com.syveno.publisher.client.logic.backend;

import com.syveno.publisher.client.backend.api.BackendInterface;

public class BackendManagerFactory {

    public BackendManagerFactory() {

    }

    public BackendManager create(BackendInterface backendInterface) {
        return new PublisherBackendManager(backendInterface);
    }
}
