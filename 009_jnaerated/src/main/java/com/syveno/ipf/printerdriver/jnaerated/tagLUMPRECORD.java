/*
 * Maps a native record of four 32-bit ints and a 4-byte inline array onto JNA memory.
 * getFieldOrder sets the offsets at 0, 4, 8, 12 and 16, which makes 20 bytes in all. JNA copies
 * the fields to and from native memory on write(), on read() or around a native call.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagLUMPRECORD extends Structure {
	public int ItemID;
	public int dwResult;
	public int dwCount;
	public int cbData;
	public int getItemID() {
		return ItemID;
	}
	public void setItemID(int ItemID) {
		this.ItemID = ItemID;
	}
	public int getDwResult() {
		return dwResult;
	}
	public void setDwResult(int dwResult) {
		this.dwResult = dwResult;
	}
	public int getDwCount() {
		return dwCount;
	}
	public void setDwCount(int dwCount) {
		this.dwCount = dwCount;
	}
	public int getCbData() {
		return cbData;
	}
	public void setCbData(int cbData) {
		this.cbData = cbData;
	}
	/**
	 * getFieldOrder places this array last, whatever its position in the source; its length of 4
	 * is part of the 20-byte layout.
	 */
	public byte byData[] = new byte[4];
	public byte[] getByData() {
		return byData;
	}
	public void setByData(byte[] byData) {
		this.byData = byData;
	}
	public tagLUMPRECORD() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("ItemID", "dwResult", "dwCount", "cbData", "byData");
	}
	/**
	 * @param byData C type : BYTE[4]
	 */
	public tagLUMPRECORD(int ItemID, int dwResult, int dwCount, int cbData, byte byData[]) {
		super();
		this.ItemID = ItemID;
		this.dwResult = dwResult;
		this.dwCount = dwCount;
		this.cbData = cbData;
		// Keeps the 4-byte size: a byte[8] throws IllegalArgumentException, and a null array
		// throws a NullPointerException when .length is read.
		if ((byData.length != this.byData.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.byData = byData;
	}
	public tagLUMPRECORD(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagLUMPRECORD implements Structure.ByReference {
		
	};
	public static class ByValue extends tagLUMPRECORD implements Structure.ByValue {
		
	};
}
