/*
 * Mirrors a native record of ten 256-byte account identifier buffers, a 256-byte password buffer
 * and a trailing 32-bit result, so JNA can copy it between Java and native memory. Callers fill or
 * read the public arrays directly or through the getter/setter pairs, which hand back and store
 * the arrays themselves without copying. getFieldOrder fixes the byte layout JNA uses, giving a
 * native size of 11 × 256 + 4 = 2820 bytes.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * JNA Structure : AUTHENTICATIONINFO2A
 */
public class tagAUTHENTICATIONINFO2A extends Structure {
	/**
	 * Each byte array is laid out inline at its full length, so a replacement array of another
	 * length changes the native size and every later offset.
	 */
	public byte szAccountID1[] = new byte[256];
	public byte[] getSzAccountID1() {
		return szAccountID1;
	}
	public void setSzAccountID1(byte szAccountID1[]) {
		this.szAccountID1 = szAccountID1;
	}
	public byte szAccountID2[] = new byte[256];
	public byte[] getSzAccountID2() {
		return szAccountID2;
	}
	public void setSzAccountID2(byte szAccountID2[]) {
		this.szAccountID2 = szAccountID2;
	}
	public byte szAccountID3[] = new byte[256];
	public byte[] getSzAccountID3() {
		return szAccountID3;
	}
	public void setSzAccountID3(byte szAccountID3[]) {
		this.szAccountID3 = szAccountID3;
	}
	public byte szAccountID4[] = new byte[256];
	public byte[] getSzAccountID4() {
		return szAccountID4;
	}
	public void setSzAccountID4(byte szAccountID4[]) {
		this.szAccountID4 = szAccountID4;
	}
	public byte szAccountID5[] = new byte[256];
	public byte[] getSzAccountID5() {
		return szAccountID5;
	}
	public void setSzAccountID5(byte szAccountID5[]) {
		this.szAccountID5 = szAccountID5;
	}
	public byte szAccountID6[] = new byte[256];
	public byte[] getSzAccountID6() {
		return szAccountID6;
	}
	public void setSzAccountID6(byte szAccountID6[]) {
		this.szAccountID6 = szAccountID6;
	}
	public byte szAccountID7[] = new byte[256];
	public byte[] getSzAccountID7() {
		return szAccountID7;
	}
	public void setSzAccountID7(byte szAccountID7[]) {
		this.szAccountID7 = szAccountID7;
	}
	public byte szAccountID8[] = new byte[256];
	public byte[] getSzAccountID8() {
		return szAccountID8;
	}
	public void setSzAccountID8(byte szAccountID8[]) {
		this.szAccountID8 = szAccountID8;
	}
	public byte szAccountID9[] = new byte[256];
	public byte[] getSzAccountID9() {
		return szAccountID9;
	}
	public void setSzAccountID9(byte szAccountID9[]) {
		this.szAccountID9 = szAccountID9;
	}
	public byte szAccountID10[] = new byte[256];
	public byte[] getSzAccountID10() {
		return szAccountID10;
	}
	public void setSzAccountID10(byte szAccountID10[]) {
		this.szAccountID10 = szAccountID10;
	}
	public byte szPassWord[] = new byte[256];
	public byte[] getSzPassWord() {
		return szPassWord;
	}
	public void setSzPassWord(byte szPassWord[]) {
		this.szPassWord = szPassWord;
	}
	/**
	 * Starts at byte offset 11 × 256 = 2816, already a multiple of 4, so no padding comes before
	 * it.
	 */
	public int dwResult;
	public int getDwResult() {
		return dwResult;
	}
	public void setDwResult(int dwResult) {
		this.dwResult = dwResult;
	}
	public tagAUTHENTICATIONINFO2A() {
		super();
	}
	/**
	 * This order, not declaration order, decides the native layout. Names must match the public
	 * fields exactly.
	 */
	protected List<?> getFieldOrder() {
		return Arrays.asList("szAccountID1", "szAccountID2", "szAccountID3", "szAccountID4", "szAccountID5", "szAccountID6", "szAccountID7", "szAccountID8", "szAccountID9", "szAccountID10", "szPassWord", "dwResult");
	}
	/**
	 * Wraps existing native memory at peer. The Java fields keep their defaults until read()
	 * copies the native bytes in.
	 */
	public tagAUTHENTICATIONINFO2A(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagAUTHENTICATIONINFO2A implements com.sun.jna.Structure.ByReference { }
	public static class ByValue extends tagAUTHENTICATIONINFO2A implements com.sun.jna.Structure.ByValue { }
}
