/*
 * Replacement for the types of the maker's imaging service (outside code, not in this tree and
 * served by no registry), written from its callers in this project: only the constants they name.
 */
package com.syveno.generic.poker.jni;

/**
 * Failure inside the imaging service. Its canonical name is also the exceptionType that the
 * service's REST replies carry.
 */
public class InternalPokerException extends Exception {

	private static final long serialVersionUID = 1L;

	public InternalPokerException(String message) {
		super(message);
	}
}
