/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package com.sun.media.jai.codec;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileSeekableStream extends SeekableStream {

	private final RandomAccessFile file;

	/**
	 * JAI's FileSeekableStream also opens from a path String or a RandomAccessFile; this stub
	 * takes only a File.
	 */
	public FileSeekableStream(File file) throws IOException {
		this.file = new RandomAccessFile(file, "r");
	}

	@Override
	public int read() throws IOException {
		return file.read();
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		return file.read(b, off, len);
	}

	@Override
	public void seek(long pos) throws IOException {
		file.seek(pos);
	}

	@Override
	public long getFilePointer() throws IOException {
		return file.getFilePointer();
	}

	@Override
	public void close() throws IOException {
		file.close();
	}
}
