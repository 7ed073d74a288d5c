/*
 * Polish bundle class, matched by its _pl suffix, with inherited behaviour.
 */
package com.syveno.publisher.client.data.resources;

public class PublisherResources_pl extends PublisherResources {

	public PublisherResources_pl() {
        super();
	}
}
