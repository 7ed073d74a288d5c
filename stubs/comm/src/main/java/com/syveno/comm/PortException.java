/*
 * Replacement for the LPR client library com.syveno.comm (outside code that no registry serves),
 * written from its callers in 013 (see README): a port that is invalid or cannot be reached.
 */
package com.syveno.comm;

public class PortException extends JLPRException {

	private static final long serialVersionUID = 1L;

	public PortException(String message) {
		super(message);
	}

	public PortException(String message, Throwable cause) {
		super(message, cause);
	}
}
