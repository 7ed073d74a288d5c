/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package com.sun.media.jai.codec;

import java.io.IOException;

import javax.imageio.stream.ImageInputStreamImpl;

/**
 * Presents a SeekableStream to javax.imageio. When a first IFD offset is given, the TIFF header
 * reads as if it pointed at that directory, so the directory is decoded as image 0. Closing this
 * view leaves the underlying stream open: it belongs to the caller.
 */
public class SeekableImageInputStream extends ImageInputStreamImpl {

	private final SeekableStream stream;
	private final byte[] patchedHeader;

	public SeekableImageInputStream(SeekableStream stream, Long firstIfdOffset) throws IOException {
		this.stream = stream;
		if (firstIfdOffset == null) {
			patchedHeader = null;
		} else {
			stream.seek(0);
			boolean littleEndian = stream.read() == 'I';
			long offset = firstIfdOffset.longValue();
			patchedHeader = new byte[4];
			for (int i = 0; i < 4; i++) {
				int shift = 8 * (littleEndian ? i : 3 - i);
				patchedHeader[i] = (byte) (offset >> shift);
			}
		}
	}

	@Override
	public int read() throws IOException {
		byte[] b = new byte[1];
		return read(b, 0, 1) == 1 ? b[0] & 0xFF : -1;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		checkClosed();
		bitOffset = 0;
		stream.seek(streamPos);
		int n = stream.read(b, off, len);
		if (n > 0 && patchedHeader != null) {
			for (int i = 0; i < n; i++) {
				long pos = streamPos + i;
				if (pos >= 4 && pos < 8) {
					b[off + i] = patchedHeader[(int) pos - 4];
				}
			}
		}
		if (n > 0) {
			streamPos += n;
		}
		return n;
	}
}
