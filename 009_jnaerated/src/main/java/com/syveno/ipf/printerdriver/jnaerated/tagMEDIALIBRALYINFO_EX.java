/*
 * Maps a native record of one 16-bit value and three 32-bit ints for JNA. Under JNA's default
 * alignment, two padding bytes follow shBinID. The ints therefore sit at offsets 4, 8 and 12, and
 * the record takes 16 bytes, not 14.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagMEDIALIBRALYINFO_EX extends Structure {
	/**
	 * This is a Java short, so the value is kept as signed 16-bit; 65535 in native memory reads
	 * back as -1.
	 */
	public short shBinID;
	public int dwMediaID;
	public int dwPaperID;
	public int dwRollWidth;
	public short getShBinID() {
		return shBinID;
	}
	public void setShBinID(short shBinID) {
		this.shBinID = shBinID;
	}
	public int getDwMediaID() {
		return dwMediaID;
	}
	public void setDwMediaID(int dwMediaID) {
		this.dwMediaID = dwMediaID;
	}
	public int getDwPaperID() {
		return dwPaperID;
	}
	public void setDwPaperID(int dwPaperID) {
		this.dwPaperID = dwPaperID;
	}
	public int getDwRollWidth() {
		return dwRollWidth;
	}
	public void setDwRollWidth(int dwRollWidth) {
		this.dwRollWidth = dwRollWidth;
	}
	public tagMEDIALIBRALYINFO_EX() {
		super();
	}
	protected List<?> getFieldOrder() {
		// The order in this list, not the declaration order, sets the native layout; reordering it
		// moves every offset.
		return Arrays.asList("shBinID", "dwMediaID", "dwPaperID", "dwRollWidth");
	}
	public tagMEDIALIBRALYINFO_EX(short shBinID, int dwMediaID, int dwPaperID, int dwRollWidth) {
		super();
		this.shBinID = shBinID;
		this.dwMediaID = dwMediaID;
		this.dwPaperID = dwPaperID;
		this.dwRollWidth = dwRollWidth;
	}
	public tagMEDIALIBRALYINFO_EX(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagMEDIALIBRALYINFO_EX implements Structure.ByReference {
		
	};
	public static class ByValue extends tagMEDIALIBRALYINFO_EX implements Structure.ByValue {
		
	};
}
