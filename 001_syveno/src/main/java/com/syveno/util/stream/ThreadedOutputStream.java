/*
 * Callers write into a pipe. A daemon thread drains it in chunks of up to bufferSize bytes into
 * the wrapped stream, and closes that stream when the pipe ends. The first error on that thread is
 * kept and rethrown to the caller on a later write or on close.
 */
package com.syveno.util.stream;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/**
 * Writes to the wrapped stream on its own thread, buffering up to bufferSize bytes.
 * close waits until every byte has been written and closes the wrapped stream.
 */
public class ThreadedOutputStream extends PipedOutputStream implements Runnable {
	private final OutputStream out;
	private final PipedInputStream pipe;
	private final int bufferSize;
	private final Thread writer;
	private volatile IOException failure = null;

	public ThreadedOutputStream(OutputStream out, int bufferSize) throws IOException {
		this.out = out;
		this.bufferSize = bufferSize;
		this.pipe = new PipedInputStream(this, bufferSize);
		writer = new Thread(this, "ThreadedOutputStream");
		writer.setDaemon(true);
		writer.start();
	}

	public void run() {
		byte[] chunk = new byte[bufferSize];
		try {
			int count;
			while ((count = pipe.read(chunk)) != -1) {
				out.write(chunk, 0, count);
			}
		} catch (IOException e) {
			failure = e;
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				failure = failure == null ? e : failure;
			}
		}
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		// A failure raised on the writer thread surfaces here, on the write after the one that
		// caused it.
		checkFailure();
		super.write(b, off, len);
	}

	@Override
	public void close() throws IOException {
		super.close();
		try {
			// Closing the pipe makes pipe.read return -1 once drained, so the thread ends and join
			// returns. If interrupted, close restores the flag and checks for failure without
			// waiting.
			writer.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		checkFailure();
	}

	private void checkFailure() throws IOException {
		if (failure != null) {
			throw failure;
		}
	}
}
