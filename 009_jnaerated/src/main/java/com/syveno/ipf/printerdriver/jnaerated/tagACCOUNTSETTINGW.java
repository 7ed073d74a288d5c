/*
 * Maps a native structure of two 16-bit values, a 32-bit int and two inline arrays of sixteen
 * 16-bit units for JNA. Instance initializers create both arrays at 16 elements, and the value
 * constructor throws IllegalArgumentException when a given array has another length, so the layout
 * stays fixed. Since 16 shorts take 32 bytes, the structure is 4 + 4 + 32 + 32 = 72 bytes.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagACCOUNTSETTINGW extends Structure {

	public short shType;

	public short shRegistPassWord;

	public int dwReserved;

	public short szAccountID[];
	{
		// Any array set later must also have 16 elements; JNA derives this field's native size
		// from the array length.
		szAccountID = new short[16];
	}

	public short[] getSzAccountID() {
		return szAccountID;
	}

	public void setSzAccountID(short[] szAccountID) {
		this.szAccountID = szAccountID;
	}

	public short szPassWord[];
	{
		szPassWord = new short[16];
	}

	/**
	 * Returns the live array, not a copy, so changes to it reach native memory on the next write
	 * of the structure.
	 */
	public short[] getSzPassWord() {
		return szPassWord;
	}

	public void setSzPassWord(short[] szPassWord) {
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

	public tagACCOUNTSETTINGW() {
		super();
	}

	protected List<?> getFieldOrder() {
		return Arrays.asList(new String[]{"shType", "shRegistPassWord", "dwReserved", "szAccountID", "szPassWord"});
	}

	public tagACCOUNTSETTINGW(short shType, short shRegistPassWord, int dwReserved, short szAccountID[], short szPassWord[]) {
		super();
		this.shType = shType;
		this.shRegistPassWord = shRegistPassWord;
		this.dwReserved = dwReserved;
		// this.szAccountID has length 16 from the initializer, so a 32-element short array is
		// rejected here even though it matches the byte variant's count; a null argument throws
		// NullPointerException.
		if ((szAccountID.length != this.szAccountID.length)) throw new IllegalArgumentException("Wrong array size !");
		this.szAccountID = szAccountID;
		if ((szPassWord.length != this.szPassWord.length)) throw new IllegalArgumentException("Wrong array size !");
		this.szPassWord = szPassWord;
	}

	public tagACCOUNTSETTINGW(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends tagACCOUNTSETTINGW implements Structure.ByReference {

	};

	public static class ByValue extends tagACCOUNTSETTINGW implements Structure.ByValue {

	};
}
