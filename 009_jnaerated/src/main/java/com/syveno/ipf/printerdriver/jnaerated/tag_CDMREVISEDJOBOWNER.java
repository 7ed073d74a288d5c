/*
 * Mirrors a native record for JNA made of a 32-bit integer followed by an inline buffer of 33
 * two-byte units.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tag_CDMREVISEDJOBOWNER extends Structure {
	public int dwType;
	public int getDwType() {
		return dwType;
	}
	public void setDwType(int dwType) {
		this.dwType = dwType;
	}
	/**
	 * The 33 units take 66 bytes, so the data ends at 4 + 66 = 70, and JNA's default alignment
	 * pads the record to 72 bytes, a multiple of the 4-byte int. The setter must keep 33 elements,
	 * because only the full constructor checks the length.
	 */
	public short[] szRevisedJobOwnerW = new short[33];
	public short[] getSzRevisedJobOwnerW() {
		return szRevisedJobOwnerW;
	}
	public void setSzRevisedJobOwnerW(short[] szRevisedJobOwnerW) {
		this.szRevisedJobOwnerW = szRevisedJobOwnerW;
	}
	public tag_CDMREVISEDJOBOWNER() {
		super();
	}
	protected List getFieldOrder() {
		return Arrays.asList("dwType", "szRevisedJobOwnerW");
	}
	public tag_CDMREVISEDJOBOWNER(int dwType, short szRevisedJobOwnerW[]) {
		super();
		this.dwType = dwType;
		if ((szRevisedJobOwnerW.length != this.szRevisedJobOwnerW.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.szRevisedJobOwnerW = szRevisedJobOwnerW;
	}
	public tag_CDMREVISEDJOBOWNER(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tag_CDMREVISEDJOBOWNER implements Structure.ByReference {
		
	};
	public static class ByValue extends tag_CDMREVISEDJOBOWNER implements Structure.ByValue {
		
	};
}
