/*
 * Runs the user data upgrade against a temporary home folder and checks where older data ends up.
 * Each test points user.home and the version property at test values. The after-each method
 * restores the home and clears the properties the tests set, because system properties are shared
 * by the whole JVM.
 */
package com.syveno.publisher.client.ui.obis.upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UpgradeApplicationTest {

	/**
	 * The real home is read when the test instance is created, before any test changes it.
	 */
	private final String userHome = System.getProperty("user.home");

	@TempDir
	Path home;

	@AfterEach
	void restoreHome() {
		System.setProperty("user.home", userHome);
		System.clearProperty("com.syveno.publisher.client.Version");
		System.clearProperty("com.syveno.publisher.client.TargetHostName");
	}

	@Test
	void release19DataMovesToTheFolderTheApplicationReads() throws Exception {
		System.setProperty("user.home", home.toString());
		System.setProperty("com.syveno.publisher.client.Version", "3.0");
		Path old = Files.createDirectories(home.resolve(".OcePublisherSelect2/1.9/USER_PREFERENCES"));
		Files.writeString(home.resolve(".OcePublisherSelect2/1.9/target-host-name.properties"), "target-host-name=plotter\n");

		UpgradeApplication.upgradeUserData(UserDataVersionEnum.VERSION_X_Y_Z);

		File current = home.resolve(".PublisherSelect3/current").toFile();
		assertTrue(new File(current, "target-host-name.properties").isFile());
		assertTrue(new File(current, "USER_PREFERENCES").isDirectory());
		assertTrue(new File(current, "upgrader.version").isFile());
		// old is the USER_PREFERENCES folder, so its parent is the 1.9 folder, which must be gone
		// once the data has moved.
		assertFalse(old.getParent().toFile().exists());
	}

	@Test
	void release11DataGetsTheInstallationHostNameListedOnce() throws Exception {
		System.setProperty("user.home", home.toString());
		System.setProperty("com.syveno.publisher.client.Version", "3.0");
		System.setProperty("com.syveno.publisher.client.TargetHostName", "hostA");
		Files.createDirectories(home.resolve(".ocePublisher"));
		Files.writeString(home.resolve(".ocePublisher/target-host-name.properties"),
				"target-host-name=hostB\ntarget-host-name-list=hostB hostC\n");

		// The installation host hostA goes first in the list, and hostB, both the current host and
		// a listed one, appears once, giving "hostA hostB hostC".
		UpgradeApplication.upgradeUserData(UserDataVersionEnum.VERSION_X_Y_Z);

		assertEquals("hostA hostB hostC", UserDataUpgrade_1_2.loadTargetHostNameProperties(
				home.resolve(".PublisherSelect3/current/target-host-name.properties").toFile()).getProperty("target-host-name-list"));
	}
}
