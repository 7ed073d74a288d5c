/*
 * Runs a background copy of an input source into a buffer file. startTransfer creates and starts
 * the thread, run copies either the whole stream or only the layout's windows, and the owner polls
 * isBuffering, isTransferSuccessful and getTransferException. The flags are volatile because the
 * copying thread writes them while other threads read them. stopBuffering only sets a flag that
 * the loops check between chunks, so a stop takes effect after the current read returns.
 */
package com.syveno.lombok.access;

import com.syveno.util.Log;

import java.io.EOFException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Copies the data of an input file source, window by window of its layout (or entirely when
 * the layout is empty), into a local buffer file. It is only used by the class InputFileManager.
 */
class InputFileTransferThread extends Thread {

	/**
	 * Starts copying the source into the buffer.
	 */
	static InputFileTransferThread startTransfer(InputFileSource source, InputFileBuffer buffer) {
		InputFileTransferThread thread = new InputFileTransferThread(source, buffer);
		thread.start();
		return thread;
	}

	private InputFileTransferThread(InputFileSource source, InputFileBuffer buffer) {
		super("InputFileTransfer");
		// As a daemon thread, a copy still running does not keep the JVM from exiting.
		setDaemon(true);
		this.source = source;
		this.buffer = buffer;
	}

	InputFileSource getSource() {
		return source;
	}

	InputFileBuffer getBuffer() {
		return buffer;
	}

	/**
	 * Tells whether the data is still being copied.
	 */
	boolean isBuffering() {
		return !finished;
	}

	/**
	 * Tells whether all the data has been copied.
	 */
	boolean isTransferSuccessful() {
		// A stopped copy counts as unsuccessful even when it was stopped after the last byte.
		return finished && !stopped && transferException == null;
	}

	IOException getTransferException() {
		return transferException;
	}

	/**
	 * Stops the copy; the buffer is left incomplete.
	 */
	void stopBuffering() {
		stopped = true;
	}

	@Override
	public void run() {
		try (InputStream in = source.getDataSource().openInputStream();
				OutputStream out = new FileOutputStream(buffer.getCanonicalPath())) {
			List<DataWindow> windows = source.getDataLayout().getDataWindowList();
			// An empty layout means the whole source is copied. The copy ends at end of stream,
			// since no stream reaches Long.MAX_VALUE bytes.
			if (windows.isEmpty()) {
				copy(in, out, Long.MAX_VALUE);
			} else {
				long position = 0;
				for (DataWindow window : windows) {
					if (stopped) {
						break;
					}
					// Skips from the end of the previous window to the next offset, so windows are
					// expected in ascending, non-overlapping order. For example, windows (100, 50)
					// and (200, 30) skip 100, copy 50, skip 50, then copy 30.
					in.skipNBytes(window.offset - position);
					// A short copy is an error only when stopBuffering did not cause it.
					if (copy(in, out, window.length) < window.length && !stopped) {
						throw new EOFException("The data source ends before " + window);
					}
					position = window.offset + window.length;
				}
			}
		} catch (IOException e) {
			// The exception is kept, so callers learn of the failure through getTransferException
			// and isTransferSuccessful.
			Log.logError(this, "Failed to buffer " + source + " into " + buffer, e);
			transferException = e;
		} finally {
			// Set in finally, so isBuffering turns false after success, failure and stop alike.
			finished = true;
		}
	}

	/**
	 * Copies up to count bytes, and returns the number of bytes copied.
	 */
	private long copy(InputStream in, OutputStream out, long count) throws IOException {
		byte[] chunk = new byte[CHUNK_SIZE];
		long copied = 0;
		while (copied < count && !stopped) {
			// Reads at most one chunk and never past count. The int cast cannot overflow because
			// the minimum is at most CHUNK_SIZE.
			int read = in.read(chunk, 0, (int)Math.min(chunk.length, count - copied));
			// An early end of stream simply stops the loop. The caller compares the returned count
			// with what it asked for.
			if (read == -1) {
				break;
			}
			out.write(chunk, 0, read);
			copied += read;
		}
		return copied;
	}

	private static final int CHUNK_SIZE = 64 * 1024;

	private final InputFileSource source;
	private final InputFileBuffer buffer;
	private volatile boolean finished = false;
	private volatile boolean stopped = false;
	private volatile IOException transferException = null;
}
