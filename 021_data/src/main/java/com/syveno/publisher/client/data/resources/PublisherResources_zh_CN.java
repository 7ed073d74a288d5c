/*
 * Chinese (China) bundle class, matched by its _zh_CN suffix, unchanged.
 */
package com.syveno.publisher.client.data.resources;

public class PublisherResources_zh_CN extends PublisherResources {

	public PublisherResources_zh_CN() {
        super();
	}
}
