/*
 * Checked exception thrown by session operations, with the four standard constructors for an
 * optional message and cause.
 */
package com.syveno.ipf.client.service.api;

public class IPFSessionException extends Exception {

	public IPFSessionException() {
		super();
	}

	public IPFSessionException(String message) {
		super(message);
	}

	public IPFSessionException(Throwable cause) {
		super(cause);
	}

	public IPFSessionException(String message, Throwable cause) {
		super(message, cause);
	}

}
