package com.syveno.publisher.client.logic.persistence;

/**
 * Objects that have to be persisted should extend this class.
 *
 */
public class PersistentObject {
	
	/**
	 * A newly created object starts at version 1, not 0.
	 */
	private long versionNumber = 1;
	
	public void setVersionNumber(long versionNumber) {
		this.versionNumber = versionNumber;
	}

	public long getVersionNumber() {
		return versionNumber;
	}
}
