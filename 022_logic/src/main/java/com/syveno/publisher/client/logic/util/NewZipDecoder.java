/*
 * Extracts a ZIP archive into a new temporary directory and returns the files it will contain,
 * decoding entry names with the Cp437 charset. decode creates the directory inside a ZipCache
 * folder under the configured application temp path, lists the non-directory entries with
 * getZipFileListing, and then extracts them with ZipExtractor. The listing rejects any entry whose
 * name resolves outside the extraction directory, and it runs before extraction starts. The
 * returned list is also kept in a field.
 */
package com.syveno.publisher.client.logic.util;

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
import java.util.zip.ZipFile;

/**
 ******************************************************************************
 *
 * @brief Unzip a file while using the Cp437 character set.
 *
 ******************************************************************************
 */
public class NewZipDecoder {

  private static final String ZIP_CHARSET = "Cp437";
  private static final String ZIP_EXTENSION = "zip";
  private static final String TEMP_DIRECTORY_NAME = "ZipCache";
  private static final String DEFAULT_TEMP_DIRNAME = "java.io.tmpdir";

  private File zipFile;
  private List<File> unzippedFiles;

  public NewZipDecoder(File zipFile) {
    this.zipFile = zipFile;
  }

  public List<File> decode() throws Exception {
    Log.logMessage(this, "Starting ZIP decoding of file: " + zipFile.toString());
    String defaultTmpDirname = System.getProperty(DEFAULT_TEMP_DIRNAME);
    // Falls back to the JVM temp directory when the application property supplies no value.
    String tmpDirname = PublisherProperty.ApplicationTmpPath.getValue(defaultTmpDirname);
    File tmpDir = new File(tmpDirname, TEMP_DIRECTORY_NAME);
    DirectoryUtil.createDir(tmpDir);
    File extractionDir = DirectoryUtil.createTmpDir(ZIP_EXTENSION, tmpDir);
    Log.logMessage(this, "Used temp dir for ZIP: " + extractionDir);
    // Entry names are decoded as Cp437, so names stored in that encoding map to the expected
    // characters.
    ZipFile unzipFile = new ZipFile(zipFile, Charset.forName(ZIP_CHARSET));
    try {
      // The listing runs first, so an entry that escapes the directory throws before ZipExtractor
      // writes anything.
      unzippedFiles = getZipFileListing(extractionDir, unzipFile);
      ZipExtractor.extractAll(unzipFile, extractionDir);
    } finally {
      // Runs on success and on failure, so the archive handle is always released.
      unzipFile.close();
      DirectoryUtil.deleteOnExit(extractionDir);
    }
    return unzippedFiles;
  }

  private List<File> getZipFileListing(File extractionDir, ZipFile unzipFile) {
    List<File> out = new LinkedList<File>();
    Path basePath = extractionDir.getAbsoluteFile().toPath().normalize();
    Enumeration<? extends ZipEntry> entries = unzipFile.entries();
    while (entries.hasMoreElements()) {
      ZipEntry entry = entries.nextElement();
      File entryFile = new File(extractionDir.getAbsoluteFile(), entry.getName());
      // Normalising removes ".." segments, so an entry named "../x.txt" lands in the parent of
      // basePath, fails this prefix test, and aborts the decode.
      if (!entryFile.toPath().normalize().startsWith(basePath)) {
        throw new IllegalArgumentException("ZIP entry is outside of the extraction directory: " + entry.getName());
      }
      // Directory entries are excluded from the returned list because only regular files are
      // reported.
      if (!entry.isDirectory()) {
        out.add(entryFile);
      }
    }
    return out;
  }

}
