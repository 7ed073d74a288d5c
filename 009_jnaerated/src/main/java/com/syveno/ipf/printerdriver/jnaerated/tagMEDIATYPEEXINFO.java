/*
 * Maps a native record of three 32-bit ints for JNA, 12 bytes in all, at offsets 0, 4 and 8 in
 * getFieldOrder order. It can be filled by native code and read back, or set in Java and written
 * out.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagMEDIATYPEEXINFO extends Structure {
	public int dwMediaID;
	public int dwPrintQuality;
	public int dwAttribute;
	public int getDwMediaID() {
		return dwMediaID;
	}
	public void setDwMediaID(int dwMediaID) {
		this.dwMediaID = dwMediaID;
	}
	public int getDwPrintQuality() {
		return dwPrintQuality;
	}
	public void setDwPrintQuality(int dwPrintQuality) {
		this.dwPrintQuality = dwPrintQuality;
	}
	public int getDwAttribute() {
		return dwAttribute;
	}
	public void setDwAttribute(int dwAttribute) {
		this.dwAttribute = dwAttribute;
	}
	public tagMEDIATYPEEXINFO() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("dwMediaID", "dwPrintQuality", "dwAttribute");
	}
	/**
	 * Only sets the Java fields; nothing reaches native memory until write() is called or a native
	 * call passes the structure.
	 */
	public tagMEDIATYPEEXINFO(int dwMediaID, int dwPrintQuality, int dwAttribute) {
		super();
		this.dwMediaID = dwMediaID;
		this.dwPrintQuality = dwPrintQuality;
		this.dwAttribute = dwAttribute;
	}
	public tagMEDIATYPEEXINFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagMEDIATYPEEXINFO implements Structure.ByReference {
		
	};
	public static class ByValue extends tagMEDIATYPEEXINFO implements Structure.ByValue {
		
	};
}
