/*
 * Norwegian bundle class, matched by its _no suffix, with inherited behaviour.
 */
package com.syveno.publisher.client.data.resources;

public class PublisherResources_no extends PublisherResources {

	public PublisherResources_no() {		
		super();
	}
}
