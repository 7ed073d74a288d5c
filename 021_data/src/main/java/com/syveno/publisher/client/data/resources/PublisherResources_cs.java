/*
 * Czech bundle class, found by ResourceBundle.getBundle through its _cs suffix. It inherits every
 * lookup unchanged.
 */
package com.syveno.publisher.client.data.resources;

public class PublisherResources_cs extends PublisherResources {
	//=========================================
	// Default Constructor
	//=========================================
	/** Initialization of superclass */
	public PublisherResources_cs() {
		super();	
	}
}
