/*
 * Maps a native structure of a 32-bit dwPrintType followed by 32 inline 16-bit units, 4 + 32 × 2 =
 * 68 bytes. That matches the size of the 8-bit variant.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagCDMDOMSPRINTTYPEW extends Structure {
	public int dwPrintType;
	public int getDwPrintType() { return dwPrintType; }
	public void setDwPrintType(int dwPrintType) { this.dwPrintType = dwPrintType; }
	public short szPrintTypeName[] = new short[32];
	public short[] getSzPrintTypeName() { return szPrintTypeName; }
	public void setSzPrintTypeName(short[] szPrintTypeName) { this.szPrintTypeName = szPrintTypeName; }
	public tagCDMDOMSPRINTTYPEW() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("dwPrintType", "szPrintTypeName");
	}
	/**
	 * Throws IllegalArgumentException for any array not exactly 32 long. For example, a 64-element
	 * array sized in bytes is refused, and a null array throws NullPointerException.
	 */
	public tagCDMDOMSPRINTTYPEW(int dwPrintType, short szPrintTypeName[]) {
		super();
		this.dwPrintType = dwPrintType;
		if ((szPrintTypeName.length != this.szPrintTypeName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.szPrintTypeName = szPrintTypeName;
	}
	public tagCDMDOMSPRINTTYPEW(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagCDMDOMSPRINTTYPEW implements Structure.ByReference {
		
	};
	public static class ByValue extends tagCDMDOMSPRINTTYPEW implements Structure.ByValue {
		
	};
}
