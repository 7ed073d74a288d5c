/*
 * Hungarian bundle class, matched by its _hu suffix, with inherited behaviour.
 */
package com.syveno.publisher.client.data.resources;

public class PublisherResources_hu extends PublisherResources {

	public PublisherResources_hu() {
		super();
	}
}
