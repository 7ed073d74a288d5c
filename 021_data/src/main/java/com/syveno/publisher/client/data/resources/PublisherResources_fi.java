/*
 * Finnish bundle class, matched by its _fi suffix, with inherited behaviour.
 */
package com.syveno.publisher.client.data.resources;

public class PublisherResources_fi extends PublisherResources {

	public PublisherResources_fi() {
		super();
	}

}
