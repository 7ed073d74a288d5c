/*
 * Maps a native record of two 32-bit ints for JNA, 8 bytes in all, with dwMailBoxNumber at offset
 * 0 and dwMailBoxAttribute at offset 4, so it can be passed to native code or read back from it.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagMAILBOXINFO extends Structure {
	public int dwMailBoxNumber;
	public int dwMailBoxAttribute;
	public int getDwMailBoxNumber() {
		return dwMailBoxNumber;
	}
	public void setDwMailBoxNumber(int dwMailBoxNumber) {
		this.dwMailBoxNumber = dwMailBoxNumber;
	}
	public int getDwMailBoxAttribute() {
		return dwMailBoxAttribute;
	}
	public void setDwMailBoxAttribute(int dwMailBoxAttribute) {
		this.dwMailBoxAttribute = dwMailBoxAttribute;
	}
	public tagMAILBOXINFO() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("dwMailBoxNumber", "dwMailBoxAttribute");
	}
	public tagMAILBOXINFO(int dwMailBoxNumber, int dwMailBoxAttribute) {
		super();
		this.dwMailBoxNumber = dwMailBoxNumber;
		this.dwMailBoxAttribute = dwMailBoxAttribute;
	}
	/**
	 * Overlays existing native memory; the fields keep their Java defaults until read() copies the
	 * bytes in.
	 */
	public tagMAILBOXINFO(Pointer peer) {
		super(peer);
	}
	/**
	 * JNA passes this subclass as a pointer; ByValue below copies the whole 8 bytes instead.
	 */
	public static class ByReference extends tagMAILBOXINFO implements Structure.ByReference {
		
	};
	public static class ByValue extends tagMAILBOXINFO implements Structure.ByValue {
		
	};
}
