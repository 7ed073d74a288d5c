package com.syveno.publisher.client.data.resources;

/**
 * The class name carries the fr locale suffix. All loading is inherited.
 */
public class PublisherResources_fr extends PublisherResources{
	/**
	 * Creates a new instance.
	 */
	public PublisherResources_fr() {
		super();
	}
}
