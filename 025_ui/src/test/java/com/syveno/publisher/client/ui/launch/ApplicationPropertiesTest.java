/*
 * Runs the advanced settings load and store against a temporary user folder, which is set through
 * the application user path property. The first test checks that loading copies a cacerts file
 * into the user folder and that the trust store property names an existing file. The second stores
 * a toggle property, clears it and loads it back. Each test clears in finally every system
 * property it sets or checks, because system properties outlive a test.
 */
package com.syveno.publisher.client.ui.launch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.syveno.publisher.client.data.properties.PublisherProperty;

class ApplicationPropertiesTest {

	/**
	 * JUnit injects a new empty directory for each test and removes it afterwards.
	 */
	@TempDir
	File home;

	@Test
	void theCertificateStoreIsCopiedToTheUserFolderThatTheTrustStoreNames() throws Exception {
		System.setProperty(PublisherProperty.ApplicationUserPath.getKey(), home.getPath());
		try {
			ApplicationProperties.loadAdvancedSettings();
			assertTrue(new File(home, ".PublisherSelect3/cacerts").isFile());
			assertTrue(new File(System.getProperty("javax.net.ssl.trustStore")).isFile());
		} finally {
			System.clearProperty(PublisherProperty.ApplicationUserPath.getKey());
			// The trust store properties are cleared too, since they would otherwise point into a
			// directory that is deleted after the test.
			System.clearProperty("javax.net.ssl.trustStore");
			System.clearProperty("javax.net.ssl.trustStorePassword");
		}
	}

	@Test
	void advancedSettingsSavedIntoANewUserFolderAreLoadedAgain() throws Exception {
		String toggle = "com.syveno.publisher.client.AutomaticJobHistoryToggle";
		System.setProperty(PublisherProperty.ApplicationUserPath.getKey(), home.getPath());
		// The persistence path is given relative to the user folder, so the stored settings stay
		// inside the temporary directory.
		System.setProperty(PublisherProperty.LocalPersistenceRelativePath.getKey(), ".PublisherSelect3/current");
		try {
			System.setProperty(toggle, "true");
			ApplicationProperties.storeAdvancedSettings();
			// The toggle is cleared between store and load, so only the load can bring the value
			// back.
			System.clearProperty(toggle);
			ApplicationProperties.loadAdvancedSettings();
			assertEquals("true", System.getProperty(toggle));
		} finally {
			System.clearProperty(toggle);
			System.clearProperty(PublisherProperty.ApplicationUserPath.getKey());
			System.clearProperty(PublisherProperty.LocalPersistenceRelativePath.getKey());
			System.clearProperty("javax.net.ssl.trustStore");
			System.clearProperty("javax.net.ssl.trustStorePassword");
		}
	}
}
