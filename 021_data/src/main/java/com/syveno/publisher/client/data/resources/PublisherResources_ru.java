/*
 * Russian bundle class, matched by its _ru suffix, with inherited behaviour.
 */
package com.syveno.publisher.client.data.resources;

public class PublisherResources_ru extends PublisherResources {

	public PublisherResources_ru() {
		super();
	}
}
