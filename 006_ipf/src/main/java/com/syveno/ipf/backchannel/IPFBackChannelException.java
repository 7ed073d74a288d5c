package com.syveno.ipf.backchannel;

/**
 * Checked exception for a back-channel library that cannot be loaded. The library factory catches
 * it, logs it and returns null instead of passing it on.
 */
public class IPFBackChannelException extends Exception {
    private static final long serialVersionUID = 5673260513448082797L;

	/**
	 * Constructs a <code>IPFBackChannelException</code> with no detail message.
	 */
	public IPFBackChannelException() {
		super();
	}

	/**
	 * Constructs a <code>IPFBackChannelException</code> with the specified
	 * detail message and cause.
	 * 
	 * @param message the detail message.
	 * @param cause the cause.
	 */
	public IPFBackChannelException(final String message, final Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructs a <code>IPFBackChannelException</code> with the specified
	 * detail message.
	 * 
	 * @param message the detail message.
	 */
	public IPFBackChannelException(final String message) {
		super(message);
	}

	/**
	 * Constructs a <code>IPFBackChannelException</code> with the specified cause.
	 * 
	 * @param cause the cause.
	 */
	public IPFBackChannelException(final Throwable cause) {
		super(cause);
	}
}
