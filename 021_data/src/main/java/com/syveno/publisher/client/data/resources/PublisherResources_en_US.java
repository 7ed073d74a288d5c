package com.syveno.publisher.client.data.resources;

/**
 * The class name carries the en_US locale suffix. All loading is inherited.
 */
public class PublisherResources_en_US extends PublisherResources{
	
	/**
	 * Creates a new instance.
	 */
	public PublisherResources_en_US() {
		super();
	}
	
}
