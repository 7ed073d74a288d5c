/*
 * Maps a fixed native record of four 16-bit values followed by one 32-bit value, so JNA can pass
 * it to native code or read it back. The getters and setters touch only the Java fields. Native
 * memory changes on write() or when JNA marshals a call, and the fields change on read().
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagCDMPAPERBININFO extends Structure {
	public short shID;
	public short shPaperType;
	public short shPaperSupply;
	public short shMediaType;
	public int dwBinInfo;

	public short getShID() {
		return shID;
	}

	public void setShID(short shID) {
		this.shID = shID;
	}

	public short getShPaperType() {
		return shPaperType;
	}

	public void setShPaperType(short shPaperType) {
		this.shPaperType = shPaperType;
	}

	public short getShPaperSupply() {
		return shPaperSupply;
	}

	public void setShPaperSupply(short shPaperSupply) {
		this.shPaperSupply = shPaperSupply;
	}

	public short getShMediaType() {
		return shMediaType;
	}

	public void setShMediaType(short shMediaType) {
		this.shMediaType = shMediaType;
	}

	public int getDwBinInfo() {
		return dwBinInfo;
	}

	public void setDwBinInfo(int dwBinInfo) {
		this.dwBinInfo = dwBinInfo;
	}

	public tagCDMPAPERBININFO() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		// Offsets follow this list, not declaration order: the four shorts sit at 0, 2, 4 and 6,
		// and dwBinInfo sits at 8, for 12 bytes in all. Each name must match a public field or JNA
		// rejects the layout.
		return Arrays.asList("shID", "shPaperType", "shPaperSupply", "shMediaType", "dwBinInfo");
	}

	public tagCDMPAPERBININFO(short shID, short shPaperType, short shPaperSupply, short shMediaType, int dwBinInfo) {
		super();
		this.shID = shID;
		this.shPaperType = shPaperType;
		this.shPaperSupply = shPaperSupply;
		this.shMediaType = shMediaType;
		this.dwBinInfo = dwBinInfo;
	}

	public static class ByReference extends tagCDMPAPERBININFO implements Structure.ByReference {
	}

	public static class ByValue extends tagCDMPAPERBININFO implements Structure.ByValue {
	}

	public tagCDMPAPERBININFO(Pointer memory) {
		super(memory);
	}

}
