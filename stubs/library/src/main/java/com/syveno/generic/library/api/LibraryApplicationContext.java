/*
 * Replacement for the maker's library framework (outside code, not in this tree and served by
 * no registry), written from its callers in this project.
 */
package com.syveno.generic.library.api;

/**
 * Paths of the application that the factories build their libraries from. The provider takes the
 * implementation registered in META-INF/services/com.syveno.generic.library.api.LibraryApplicationContext;
 * without one, it uses these defaults from the system properties.
 */
public interface LibraryApplicationContext {

	default String getLibraryPath() {
		return System.getProperty("user.dir");
	}

	default String getCurrentWorkingPath() {
		return System.getProperty("user.dir");
	}

	default String getDataPath() {
		return System.getProperty("user.dir");
	}

	default String getTempPath() {
		return System.getProperty("java.io.tmpdir");
	}

	default String getUserPath() {
		return System.getProperty("user.home");
	}
}
