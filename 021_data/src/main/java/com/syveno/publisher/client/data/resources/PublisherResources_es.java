package com.syveno.publisher.client.data.resources;

/**
 * The class name carries the es locale suffix. All loading is inherited.
 */
public class PublisherResources_es extends PublisherResources {

	/**
	 * Creates a new instance.
	 */
	public PublisherResources_es() {
		super();
	}
}
