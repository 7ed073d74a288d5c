/*
 * Swedish bundle class, matched by its _sv suffix, with inherited behaviour.
 */
package com.syveno.publisher.client.data.resources;

public class PublisherResources_sv extends PublisherResources {

	public PublisherResources_sv() {		
		super();
	}
}
