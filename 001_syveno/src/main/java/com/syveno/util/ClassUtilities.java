package com.syveno.util;

/**
 * Utility methods on classes.
 */
public class ClassUtilities {
	/**
	 * Empty override to avoid generation of this default constructor.
	 */
	private ClassUtilities() {
	}

	/**
	 * Return the class name corresponding to the given proxy.
	 *
	 * @param clazz
	 *            the proxy to parse.
	 * @return the corresponding class name.
	 */
	public static String getClassName(Class<?> clazz) {
		String result = clazz.getName();
		// For "java.util.Map$Entry" this gives "Map$Entry"; a name without a dot is returned
		// unchanged.
		int index = result.lastIndexOf(".");

		if (index > -1) {
			result = result.substring(index + 1);
		}

		return result;
	}
}
