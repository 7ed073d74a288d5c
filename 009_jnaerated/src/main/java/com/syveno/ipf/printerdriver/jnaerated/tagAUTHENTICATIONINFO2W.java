/*
 * Mirrors a native record of ten 128-element 16-bit account identifier buffers, a 128-element
 * 16-bit password buffer and a trailing 32-bit result, for JNA transfer between Java and native
 * memory. Each short array takes 256 bytes, so the layout is 11 × 256 + 4 = 2820 bytes. That is
 * the same size as tagAUTHENTICATIONINFO2A, with 16-bit units in place of bytes. The accessors
 * store and return the arrays themselves, and getFieldOrder fixes their order.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * JNA Structure : AUTHENTICATIONINFO2W
 */
public class tagAUTHENTICATIONINFO2W extends Structure {
	/**
	 * 128 shorts take 256 bytes inline. The element count sets the native size, so a replacement
	 * must keep 128 elements to keep the later offsets.
	 */
	public short szAccountID1[] = new short[128];
	public short[] getSzAccountID1() {
		return szAccountID1;
	}
	public void setSzAccountID1(short szAccountID1[]) {
		this.szAccountID1 = szAccountID1;
	}
	public short szAccountID2[] = new short[128];
	public short[] getSzAccountID2() {
		return szAccountID2;
	}
	public void setSzAccountID2(short szAccountID2[]) {
		this.szAccountID2 = szAccountID2;
	}
	public short szAccountID3[] = new short[128];
	public short[] getSzAccountID3() {
		return szAccountID3;
	}
	public void setSzAccountID3(short szAccountID3[]) {
		this.szAccountID3 = szAccountID3;
	}
	public short szAccountID4[] = new short[128];
	public short[] getSzAccountID4() {
		return szAccountID4;
	}
	public void setSzAccountID4(short szAccountID4[]) {
		this.szAccountID4 = szAccountID4;
	}
	public short szAccountID5[] = new short[128];
	public short[] getSzAccountID5() {
		return szAccountID5;
	}
	public void setSzAccountID5(short szAccountID5[]) {
		this.szAccountID5 = szAccountID5;
	}
	public short szAccountID6[] = new short[128];
	public short[] getSzAccountID6() {
		return szAccountID6;
	}
	public void setSzAccountID6(short szAccountID6[]) {
		this.szAccountID6 = szAccountID6;
	}
	public short szAccountID7[] = new short[128];
	public short[] getSzAccountID7() {
		return szAccountID7;
	}
	public void setSzAccountID7(short szAccountID7[]) {
		this.szAccountID7 = szAccountID7;
	}
	public short szAccountID8[] = new short[128];
	public short[] getSzAccountID8() {
		return szAccountID8;
	}
	public void setSzAccountID8(short szAccountID8[]) {
		this.szAccountID8 = szAccountID8;
	}
	public short szAccountID9[] = new short[128];
	public short[] getSzAccountID9() {
		return szAccountID9;
	}
	public void setSzAccountID9(short szAccountID9[]) {
		this.szAccountID9 = szAccountID9;
	}
	public short szAccountID10[] = new short[128];
	public short[] getSzAccountID10() {
		return szAccountID10;
	}
	public void setSzAccountID10(short szAccountID10[]) {
		this.szAccountID10 = szAccountID10;
	}
	public short szPassWord[] = new short[128];
	public short[] getSzPassWord() {
		return szPassWord;
	}
	public void setSzPassWord(short szPassWord[]) {
		this.szPassWord = szPassWord;
	}
	/**
	 * Sits at offset 2816, a multiple of 4, so it follows szPassWord with no padding.
	 */
	public int dwResult;
	public int getDwResult() {
		return dwResult;
	}
	public void setDwResult(int dwResult) {
		this.dwResult = dwResult;
	}
	public tagAUTHENTICATIONINFO2W() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("szAccountID1", "szAccountID2", "szAccountID3", "szAccountID4", "szAccountID5", "szAccountID6", "szAccountID7", "szAccountID8", "szAccountID9", "szAccountID10", "szPassWord", "dwResult");
	}
	/**
	 * Reuses the native memory at peer. The fields are not filled until read() runs.
	 */
	public tagAUTHENTICATIONINFO2W(Pointer peer) {
		super(peer);
	}
	/**
	 * Marker subclasses: ByReference makes JNA pass or embed a pointer to the record, and ByValue
	 * makes it copy the whole record.
	 */
	public static class ByReference extends tagAUTHENTICATIONINFO2W implements com.sun.jna.Structure.ByReference { }
	public static class ByValue extends tagAUTHENTICATIONINFO2W implements com.sun.jna.Structure.ByValue { }
}
