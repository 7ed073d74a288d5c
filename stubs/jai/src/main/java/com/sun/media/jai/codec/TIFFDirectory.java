/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package com.sun.media.jai.codec;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One image file directory (IFD) of a TIFF stream, read from the stream's bytes.
 */
public class TIFFDirectory {

	private static final int[] TYPE_SIZES = { 0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8 };

	private final Map<Integer, TIFFField> fields = new HashMap<>();
	private boolean littleEndian;
	private long nextIFDOffset;

	/** Reads the directory with the given index, counted from the first one the header names. */
	public TIFFDirectory(SeekableStream stream, int directory) throws IOException {
		// The stream is left wherever the last read stopped, while JAI's TIFFDirectory seeks it
		// back to the position it had before construction.
		readDirectory(stream, readHeader(stream), directory);
	}

	/** Reads the directory at the given offset, or the one that many directories after it. */
	public TIFFDirectory(SeekableStream stream, long ifdOffset, int directory) throws IOException {
		readHeader(stream);
		readDirectory(stream, ifdOffset, directory);
	}

	/**
	 * Only getField and getNextIFDOffset are offered here, while JAI's class also has getFields,
	 * getFieldAsLong, isTagPresent and a static getNumDirectories.
	 */
	public TIFFField getField(int tag) {
		return fields.get(Integer.valueOf(tag));
	}

	public long getNextIFDOffset() {
		return nextIFDOffset;
	}

	private long readHeader(SeekableStream stream) throws IOException {
		stream.seek(0);
		int order = (int) readUnsigned(stream, 2);
		if (order != 0x4949 && order != 0x4D4D) {
			// A bad byte-order mark or version throws IOException in this stub, where JAI's
			// TIFFDirectory throws IllegalArgumentException.
			throw new IOException("Not a TIFF stream");
		}
		littleEndian = order == 0x4949;
		if (readUnsigned(stream, 2) != 42) {
			throw new IOException("Unsupported TIFF version");
		}
		return readUnsigned(stream, 4);
	}

	private void readDirectory(SeekableStream stream, long offset, int directory) throws IOException {
		for (int skipped = 0;; skipped++) {
			if (offset == 0) {
				// Running past the last directory also throws IOException here, not the
				// IllegalArgumentException JAI raises.
				throw new IOException("No TIFF directory " + directory);
			}
			stream.seek(offset);
			int entryCount = (int) readUnsigned(stream, 2);
			long entriesStart = offset + 2;
			stream.seek(entriesStart + 12L * entryCount);
			nextIFDOffset = readUnsigned(stream, 4);
			if (skipped == directory) {
				for (int i = 0; i < entryCount; i++) {
					readEntry(stream, entriesStart + 12L * i);
				}
				return;
			}
			offset = nextIFDOffset;
		}
	}

	private void readEntry(SeekableStream stream, long entryOffset) throws IOException {
		stream.seek(entryOffset);
		int tag = (int) readUnsigned(stream, 2);
		int type = (int) readUnsigned(stream, 2);
		long count = readUnsigned(stream, 4);
		if (type < 1 || type >= TYPE_SIZES.length || count > Integer.MAX_VALUE) {
			return;
		}
		int n = (int) count;
		if ((long) TYPE_SIZES[type] * n > 4) {
			stream.seek(readUnsigned(stream, 4));
		}
		fields.put(Integer.valueOf(tag), new TIFFField(tag, type, n, readValues(stream, type, n)));
	}

	private Object readValues(SeekableStream stream, int type, int n) throws IOException {
		switch (type) {
		case TIFFField.TIFF_BYTE:
		case TIFFField.TIFF_SBYTE:
		case TIFFField.TIFF_UNDEFINED:
			return readBytes(stream, n);
		case TIFFField.TIFF_ASCII:
			return new String(readBytes(stream, n), StandardCharsets.ISO_8859_1).split("\0");
		case TIFFField.TIFF_SHORT:
			char[] shorts = new char[n];
			for (int i = 0; i < n; i++) {
				shorts[i] = (char) readUnsigned(stream, 2);
			}
			return shorts;
		case TIFFField.TIFF_SSHORT:
			short[] sshorts = new short[n];
			for (int i = 0; i < n; i++) {
				sshorts[i] = (short) readUnsigned(stream, 2);
			}
			return sshorts;
		case TIFFField.TIFF_LONG:
			long[] longs = new long[n];
			for (int i = 0; i < n; i++) {
				longs[i] = readUnsigned(stream, 4);
			}
			return longs;
		case TIFFField.TIFF_SLONG:
		case TIFFField.TIFF_FLOAT:
			int[] ints = new int[n];
			float[] floats = new float[n];
			for (int i = 0; i < n; i++) {
				ints[i] = (int) readUnsigned(stream, 4);
				floats[i] = Float.intBitsToFloat(ints[i]);
			}
			return type == TIFFField.TIFF_SLONG ? ints : floats;
		case TIFFField.TIFF_RATIONAL:
			long[][] rationals = new long[n][2];
			for (int i = 0; i < n; i++) {
				rationals[i][0] = readUnsigned(stream, 4);
				rationals[i][1] = readUnsigned(stream, 4);
			}
			return rationals;
		case TIFFField.TIFF_SRATIONAL:
			int[][] srationals = new int[n][2];
			for (int i = 0; i < n; i++) {
				srationals[i][0] = (int) readUnsigned(stream, 4);
				srationals[i][1] = (int) readUnsigned(stream, 4);
			}
			return srationals;
		default:
			double[] doubles = new double[n];
			for (int i = 0; i < n; i++) {
				long high = readUnsigned(stream, 4);
				long low = readUnsigned(stream, 4);
				doubles[i] = Double.longBitsToDouble(littleEndian ? (low << 32) | high : (high << 32) | low);
			}
			return doubles;
		}
	}

	private static byte[] readBytes(SeekableStream stream, int n) throws IOException {
		byte[] bytes = new byte[n];
		for (int read = 0; read < n;) {
			int r = stream.read(bytes, read, n - read);
			if (r < 0) {
				throw new EOFException();
			}
			read += r;
		}
		return bytes;
	}

	/** Reads an unsigned 2- or 4-byte value in the stream's byte order. */
	private long readUnsigned(SeekableStream stream, int size) throws IOException {
		byte[] bytes = readBytes(stream, size);
		long value = 0;
		for (int i = 0; i < size; i++) {
			long b = bytes[littleEndian ? size - 1 - i : i] & 0xFF;
			value = (value << 8) | b;
		}
		return value;
	}
}
