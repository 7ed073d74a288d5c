/*
 * Maps a native record of six consecutive 32-bit values for JNA: 24 bytes, with no padding because
 * every field has the same size. Callers fill it through the constructor or the setters. JNA
 * copies the values to native memory when the record is passed, and back into the fields after a
 * call or read().
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagCOLORHALFTONEINFO extends Structure {
	public int dwMethod;
	public int dwText;
	public int dwGraphics;
	public int dwImage;
	public int dwReserved1;
	public int dwReserved2;

	public int getDwMethod() {
		return dwMethod;
	}

	public void setDwMethod(int dwMethod) {
		this.dwMethod = dwMethod;
	}

	public int getDwText() {
		return dwText;
	}

	public void setDwText(int dwText) {
		this.dwText = dwText;
	}

	public int getDwGraphics() {
		return dwGraphics;
	}

	public void setDwGraphics(int dwGraphics) {
		this.dwGraphics = dwGraphics;
	}

	public int getDwImage() {
		return dwImage;
	}

	public void setDwImage(int dwImage) {
		this.dwImage = dwImage;
	}

	public int getDwReserved1() {
		return dwReserved1;
	}

	public void setDwReserved1(int dwReserved1) {
		this.dwReserved1 = dwReserved1;
	}

	public int getDwReserved2() {
		return dwReserved2;
	}

	public void setDwReserved2(int dwReserved2) {
		this.dwReserved2 = dwReserved2;
	}

	public tagCOLORHALFTONEINFO() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		// dwReserved1 and dwReserved2 still occupy offsets 16 and 20. Dropping them from this list
		// would shrink the record to 16 bytes and change the size native code sees.
		return Arrays.asList("dwMethod", "dwText", "dwGraphics", "dwImage", "dwReserved1", "dwReserved2");
	}

	public tagCOLORHALFTONEINFO(int dwMethod, int dwText, int dwGraphics, int dwImage, int dwReserved1, int dwReserved2) {
		super();
		this.dwMethod = dwMethod;
		this.dwText = dwText;
		this.dwGraphics = dwGraphics;
		this.dwImage = dwImage;
		this.dwReserved1 = dwReserved1;
		this.dwReserved2 = dwReserved2;
	}

	public static class ByReference extends tagCOLORHALFTONEINFO implements Structure.ByReference {
	}

	public static class ByValue extends tagCOLORHALFTONEINFO implements Structure.ByValue {
	}

	/**
	 * Uses the memory at the given address as backing store; the fields are populated only after
	 * read().
	 */
	public tagCOLORHALFTONEINFO(Pointer memory) {
		super(memory);
	}
}
