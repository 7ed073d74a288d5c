/*
 * Checked exception that DecodePEWG.readTree throws for out-of-range counts. The message is kept
 * in its own field, and getMessage returns it instead of Exception's.
 */
package com.syveno.publisher.client.services.pewg;

public class PEWGDataException extends Exception {
	
	/**
	 * Default class serial UID for version compatibility. Default is 1.
	 */
	private static final long serialVersionUID = 1L;
	private final String message;
	
	public PEWGDataException(String message) {
		this.message = message;
	}
	
	@Override
	public String getMessage() {
		return this.message;
	}
}
