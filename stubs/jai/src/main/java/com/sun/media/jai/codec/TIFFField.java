/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package com.sun.media.jai.codec;

import java.lang.reflect.Array;

import javax.imageio.plugins.tiff.BaselineTIFFTagSet;
import javax.imageio.plugins.tiff.TIFFTag;

/**
 * One TIFF directory entry. The data array follows the TIFF type: byte[] for BYTE, SBYTE and
 * UNDEFINED, String[] for ASCII, char[] for SHORT, short[] for SSHORT, long[] for LONG, int[] for
 * SLONG, long[][2] for RATIONAL, int[][2] for SRATIONAL, float[] for FLOAT, double[] for DOUBLE.
 */
public class TIFFField {

	static final int TIFF_BYTE = 1;
	static final int TIFF_ASCII = 2;
	public static final int TIFF_SHORT = 3;
	static final int TIFF_LONG = 4;
	public static final int TIFF_RATIONAL = 5;
	static final int TIFF_SBYTE = 6;
	static final int TIFF_UNDEFINED = 7;
	static final int TIFF_SSHORT = 8;
	static final int TIFF_SLONG = 9;
	static final int TIFF_SRATIONAL = 10;
	static final int TIFF_FLOAT = 11;
	static final int TIFF_DOUBLE = 12;

	private final int tag;
	private final int type;
	private final int count;
	private final Object data;

	public TIFFField(int tag, int type, int count, Object data) {
		this.tag = tag;
		this.type = type;
		this.count = count;
		this.data = data;
	}

	int getTag() {
		return tag;
	}

	public long getAsLong(int index) {
		switch (type) {
		case TIFF_BYTE:
		case TIFF_UNDEFINED:
			return ((byte[]) data)[index] & 0xFF;
		case TIFF_SBYTE:
			return ((byte[]) data)[index];
		case TIFF_SHORT:
			return ((char[]) data)[index];
		case TIFF_SSHORT:
			return ((short[]) data)[index];
		case TIFF_LONG:
			return ((long[]) data)[index];
		case TIFF_SLONG:
			return ((int[]) data)[index];
		// Rational, float, double and ASCII values are read through getAsDouble and truncated
		// toward zero, so a RATIONAL 7/2 gives 3; JAI throws ClassCastException for these types.
		default:
			return (long) getAsDouble(index);
		}
	}

	public int getAsInt(int index) {
		return (int) getAsLong(index);
	}

	public float getAsFloat(int index) {
		return (float) getAsDouble(index);
	}

	private double getAsDouble(int index) {
		switch (type) {
		case TIFF_RATIONAL:
			long[] rational = ((long[][]) data)[index];
			return (double) rational[0] / rational[1];
		case TIFF_SRATIONAL:
			int[] srational = ((int[][]) data)[index];
			return (double) srational[0] / srational[1];
		case TIFF_FLOAT:
			return ((float[]) data)[index];
		case TIFF_DOUBLE:
			return ((double[]) data)[index];
		// ASCII is parsed as a number here after trimming, which JAI's numeric accessors do not
		// do.
		case TIFF_ASCII:
			return Double.parseDouble(((String[]) data)[index].trim());
		default:
			return getAsLong(index);
		}
	}

	/**
	 * The same entry as a javax.imageio field, holding the first count values; null when the data
	 * holds fewer values than the count.
	 */
	javax.imageio.plugins.tiff.TIFFField toImageIOField() {
		if (data == null || Array.getLength(data) < count) {
			return null;
		}
		Object values = Array.newInstance(data.getClass().getComponentType(), count);
		System.arraycopy(data, 0, values, 0, count);
		TIFFTag tiffTag = BaselineTIFFTagSet.getInstance().getTag(tag);
		if (tiffTag == null || !tiffTag.isDataTypeOK(type)) {
			tiffTag = new TIFFTag("Tag" + tag, tag, 1 << type);
		}
		return new javax.imageio.plugins.tiff.TIFFField(tiffTag, type, count, values);
	}
}
