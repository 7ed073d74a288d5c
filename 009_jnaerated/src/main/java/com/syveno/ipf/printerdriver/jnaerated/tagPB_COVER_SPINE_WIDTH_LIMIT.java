/*
 * Holds the maximum and minimum cover spine width as two 32-bit ints in an 8-byte JNA Structure,
 * maximum first.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagPB_COVER_SPINE_WIDTH_LIMIT extends Structure {
	public int dwMax;
	public int dwMin;

	public int getDwMax() {
		return dwMax;
	}

	public void setDwMax(int dwMax) {
		this.dwMax = dwMax;
	}

	public int getDwMin() {
		return dwMin;
	}

	public void setDwMin(int dwMin) {
		this.dwMin = dwMin;
	}

	public tagPB_COVER_SPINE_WIDTH_LIMIT() {
		super();
	}

	@Override
	protected List<? > getFieldOrder() {
		return Arrays.asList("dwMax", "dwMin");
	}

	/**
	 * Takes the maximum before the minimum, matching the field order; new
	 * tagPB_COVER_SPINE_WIDTH_LIMIT(10, 2) sets dwMax 10 and dwMin 2, and no check ties the two
	 * together.
	 */
	public tagPB_COVER_SPINE_WIDTH_LIMIT(int dwMax, int dwMin) {
		super();
		this.dwMax = dwMax;
		this.dwMin = dwMin;
	}

	public tagPB_COVER_SPINE_WIDTH_LIMIT(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends tagPB_COVER_SPINE_WIDTH_LIMIT implements Structure.ByReference {

	}

	public static class ByValue extends tagPB_COVER_SPINE_WIDTH_LIMIT implements Structure.ByValue {

	}
}
