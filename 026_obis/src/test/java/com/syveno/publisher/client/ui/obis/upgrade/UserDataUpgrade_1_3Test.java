package com.syveno.publisher.client.ui.obis.upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UserDataUpgrade_1_3Test {

	private final String userHome = System.getProperty("user.home");

	@TempDir
	Path home;

	@AfterEach
	void restoreHome() {
		System.setProperty("user.home", userHome);
		System.clearProperty("com.syveno.publisher.client.TargetHostName");
	}

	@Test
	void release11DataGetsTheInstallationHostNameListedOnce() throws Exception {
		System.setProperty("user.home", home.toString());
		System.setProperty("com.syveno.publisher.client.TargetHostName", "hostA");
		Files.createDirectories(home.resolve(".ocePublisher"));
		Files.writeString(home.resolve(".ocePublisher/target-host-name.properties"),
				"target-host-name=hostB\ntarget-host-name-list=hostB hostC\n");

		UserDataUpgrade_1_3 upgrader = new UserDataUpgrade_1_3();
		assertEquals(UserDataVersionEnum.VERSION_1_1, upgrader.getUserDataVersion());
		upgrader.upgradeUserData();

		assertEquals("hostA hostB hostC", UserDataUpgrade_1_2.loadTargetHostNameProperties(
				home.resolve(".OcePublisherSelect2/1.3/target-host-name.properties").toFile()).getProperty("target-host-name-list"));
	}
}
