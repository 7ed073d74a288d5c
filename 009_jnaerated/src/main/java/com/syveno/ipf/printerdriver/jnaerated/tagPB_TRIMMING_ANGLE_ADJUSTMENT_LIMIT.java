/*
 * Holds the allowed range for the trimming angle adjustment as six NativeLong fields of a JNA
 * Structure: maximum top, bottom and side, then minimum top, bottom and side. Each Min field sits
 * three places after its Max partner, so lMinTop starts at byte 12 with a 4-byte long and at byte
 * 24 with an 8-byte long. No method here compares a minimum with its maximum.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagPB_TRIMMING_ANGLE_ADJUSTMENT_LIMIT extends Structure {
	public NativeLong lMaxTop;
	public NativeLong lMaxBottom;
	public NativeLong lMaxSide;
	public NativeLong lMinTop;
	public NativeLong lMinBottom;
	public NativeLong lMinSide;

	public NativeLong getLMaxTop() {
		return lMaxTop;
	}

	public void setLMaxTop(NativeLong lMaxTop) {
		this.lMaxTop = lMaxTop;
	}

	public NativeLong getLMaxBottom() {
		return lMaxBottom;
	}

	public void setLMaxBottom(NativeLong lMaxBottom) {
		this.lMaxBottom = lMaxBottom;
	}

	public NativeLong getLMaxSide() {
		return lMaxSide;
	}

	public void setLMaxSide(NativeLong lMaxSide) {
		this.lMaxSide = lMaxSide;
	}

	public NativeLong getLMinTop() {
		return lMinTop;
	}

	public void setLMinTop(NativeLong lMinTop) {
		this.lMinTop = lMinTop;
	}

	public NativeLong getLMinBottom() {
		return lMinBottom;
	}

	public void setLMinBottom(NativeLong lMinBottom) {
		this.lMinBottom = lMinBottom;
	}

	public NativeLong getLMinSide() {
		return lMinSide;
	}

	public void setLMinSide(NativeLong lMinSide) {
		this.lMinSide = lMinSide;
	}

	public tagPB_TRIMMING_ANGLE_ADJUSTMENT_LIMIT() {
		super();
	}

	@Override
	protected List<? > getFieldOrder() {
		return Arrays.asList("lMaxTop", "lMaxBottom", "lMaxSide", "lMinTop", "lMinBottom", "lMinSide");
	}

	/**
	 * Parameters follow the field order, with all three maxima before all three minima. Passing
	 * them as max and min pairs for each edge would put a minimum into lMaxBottom.
	 */
	public tagPB_TRIMMING_ANGLE_ADJUSTMENT_LIMIT(NativeLong lMaxTop, NativeLong lMaxBottom, NativeLong lMaxSide, NativeLong lMinTop, NativeLong lMinBottom, NativeLong lMinSide) {
		super();
		this.lMaxTop = lMaxTop;
		this.lMaxBottom = lMaxBottom;
		this.lMaxSide = lMaxSide;
		this.lMinTop = lMinTop;
		this.lMinBottom = lMinBottom;
		this.lMinSide = lMinSide;
	}

	public tagPB_TRIMMING_ANGLE_ADJUSTMENT_LIMIT(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends tagPB_TRIMMING_ANGLE_ADJUSTMENT_LIMIT implements Structure.ByReference {

	}

	public static class ByValue extends tagPB_TRIMMING_ANGLE_ADJUSTMENT_LIMIT implements Structure.ByValue {

	}
}
