/*
 * Checked exception thrown by the storage classes; it carries a message and no cause.
 */
package com.syveno.lombok.access.storage;

public class StorageException extends Exception {
	
	public StorageException(String message) {
		super(message);
	}
}
