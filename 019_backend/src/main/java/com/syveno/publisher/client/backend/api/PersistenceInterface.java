/*
 * Loads and saves text for each PersistenceDataType; getSupportedDataTypes tells which types a
 * given store handles.
 */
package com.syveno.publisher.client.backend.api;

public interface PersistenceInterface {
	PersistenceDataType[] getSupportedDataTypes ();
	
	String loadData (PersistenceDataType type) throws PersistenceException;
	void saveData (PersistenceDataType type, String text) throws PersistenceException;
}
