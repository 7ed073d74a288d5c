package com.syveno.publisher.client.ui;

import java.io.IOException;
import java.nio.file.Files;

import javafx.application.Platform;

/**
 * What the UI tests share: user preferences of their own, and a running JavaFX toolkit.
 */
public final class UiTestSupport {

	/**
	 * Points the user preferences, where the demo printer's login keeps its settings, at a new
	 * temporary folder. Call it from a static initializer, before any preference is read.
	 */
	public static void useTemporaryPreferences() {
		try {
			System.setProperty("java.util.prefs.userRoot", Files.createTempDirectory("prefs").toString());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Starts the JavaFX toolkit, unless it runs already.
	 */
	public static void startToolkit() {
		try {
			Platform.startup(() -> { });
		} catch (IllegalStateException alreadyStarted) {
			// the toolkit runs already
		}
	}

	private UiTestSupport() {
	}
}
