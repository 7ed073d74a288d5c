/*
 * Maps a native structure of two 32-bit ints, dwMethod at offset 0 and dwNum at offset 4, 8 bytes
 * in all, for exchange through JNA. The field constructor stores both values unchecked, while the
 * Pointer constructor overlays existing memory.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagBOOKLETPRINTINGMETHOD extends Structure {
	public int dwMethod;
	public int getDwMethod() { return dwMethod; }
	public void setDwMethod(int dwMethod) { this.dwMethod = dwMethod; }
	public int dwNum;
	public int getDwNum() { return dwNum; }
	public void setDwNum(int dwNum) { this.dwNum = dwNum; }
	public tagBOOKLETPRINTINGMETHOD() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("dwMethod", "dwNum");
	}
	public tagBOOKLETPRINTINGMETHOD(int dwMethod, int dwNum) {
		super();
		this.dwMethod = dwMethod;
		this.dwNum = dwNum;
	}
	public tagBOOKLETPRINTINGMETHOD(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagBOOKLETPRINTINGMETHOD implements Structure.ByReference {
		
	};
	public static class ByValue extends tagBOOKLETPRINTINGMETHOD implements Structure.ByValue {
		
	};
}
