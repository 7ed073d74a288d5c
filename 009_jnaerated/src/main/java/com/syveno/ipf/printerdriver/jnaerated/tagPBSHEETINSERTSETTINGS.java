/*
 * Wraps a native struct of two 32-bit ints, an insert position and an inserter id, as an 8-byte
 * JNA Structure whose layout follows getFieldOrder.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagPBSHEETINSERTSETTINGS extends Structure {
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

	public tagPBSHEETINSERTSETTINGS() {
		super();
	}

	@Override
	protected List<? > getFieldOrder() {
		return Arrays.asList("dwInsertPosition", "dwInserterId");
	}

	public tagPBSHEETINSERTSETTINGS(int dwInsertPosition, int dwInserterId) {
		super();
		this.dwInsertPosition = dwInsertPosition;
		this.dwInserterId = dwInserterId;
	}

	/**
	 * Views existing native memory at peer without copying it into the fields, so call read()
	 * before using the getters or they return 0.
	 */
	public tagPBSHEETINSERTSETTINGS(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends tagPBSHEETINSERTSETTINGS implements Structure.ByReference {

	}

	public static class ByValue extends tagPBSHEETINSERTSETTINGS implements Structure.ByValue {

	}
}
