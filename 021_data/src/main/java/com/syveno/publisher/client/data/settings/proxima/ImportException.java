/*
 * Checked exception built only from a message and a cause; there is no constructor without a
 * cause.
 */
package com.syveno.publisher.client.data.settings.proxima;

/**
 * Thrown when settings cannot be imported into a profile.
 */
public class ImportException extends Exception {

	private static final long serialVersionUID = 1L;

	public ImportException(String message, Throwable cause) {
		super(message, cause);
	}
}
