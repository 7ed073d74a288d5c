/*
 * Writes a string to a file as UTF-8 through two sibling temporary files, and reads it back. store
 * writes <name>_tmp<ext>, renames it to <name>_tmp2<ext>, deletes the destination and then renames
 * _tmp2 onto it. restore reads _tmp2 first when it exists, because it then holds the newest
 * complete content. Both methods are synchronized on the one shared instance, so a store and a
 * restore made through it never overlap.
 */
package com.syveno.lombok.access.storage;

import com.syveno.util.DirectoryUtil;
import com.syveno.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public class SafeStringPersistence {

	private static SafeStringPersistence instance = null;
	// fields
	private static final Charset UTF8 = Charset.forName("UTF-8"); 
	private static final String TMP_SUFFIX 			= "_tmp";
	private static final String TMP2_SUFFIX 		= "_tmp2";
	private static final String MSG_CANNOT_DELETE 	= "cannot delete ";
	private static final String MSG_CANNOT_RENAME 	= "cannot rename ";
	private static final String MSG_TO	 			= " to ";
	private static final String MSG_CANNOT_STORE_IN_FILE	= "cannot store the object into a persistent file";
	private static final String MSG_CANNOT_RESTORE_FROM_FILE= "cannot restore the object from the persistent file";
	private static final String MSG_CANNOT_CLOSE_FILE		= "cannot close the persistent file";
	

	/**
	 * Private constructor 
	 */
	private SafeStringPersistence() {
		super();
	}

	public static SafeStringPersistence getInstance() {
		if (instance == null) {
			instance = new SafeStringPersistence();
		}
		return instance;
	}

	/**
	 * Stores a string into the file
	 * 
	 * It is thread safe
	 * 
	 * @param string
	 * @param destinationFile
	 * @throws StorageException
	 */
	public synchronized void store(final String string, final File destinationFile) throws StorageException {
		FileOutputStream fos = null;
		try {
			DirectoryUtil.createDir(destinationFile);
			// use a temporary file first
			String fileName = destinationFile.getPath();
			// The extension runs from the last dot: "data/a.xml" gives ".xml" and a tmpFileName of
			// "data/a_tmp.xml". A path with no dot makes substring(-1) throw, and the catch below
			// turns that into a StorageException.
			String extension = fileName.substring(fileName.lastIndexOf("."));
			String tmpFileName = fileName.replaceAll(extension, TMP_SUFFIX + extension);
			File tmpFile = new File(tmpFileName);
			
			// 1 write into the temp file the string
			fos = new FileOutputStream(tmpFile);
			fos.write(string.getBytes(UTF8.name()));
			// The stream is closed here so every byte is written out before the rename; the close
			// in finally then has no further effect.
			fos.close();
			
			// 2 rename the temp file
			String tmp2FileName = tmpFileName.replaceAll(TMP_SUFFIX + extension, TMP2_SUFFIX + extension);
			File tmp2File = new File(tmp2FileName);
			// Clears a _tmp2 file left by an earlier store so the rename below has a free target.
			if (tmp2File.exists()) {
				tmp2File.delete();
			}
			if (!tmpFile.renameTo(tmp2File)) {
				String message = MSG_CANNOT_RENAME + tmpFileName + MSG_TO + tmp2FileName;
				Log.logError(StringBufferStore.class, message, null);
				throw new StorageException(message);
			}
			
			// 3 delete the destination
			if (destinationFile.exists()) {
				if (!destinationFile.delete()) {
					String message = MSG_CANNOT_DELETE + fileName;
					Log.logError(StringBufferStore.class, message, null);
					throw new StorageException(message);
				}
			}
			
			// 4 rename into the right file
			if (!tmp2File.renameTo(destinationFile)) {
				String message = MSG_CANNOT_RENAME + tmp2FileName + MSG_TO + fileName;
				Log.logError(StringBufferStore.class, message, null);
				throw new StorageException(message);
			}
		} catch (Exception e) {
			String message = MSG_CANNOT_STORE_IN_FILE;
			Log.logError(StringBufferStore.class, message, e);
			throw new StorageException(message);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					String message = MSG_CANNOT_CLOSE_FILE;
					Log.logError(StringBufferStore.class, message, e);
					throw new StorageException(message);
				}
			}
		}
	}

	/**
	 * Retrieves a string from a file
	 * 
	 * It is thread safe
	 * 
	 * @param sourceFile
	 *            file
	 * @return The stored string
	 */
	public synchronized String restore(File sourceFile) throws StorageException {
		// Stays null when neither _tmp2 nor the file exists, so a missing file is not an error.
		String result = null;
		
		boolean bFileExists;
		File theFile = sourceFile;

		String fileName = sourceFile.getPath();
		String extension = fileName.substring(fileName.lastIndexOf("."));
		// For "data/a.xml" this checks "data/a_tmp2.xml" first, and its content wins over the
		// destination file.
		String tmp2FileName = fileName.replaceAll(extension, TMP2_SUFFIX + extension);
		File tmp2File = new File(tmp2FileName);
		bFileExists = tmp2File.exists();
		if (bFileExists) {
			theFile = tmp2File;
		} else {
			bFileExists = sourceFile.exists();
			if (bFileExists) {
				theFile = sourceFile;
			}
		}
		
		if (bFileExists) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(theFile);
				// read the full file and convert it to a string
				long length = theFile.length();
				// The buffer is sized from the file length; a length above Integer.MAX_VALUE fails
				// to parse and ends in a StorageException.
				byte[] bytes = new byte[Integer.parseInt("" + length)];
				fis.read(bytes);
				result = new String(bytes, UTF8.name());
			} catch (Exception e) {
				String msg = MSG_CANNOT_RESTORE_FROM_FILE;
				Log.logError(StringBufferStore.class, msg, e);
				throw new StorageException(msg);
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						String msg = MSG_CANNOT_CLOSE_FILE;
						Log.logError(StringBufferStore.class, msg, e);
						throw new StorageException(msg);
					}
				}
			}
		}
		
		return result;
	}
}
