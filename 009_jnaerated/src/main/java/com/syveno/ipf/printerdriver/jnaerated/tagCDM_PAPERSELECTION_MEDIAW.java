/*
 * Describes for JNA a native record of two 32-bit values followed by five inline buffers of 256
 * 16-bit units each. It has the same shape as the byte-based variant, but with 16-bit elements.
 * Because the buffers are embedded rather than pointed to, their element counts fix the layout.
 * Only the full constructor checks those counts, and the accessors store and return the caller's
 * array itself.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagCDM_PAPERSELECTION_MEDIAW extends Structure {
	public int dwPSType;
	public int dwCharacterCode;

	public int getDwPSType() {
		return dwPSType;
	}

	public void setDwPSType(int dwPSType) {
		this.dwPSType = dwPSType;
	}

	public int getDwCharacterCode() {
		return dwCharacterCode;
	}

	public void setDwCharacterCode(int dwCharacterCode) {
		this.dwCharacterCode = dwCharacterCode;
	}

	/**
	 * 256 shorts occupy 512 bytes, matching the byte-based variant's 128 * 4, so both records put
	 * each buffer at the same offset.
	 */
	public short[] wPSMFirstPage = new short[256];

	public short[] getWPSMFirstPage() {
		return wPSMFirstPage;
	}

	public void setWPSMFirstPage(short[] wPSMFirstPage) {
		this.wPSMFirstPage = wPSMFirstPage;
	}

	public short[] wPSM2ndPage = new short[256];

	public short[] getWPSM2ndPage() {
		return wPSM2ndPage;
	}

	public void setWPSM2ndPage(short[] wPSM2ndPage) {
		this.wPSM2ndPage = wPSM2ndPage;
	}

	public short[] wPSMOthers = new short[256];

	public short[] getWPSMOthers() {
		return wPSMOthers;
	}

	public void setWPSMOthers(short[] wPSMOthers) {
		this.wPSMOthers = wPSMOthers;
	}

	public short[] wPSMLastPage = new short[256];

	public short[] getWPSMLastPage() {
		return wPSMLastPage;
	}

	public void setWPSMLastPage(short[] wPSMLastPage) {
		this.wPSMLastPage = wPSMLastPage;
	}

	public short[] wPSMInterLeaf = new short[256];

	public short[] getWPSMInterLeaf() {
		return wPSMInterLeaf;
	}

	public void setWPSMInterLeaf(short[] wPSMInterLeaf) {
		this.wPSMInterLeaf = wPSMInterLeaf;
	}

	public tagCDM_PAPERSELECTION_MEDIAW() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		// The offsets are dwPSType 0, dwCharacterCode 4, then buffers at 8, 520, 1032, 1544 and
		// 2056, for 2568 bytes in total. This list, not declaration order, decides the layout.
		return Arrays.asList("dwPSType", "dwCharacterCode", "wPSMFirstPage", "wPSM2ndPage", "wPSMOthers",
				"wPSMLastPage", "wPSMInterLeaf");
	}

	public tagCDM_PAPERSELECTION_MEDIAW(int dwPSType, int dwCharacterCode, short[] wPSMFirstPage, short[] wPSM2ndPage,
			short[] wPSMOthers, short[] wPSMLastPage, short[] wPSMInterLeaf) {
		super();
		this.dwPSType = dwPSType;
		this.dwCharacterCode = dwCharacterCode;
		// Every array must have exactly 256 elements, the length of the default array it replaces.
		// A null argument throws NullPointerException on .length instead.
		if ((wPSMFirstPage.length != this.wPSMFirstPage.length)) {
			throw new IllegalArgumentException("Wrong array size !");
		}
		this.wPSMFirstPage = wPSMFirstPage;
		if ((wPSM2ndPage.length != this.wPSM2ndPage.length)) {
			throw new IllegalArgumentException("Wrong array size !");
		}
		this.wPSM2ndPage = wPSM2ndPage;
		if ((wPSMOthers.length != this.wPSMOthers.length)) {
			throw new IllegalArgumentException("Wrong array size !");
		}
		this.wPSMOthers = wPSMOthers;
		if ((wPSMLastPage.length != this.wPSMLastPage.length)) {
			throw new IllegalArgumentException("Wrong array size !");
		}
		this.wPSMLastPage = wPSMLastPage;
		if ((wPSMInterLeaf.length != this.wPSMInterLeaf.length)) {
			throw new IllegalArgumentException("Wrong array size !");
		}
		this.wPSMInterLeaf = wPSMInterLeaf;
	}

	public static class ByReference extends tagCDM_PAPERSELECTION_MEDIAW implements Structure.ByReference {
	}

	public static class ByValue extends tagCDM_PAPERSELECTION_MEDIAW implements Structure.ByValue {
	}

	/**
	 * Wraps native memory at the given address without copying it. read() fills the fields from
	 * that memory and write() pushes changes back.
	 */
	public tagCDM_PAPERSELECTION_MEDIAW(Pointer memory) {
		super(memory);
	}
}
