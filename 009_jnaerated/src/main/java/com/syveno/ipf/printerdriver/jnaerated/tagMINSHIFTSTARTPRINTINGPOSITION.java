package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Four C LONG values in NativeLong, whose width follows the platform's C long. The struct is 16
 * bytes with a 4-byte long and 32 with an 8-byte long.
 */
public class tagMINSHIFTSTARTPRINTINGPOSITION extends Structure {
	/** C type : LONG */
	public NativeLong lFrontSideLongEdge;
	/** C type : LONG */
	public NativeLong lFrontSideShortEdge;
	/** C type : LONG */
	public NativeLong lBackSideLongEdge;
	/** C type : LONG */
	public NativeLong lBackSideShortEdge;
	/** C type : LONG */
	public NativeLong getLFrontSideLongEdge() {
		return lFrontSideLongEdge;
	}
	/** C type : LONG */
	public void setLFrontSideLongEdge(NativeLong lFrontSideLongEdge) {
		this.lFrontSideLongEdge = lFrontSideLongEdge;
	}
	/** C type : LONG */
	public NativeLong getLFrontSideShortEdge() {
		return lFrontSideShortEdge;
	}
	/** C type : LONG */
	public void setLFrontSideShortEdge(NativeLong lFrontSideShortEdge) {
		this.lFrontSideShortEdge = lFrontSideShortEdge;
	}
	/** C type : LONG */
	public NativeLong getLBackSideLongEdge() {
		return lBackSideLongEdge;
	}
	/** C type : LONG */
	public void setLBackSideLongEdge(NativeLong lBackSideLongEdge) {
		this.lBackSideLongEdge = lBackSideLongEdge;
	}
	/** C type : LONG */
	public NativeLong getLBackSideShortEdge() {
		return lBackSideShortEdge;
	}
	/** C type : LONG */
	public void setLBackSideShortEdge(NativeLong lBackSideShortEdge) {
		this.lBackSideShortEdge = lBackSideShortEdge;
	}
	public tagMINSHIFTSTARTPRINTINGPOSITION() {
		super();
	}
	/**
	 * Same order as tagMAXSHIFTSTARTPRINTINGPOSITION, so both records share one layout. Reordering
	 * here moves the native offsets.
	 */
	protected List<?> getFieldOrder() {
		return Arrays.asList("lFrontSideLongEdge", "lFrontSideShortEdge", "lBackSideLongEdge", "lBackSideShortEdge");
	}
	/**
	 * @param lFrontSideLongEdge C type : LONG<br>
	 * @param lFrontSideShortEdge C type : LONG<br>
	 * @param lBackSideLongEdge C type : LONG<br>
	 * @param lBackSideShortEdge C type : LONG
	 */
	public tagMINSHIFTSTARTPRINTINGPOSITION(NativeLong lFrontSideLongEdge, NativeLong lFrontSideShortEdge, NativeLong lBackSideLongEdge, NativeLong lBackSideShortEdge) {
		super();
		this.lFrontSideLongEdge = lFrontSideLongEdge;
		this.lFrontSideShortEdge = lFrontSideShortEdge;
		this.lBackSideLongEdge = lBackSideLongEdge;
		this.lBackSideShortEdge = lBackSideShortEdge;
	}
	/**
	 * Uses the memory at peer rather than allocating. JNA's read and write copy values between it
	 * and the fields.
	 */
	public tagMINSHIFTSTARTPRINTINGPOSITION(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagMINSHIFTSTARTPRINTINGPOSITION implements Structure.ByReference {
		
	};
	public static class ByValue extends tagMINSHIFTSTARTPRINTINGPOSITION implements Structure.ByValue {
		
	};
}
