/*
 * Shows that a DestinationFile whose first openOutputStream failed can be opened again, and that
 * bytes written after the retry end up in the file.
 */
package com.syveno.util.stream;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DestinationFileTest {

	@TempDir
	File tmp;

	@Test
	void anOpenThatFailedCanBeRetriedAndThenWrites() throws Exception {
		File folder = new File(tmp, "capture");
		DestinationFile file = new DestinationFile(new File(folder, "data.afp").getPath(), 3, -1);
		// The capture folder does not exist yet, so the first open must throw IOException.
		assertThrows(IOException.class, file::openOutputStream);

		// Creating the folder is what lets the second open succeed.
		folder.mkdir();
		file.openOutputStream();
		file.write(new byte[] { 1, 2, 3 }, 0, 3);
		file.close();

		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(file.toPath()));
	}
}
