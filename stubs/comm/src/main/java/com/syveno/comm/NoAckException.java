/*
 * Replacement for the LPR client library com.syveno.comm (outside code that no registry serves),
 * written from its callers in 013 (see README): a daemon that refuses a command (no zero acknowledgement).
 */
package com.syveno.comm;

public class NoAckException extends JLPRException {

	private static final long serialVersionUID = 1L;

	public NoAckException(String message) {
		super(message);
	}

	public NoAckException(String message, Throwable cause) {
		super(message, cause);
	}
}
