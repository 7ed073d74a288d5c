/*
 * Mirrors a native record of two 32-bit integers for JNA, so it occupies 8 bytes, with
 * dwInsertPosition at offset 0 and dwInserterId at offset 4.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagSHEETINSERTSETTINGS extends Structure {
	public int dwInsertPosition;
	public int dwInserterId;
	public int getDwInsertPosition() {
		return dwInsertPosition;
	}
	public void setDwInsertPosition(int dwInsertPosition) {
		this.dwInsertPosition = dwInsertPosition;
	}
	public int getDwInserterId() {
		return dwInserterId;
	}
	public void setDwInserterId(int dwInserterId) {
		this.dwInserterId = dwInserterId;
	}
	public tagSHEETINSERTSETTINGS() {
		super();
	}
	protected List getFieldOrder() {
		return Arrays.asList("dwInsertPosition", "dwInserterId");
	}
	public tagSHEETINSERTSETTINGS(int dwInsertPosition, int dwInserterId) {
		super();
		this.dwInsertPosition = dwInsertPosition;
		this.dwInserterId = dwInserterId;
	}
	/**
	 * Maps this object onto existing native memory without copying it; the Java fields keep their
	 * default values until read() is called on the structure.
	 */
	public tagSHEETINSERTSETTINGS(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagSHEETINSERTSETTINGS implements Structure.ByReference {
		
	};
	public static class ByValue extends tagSHEETINSERTSETTINGS implements Structure.ByValue {
		
	};
}
