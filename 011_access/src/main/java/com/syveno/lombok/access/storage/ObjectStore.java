/*
 * Declares the contract for a store that writes an object to a given file and reads it back, with
 * failures reported as StorageException; XML_EXTENSION is a shared filename suffix.
 */
package com.syveno.lombok.access.storage;

import java.io.File;

public interface ObjectStore {

	// functional fields
	public static final String XML_EXTENSION = ".xml";

	// functional methods
	/**
	 * Stores the object into the file
	 * 
	 * It is thread safe
	 * 
	 * @param inObject
	 * @param inFile
	 */
	public abstract void storeObject(Object inObject, File inFile) throws StorageException;

	/**
	 * Retrieves an object from a file
	 * 
	 * It is thread safe
	 * 
	 * @param inFile
	 */
	public abstract Object restoreObject(File inFile) throws StorageException;
}
