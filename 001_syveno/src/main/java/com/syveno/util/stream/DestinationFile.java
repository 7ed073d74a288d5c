/*
 * A destination file that writes into itself. openOutputStream wraps a FileOutputStream on this
 * file in a ThreadedOutputStream, stores it as session data and starts the session watchdog. write
 * refuses data once the session has expired, and close closes the stream and removes the watchdog.
 * sourceLength is only stored for callers.
 */
package com.syveno.util.stream;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;

/**
 * A Data handle is a reference of the file used for writing purpose
 */
public class DestinationFile extends StreamFile {
	private long sourceLength;
	
	public DestinationFile(String pathName, long sourceLength, long timeout) {
		super(pathName, timeout);
		
		this.sourceLength = sourceLength;
	}
	
	public void openOutputStream() throws IOException {
		if (super.isClosed()) {
			// Passing this works because StreamFile is a File.
			FileOutputStream fos = new FileOutputStream(this);
			OutputStream os = new ThreadedOutputStream(fos, FileTransfer.DEFAULT_PACKET_SIZE);
			super.setClosed(false);
			super.startSessionWatchdog();
			super.setSessionData(os);
		}
	}
	
	public void write(byte[] array, int off, int len) throws IOException {
		// Expiry is checked before every chunk, so a stalled transfer fails on its next write.
		if (super.hasExpired()) {
			throw new InterruptedIOException("Timeout expired");
		}
		
		OutputStream os = (OutputStream)getSessionData();
		if (os != null) {
			os.write(array, off, len);
		}
	}
	
	public void close() throws IOException {
		// Closing an already closed file does nothing.
		if (!super.isClosed()) {
			OutputStream os = (OutputStream)getSessionData();
			if (os != null) {
				os.close();
			}
			super.setClosed(true);
			super.removeSessionWatchdog();
		}
	}
	
	public long getSourceLength() {
		return this.sourceLength;
	}
}
