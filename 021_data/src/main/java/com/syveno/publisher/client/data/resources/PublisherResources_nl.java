package com.syveno.publisher.client.data.resources;

/**
 * The class name carries the nl locale suffix. All loading is inherited.
 */
public class PublisherResources_nl extends PublisherResources {

	/**
	 * Creates a new instance.
	 */
	public PublisherResources_nl() {
		super();
	}
}
