package com.syveno.publisher.client.data.able;

/**
 * Object used to know why a specific impop is not compatible with a specific media. 
 */
public enum OutputRestriction {

	/**
	 * None means compatible; the other constant names why not.
	 */
	None, 
	CannotTDTMediaType,
}
