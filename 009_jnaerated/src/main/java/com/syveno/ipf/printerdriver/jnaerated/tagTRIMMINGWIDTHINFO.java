/*
 * Mirrors a native record of three 16-bit integers for JNA, 6 bytes long with fields at offsets 0,
 * 2 and 4; no field needs more than 2-byte alignment, so no padding is added.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagTRIMMINGWIDTHINFO extends Structure {
	/**
	 * Java short is signed, so values range from -32768 to 32767; a native 16-bit value of 0xFFFF
	 * reads here as -1, and & 0xFFFF recovers 65535.
	 */
	public short shPaperType;
	public short shLowerLimit;
	public short shUpperLimit;
	public short getShPaperType() {
		return shPaperType;
	}
	public void setShPaperType(short shPaperType) {
		this.shPaperType = shPaperType;
	}
	public short getShLowerLimit() {
		return shLowerLimit;
	}
	public void setShLowerLimit(short shLowerLimit) {
		this.shLowerLimit = shLowerLimit;
	}
	public short getShUpperLimit() {
		return shUpperLimit;
	}
	public void setShUpperLimit(short shUpperLimit) {
		this.shUpperLimit = shUpperLimit;
	}
	public tagTRIMMINGWIDTHINFO() {
		super();
	}
	protected List getFieldOrder() {
		return Arrays.asList("shPaperType", "shLowerLimit", "shUpperLimit");
	}
	public tagTRIMMINGWIDTHINFO(short shPaperType, short shLowerLimit, short shUpperLimit) {
		super();
		this.shPaperType = shPaperType;
		this.shLowerLimit = shLowerLimit;
		this.shUpperLimit = shUpperLimit;
	}
	public tagTRIMMINGWIDTHINFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagTRIMMINGWIDTHINFO implements Structure.ByReference {
		
	};
	public static class ByValue extends tagTRIMMINGWIDTHINFO implements Structure.ByValue {
		
	};
}
