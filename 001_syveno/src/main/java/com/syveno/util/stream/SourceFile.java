/*
 * A source file read through a ThreadedInputStream opened on itself. openInputStream must precede
 * read, because the stream stays null until then. close closes the stream and removes the session
 * watchdog.
 */
package com.syveno.util.stream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A Data handle is a reference of the file used for reading purpose
 */
public class SourceFile extends StreamFile {
	private InputStream is = null;
	
	public SourceFile(String pathName, long timeout) {
		super(pathName, timeout);
	}
	
	public void openInputStream() throws IOException {
		if (super.isClosed()) {
			super.setClosed(false);
			FileInputStream fis = new FileInputStream(this);
			is = new ThreadedInputStream(fis, FileTransfer.DEFAULT_PACKET_SIZE);
		}
		// The watchdog is started on every call, even when the stream is already open.
		this.startSessionWatchdog();
	}
	
	public int read(byte[] array, int off, int length) throws IOException {
		return is.read(array, off, length);
	}
	
	public void close() throws IOException {
		if (!super.isClosed()) {
			// Marking the file closed first makes a second close do nothing.
			super.setClosed(true);
			is.close();
			super.removeSessionWatchdog();
		}
	}
}
