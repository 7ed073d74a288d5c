package com.syveno.publisher.client.data.resources;

/**
 * The class name carries the da locale suffix. All loading is inherited.
 */
public class PublisherResources_da extends PublisherResources {	
	
	/**
	 * Creates a new instance.
	 */
	public PublisherResources_da() {
		super();
	}	
}
