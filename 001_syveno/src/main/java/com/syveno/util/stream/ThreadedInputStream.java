/*
 * A daemon thread copies the wrapped stream into a pipe whose buffer holds bufferSize bytes.
 * pipe.write blocks while that buffer is full, which limits how far reading runs ahead. A read
 * failure is stored and surfaces only after the bytes already buffered have been consumed.
 */
package com.syveno.util.stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/**
 * Reads ahead from the wrapped stream on its own thread, up to bufferSize bytes.
 */
public class ThreadedInputStream extends PipedInputStream implements Runnable {
	private final InputStream in;
	private final PipedOutputStream pipe;
	private final int bufferSize;
	private volatile IOException failure = null;

	public ThreadedInputStream(InputStream in, int bufferSize) throws IOException {
		super(bufferSize);

		this.in = in;
		this.bufferSize = bufferSize;
		// The pipe is connected before the thread starts, so run can write to it at once.
		this.pipe = new PipedOutputStream(this);
		Thread reader = new Thread(this, "ThreadedInputStream");
		reader.setDaemon(true);
		reader.start();
	}

	public void run() {
		byte[] chunk = new byte[bufferSize];
		try {
			int count;
			while ((count = in.read(chunk)) != -1) {
				pipe.write(chunk, 0, count);
			}
		} catch (IOException e) {
			failure = e;
		} finally {
			try {
				pipe.close();
				in.close();
			} catch (IOException e) {
				// Keeps the first failure, so a close error is recorded only when reading itself
				// succeeded.
				failure = failure == null ? e : failure;
			}
		}
	}

	@Override
	public synchronized int read(byte[] b, int off, int len) throws IOException {
		int count = super.read(b, off, len);
		// End of pipe after a failure means the data is incomplete, so the stored exception
		// replaces -1.
		if (count == -1 && failure != null) {
			throw failure;
		}
		return count;
	}

	@Override
	public synchronized int read() throws IOException {
		int value = super.read();
		if (value == -1 && failure != null) {
			throw failure;
		}
		return value;
	}

	@Override
	public void close() throws IOException {
		super.close();
		in.close();
	}
}
