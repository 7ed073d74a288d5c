/*
 * Maps a native pair of 32-bit ints, 8 bytes in all, with dwID1 at offset 0 and dwID2 at offset 4,
 * exchanged with native code through JNA.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagMEDIATYPEEX_ID extends Structure {
	public int dwID1;
	public int dwID2;
	public int getDwID1() {
		return dwID1;
	}
	public void setDwID1(int dwID1) {
		this.dwID1 = dwID1;
	}
	public int getDwID2() {
		return dwID2;
	}
	public void setDwID2(int dwID2) {
		this.dwID2 = dwID2;
	}
	public tagMEDIATYPEEX_ID() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("dwID1", "dwID2");
	}
	public tagMEDIATYPEEX_ID(int dwID1, int dwID2) {
		super();
		this.dwID1 = dwID1;
		this.dwID2 = dwID2;
	}
	public tagMEDIATYPEEX_ID(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagMEDIATYPEEX_ID implements Structure.ByReference {
		
	};
	/**
	 * Makes JNA copy all 8 bytes into a call argument or return value instead of passing an
	 * address.
	 */
	public static class ByValue extends tagMEDIATYPEEX_ID implements Structure.ByValue {
		
	};
}
