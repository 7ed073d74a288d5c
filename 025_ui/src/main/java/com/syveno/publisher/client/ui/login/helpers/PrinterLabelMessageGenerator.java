/*
 * Turns a printer's connection state, and on failure its failure reason, into the translated text
 * shown on that printer's login label. generateMessage handles the states that need no detail
 * itself and hands FAILED to getErrorMessage. getErrorMessage picks a message per failure reason
 * and, for reasons it does not list, builds a generic cannot-connect text with a suffix chosen by
 * the reason's detailed reason. Every text comes from TranslationUtilities, keyed by the constants
 * below.
 */
package com.syveno.publisher.client.ui.login.helpers;

import com.syveno.publisher.client.data.login.LoginFailedReason;
import com.syveno.publisher.client.data.login.PrinterConnectionState;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

public class PrinterLabelMessageGenerator {

	/**
	 * Translation keys for the failure texts; several are used only as suffixes appended after the
	 * generic cannot-connect message.
	 */
	private static final String SELECT_DRIVER = "login.select.driver";
	private static final String LOGIN_VERSION_SERVER_IS_TOO_OLD = "login.version.serverIsTooOld";
	private static final String LOGIN_VERSION_SERVER_IS_TOO_RECENT = "login.version.serverIsTooRecent";
	private static final String LOGIN_CANNOT_CONNECT_PRINTER_VERSION_NOT_SUPPORTED = "login.cannotConnect.printerVersionNotSupported";
	private static final String LOGIN_MULTIPLE_DRIVERS_FOUND= "login.multiple.drivers.found";
	private static final String LOGIN_CANNOT_CONNECT_PRINTER_ADDRESS_NOT_VALID = "login.cannotConnect.printerAddressNotValid";
	private static final String LOGIN_CANNOT_CONNECT_PRINTER_ERROR = "login.cannotConnect.printerError";
	private static final String LOGIN_CANNOT_CONNECT_PRINTER_INITIALIZING = "login.cannotConnect.printerInitializing";
	private static final String LOGIN_CANNOT_CONNECT_PRINTER_NOT_REACHABLE = "login.cannotConnect.printerNotReachable";
	private static final String LOGIN_CANNOT_CONNECT_PRINTER_SHUTTING_DOWN = "login.cannotConnect.printerShuttingDown";
	private static final String LOGIN_CANNOT_CONNECT_PRINTER_NOT_SUPPORTED = "login.cannotConnect.printerNotSupported";
	private static final String LOGIN_CANNOT_CONNECT_PRINTER_NO_DRIVER_CONFIGURED = "login.cannotConnect.printerNoDriverConfigured";
	private static final String LOGIN_CANNOT_RESTART_REQUIRED_TO_CONNECT_THROUGH_HTTPS = "login.cannotConnect.restartForHttps";
	private static final String LOGIN_CANNOT_CONNECT_PRINTER_DRIVER_MODEL_MISMATCH = "login.cannotConnect.printerDriverModelMismatch";
	private static final String LOGIN_CANNOT_CONNECT_MESSAGE = "login.cannotConnect.message";

	/**
	 * Returned for states that show no label text.
	 */
	private static final String EMPTY_TEXT = "";

	/**
	 * Keys for the three states generateMessage translates directly; CONNECTED and CONNECTING take
	 * the printer name as argument while DUPLICATE takes none.
	 */
	public static String CONNECTED = "login.connected.to.printer";
	public static String CONNECTING = "login.ntlm.message";
	public static String DUPLICATE = "login.same.printer";

	public PrinterLabelMessageGenerator() {
	}

	/**
	 * A null or empty printer name gives an empty string whatever the state, so no label text
	 * appears before a name is entered; otherwise state must be non-null, since switching on a
	 * null enum throws NullPointerException.
	 */
	public static String generateMessage(String printerName, PrinterConnectionState state, LoginFailedReason loginFailReason, String driverName) {
		if (printerName == null || printerName.isEmpty()) {
			return "";
		}

		switch (state) {
		// In the case labels CONNECTED and CONNECTING name enum constants of
		// PrinterConnectionState, while in the return lines the same names resolve to the key
		// fields of this class.
		case CONNECTED:
			return TranslationUtilities.getString(CONNECTED, printerName);
		case CONNECTING:
			return TranslationUtilities.getString(CONNECTING, printerName);
		case FAILED:
			return getErrorMessage(loginFailReason, printerName, driverName);
		case DUPLICATED:
			return TranslationUtilities.getString(DUPLICATE);
		case EMPTY:
		case NOT_CONNECTED:
		default:
			return EMPTY_TEXT;
		}
	}

