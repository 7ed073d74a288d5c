package com.syveno.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * This utility class manage a file that persist for multiple sessions using a very simple
 * text file : key = value written in the file "Cookie_&lt;name&gt;.txt" in the HOME directory.
 *
 */
public class CookieUtilities {

	/**
	 * Prevent instantiation (empty override).
	 */
	private CookieUtilities() { }

	/**
	 * The in memory content of the cookie.
	 */
	private static Hashtable<String, String> sTable = new Hashtable<String, String>(30);

	/**
	 * Restore a cookie, store all of its values in the cache and return the values of the
	 * wanted keys.
	 * @param theKeyWanted the list of key to retrieve.
	 * @param theCookieFile the name of the cookie file to parse to retrieve the key value.
	 * @return the table filled with the wanted keys existing in the file, with the
	 * corresponding value.
	 */
	public static synchronized Hashtable<String, String> restoreCookies(
			Hashtable<String, String> theKeyWanted, String theCookieFile) {
		// All public methods lock on CookieUtilities.class. This serializes cache and file access
		// within one JVM only.
		final Hashtable<String, String> result = new Hashtable<String, String>(10);

		// Read all the keys of the file and add them to the cache.
		final Hashtable<?, ?> file = readCookie(theKeyWanted, theCookieFile);
		// A missing or unreadable file yields an empty table, so nothing is cached and the result
		// is empty.
		final Enumeration<?> en = file.keys();

		while (en.hasMoreElements()) {
			final String key = (String) en.nextElement();
			final String value = (String) file.get(key);
			// The cache is shared by every cookie name, so keys read from different files pile up
			// together.
			sTable.put(key, value);
		}

		// Keep only the wanted keys found in the file.
		final Enumeration<String> keyEnum = theKeyWanted.keys();

		while (keyEnum.hasMoreElements()) {
			final String key = keyEnum.nextElement();
			// Only the keys of theKeyWanted matter; its values are ignored, and keys absent from
			// the file are left out.
			final String value = (String) file.get(key);

			if (value != null) {
				result.put(key, value);
			}
		}

		return result;
	}

	/**
	 * Store in memory, and persist to disk, the given list.
	 * @param theKeyValues the list of input key to store or update.
	 * @param theCookieFile the cookie to use.
	 */
	public static synchronized void storeCookies(Hashtable<String, String> theKeyValues, String theCookieFile) {
		final Enumeration<String> keyEnum = theKeyValues.keys();
		while (keyEnum.hasMoreElements()) {
			final String key = keyEnum.nextElement();
			final String value = theKeyValues.get(key);
			sTable.put(key, value);
		}

		// The whole cache is written, including keys that came from other cookie names. The file
		// is rewritten, not merged.
		writeCookie(sTable, theCookieFile);
	}

	/**
	 * Read all the keys and values from the specific file.
	 * @param theKeyWanted the keys of which the value is wanted (not used for filtering).
	 * @param theCookieFile the file to read the value.
	 * @return all the keys and values of the file.
	 */
	private static Hashtable<String, String> readCookie(final Hashtable<String, String > theKeyWanted,
			String theCookieFile) {
		final Hashtable<String, String> result = new Hashtable<String, String>(10);

		final String checkFileName = getCookieFileName(theCookieFile);

		final Properties properties = new Properties();
		FileInputStream fis = null;

		try {
			fis = new FileInputStream(new File(checkFileName));

			// Read all the defined key : and put on one table.
			properties.load(fis);
			final Enumeration<?> en = properties.propertyNames();

			while (en.hasMoreElements()) {
					final String key = (String) en.nextElement();
					final String value = (String) properties.get(key);
					result.put(key, value);
			}

		} catch (IOException e) {
			final String message = "Could not load cookie values." + e.getMessage();
			Log.logWarning(CookieUtilities.class, message);

		} finally {
			try {
				if (fis != null) {
					fis.close();
				}

			} catch (IOException e) {
				// unexpected error.
			}
		}

		return result;
	}


	/**
	 * Write the key + value on the cookie file.
	 * @param theKeyValues the list of key to update.
	 * @param theCookieFile the cookie file to store the required keys.
	 */
	private static void writeCookie(Hashtable<String, String> theKeyValues, String theCookieFile) {
		final String checkFileName = getCookieFileName(theCookieFile);
		final Properties properties = new Properties();
		final Enumeration<String> en = theKeyValues.keys();

		while (en.hasMoreElements()) {
			final String key = en.nextElement();
			final String value = theKeyValues.get(key);
			properties.put(key, value);
		}

		FileOutputStream fos = null;

		try {
			// Creates or truncates the file; a failure is only logged.
			fos = new FileOutputStream(new File(checkFileName));
			properties.store(fos, "cookie values");

		} catch (IOException e) {
			final String message= "Could not save cookie values." + e.getMessage();
			Log.logWarning(CookieUtilities.class, message);

		} finally {
			try {
				if (fos != null) {
					fos.close();
				}

			} catch (IOException e) {
				// unexpected error.
			}
		}
	}

	/**
	 * Return the file name to use.
	 *
	 * @param theCookieFile
	 *            the cookie file.
	 * @return the file name to use.
	 */
	private static String getCookieFileName(String theCookieFile) {
		// With home "/home/u" and name "app" this gives "/home/u/Cookie_app.txt".
		String result = System.getProperty("user.home");
		result += File.separator;
		result += "Cookie_";
		result += theCookieFile;
		result += ".txt";

		return result;
	}

	/**
	 * Delete the cookie.
	 * @param theCookieFile the file to delete.
	 * @return true if the cookie was correctly deleted.
	 */
	public static synchronized boolean deleteCookies(String theCookieFile) {
		// A file that does not exist counts as deleted.
		boolean result = true;

		final File file = new File(getCookieFileName(theCookieFile));

		if (file.exists()) {
			result = file.delete();
		}

		// Clears the cache for every cookie name, and only when the deletion succeeded.
		if (result) {
			sTable.clear();
		}

		return result;
	}
}
