/*
 * Checked exception saying that no resource of a given class has a given id. Both values are kept
 * for callers and also folded into the message.
 */
package com.syveno.publisher.client.data.resources;

public class NoSuchResourceException extends Exception {
	
	private Class<?> resourceClass;
	private String resourceId;

	// ====================
	// Constructor
	// ====================
	public NoSuchResourceException(Class<?> resourceClass, String resourceId) {
		super(getMessage(resourceClass, resourceId));
		this.resourceClass = resourceClass;
		this.resourceId = resourceId;
	}

	// ====================
	// Public methods
	// ====================
	
	public Class<?> getResourceClass() {
		return resourceClass;
	}
	
	public String getResourceId() {
		return resourceId;
	}
	
	/**
	 * This method is static because it runs inside the super call, before the fields are set. A
	 * resourceClass of String with id "a4" gives "No such resource: java.lang.String - id = a4".
	 */
	private static String getMessage(Class<?> resourceClass, String resourceId) {
		StringBuffer buffer = new StringBuffer(); 
		buffer.append("No such resource: "); 
		buffer.append(resourceClass.getName());
		buffer.append(" - ");
		buffer.append("id = ");
		buffer.append(resourceId);
		
		return buffer.toString();
	}
}
