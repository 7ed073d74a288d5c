package com.syveno.publisher.client.data.resources;

/**
 * Provides lists of registered (names of) resource bundle.
 */
public interface ResourceBundleRegistry {

	/**
	 * Return the list of registered resource bundle
	 * 
	 * @return the list of registered resource bundle
	 */
	public String[] getResourceBundleList();
}
