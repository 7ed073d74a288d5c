/*
 * Names the kinds of stored text that a persistence store can load or save.
 */
package com.syveno.publisher.client.backend.api;

public enum PersistenceDataType {
	BUILTIN_TEMPLATES,
	SHARED_TEMPLATES,
	PRIVATE_TEMPLATES,
	STAMPS,
	USER_PREFERENCES,
	PRINTER_PREFERENCES,
    TARGET_HOSTNAME_PROPERTIES,

}
