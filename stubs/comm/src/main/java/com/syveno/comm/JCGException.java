/*
 * Replacement for the LPR client library com.syveno.comm (outside code that no registry serves),
 * written from its callers in 013 (see README): the base exception of its communication sessions.
 */
package com.syveno.comm;

public class JCGException extends Exception {

	private static final long serialVersionUID = 1L;

	public JCGException(String message) {
		super(message);
	}

	public JCGException(String message, Throwable cause) {
		super(message, cause);
	}
}
