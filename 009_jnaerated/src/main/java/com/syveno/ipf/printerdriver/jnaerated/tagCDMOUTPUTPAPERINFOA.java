/*
 * Maps a native structure of two 16-bit fields, a 64-byte inline 8-bit szPaperName and a 32-bit
 * dwPaperInfo, for JNA calls. The shorts fill offsets 0 and 2 and the array fills 4 to 67.
 * dwPaperInfo then sits at 68, already 4-aligned, so the structure is 72 bytes with no padding.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagCDMOUTPUTPAPERINFOA extends Structure {
	public short shPaperType;
	public short getShPaperType() { return shPaperType; }
	public void setShPaperType(short shPaperType) { this.shPaperType = shPaperType; }
	public short wReserved;
	public short getWReserved() { return wReserved; }
	public void setWReserved(short wReserved) { this.wReserved = wReserved; }
	public byte szPaperName[] = new byte[64];
	public byte[] getSzPaperName() { return szPaperName; }
	public void setSzPaperName(byte[] szPaperName) { this.szPaperName = szPaperName; }
	public int dwPaperInfo;
	public int getDwPaperInfo() { return dwPaperInfo; }
	public void setDwPaperInfo(int dwPaperInfo) { this.dwPaperInfo = dwPaperInfo; }
	public tagCDMOUTPUTPAPERINFOA() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("shPaperType", "wReserved", "szPaperName", "dwPaperInfo");
	}
	/**
	 * Assigns both shorts, then throws if szPaperName is not exactly 64 long, so dwPaperInfo is
	 * only set for a valid array. The array is stored by reference.
	 */
	public tagCDMOUTPUTPAPERINFOA(short shPaperType, short wReserved, byte szPaperName[], int dwPaperInfo) {
		super();
		this.shPaperType = shPaperType;
		this.wReserved = wReserved;
		if ((szPaperName.length != this.szPaperName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.szPaperName = szPaperName;
		this.dwPaperInfo = dwPaperInfo;
	}
	public tagCDMOUTPUTPAPERINFOA(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagCDMOUTPUTPAPERINFOA implements Structure.ByReference {
		
	};
	/**
	 * With this marker, JNA copies all 72 bytes when the structure is passed or returned by value.
	 */
	public static class ByValue extends tagCDMOUTPUTPAPERINFOA implements Structure.ByValue {
		
	};
}
