/*
 * Korean bundle class, matched by its _ko suffix, with inherited behaviour.
 */
package com.syveno.publisher.client.data.resources;

public class PublisherResources_ko extends PublisherResources {

	public PublisherResources_ko() {
        super();
	}
}
