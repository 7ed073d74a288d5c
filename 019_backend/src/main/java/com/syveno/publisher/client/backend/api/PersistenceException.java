/*
 * Reports a persistence failure classed as an I/O or a JAXB error. The message is always the fixed
 * text "Persistence exception".
 */
package com.syveno.publisher.client.backend.api;

public class PersistenceException extends BackendException {
	
	public enum Reason {
		IO_ERROR,
		JAXB_ERROR
	};
	
	private final Reason reason_;
	
	public PersistenceException (Reason reason) {
		super("Persistence exception");
		this.reason_ = reason;
	}
	
	public PersistenceException (Reason reason, Throwable cause) {
		this(reason);
		// initCause works here because this(reason) set no cause; a second initCause call would
		// throw IllegalStateException.
		this.initCause(cause);
	}
	
	public Reason getReason () {
		return reason_;
	}
}
