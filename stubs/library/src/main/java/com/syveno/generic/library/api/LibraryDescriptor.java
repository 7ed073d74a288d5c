/*
 * Replacement for the maker's library framework (outside code, not in this tree and served by
 * no registry), written from its callers in this project.
 */
package com.syveno.generic.library.api;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Name and version of a library, read from its descriptor .properties file, which lies beside the
 * library class (same package) and holds the keys library.name and library.version, and
 * library.native, the comma-separated names of the native libraries it needs, where it has any. The
 * library's files are in the folder name/version under the application's library path.
 *
 * @param <T> the library class
 */
public class LibraryDescriptor<T> {

	private final String propertiesName;
	private final Class<T> libraryClass;
	private final Properties properties = new Properties();
	private final boolean found;

	public LibraryDescriptor(LibraryApplicationContext libraryApplicationContext, String propertiesName,
			Class<T> libraryClass) {
		this.propertiesName = propertiesName;
		this.libraryClass = libraryClass;
		boolean loaded = false;
		try (InputStream in = libraryClass.getResourceAsStream(propertiesName)) {
			if (in != null) {
				properties.load(in);
				loaded = true;
			}
		} catch (IOException e) {
			loaded = false;
		}
		this.found = loaded;
	}

	public String getLibraryName() {
		return properties.getProperty("library.name");
	}

	public String getLibraryVersion() {
		return properties.getProperty("library.version");
	}

	public String getLibraryTailPath() {
		return getLibraryName() + File.separator + getLibraryVersion();
	}

	String[] getNativeLibraryNames() {
		final String names = properties.getProperty("library.native", "").trim();
		return names.isEmpty() ? new String[0] : names.split("\\s*,\\s*");
	}

	Class<T> getLibraryClass() {
		return libraryClass;
	}

	String getPropertiesName() {
		return propertiesName;
	}

	boolean isFound() {
		return found;
	}
}
