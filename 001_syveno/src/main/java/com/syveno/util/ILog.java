package com.syveno.util;

/**
 * Interface of a log facility.
 */
public interface ILog {
	/**
	 * Log the throwable value as debug information.
	 *
	 * @param callerClass
	 *            the object from which the information is logged.
	 * @param error
	 *            the error.
	 */
	void logDebug(Object callerClass, Throwable error);

	/**
	 * Log a message as debug.
	 *
	 * @param callerClass
	 *            the object from which the information is logged.
	 * @param message
	 *            the message to log.
	 */
	void logDebug(Object callerClass, String message);

	/**
	 * Log a message as information.
	 *
	 * @param callerClass
	 *            the object from which the information is logged.
	 * @param message
	 *            the message to log.
	 */
	void logMessage(Object callerClass, String message);

	/**
	 * Log a message as warning.
	 *
	 * @param callerClass
	 *            the object from which the information is logged.
	 * @param message
	 *            the message to log.
	 */
	void logWarning(Object callerClass, String message);

	/**
	 * Log a message/error as an error.
	 *
	 * @param callerClass
	 *            the object from which the information is logged.
	 * @param message
	 *            message to present to the user (a warning to administrator if possible, or
	 *            localized information).
	 * @param error
	 *            the error to log (developer information).
	 */
	void logError(Object callerClass, String message, Throwable error);
}
