package com.syveno.util.resources;

import java.text.MessageFormat;

public class OceMessageFormat {

	/**
	 * Quotes cannot escape braces here: '{0}' still formats argument 0, with a literal quote on
	 * each side.
	 */
	public static String format(String pattern, Object... arguments) {

		// MessageFormat treats a single quote as a quoting character and drops it from the result,
		// so every "'" is changed to "''" to keep it as a literal quote
		pattern = pattern.replaceAll("'", "''");

		return MessageFormat.format(pattern, arguments);
	}

}
