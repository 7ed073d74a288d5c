/*
 * Replacement for the LPR client library com.syveno.comm (outside code that no registry serves),
 * written from its callers in 013 (see README): a missing or malformed session attribute.
 */
package com.syveno.comm;

public class InvalidAttributeException extends JLPRException {

	private static final long serialVersionUID = 1L;

	public InvalidAttributeException(String message) {
		super(message);
	}

	public InvalidAttributeException(String message, Throwable cause) {
		super(message, cause);
	}
}
