/*
 * Japanese bundle class, matched by its _ja suffix, with inherited behaviour.
 */
package com.syveno.publisher.client.data.resources;

public class PublisherResources_ja extends PublisherResources {

	public PublisherResources_ja() {
        super();
	}
}
