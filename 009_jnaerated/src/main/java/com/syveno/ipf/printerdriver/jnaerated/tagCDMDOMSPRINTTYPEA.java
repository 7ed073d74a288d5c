/*
 * Maps a native structure of a 32-bit dwPrintType followed by a 64-byte inline 8-bit
 * szPrintTypeName, 68 bytes in all, for JNA. The Pointer constructor overlays existing memory
 * without reading it.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagCDMDOMSPRINTTYPEA extends Structure {
	public int dwPrintType;
	public int getDwPrintType() { return dwPrintType; }
	public void setDwPrintType(int dwPrintType) { this.dwPrintType = dwPrintType; }
	public byte szPrintTypeName[] = new byte[64];
	public byte[] getSzPrintTypeName() { return szPrintTypeName; }
	public void setSzPrintTypeName(byte[] szPrintTypeName) { this.szPrintTypeName = szPrintTypeName; }
	public tagCDMDOMSPRINTTYPEA() {
		super();
	}
	/**
	 * This order puts dwPrintType at offset 0 and the array at offset 4. Swapping the names would
	 * swap their places in native memory.
	 */
	protected List<?> getFieldOrder() {
		return Arrays.asList("dwPrintType", "szPrintTypeName");
	}
	/**
	 * dwPrintType is assigned before the length check. A szPrintTypeName of any length other than
	 * 64 still throws, and the object is never returned.
	 */
	public tagCDMDOMSPRINTTYPEA(int dwPrintType, byte szPrintTypeName[]) {
		super();
		this.dwPrintType = dwPrintType;
		if ((szPrintTypeName.length != this.szPrintTypeName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.szPrintTypeName = szPrintTypeName;
	}
	public tagCDMDOMSPRINTTYPEA(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagCDMDOMSPRINTTYPEA implements Structure.ByReference {
		
	};
	public static class ByValue extends tagCDMDOMSPRINTTYPEA implements Structure.ByValue {
		
	};
}
