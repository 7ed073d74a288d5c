/*
 * Adapts SafeStringPersistence to ObjectStore for StringBuffer values. storeObject turns the
 * buffer into a String and writes it with the temporary-file scheme, and restoreObject wraps the
 * String it reads in a new StringBuffer.
 */
package com.syveno.lombok.access.storage;

import java.io.File;

public class StringBufferStore implements ObjectStore {

	private static StringBufferStore instance = null;

	// fields
	private	static final String MSG_INVALID_TYPE_PARAM = "Invalid type parameter ";
	
	/**
	 * Private constructor
	 */
	private StringBufferStore() {
		super();
	}

	/**
	 * Getter
	 */
	public static StringBufferStore getInstance() {
		if (instance == null) {
			instance = new StringBufferStore();
		}
		return instance;
	}

	@Override
	public void storeObject(Object inObject, File inFile) throws StorageException {
		// Anything else, including null, is refused before any file is touched.
		if (!(inObject instanceof StringBuffer)) {
			String message = MSG_INVALID_TYPE_PARAM;
			throw new StorageException(message);
		}

		StringBuffer stringBuffer = (StringBuffer) inObject;
		String string = stringBuffer.toString();
		SafeStringPersistence persistence = SafeStringPersistence.getInstance();
		persistence.store(string, inFile);
	}

	@Override
	public Object restoreObject(File inFile) throws StorageException {
		// We get the string from the store
		SafeStringPersistence persistence = SafeStringPersistence.getInstance();
		String string = persistence.restore(inFile);

		// We wrap the string into a StringBuffer
		StringBuffer result;
		// A missing file comes back as null, not as an empty buffer.
		if (string != null) {
			result = new StringBuffer(string);
		} else {
			result = null;
		}

		return result;
	}
}
