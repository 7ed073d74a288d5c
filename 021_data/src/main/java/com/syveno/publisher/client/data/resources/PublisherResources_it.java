/*
 * Italian bundle class, found by ResourceBundle.getBundle through its _it suffix. It inherits
 * every lookup unchanged.
 */
package com.syveno.publisher.client.data.resources;

public class PublisherResources_it extends PublisherResources{
	//=========================================
	// Default Constructor
	//=========================================
	/** Initialization of superclass */
	public PublisherResources_it() {
		super();
	}
	
}
