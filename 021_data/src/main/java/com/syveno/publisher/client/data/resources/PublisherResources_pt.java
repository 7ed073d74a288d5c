package com.syveno.publisher.client.data.resources;

/**
 * The class name carries the pt locale suffix. All loading is inherited.
 */
public class PublisherResources_pt extends PublisherResources {
	
	/**
	 * Creates a new instance.
	 */
	public PublisherResources_pt() {	
		super();
	}
}
