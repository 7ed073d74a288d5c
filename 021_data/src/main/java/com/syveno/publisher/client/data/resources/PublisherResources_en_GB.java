/*
 * British English bundle class that adds no keys to its parent.
 */
package com.syveno.publisher.client.data.resources;

public class PublisherResources_en_GB extends PublisherResources {

	public PublisherResources_en_GB() {
		super();
	}
}
