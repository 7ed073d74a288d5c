/*
 * Exposes a file as a data source by resolving it once to a canonical file and recording its
 * last-modified time, so that a file changed on disk no longer compares equal to an earlier source
 * for the same path. Streams read the file directly, while input files either wrap the file in
 * place or copy it into the shared local buffer cache through InputFile, depending on the layout
 * or buffering policy passed in.
 */
package com.syveno.lombok.access;

import com.syveno.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.logging.Logger;

/**
 * This class implements operations to access data stored in a file.
 */
public class FileSource implements DataSource, Serializable {

	/**
	 * Constructs a file source using the canonical file of the given file.
	 */
	public FileSource(File file) {
		try {
			canonicalFile = file.getCanonicalFile();
			// File.lastModified returns 0 when the file is missing or unreadable, so such a file
			// gets the stamp "0".
			timeStamp = "" + canonicalFile.lastModified();
		}
		catch (IOException exception) {
			log.severe("Failed to get the canonical path of the file: "
					+ file + ", reason: " + exception.toString());
			// When canonicalization fails, the absolute file is used instead and no time stamp is
			// recorded.
			canonicalFile = file.getAbsoluteFile();
		}
	}

	/**
	 * Returns the canonical file backing this file source.
	 */
	public File getCanonicalFile() {
		return canonicalFile;
	}

	/**
	 * @see com.syveno.lombok.access.DataSource#getName()
	 */
	public String getName() {
		return canonicalFile.getName();
	}

	/**
	 * @see com.syveno.lombok.access.DataSource#getCanonicalPath()
	 */
	public String getCanonicalPath() {
		return canonicalFile.getPath();
	}

	@Override
	public String getTimeStamp() {
		return timeStamp;
	}

	/**
	 * @see com.syveno.lombok.access.DataSource#getLength()
	 */
	public long getLength() {
		return canonicalFile.length();
	}

	/**
	 * @see com.syveno.lombok.access.DataSource#openInputStream()
	 */
	public InputStream openInputStream() throws IOException {
		return new FileInputStream(canonicalFile);
	}

	/**
	 * @see com.syveno.lombok.access.DataSource#openInputFile(com.syveno.lombok.access.DataLayout)
	 */
	public InputFile openInputFile(DataLayout layout) throws IOException {
		return InputFile.bufferFile(canonicalFile, layout);
	}

	/**
	 * @see com.syveno.lombok.access.DataSource#openInputFile(com.syveno.lombok.access.RemoteDataBufferingPolicy)
	 */
	public InputFile openInputFile(
			RemoteDataBufferingPolicy bufferingPolicy) throws IOException {
		InputFile inputFile;
		switch (bufferingPolicy) {
		case RemoteDataIsBuffered:
			String canonicalPath = canonicalFile.getPath();
			// A path starting with two backslashes is a Windows UNC network path, so only such
			// remote files are copied into a local buffer; local paths are read in place.
			if (canonicalPath.startsWith("\\\\")) {
				inputFile = InputFile.bufferFile(canonicalFile);
			} else {
				inputFile = InputFile.wrapFile(canonicalFile);
			}
			break;
		// Every other policy reads the file in place, whatever its location.
		default:
			inputFile = InputFile.wrapFile(canonicalFile);
			break;
		}
		return inputFile;
	}

	/**
	 * @see com.syveno.lombok.access.DataSource#canRead()
	 */
	public boolean canRead() {
		boolean result = canonicalFile.canRead();
		if (result) {
			// Opening and closing a read-only RandomAccessFile checks that the file can really be
			// opened, and any exception reports it as unreadable.
			try {
				RandomAccessFile raf =
					new RandomAccessFile(canonicalFile, "r");
				raf.close();
			} catch (Exception e) {
				result = false;
			}
		} else {
			log.severe("The file source is not readable");
		}
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		boolean equals;
		if (obj == this) {
			equals = true;
		} else if (obj instanceof FileSource) {
			FileSource source = (FileSource)obj;
			// Both path and time stamp must match, so a modified file yields a different cache key
			// in the buffer manager.
			equals = source.canonicalFile.equals(canonicalFile)
			&& source.timeStamp.equals(timeStamp);
		} else {
			equals = false;
		}
		return equals;
	}

	@Override
	public int hashCode() {
		// Only the path is hashed, which keeps the hash contract because equal sources always
		// share a path.
		return canonicalFile.hashCode();
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("FileSource(");
		buffer.append("canonicalFile: ");
		buffer.append(canonicalFile);
		buffer.append(")");
		return buffer.toString();
	}

	/**
	 * The underlying canonical file.
	 */
	private File canonicalFile;
	private String timeStamp;

	/**
	 * The logger for this class.
	 */
	private static final Logger log = Log.Trace;
}