	/**
	 * deviceHostName fills the host placeholder of the generic message, and driverName is read
	 * only for a driver-model mismatch. A null reason gives the plain generic message with no
	 * suffix.
	 */
	private static String getErrorMessage(LoginFailedReason loginFailedReason, String deviceHostName, String driverName) {
		String errorMessage;
		if (loginFailedReason == null) {
			errorMessage = TranslationUtilities.getString(LOGIN_CANNOT_CONNECT_MESSAGE, deviceHostName);
			return errorMessage;
		}
		String standardFailResult = LOGIN_CANNOT_CONNECT_MESSAGE;

		switch (loginFailedReason) {
		case ServerNotReachable:
			standardFailResult = LOGIN_CANNOT_CONNECT_MESSAGE;
			errorMessage = TranslationUtilities.getString(standardFailResult, deviceHostName);
			break;

		case UnknownHost:
			standardFailResult = LOGIN_CANNOT_CONNECT_MESSAGE;
			errorMessage = TranslationUtilities.getString(standardFailResult, deviceHostName);
			break;

		// Version mismatches get a message that omits the host name.
		case ServerVersionTooOld:
			errorMessage = TranslationUtilities.getString(LOGIN_VERSION_SERVER_IS_TOO_OLD);
			break;

		case ServerVersionTooRecent:
			errorMessage = TranslationUtilities.getString(LOGIN_VERSION_SERVER_IS_TOO_RECENT);
			break;

		// Example: for host H this yields the generic message for H, then " - ", then the
		// version-not-supported text.
		case PrinterModelVersionNotSupported:
			standardFailResult = LOGIN_CANNOT_CONNECT_PRINTER_VERSION_NOT_SUPPORTED;
			errorMessage = TranslationUtilities.getString(LOGIN_CANNOT_CONNECT_MESSAGE, deviceHostName) 
					+ " - " + TranslationUtilities.getString(standardFailResult);
			break;
		// Joins the multiple-drivers text, filled with the host name, and the select-driver prompt
		// with one space.
		case MultipleDriversFound:
			errorMessage = TranslationUtilities.getString(LOGIN_MULTIPLE_DRIVERS_FOUND, deviceHostName) + " " + TranslationUtilities.getString(SELECT_DRIVER);
			break;
		case NoDriverFound:
			errorMessage = TranslationUtilities.getString(LOGIN_CANNOT_CONNECT_PRINTER_NO_DRIVER_CONFIGURED);
			break;
		case RestartForHttps:
			errorMessage = TranslationUtilities.getString(LOGIN_CANNOT_RESTART_REQUIRED_TO_CONNECT_THROUGH_HTTPS, deviceHostName);
			break;

		// Every other reason is described by its detailed reason; the result is the generic
		// message for the host plus " - " and that description, so Initializing gives "<generic
		// text> - <initializing text>".
		default:
			String description;
			switch (loginFailedReason.getDetailedReason()) {
			case ShuttingDown:
				description = TranslationUtilities.getInstance().toString(LOGIN_CANNOT_CONNECT_PRINTER_SHUTTING_DOWN);
				break;
			case NotReachable:
				description = TranslationUtilities.getInstance().toString(LOGIN_CANNOT_CONNECT_PRINTER_NOT_REACHABLE);
				break;
			case Initializing:
				description = TranslationUtilities.getInstance().toString(LOGIN_CANNOT_CONNECT_PRINTER_INITIALIZING);
				break;
			case AddressNotValid:
				description = TranslationUtilities.getInstance().toString(LOGIN_CANNOT_CONNECT_PRINTER_ADDRESS_NOT_VALID);
				break;
			case InError:
				description = TranslationUtilities.getInstance().toString(LOGIN_CANNOT_CONNECT_PRINTER_ERROR);
				break;
			case NotSupported:
				description = TranslationUtilities.getInstance().toString(LOGIN_CANNOT_CONNECT_PRINTER_NOT_SUPPORTED);
				break;
			case NoDriverConfigured:
				description = TranslationUtilities.getInstance().toString(LOGIN_CANNOT_CONNECT_PRINTER_NO_DRIVER_CONFIGURED);
				break;
			case DriverModelMismatch:
				// A null driver name is passed as an empty string so the placeholder is filled
				// with nothing.
				description = TranslationUtilities
						.getString(LOGIN_CANNOT_CONNECT_PRINTER_DRIVER_MODEL_MISMATCH, new String[] { driverName == null ? "" : driverName });
				break;
			// Detailed reasons not listed leave description null, so only the generic message is
			// shown, with no separator.
			default:
				description = null;
			}

			String descriptionText = description == null ? "" : " - " + description;
			errorMessage = TranslationUtilities.getString(LOGIN_CANNOT_CONNECT_MESSAGE , deviceHostName) +  descriptionText;
			break;
		}
		return errorMessage;
	}
}
