package com.syveno.publisher.client.logic.api;

import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.specification.PrintSpecification;

public interface SpecificationManager {

    /**
     * Creates a specification from the given server configuration for the submission queue named
     * by the caller.
     */
    PrintSpecification createSpecification(ServerConfiguration serverConfiguration, String queueName);
}
