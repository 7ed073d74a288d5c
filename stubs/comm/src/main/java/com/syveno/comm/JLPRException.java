/*
 * Replacement for the LPR client library com.syveno.comm (outside code that no registry serves),
 * written from its callers in 013 (see README): a failure of the LPR protocol.
 */
package com.syveno.comm;

public class JLPRException extends JCGException {

	private static final long serialVersionUID = 1L;

	public JLPRException(String message) {
		super(message);
	}

	public JLPRException(String message, Throwable cause) {
		super(message, cause);
	}
}
