/*
 * Runs DirectoryUtil on real files under a JUnit temporary folder, covering copy then delete,
 * linked folders, cleaning and where temporary directories are placed.
 */
package com.syveno.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DirectoryUtilTest {

	@TempDir
	File tmp;

	@Test
	void userDataIsMovedByCopyThenDelete() throws Exception {
		// Two levels at once, so createDir must also build the missing R1.8 parent.
		File source = new File(tmp, "R1.8/USER_PREFERENCES");
		assertTrue(DirectoryUtil.createDir(source));
		Files.write(new File(source, "Record.xml").toPath(), "<r/>".getBytes());
		File destination = new File(tmp, "R1.9");

		// The parent folder is copied, so the content lands one level down, under
		// R1.9/USER_PREFERENCES.
		DirectoryUtil.copyDirectory(source.getParentFile(), destination);
		assertTrue(DirectoryUtil.deleteDir(source.getParentFile()));

		assertFalse(source.getParentFile().exists());
		assertArrayEquals("<r/>".getBytes(), Files.readAllBytes(new File(destination, "USER_PREFERENCES/Record.xml").toPath()));
	}

	@Test
	void aLinkedFolderIsLeftAsItIsWhenTheTreeIsDeleted() throws Exception {
		File shared = new File(tmp, "shared");
		assertTrue(DirectoryUtil.createDir(shared));
		File template = new File(shared, "Draft-A1.xml");
		assertTrue(template.createNewFile());
		File source = new File(tmp, "R1.8");
		assertTrue(DirectoryUtil.createDir(source));
		// The link points outside R1.8, to a folder that must survive the delete.
		Files.createSymbolicLink(new File(source, "templates").toPath(), shared.toPath());

		// deleteDir removes the link itself without following it into shared.
		assertTrue(DirectoryUtil.deleteDir(source));

		assertFalse(source.exists());
		assertTrue(template.isFile());
	}

	@Test
	void cleanDirKeepsTheFolderAndTmpDirsAreFresh() throws Exception {
		File first = DirectoryUtil.createTmpDir("ojz", tmp);
		File second = DirectoryUtil.createTmpDir("ojz", tmp);
		assertNotEquals(first, second);
		assertTrue(new File(first, "doc.plt").createNewFile());

		// Cleaning the root must remove both temporary folders, even though first is not empty.
		DirectoryUtil.cleanDir(tmp);

		assertTrue(tmp.isDirectory());
		assertEquals(0, tmp.list().length);
	}

	@Test
	void tmpDirWithNoFolderIsMadeWhereTemporaryFilesGo() throws Exception {
		File dir = DirectoryUtil.createTmpDir("translations", null);
		assertTrue(DirectoryUtil.deleteDir(dir));
		// Compared in canonical form because the configured temporary directory can be spelled
		// differently from the returned path, for example with a trailing separator or through a
		// linked folder.
		assertEquals(new File(System.getProperty("java.io.tmpdir")).getCanonicalFile(), dir.getParentFile().getCanonicalFile());
	}
}
