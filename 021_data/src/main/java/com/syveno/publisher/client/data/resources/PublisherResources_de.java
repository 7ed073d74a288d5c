package com.syveno.publisher.client.data.resources;

/**
 * The class name carries the de locale suffix. All loading is inherited.
 */
public class PublisherResources_de extends PublisherResources{

	/**
	 * Creates a new instance.
	 */
	public PublisherResources_de() { 
		super();
	}
}
