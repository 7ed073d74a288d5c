/*
 * Literal substitution through String.replace, so token is not treated as a regular expression,
 * and a null argument throws.
 */
package com.syveno.util;

/**
 * String helpers.
 */
public class StringHelper {

	private StringHelper() {
	}

	/**
	 * Replaces every occurrence of token in value with path.
	 */
	public static String replacePath(String value, String token, String path) {
		return value.replace(token, path);
	}
}
