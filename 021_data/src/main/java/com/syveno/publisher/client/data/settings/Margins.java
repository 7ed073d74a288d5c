/*
 * Immutable margins made only through the static factories, since the constructor is private.
 * none() returns one shared instance, while both createMargins methods always build a new one,
 * even for all zeros. Equality compares the four sides, so a comparison with none() must use
 * equals, not ==.
 */
package com.syveno.publisher.client.data.settings;

/**
 * Margins of the four sides, in setting units.
 */
public class Margins {

	/**
	 * Sharing one instance is possible because the fields are final and never change.
	 */
	private static final Margins NONE = new Margins(0, 0, 0, 0);

	private final int top;
	private final int left;
	private final int bottom;
	private final int right;

	private Margins(int top, int left, int bottom, int right) {
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	/**
	 * @return margins of zero on every side
	 */
	public static Margins none() {
		return NONE;
	}

	public static Margins createMargins(int top, int left, int bottom, int right) {
		return new Margins(top, left, bottom, right);
	}

	/**
	 * @return a copy of the given margins
	 */
	public static Margins createMargins(Margins margins) {
		// The argument must not be null, since its fields are read directly.
		return new Margins(margins.top, margins.left, margins.bottom, margins.right);
	}

	public int getTop() {
		return top;
	}

	public int getLeft() {
		return left;
	}

	public int getBottom() {
		return bottom;
	}

	public int getRight() {
		return right;
	}

	@Override
	public boolean equals(Object obj) {
		boolean equals = false;
		if (obj == this) {
			equals = true;
		} else if (obj instanceof Margins) {
			Margins other = (Margins) obj;
			equals = other.top == top && other.left == left && other.bottom == bottom && other.right == right;
		}
		return equals;
	}

	@Override
	public int hashCode() {
		// Combines the sides in the order top, left, bottom, right with the multiplier 31; top 1,
		// left 2, bottom 3, right 4 gives ((1*31+2)*31+3)*31+4 = 31810, and swapping sides changes
		// the hash. Large values wrap silently in int arithmetic.
		return ((top * 31 + left) * 31 + bottom) * 31 + right;
	}

}
