/*
 * Round-trips entries through ZipCreator and ZipExtractor using files in a JUnit temporary folder.
 * Also checks that an entry path leading out of the target folder is refused.
 */
package com.syveno.util.zip;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipTest {

	@TempDir
	File tmp;

	private File zip(String... namesAndContents) throws Exception {
		File zip = new File(tmp, "job.ojz");
		// A one-element array, so the lambda can store the last progression.
		long[] progression = {0};
		ZipCreator creator = new ZipCreator(new FileOutputStream(zip), 9, p -> progression[0] = p, 1000);
		// Arguments alternate name and content, so i steps by two.
		for (int i = 0; i < namesAndContents.length; i += 2) {
			creator.addEntry(namesAndContents[i], new ByteArrayInputStream(namesAndContents[i + 1].getBytes()));
		}
		creator.close();
		return zip;
	}

	@Test
	void createdZipIsExtractedWithItsFolders() throws Exception {
		File zip = zip("JobTicket.xml", "<job/>", "Documents/plan.plt", "IN;PA0,0;");
		File dir = new File(tmp, "out");
		dir.mkdir();
		try (ZipFile zipFile = new ZipFile(zip)) {
			assertEquals(2, ZipExtractor.noOfEntries(zipFile));
			// The 6 bytes of <job/> plus the 9 bytes of IN;PA0,0; make 15.
			assertEquals(15, ZipExtractor.sizeAfterExtraction(zipFile));
			// Documents is not created beforehand, so extraction must make it.
			ZipExtractor.extractAll(zipFile, dir);
		}
		assertArrayEquals("IN;PA0,0;".getBytes(), Files.readAllBytes(new File(dir, "Documents/plan.plt").toPath()));
		assertArrayEquals("<job/>".getBytes(), Files.readAllBytes(new File(dir, "JobTicket.xml").toPath()));
	}

	@Test
	void entryOutsideTheFolderIsRefused() throws Exception {
		// The entry name climbs one level out of the extraction folder.
		File zip = zip("../evil.txt", "x");
		File dir = new File(tmp, "out");
		dir.mkdir();
		try (ZipFile zipFile = new ZipFile(zip)) {
			assertThrows(IOException.class, () -> ZipExtractor.extractAll(zipFile, dir));
		}
		// The refusal must come before anything is written into tmp.
		assertFalse(new File(tmp, "evil.txt").exists());
	}
}
