/*
 * Mirrors a native record for JNA made of two inline 32-byte buffers followed by a 32-bit integer,
 * 68 bytes in all, with szPassWord at offset 32 and dwResult at offset 64.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagVERIFYACCOUNTSETTINGA extends Structure {
	/**
	 * JNA sizes the inline buffer from this array's length when it computes the layout, so any
	 * array passed to the setter must also hold exactly 32 bytes; only the full constructor checks
	 * this.
	 */
	public byte[] szAccountID = new byte[32];
	public byte[] getSzAccountID() {
		return szAccountID;
	}
	public void setSzAccountID(byte[] szAccountID) {
		this.szAccountID = szAccountID;
	}
	public byte[] szPassWord = new byte[32];
	public int dwResult;
	public byte[] getSzPassWord() {
		return szPassWord;
	}
	public void setSzPassWord(byte[] szPassWord) {
		this.szPassWord = szPassWord;
	}
	public int getDwResult() {
		return dwResult;
	}
	public void setDwResult(int dwResult) {
		this.dwResult = dwResult;
	}
	public tagVERIFYACCOUNTSETTINGA() {
		super();
	}
	protected List getFieldOrder() {
		return Arrays.asList("szAccountID", "szPassWord", "dwResult");
	}
	public tagVERIFYACCOUNTSETTINGA(byte szAccountID[], byte szPassWord[], int dwResult) {
		super();
		// Rejects arrays of any other length, since a shorter or longer array would not match the
		// fixed native buffer.
		if ((szAccountID.length != this.szAccountID.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.szAccountID = szAccountID;
		if ((szPassWord.length != this.szPassWord.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.szPassWord = szPassWord;
		this.dwResult = dwResult;
	}
	public tagVERIFYACCOUNTSETTINGA(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagVERIFYACCOUNTSETTINGA implements Structure.ByReference {
		
	};
	public static class ByValue extends tagVERIFYACCOUNTSETTINGA implements Structure.ByValue {
		
	};
}
