/*
 * Matches the layout of tagOBJECTIVEEXA but with a 16-bit buffer: 64 shorts fill the same 128
 * bytes. dwReserved therefore stays at offset 132 and the record at 136 bytes, passed to or read
 * from native code through JNA.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagOBJECTIVEEXW extends Structure {
	public int dwObjectiveID;
	public int getDwObjectiveID() {
		return dwObjectiveID;
	}
	public void setDwObjectiveID(int dwObjectiveID) {
		this.dwObjectiveID = dwObjectiveID;
	}
	/**
	 * Signed Java shorts hold the 16-bit units raw, so a unit of 0xFFFF reads as -1.
	 */
	public short szName[] = new short[64];
	public int dwReserved;
	public short[] getSzName() {
		return szName;
	}
	public void setSzName(short szName[]) {
		this.szName = szName;
	}
	public int getDwReserved() {
		return dwReserved;
	}
	public void setDwReserved(int dwReserved) {
		this.dwReserved = dwReserved;
	}
	public tagOBJECTIVEEXW() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("dwObjectiveID", "szName", "dwReserved");
	}
	/**
	 * @param szName C type : USHORT[64]
	 */
	public tagOBJECTIVEEXW(int dwObjectiveID, short szName[], int dwReserved) {
		super();
		this.dwObjectiveID = dwObjectiveID;
		// Requires exactly 64 elements; passing 128 shorts, the byte count of the A variant,
		// throws IllegalArgumentException.
		if ((szName.length != this.szName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.szName = szName;
		this.dwReserved = dwReserved;
	}
	public tagOBJECTIVEEXW(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagOBJECTIVEEXW implements Structure.ByReference {
		
	};
	public static class ByValue extends tagOBJECTIVEEXW implements Structure.ByValue {
		
	};
}
