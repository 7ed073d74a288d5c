/*
 * Watches real folders through HotFolderFactory and collects the inserted files from each
 * notification in a queue. The tests wait on that queue with timeouts instead of sleeping.
 */
package com.syveno.util.hotfolder;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HotFolderTest {

	@TempDir
	File folder;

	@Test
	void reportsOnlyFilesAboveTheThresholdOnceStable() throws Exception {
		// Set before the hot folder is opened.
		System.setProperty("com.syveno.util.hotfolder.delay", "1");
		BlockingQueue<File[]> reports = new ArrayBlockingQueue<>(10);
		HotFolder hotFolder = HotFolderFactory.openHotFolder(folder);
		// Each notification queues the current inserted files; add throws if all ten slots are
		// full.
		hotFolder.addHotFolderObserver((observable, arg) -> reports.add(((HotFolder)observable).listInsertedFiles()));
		try {
			File small = new File(folder, "small.plt");
			// 100 bytes must stay below the reporting threshold and 5000 above it, so only big is
			// expected.
			Files.write(small.toPath(), new byte[100]);
			File big = new File(folder, "big.plt");
			Files.write(big.toPath(), new byte[5000]);

			File[] inserted = reports.poll(10, TimeUnit.SECONDS);
			assertArrayEquals(new File[] {big}, inserted);
			// No second report within three seconds means big was not reported again.
			assertTrue(reports.poll(3, TimeUnit.SECONDS) == null, "a file is reported once");
		} finally {
			hotFolder.close();
		}
	}

	@Test
	void aDeletedHotFolderDoesNotStopTheOthers() throws Exception {
		System.setProperty("com.syveno.util.hotfolder.delay", "1");
		File gone = new File(folder, "gone");
		File kept = new File(folder, "kept");
		assertTrue(gone.mkdir() && kept.mkdir());
		BlockingQueue<File[]> reports = new ArrayBlockingQueue<>(10);
		HotFolder goneFolder = HotFolderFactory.openHotFolder(gone);
		HotFolder hotFolder = HotFolderFactory.openHotFolder(kept);
		hotFolder.addHotFolderObserver((observable, arg) -> reports.add(((HotFolder)observable).listInsertedFiles()));
		try {
			// The deleted folder is still open while kept is being watched.
			assertTrue(gone.delete());
			File big = new File(kept, "big.plt");
			Files.write(big.toPath(), new byte[5000]);

			assertArrayEquals(new File[] {big}, reports.poll(10, TimeUnit.SECONDS));
		} finally {
			goneFolder.close();
			hotFolder.close();
		}
	}
}
