/*
 * Extracts a ZIP archive into a new subdirectory of a "ZipCache" folder under the application temp
 * path and returns the files it contains. Every entry name is checked to resolve inside that
 * subdirectory before anything is written, the file listing is built from the entries, and only
 * then is the archive extracted. The archive is always closed, and the subdirectory is passed to
 * DirectoryUtil.deleteOnExit whether or not extraction succeeds.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.properties.PublisherProperty;
import com.syveno.util.DirectoryUtil;
import com.syveno.util.Log;
import com.syveno.util.zip.ZipExtractor;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Extracts the content of a .ZIP file into a temporary directory and lists the extracted files.
 */
public class NewZipDecoder {
	private static final String ZIP_CHARSET = "Cp437";
	private static final String ZIP_EXTENSION = "zip"; //$NON-NLS-1$
	private static final String TEMP_DIRECTORY_NAME = "ZipCache"; //$NON-NLS-1$
	private static final String DEFAULT_TEMP_DIRNAME = "java.io.tmpdir";	 //$NON-NLS-1$

	private File zipFile;
	private List<File> unzippedFiles;

	public NewZipDecoder(File zipFile) {
		this.zipFile = zipFile;
	}

	public List<File> decode() throws Exception {
		Log.logMessage(this, "Starting ZIP decoding of file: " + this.zipFile.toString()); //$NON-NLS-1$
		
		// The JVM temp directory is the default passed in when the application temp path is not
		// set.
		String defaultTmpDirname = System.getProperty(DEFAULT_TEMP_DIRNAME);
		String tmpDirname = PublisherProperty.ApplicationTmpPath.getValue(defaultTmpDirname);
		File tmpDir = new File(tmpDirname, TEMP_DIRECTORY_NAME);
		DirectoryUtil.createDir(tmpDir);
		File extractionDir =  DirectoryUtil.createTmpDir(ZIP_EXTENSION, tmpDir);
		Log.logMessage(this, "Used temp dir for ZIP: " + extractionDir); // $NON-NLS-1$
		// With java.util.zip, this charset decodes entry names whose UTF-8 flag is not set.
		ZipFile unzipFile = new ZipFile(this.zipFile, Charset.forName(ZIP_CHARSET));
		try {
			// All entries are checked before any extraction, so one entry outside the target
			// aborts the call with a ZipException and nothing is extracted.
			checkEntryNames(extractionDir, unzipFile);
			this.unzippedFiles = getZipFileListing(extractionDir, unzipFile);
			ZipExtractor.extractAll(unzipFile, extractionDir);
		} finally {
			unzipFile.close();
			DirectoryUtil.deleteOnExit(extractionDir);
		}
		return this.unzippedFiles;
	}

	private static void checkEntryNames(File extractionDir, ZipFile unzipFile) throws ZipException {
		Path base = extractionDir.getAbsoluteFile().toPath().normalize();
		Enumeration<? extends ZipEntry> entries = unzipFile.entries();
		while (entries.hasMoreElements()) {
			String name = entries.nextElement().getName();
			// Example: "../x.txt" normalizes to the parent of the extraction directory, so
			// startsWith fails and the entry is rejected.
			if (!base.resolve(name).normalize().startsWith(base)) {
				throw new ZipException("Entry is outside of the target directory: " + name); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Directory entries are skipped; each file entry maps to its path under the extraction
	 * directory, in the archive's entry order.
	 */
	private List<File> getZipFileListing(File extractionDir, ZipFile unzipFile) {
		List<File> out = new LinkedList<File>();
		Enumeration<? extends ZipEntry> entries = unzipFile.entries();
		while(entries.hasMoreElements()) {
			ZipEntry entry  = entries.nextElement();
			if (entry.isDirectory()) {
				continue;
			}
			out.add(new File(extractionDir.getAbsoluteFile(), entry.getName()));
		}
		return out;
	}
}
