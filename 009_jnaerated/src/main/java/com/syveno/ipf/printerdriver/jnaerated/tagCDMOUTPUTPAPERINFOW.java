/*
 * Maps a native structure of two 16-bit fields, a 32-unit inline 16-bit szPaperName and a 32-bit
 * dwPaperInfo, for JNA calls. The array spans 32 × 2 = 64 bytes from offset 4, which places
 * dwPaperInfo at 68 for a 72-byte total, the same as the 8-bit variant.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagCDMOUTPUTPAPERINFOW extends Structure {
	public short shPaperType;
	public short getShPaperType() { return shPaperType; }
	public void setShPaperType(short shPaperType) { this.shPaperType = shPaperType; }
	public short wReserved;
	public short getWReserved() { return wReserved; }
	public void setWReserved(short wReserved) { this.wReserved = wReserved; }
	/**
	 * The element count here is 32, half of the byte form's 64, because each short takes two
	 * bytes. The native span stays 64 bytes.
	 */
	public short szPaperName[] = new short[32];
	public short[] getSzPaperName() { return szPaperName; }
	public void setSzPaperName(short[] szPaperName) { this.szPaperName = szPaperName; }
	public int dwPaperInfo;
	public int getDwPaperInfo() { return dwPaperInfo; }
	public void setDwPaperInfo(int dwPaperInfo) { this.dwPaperInfo = dwPaperInfo; }
	public tagCDMOUTPUTPAPERINFOW() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("shPaperType", "wReserved", "szPaperName", "dwPaperInfo");
	}
	/**
	 * Refuses any szPaperName not exactly 32 long after the shorts are set. For example, a
	 * 64-element array copied from the byte form's length throws IllegalArgumentException.
	 */
	public tagCDMOUTPUTPAPERINFOW(short shPaperType, short wReserved, short szPaperName[], int dwPaperInfo) {
		super();
		this.shPaperType = shPaperType;
		this.wReserved = wReserved;
		if ((szPaperName.length != this.szPaperName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.szPaperName = szPaperName;
		this.dwPaperInfo = dwPaperInfo;
	}
	public tagCDMOUTPUTPAPERINFOW(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagCDMOUTPUTPAPERINFOW implements Structure.ByReference {
		
	};
	public static class ByValue extends tagCDMOUTPUTPAPERINFOW implements Structure.ByValue {
		
	};
}
