/*
 * Mirrors a native record of two 32-bit integers for JNA, with dwNumber at offset 0 and
 * dwRollWidth at offset 4, 8 bytes in all.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagUSERDEFROLLINFO extends Structure {
	public int dwNumber;
	public int dwRollWidth;
	public int getDwNumber() {
		return dwNumber;
	}
	public void setDwNumber(int dwNumber) {
		this.dwNumber = dwNumber;
	}
	public int getDwRollWidth() {
		return dwRollWidth;
	}
	public void setDwRollWidth(int dwRollWidth) {
		this.dwRollWidth = dwRollWidth;
	}
	public tagUSERDEFROLLINFO() {
		super();
	}
	protected List getFieldOrder() {
		return Arrays.asList("dwNumber", "dwRollWidth");
	}
	/**
	 * Sets both fields in native order; JNA copies them into native memory when it next writes the
	 * structure, normally just before a native call.
	 */
	public tagUSERDEFROLLINFO(int dwNumber, int dwRollWidth) {
		super();
		this.dwNumber = dwNumber;
		this.dwRollWidth = dwRollWidth;
	}
	public tagUSERDEFROLLINFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagUSERDEFROLLINFO implements Structure.ByReference {
		
	};
	public static class ByValue extends tagUSERDEFROLLINFO implements Structure.ByValue {
		
	};
}
