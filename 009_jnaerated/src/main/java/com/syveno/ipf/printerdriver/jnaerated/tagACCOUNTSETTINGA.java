/*
 * Maps a native structure of two 16-bit values, a 32-bit int and two inline 32-byte arrays for
 * JNA. The array lengths are part of the layout: instance initializers give each array 32 elements
 * before any constructor body runs, and the value constructor rejects arrays of any other length.
 * The getters return the live arrays, so writing into them changes the Java values that JNA copies
 * to native memory on the next write.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagACCOUNTSETTINGA extends Structure {

	public short shType;

	public short shRegistPassWord;

	public int dwReserved;

	public byte szAccountID[];
	{
		// A replacement array passed to setSzAccountID must also hold 32 bytes, because JNA sizes
		// the native field from the array length.
		szAccountID = new byte[32];
	}

	public byte[] getSzAccountID() {
		return szAccountID;
	}

	public void setSzAccountID(byte[] szAccountID) {
		this.szAccountID = szAccountID;
	}

	public byte szPassWord[];
	{
		szPassWord = new byte[32];
	}

	public byte[] getSzPassWord() {
		return szPassWord;
	}

	public void setSzPassWord(byte[] szPassWord) {
		this.szPassWord = szPassWord;
	}

	public short getShType() {
		return shType;
	}

	public void setShType(short shType) {
		this.shType = shType;
	}

	public short getShRegistPassWord() {
		return shRegistPassWord;
	}

	public void setShRegistPassWord(short shRegistPassWord) {
		this.shRegistPassWord = shRegistPassWord;
	}

	public int getDwReserved() {
		return dwReserved;
	}

	public void setDwReserved(int dwReserved) {
		this.dwReserved = dwReserved;
	}

	public tagACCOUNTSETTINGA() {
		super();
	}

	/**
	 * Two shorts take 4 bytes and the int 4 more, then 32 + 32 bytes of arrays follow, giving 72
	 * bytes with no padding.
	 */
	protected List<?> getFieldOrder() {
		return Arrays.asList(new String[]{"shType", "shRegistPassWord", "dwReserved", "szAccountID", "szPassWord"});
	}

	public tagACCOUNTSETTINGA(short shType, short shRegistPassWord, int dwReserved, byte szAccountID[], byte szPassWord[]) {
		super();
		this.shType = shType;
		this.shRegistPassWord = shRegistPassWord;
		this.dwReserved = dwReserved;
		// The initializer has already set this.szAccountID to 32 bytes, so a 31- or 33-byte
		// argument throws here, and a null argument throws NullPointerException when its length is
		// read.
		if ((szAccountID.length != this.szAccountID.length)) throw new IllegalArgumentException("Wrong array size !");
		this.szAccountID = szAccountID;
		if ((szPassWord.length != this.szPassWord.length)) throw new IllegalArgumentException("Wrong array size !");
		this.szPassWord = szPassWord;
	}

	public tagACCOUNTSETTINGA(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends tagACCOUNTSETTINGA implements Structure.ByReference {

	};

	public static class ByValue extends tagACCOUNTSETTINGA implements Structure.ByValue {

	};
}
