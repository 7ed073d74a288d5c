package com.syveno.ipf.printerdriver;

/**
 * Checked exception for a driver bridge proxy that cannot be created. IPFDriverBridgeFactory
 * catches it, logs it at SEVERE and returns null, so it never reaches the factory's caller.
 */
public class IPFDriverBridgeException extends Exception {
	/**
	 * This is a fixed serial version. Change it only when older serialized instances must stop
	 * being readable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructs a {@code IPFDriverBridgeException} with {@code null} as its error
	 * detail message.
	 */
	public IPFDriverBridgeException() {
		super();
	}

	/**
	 * Constructs a {@code IPFDriverBridgeException} with the specified detail
	 * message and cause.
	 * <p>
	 * Note that the detail message associated with {@code cause} is <i>not</i>
	 * automatically incorporated into this exception's detail message.
	 *
	 * @param message The detail message (which is saved for later retrieval by the
	 *                {@link #getMessage()} method)
	 *
	 * @param cause   The cause (which is saved for later retrieval by the
	 *                {@link #getCause()} method). (A <tt>null</tt> value is
	 *                permitted, and indicates that the cause is nonexistent or
	 *                unknown.)
	 */
	public IPFDriverBridgeException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructs an {@code IPFDriverBridgeException} with the specified detail
	 * message.
	 *
	 * @param message The error message string s that explains the exceptional
	 *                condition
	 */
	public IPFDriverBridgeException(String message) {
		super(message);
	}

	/**
	 * Constructs an {@code IPFDriverBridgeException} with the specified cause and a
	 * detail message of {@code (cause==null ? null : cause.toString())} (which
	 * typically contains the class and detail message of {@code cause}). This
	 * constructor is useful for runtime exceptions that are little more than
	 * wrappers for other throwables.
	 *
	 * @param cause the cause (which is saved for later retrieval by the
	 *              {@link #getCause()} method). (A {@code null} value is
	 *              permitted, and indicates that the cause is nonexistent or
	 *              unknown.)
	 */
	public IPFDriverBridgeException(Throwable cause) {
		super(cause);
	}
}
