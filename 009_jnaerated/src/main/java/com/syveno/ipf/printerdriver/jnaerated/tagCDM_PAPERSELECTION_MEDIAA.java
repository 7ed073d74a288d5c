/*
 * Describes for JNA a native record of two 32-bit values followed by five 512-byte buffers, so
 * native code can take or fill the whole block. The arrays are embedded inline rather than held as
 * pointers, so their lengths fix the layout. The full constructor enforces those lengths, while
 * the getters and setters hand over and return the stored array itself.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagCDM_PAPERSELECTION_MEDIAA extends Structure {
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
	 * 128 * 4 gives 512 bytes, and JNA sizes the inline buffer from this length. Replacing the
	 * array through the setter with one of another length changes every later offset.
	 */
	public byte[] wPSMFirstPage = new byte[128 * 4];

	public byte[] getWPSMFirstPage() {
		return wPSMFirstPage;
	}

	public void setWPSMFirstPage(byte[] wPSMFirstPage) {
		this.wPSMFirstPage = wPSMFirstPage;
	}

	public byte[] wPSM2ndPage = new byte[128 * 4];

	public byte[] getWPSM2ndPage() {
		return wPSM2ndPage;
	}

	public void setWPSM2ndPage(byte[] wPSM2ndPage) {
		this.wPSM2ndPage = wPSM2ndPage;
	}

	public byte[] wPSMOthers = new byte[128 * 4];

	public byte[] getWPSMOthers() {
		return wPSMOthers;
	}

	public void setWPSMOthers(byte[] wPSMOthers) {
		this.wPSMOthers = wPSMOthers;
	}

	public byte[] wPSMLastPage = new byte[128 * 4];

	public byte[] getWPSMLastPage() {
		return wPSMLastPage;
	}

	public void setWPSMLastPage(byte[] wPSMLastPage) {
		this.wPSMLastPage = wPSMLastPage;
	}

	public byte[] wPSMInterLeaf = new byte[128 * 4];

	public byte[] getWPSMInterLeaf() {
		return wPSMInterLeaf;
	}

	public void setWPSMInterLeaf(byte[] wPSMInterLeaf) {
		this.wPSMInterLeaf = wPSMInterLeaf;
	}

	public tagCDM_PAPERSELECTION_MEDIAA() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		// With two ints at offsets 0 and 4 and five 512-byte buffers from offset 8, the structure
		// spans 8 + 5 * 512 = 2568 bytes.
		return Arrays.asList("dwPSType", "dwCharacterCode", "wPSMFirstPage", "wPSM2ndPage", "wPSMOthers",
				"wPSMLastPage", "wPSMInterLeaf");
	}

	public tagCDM_PAPERSELECTION_MEDIAA(int dwPSType, int dwCharacterCode, byte[] wPSMFirstPage, byte[] wPSM2ndPage,
			byte[] wPSMOthers, byte[] wPSMLastPage, byte[] wPSMInterLeaf) {
		super();
		this.dwPSType = dwPSType;
		this.dwCharacterCode = dwCharacterCode;
		// Each length is compared with the freshly initialised default array, so every buffer must
		// be exactly 512 long. A null argument fails here with NullPointerException rather than
		// IllegalArgumentException.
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

	public static class ByReference extends tagCDM_PAPERSELECTION_MEDIAA implements Structure.ByReference {
	}

	public static class ByValue extends tagCDM_PAPERSELECTION_MEDIAA implements Structure.ByValue {
	}

	/**
	 * Binds the instance to existing native memory at the given address. The fields keep their
	 * Java defaults until read() copies that memory in.
	 */
	public tagCDM_PAPERSELECTION_MEDIAA(Pointer memory) {
		super(memory);
	}
}
