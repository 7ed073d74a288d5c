package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Four C LONG values. NativeLong takes the platform's C long size, so the struct is 16 bytes where
 * long is 4 bytes and 32 where it is 8.
 */
public class tagMAXSHIFTSTARTPRINTINGPOSITION extends Structure {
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
	public tagMAXSHIFTSTARTPRINTINGPOSITION() {
		super();
	}
	/**
	 * The order runs front long edge, front short edge, back long edge, then back short edge.
	 * Swapping two entries swaps their native offsets.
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
	public tagMAXSHIFTSTARTPRINTINGPOSITION(NativeLong lFrontSideLongEdge, NativeLong lFrontSideShortEdge, NativeLong lBackSideLongEdge, NativeLong lBackSideShortEdge) {
		super();
		this.lFrontSideLongEdge = lFrontSideLongEdge;
		this.lFrontSideShortEdge = lFrontSideShortEdge;
		this.lBackSideLongEdge = lBackSideLongEdge;
		this.lBackSideShortEdge = lBackSideShortEdge;
	}
	/**
	 * Wraps native memory already at peer instead of allocating new memory. Values move between
	 * that memory and the fields through JNA's read and write.
	 */
	public tagMAXSHIFTSTARTPRINTINGPOSITION(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagMAXSHIFTSTARTPRINTINGPOSITION implements Structure.ByReference {
		
	};
	public static class ByValue extends tagMAXSHIFTSTARTPRINTINGPOSITION implements Structure.ByValue {
		
	};
}
