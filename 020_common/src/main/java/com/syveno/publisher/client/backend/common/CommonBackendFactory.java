package com.syveno.publisher.client.backend.common;

import com.syveno.publisher.client.backend.api.BackendFactory;
import com.syveno.publisher.client.backend.api.BackendInterface;

public class CommonBackendFactory extends BackendFactory {

    /**
     * Create the Backend implementation.
     *
     * @return the newly created Backend.
     *
     */
    @Override
    public BackendInterface createBackend() {
        // Each call returns a new backend with its own empty server table and local persistence.
        return new BackendImpl();
    }

}
