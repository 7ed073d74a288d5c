/*
 * Starts a real child Java process from a generated jar whose Main-Class is this test class, then
 * checks PokerService restart and stop.
 */
package com.syveno.util.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PokerServiceTest {

	/** The imaging service's jar runs this: it lives a minute unless it is ended. */
	public static void main(String[] args) throws InterruptedException {
		Thread.sleep(60000);
	}

	@TempDir
	File root;

	@Test
	void restartEndsTheOldProcessBeforeStartingTheNewOne() throws Exception {
		File jars = new File(root, "BuildedJars");
		assertTrue(jars.mkdir());
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, getClass().getName());
		// Class-Path points to the test classes so the child JVM can load this class.
		manifest.getMainAttributes().put(Attributes.Name.CLASS_PATH, getClass().getProtectionDomain().getCodeSource().getLocation().toString());
		// The jar holds only the manifest.
		new JarOutputStream(new FileOutputStream(new File(jars, "poker-rest.jar")), manifest).close();

		PokerService service = new PokerService(0, root.getPath() + File.separator, 0);
		service.start();
		// Waits for the thread created by start before restarting.
		service.thread.join();
		// Kept because restart replaces service.thread.
		ExternalService.ProcessThread old = service.thread;
		service.restart();
		try {
			// The old process must be gone once restart returns.
			assertFalse(old.isProcessAlive());
		} finally {
			// Joins the new thread first, so stop runs only after the new start has finished.
			service.thread.join();
			service.stop();
		}
	}

	@Test
	void aServiceWhoseProcessNeverRanIsNotAliveAndStops() {
		PokerService service = new PokerService(0, root.getPath() + File.separator, 0);
		assertFalse(service.isAlive());
		assertTrue(service.shouldRestart());
		service.stop();
		assertEquals(ExternalService.Status.STOPPED, service.getStatus());
	}
}
