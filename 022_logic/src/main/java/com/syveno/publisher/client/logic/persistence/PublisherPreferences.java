package com.syveno.publisher.client.logic.persistence;

import java.util.Locale;

/**
 * Class containing static preferences for the publisher
 *
 */
public class PublisherPreferences {
	public static final String PREFERENCES_NODE_NAME = "publisher.preferences";
	
	/**
	 * Read once when the class is initialised, so a later Locale.setDefault does not change it.
	 */
	public static final String DEFAULT_LANGUAGE = Locale.getDefault().toString();
}
