/*
 * Stores and loads string data for two persistence data types as files under the user's local
 * persistence directory, leaving the reading and writing to SafeStringPersistence. buildDataFile
 * picks the file for each type. loadData and saveData turn any StorageException into an IO_ERROR
 * PersistenceException that keeps the original as its cause.
 */
package com.syveno.publisher.client.backend.common;

import com.syveno.lombok.access.storage.SafeStringPersistence;
import com.syveno.lombok.access.storage.StorageException;
import com.syveno.publisher.client.backend.api.PersistenceDataType;
import com.syveno.publisher.client.backend.api.PersistenceException;
import com.syveno.publisher.client.backend.api.PersistenceInterface;
import com.syveno.publisher.client.data.properties.UserLocalPersistence;

import java.io.File;

public class LocalPersistence implements PersistenceInterface {
	
	//=================================================================================================================
	// MEMBERS
	
	//File from publisher APIs to access the data stored on disk
	private static File root  = UserLocalPersistence.getLocalPersistence().getDirectory();
	//Name of the file that will store the data
	private static final String DATA_FILE_NAME = "Record.xml";
	private static final String TARGET_HOSTNAME_FILENAME = "target-host-name.properties";
	/**
	 * Fetched once in the constructor; every load and save goes through it.
	 */
	private SafeStringPersistence safePersistence;
	
	//=================================================================================================================
	// METHODS

	public LocalPersistence() {
		
		super();
		
		this.safePersistence = SafeStringPersistence.getInstance();
		
	}

	@Override
	public PersistenceDataType[] getSupportedDataTypes() {
		
		// Lists exactly the two types buildDataFile can map to a file; a new array is built on
		// each call.
		PersistenceDataType[] supportedTypes = { PersistenceDataType.USER_PREFERENCES, PersistenceDataType.TARGET_HOSTNAME_PROPERTIES };
		
		return supportedTypes;
		
	}

	@Override
	public String loadData(PersistenceDataType dataType) throws PersistenceException {
		
		File dataFile = buildDataFile(dataType);
		
		try {
			
			return safePersistence.restore(dataFile);
		
		} catch (StorageException ioException) {
		
			throw new PersistenceException(PersistenceException.Reason.IO_ERROR, ioException);
		
		}
		
	}

	@Override
	public void saveData(PersistenceDataType dataType, String xmlData) throws PersistenceException {
		
		File dataFile = buildDataFile(dataType);

		try {
			
			safePersistence.store(xmlData, dataFile);
			
		} catch (StorageException ioException) {
		
			throw new PersistenceException(PersistenceException.Reason.IO_ERROR, ioException);
		
		}
		
	}
	
	private File buildDataFile(PersistenceDataType dataType) throws PersistenceException {
		
		File file;
		
		// User preferences go in a subdirectory named by the data type's string form, as
		// root/<type>/Record.xml, while target host names sit directly in root; any other type is
		// rejected with IO_ERROR before any file access.
		if (dataType == PersistenceDataType.USER_PREFERENCES) {
			
			file = new File(root, dataType + File.separator + DATA_FILE_NAME);
			
		} else if (dataType == PersistenceDataType.TARGET_HOSTNAME_PROPERTIES) {
		
			file = new File(root, TARGET_HOSTNAME_FILENAME);
		
		} else {
		
			throw new PersistenceException(PersistenceException.Reason.IO_ERROR);

		}
		
		return file;

		
	}

}
