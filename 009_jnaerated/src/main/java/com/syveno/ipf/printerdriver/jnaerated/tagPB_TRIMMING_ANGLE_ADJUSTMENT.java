/*
 * Carries trimming angle adjustments for the top, bottom and side as three NativeLong fields of a
 * JNA Structure, laid out in that order. The struct is 12 bytes where C long is 4 bytes and 24
 * where it is 8.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagPB_TRIMMING_ANGLE_ADJUSTMENT extends Structure {
	public NativeLong lTop;
	public NativeLong lBottom;
	public NativeLong lSide;

	public NativeLong getLTop() {
		return lTop;
	}

	public void setLTop(NativeLong lTop) {
		this.lTop = lTop;
	}

	public NativeLong getLBottom() {
		return lBottom;
	}

	public void setLBottom(NativeLong lBottom) {
		this.lBottom = lBottom;
	}

	public NativeLong getLSide() {
		return lSide;
	}

	public void setLSide(NativeLong lSide) {
		this.lSide = lSide;
	}

	public tagPB_TRIMMING_ANGLE_ADJUSTMENT() {
		super();
	}

	@Override
	protected List<? > getFieldOrder() {
		return Arrays.asList("lTop", "lBottom", "lSide");
	}

	public tagPB_TRIMMING_ANGLE_ADJUSTMENT(NativeLong lTop, NativeLong lBottom, NativeLong lSide) {
		super();
		this.lTop = lTop;
		this.lBottom = lBottom;
		this.lSide = lSide;
	}

	public tagPB_TRIMMING_ANGLE_ADJUSTMENT(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends tagPB_TRIMMING_ANGLE_ADJUSTMENT implements Structure.ByReference {

	}

	/**
	 * Used where the native side takes the struct itself rather than a pointer to it, as a
	 * by-value argument, return value or embedded field.
	 */
	public static class ByValue extends tagPB_TRIMMING_ANGLE_ADJUSTMENT implements Structure.ByValue {

	}
}
