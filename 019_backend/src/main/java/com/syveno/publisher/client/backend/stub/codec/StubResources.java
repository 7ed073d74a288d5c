/*
 * Names the XML resource files of the demo-mode stub and the folder under the user's home
 * directory that holds the demo resources; value() returns the bare file name.
 */
package com.syveno.publisher.client.backend.stub.codec;

import java.io.File;

public enum StubResources {
	MEDIA_TYPES_FILENAME("stub_media_type.xml"), //
	MEDIA_SIZES_FILENAME("stub_media_size.xml"), //
	CAPABILITIES_FILENAME("DemoConfiguration.xml"), //
	QUEUE_STATUS_FILENAME("DemoQueueStatus.xml");

	private final String value;

	/**
	 * Directory holding the demo mode resources.
	 */
	public static final String OCE_DEMOMODE_DIRECTORY = System.getProperty("user.home") + File.separator + ".PublisherSelectDemo3" + File.separator + "RESOURCES";

	private StubResources(String resourceName) {
		this.value = resourceName;
	}

	public String value() {
		return value;
	}
}
