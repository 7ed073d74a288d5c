/*
 * Maps each default job destination to its OCI integer constant and finds the destination again
 * from a value read from the controller.
 */
package com.syveno.obis.oci.data;

import com.syveno.library.oci.OciConstants;

/**
 * Where the controller puts a job by default.
 */
public enum OciJobDestination {
	OnHold(OciConstants.OCI_DESTINATION_ONHOLD),
	PrintQueue(OciConstants.OCI_DESTINATION_PRINTQUEUE),
	Ticket(OciConstants.OCI_DESTINATION_TICKET);

	private final int ociValue;

	private OciJobDestination(int ociValue) {
		this.ociValue = ociValue;
	}

	/**
	 * Returns null for a null or unknown value.
	 */
	public static OciJobDestination convertFromOciValue(Integer ociValue) {
		// Linear search over the three constants; testing for null inside the loop lets a null
		// argument skip unboxing and reach the null result.
		for (OciJobDestination destination : values()) {
			if (ociValue != null && destination.ociValue == ociValue.intValue()) {
				return destination;
			}
		}
		return null;
	}
}
