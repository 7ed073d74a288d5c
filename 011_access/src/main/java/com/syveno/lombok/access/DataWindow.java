/*
 * An immutable value pairing an offset with a length. Equality and hash use both fields, so
 * windows can serve as map keys or be compared in lists.
 */
package com.syveno.lombok.access;

/**
 * A window of data in a data source: length bytes starting at offset.
 */
public class DataWindow {

	public DataWindow(long offset, long length) {
		this.offset = offset;
		this.length = length;
	}

	@Override
	public int hashCode() {
		// Computed as the offset hash times 31 plus the length hash. For example, (0, 10) hashes
		// to 10 while (10, 0) hashes to 310.
		return Long.hashCode(offset) * 31 + Long.hashCode(length);
	}

	@Override
	public boolean equals(Object obj) {
		// instanceof is false for null, so equals(null) returns false.
		if (!(obj instanceof DataWindow))
			return false;
		DataWindow other = (DataWindow)obj;
		return offset == other.offset && length == other.length;
	}

	@Override
	public String toString() {
		return "offset: " + offset + ", length: " + length;
	}

	/**
	 * The offset of the first byte of the window in the data source.
	 */
	public final long offset;

	/**
	 * The number of bytes of the window.
	 */
	public final long length;
}
