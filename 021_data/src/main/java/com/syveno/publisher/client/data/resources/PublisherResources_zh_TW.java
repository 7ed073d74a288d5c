/*
 * Chinese (Taiwan) bundle class, matched by its _zh_TW suffix, unchanged.
 */
package com.syveno.publisher.client.data.resources;

public class PublisherResources_zh_TW extends PublisherResources {

	public PublisherResources_zh_TW() {
        super();
	}
}
