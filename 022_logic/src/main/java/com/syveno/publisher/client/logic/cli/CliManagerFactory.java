/*
 * Creates a new PublisherCliManager on each call; the factory keeps no state.
 */
package com.syveno.publisher.client.logic.cli;

import com.syveno.publisher.client.logic.api.CliManager;

public class CliManagerFactory {

    public CliManagerFactory() {

    }

    public CliManager create() {
        return new PublisherCliManager();
    }
}
