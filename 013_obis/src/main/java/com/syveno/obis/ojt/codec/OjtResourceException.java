package com.syveno.obis.ojt.codec;

/**
 * An exception for a failed creation of an resource (
 * OjtIntermediateResource, OjtOutputResource, OjtIncludeResource, ...)
 */
public class OjtResourceException extends Exception {

	/** SerialVersionUID.
	 */
    static final long serialVersionUID = -1234567890L;

	/**
	 * Class Constructor.
	 */
	public OjtResourceException() {
		// A checked exception, so any method throwing it must declare it and its callers must
		// handle it.
		super();
	}

	/**
	 * Class Constructor
	 * @param msg Message for this exception.
	 */
	public OjtResourceException(String msg) {
		super(msg);
	}
}
