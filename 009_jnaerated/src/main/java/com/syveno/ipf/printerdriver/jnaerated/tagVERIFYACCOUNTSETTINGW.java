/*
 * Mirrors a native record for JNA made of two inline buffers of 16 two-byte units each, followed
 * by a 32-bit integer. Each buffer spans 32 bytes, so dwResult sits at offset 64 and the record is
 * 68 bytes.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagVERIFYACCOUNTSETTINGW extends Structure {
	/**
	 * Each element is a 16-bit unit, so the 16-element array occupies 32 bytes; the setters must
	 * keep 16 elements, because only the full constructor checks the length.
	 */
	public short[] szAccountID = new short[16];
	public short[] getSzAccountID() {
		return szAccountID;
	}
	public void setSzAccountID(short[] szAccountID) {
		this.szAccountID = szAccountID;
	}
	public short[] szPassWord = new short[16];
	public int dwResult;
	public short[] getSzPassWord() {
		return szPassWord;
	}
	public void setSzPassWord(short[] szPassWord) {
		this.szPassWord = szPassWord;
	}
	public int getDwResult() {
		return dwResult;
	}
	public void setDwResult(int dwResult) {
		this.dwResult = dwResult;
	}
	public tagVERIFYACCOUNTSETTINGW() {
		super();
	}
	protected List getFieldOrder() {
		return Arrays.asList("szAccountID", "szPassWord", "dwResult");
	}
	public tagVERIFYACCOUNTSETTINGW(short szAccountID[], short szPassWord[], int dwResult) {
		super();
		// A null array here throws NullPointerException before the length can be compared.
		if ((szAccountID.length != this.szAccountID.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.szAccountID = szAccountID;
		if ((szPassWord.length != this.szPassWord.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.szPassWord = szPassWord;
		this.dwResult = dwResult;
	}
	public tagVERIFYACCOUNTSETTINGW(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagVERIFYACCOUNTSETTINGW implements Structure.ByReference {
		
	};
	public static class ByValue extends tagVERIFYACCOUNTSETTINGW implements Structure.ByValue {
		
	};
}
