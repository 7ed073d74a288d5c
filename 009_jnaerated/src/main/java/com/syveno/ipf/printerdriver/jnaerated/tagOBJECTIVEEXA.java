/*
 * Maps a native record of an int, a 128-byte inline buffer and another int for JNA, at offsets 0,
 * 4 and 132, 136 bytes in all. The full constructor checks the buffer length, so that constructor
 * cannot alter the layout.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagOBJECTIVEEXA extends Structure {
	public int dwObjectiveID;
	public int getDwObjectiveID() {
		return dwObjectiveID;
	}
	public void setDwObjectiveID(int dwObjectiveID) {
		this.dwObjectiveID = dwObjectiveID;
	}
	/**
	 * Although declared after the first accessors, getFieldOrder puts it second; the bytes are
	 * stored raw, with no conversion in this class.
	 */
	public byte szName[] = new byte[128];
	public int dwReserved;
	public byte[] getSzName() {
		return szName;
	}
	public void setSzName(byte szName[]) {
		this.szName = szName;
	}
	public int getDwReserved() {
		return dwReserved;
	}
	public void setDwReserved(int dwReserved) {
		this.dwReserved = dwReserved;
	}
	public tagOBJECTIVEEXA() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("dwObjectiveID", "szName", "dwReserved");
	}
	/**
	 * @param szName C type : BYTE[128]
	 */
	public tagOBJECTIVEEXA(int dwObjectiveID, byte szName[], int dwReserved) {
		super();
		this.dwObjectiveID = dwObjectiveID;
		// A 100-byte array throws IllegalArgumentException, and a null array throws a
		// NullPointerException when .length is read.
		if ((szName.length != this.szName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.szName = szName;
		this.dwReserved = dwReserved;
	}
	public tagOBJECTIVEEXA(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagOBJECTIVEEXA implements Structure.ByReference {
		
	};
	public static class ByValue extends tagOBJECTIVEEXA implements Structure.ByValue {
		
	};
}
