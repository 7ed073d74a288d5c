/*
 * Collects the message keys used for client log entries as string constants. Each value is a
 * lookup key under the "logging.message." prefix rather than the message text itself, so the
 * wording lives wherever those keys are resolved.
 */
package com.syveno.publisher.client.ui.application.logging;

public class LoggingMessages {
	public static final String INFO_CLIENT_STARTED_AND_READY = "logging.message.INFO_CLIENT_STARTED_AND_READY";

	public static final String WARNING_LOGIN_FAILED_USER_NOT_GRANTED_OR_UNKNOWN = "logging.message.WARNING_LOGIN_FAILED_USER_NOT_GRANTED_OR_UNKNOWN";
	public static final String WARNING_LOGIN_FAILED_MAX_USER_REACHED = "logging.message.WARNING_LOGIN_FAILED_MAX_USER_REACHED";
	public static final String WARNING_LOGIN_FAILED_USER_BLOCKED = "logging.message.WARNING_LOGIN_FAILED_USER_BLOCKED";
	public static final String WARNING_LOGIN_FAILED_NO_QUEUE_FOR_USER = "logging.message.WARNING_LOGIN_FAILED_NO_QUEUE_FOR_USER";

	// Errors
	public static final String ERROR_CANNOT_LOAD_ABLE_DLL = "logging.message.ERROR_CANNOT_LOAD_ABLE_DLL";
	public static final String ERROR_CANNOT_LOAD_POKER_DLL = "logging.message.ERROR_CANNOT_LOAD_POKER_DLL";
	public static final String ERROR_CANNOT_INITIALIZE_POKER = "logging.message.ERROR_CANNOT_INITIALIZE_POKER";

	/**
	 * The key text omits the ERROR_ prefix that the field name carries, here and in the next
	 * constant, so a lookup table has to use the shorter form.
	 */
	public static final String ERROR_SERVER_VERSION_IS_TOO_OLD = "logging.message.SERVER_VERSION_IS_TOO_OLD";
	public static final String ERROR_SERVER_VERSION_IS_TOO_RECENT = "logging.message.SERVER_VERSION_IS_TOO_RECENT";
}
