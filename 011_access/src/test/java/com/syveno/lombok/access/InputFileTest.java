package com.syveno.lombok.access;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InputFileTest {

	@TempDir
	File tmp;

	@Test
	void bufferHoldsOnlyTheWindowsOfTheLayout() throws Exception {
		System.setProperty("oce.proxima.inputfile.path", new File(tmp, "cache").getPath());
		File plot = new File(tmp, "plot.plt");
		Files.write(plot.toPath(), "TICKET;IN;PA0,0;TRAILER;PD10,10;".getBytes());
		DataLayout layout = new DataLayout(new DataWindow[] {new DataWindow(7, 9), new DataWindow(24, 8)});

		InputFile inputFile = new FileSource(plot).openInputFile(layout);
		try {
			for (int i = 0; i < 100 && inputFile.isBuffering(); i++) {
				Thread.sleep(50);
			}
			assertTrue(inputFile.isBufferingSuccessful());
			assertNotEquals(plot.getCanonicalPath(), inputFile.getCanonicalPath());
			assertArrayEquals("IN;PA0,0;PD10,10;".getBytes(), Files.readAllBytes(new File(inputFile.getCanonicalPath()).toPath()));
		} finally {
			inputFile.close();
		}
	}

	@Test
	void theMonitorThreadEndsOnceTheHandlerIsCalled() throws Exception {
		File plot = new File(tmp, "plan.plt");
		Files.write(plot.toPath(), "IN;PA0,0;PD10,10;".getBytes());
		InputFile inputFile = InputFile.wrapFile(plot);
		try {
			CompletableFuture<Thread> handlerThread = new CompletableFuture<>();
			InputFileMonitor.startMonitor(inputFile, new InputFileTransferHandler() {
				public void done() {
					handlerThread.complete(Thread.currentThread());
				}
				public void error(IOException e) {
					handlerThread.completeExceptionally(e);
				}
			});
			Thread monitorThread = handlerThread.get(5, TimeUnit.SECONDS);
			monitorThread.join(5000);
			assertFalse(monitorThread.isAlive());
		} finally {
			inputFile.close();
		}
	}
}
