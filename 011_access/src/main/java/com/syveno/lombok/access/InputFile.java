package com.syveno.lombok.access;

import java.io.File;
import java.io.IOException;

/**
 * This class implements an input file that may directly map on a file,
 * which is the file if it is close enough (i.e. local), or a local
 * copy otherwise.
 */
public class InputFile {

	/**
	 * Returns the absolute and canonical path of the input file.
	 */
	public String getCanonicalPath() {
		return buffer.getCanonicalPath();
	}

	/**
	 * Tells whether this file is buffering.
	 */
	public boolean isBuffering() {
		boolean isBuffering;
		if (isWrappingFile) {
			isBuffering = false;
		} else {
			// A wrapped file reads the file itself, so it is never buffering and never has a
			// transfer error.
			isBuffering = cacheManager.isBuffering(source);
		}
		return isBuffering;
	}

	/**
	 * Tells when buffering of this file was successful.
	 */
	public boolean isBufferingSuccessful() {
		boolean isSuccessful;
		if (isWrappingFile) {
			isSuccessful = true;
		} else {
			isSuccessful = cacheManager.isBufferingSuccessful(source);
		}
		return isSuccessful;
	}

	/**
	 * Returns the input/output exception that may have occurred while buffering,
	 * or null if buffering is currently OK or if it was stopped successfully.
	 */
	public IOException getTransferException() {
		IOException transferException;
		if (isWrappingFile) {
			transferException = null;
		} else {
			transferException = cacheManager.getTransferException(source);
		}
		return transferException;
	}

	/**
	 * Closes this file, and discards low-level structures related to file
	 * buffering and caching.
	 * N.B. Note that this method does not discard/delete the local files
	 * used as file buffers.
	 */
	public void close() {
		if (!isWrappingFile) {
			// Each bufferFile/bufferSource call adds one reference to the shared manager handle,
			// so close() must be called exactly once per opened InputFile. A wrapped file holds no
			// reference.
			cacheManager.closeBuffer(source);
		}
	}

	/**
	 * Wraps the given file in an input file object.
	 */
	public final static InputFile wrapFile(File file) throws IOException {
		// No copy is made: the buffer path is the file's own canonical path, so the constructor
		// flags this object as wrapping.
		FileSource fileSource = new FileSource(file);
		InputFileSource source = new InputFileSource(fileSource);
		InputFileBuffer buffer = InputFileBuffer.wrapFile(file);
		return new InputFile(source, buffer);
	}

	/**
	 * Copies the given file into a locally buffer file (cached), and opens it
	 * as an input file.
	 */
	public final static InputFile bufferFile(File file) throws IOException {
		DataSource source = new FileSource(file);
		return bufferSource(source);
	}

	/**
	 * Copies the given file into a locally buffer file (cached), and opens it
	 * as an input file. InputFile objects returned by this method can properly
	 * serve as the source of a multiple data selection.
	 */
	public final static InputFile bufferFile(File file, DataLayout layout) throws IOException {
		DataSource source = new FileSource(file);
		return bufferSource(source, layout);
	}

	/**
	 * Copies the content of the data source into a locally buffer file
	 * (cached), and opens it as an input file.
	 */
	public final static InputFile bufferSource(DataSource dataSource)
	throws IOException {
		InputFileSource source = new InputFileSource(dataSource);
		// Sources that are equal (same file, timestamp and layout) share one handle and one
		// buffer. A cached buffer is reused without starting a new transfer.
		InputFileBuffer buffer = cacheManager.openBuffer(source);
		return new InputFile(source, buffer);
	}

	/**
	 * Copies the content of the data source into a locally buffer file
	 * (cached), and opens it as an input file. InputFile objects returned
	 * by this method can properly serve as the source of a multiple data
	 * selection.
	 */
	public final static InputFile bufferSource(DataSource dataSource, DataLayout layout)
	throws IOException {
		InputFileSource source = new InputFileSource(dataSource, layout);
		InputFileBuffer buffer = cacheManager.openBuffer(source);
		return new InputFile(source, buffer);
	}

	//--------------

	/**
	 * Constructor.
	 */
	private InputFile(InputFileSource source, InputFileBuffer buffer) {
		this.source = source;
		this.buffer = buffer;
		// The buffer is the file itself exactly when both canonical paths match. In that case no
		// manager bookkeeping is done on later calls.
		isWrappingFile = source.getCanonicalPath().equals(buffer.getCanonicalPath());
	}

	/**
	 * The data source and layout read by this file.
	 */
	private InputFileSource source;

	/**
	 * The current buffer for this file.
	 */
	private InputFileBuffer buffer;

	/**
	 * A flag to tell if the buffer is the file itself.
	 */
	private boolean isWrappingFile;

	/**
	 * The unique manager for all input file buffers.
	 */
	private static InputFileManager cacheManager = InputFileManager.getManager();
}
