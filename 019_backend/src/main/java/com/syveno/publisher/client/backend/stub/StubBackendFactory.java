/*
 * Factory hook that creates a fresh StubBackend, each with its own persistence instance, on every
 * call.
 */
package com.syveno.publisher.client.backend.stub;

import com.syveno.publisher.client.backend.api.BackendFactory;
import com.syveno.publisher.client.backend.api.BackendInterface;

public class StubBackendFactory extends BackendFactory {

    @Override
    public BackendInterface createBackend() {
        return new StubBackend();
    }

}
