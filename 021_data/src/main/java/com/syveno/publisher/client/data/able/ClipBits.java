package com.syveno.publisher.client.data.able;

/**
 * In case of poster (with cutting)
 * a real clip bit can be right, bottom, left, top or both of this (corner).
 * Basically a clip bit is a combination of one or more of these 4 bits
 */
public class ClipBits {

	/**
	 * Flags are powers of two so they combine with bitwise OR; a corner sets two bits, e.g. RIGHT
	 * | BOTTOM = 3.
	 */
	public static final int CLIP_BIT_NO_CLIP = 0;
	public static final int CLIP_BIT_RIGHT = 1;
	public static final int CLIP_BIT_BOTTOM = 2;
	public static final int CLIP_BIT_LEFT = 4;
	public static final int CLIP_BIT_TOP = 8;

	private int clipBits = 0;

	public ClipBits(int clipResult) {
		this.clipBits = clipResult;
	}

	/**
	 * Any nonzero value counts as clipped, even bits no side accessor reports.
	 */
	public boolean isClipped() {
		return clipBits != 0;
	}
	public boolean isLeftClipped() {
		return (clipBits & CLIP_BIT_LEFT) != 0;
	}
	public boolean isRightClipped() {
		return (clipBits & CLIP_BIT_RIGHT) != 0;
	}
	public boolean isTopClipped() {
		return (clipBits & CLIP_BIT_TOP) != 0;
	}
	public boolean isBottomClipped() {
		return (clipBits & CLIP_BIT_BOTTOM) != 0;
	}
	public int getClipBits() {
		return clipBits;
	}
}
