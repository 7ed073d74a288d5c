/*
 * Mirrors a native record of seven 512-byte buffers (account, project, user, password, remarks and
 * two reserve fields) followed by a 32-bit result, so JNA can exchange it with native memory. The
 * full-value constructor checks each buffer's length against its 512-element default before
 * storing it, while the setters store the given array as is. getFieldOrder fixes the native order,
 * giving 7 × 512 + 4 = 3588 bytes.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * JNA Structure : AUTHENTICATIONINFOA
 */
public class tagAUTHENTICATIONINFOA extends Structure {
	public byte szAccountID[] = new byte[512];
	public byte[] getSzAccountID() {
		return szAccountID;
	}
	public void setSzAccountID(byte szAccountID[]) {
		this.szAccountID = szAccountID;
	}
	public byte szProjectID[] = new byte[512];
	public byte[] getSzProjectID() {
		return szProjectID;
	}
	public void setSzProjectID(byte szProjectID[]) {
		this.szProjectID = szProjectID;
	}
	public byte szUserID[] = new byte[512];
	public byte[] getSzUserID() {
		return szUserID;
	}
	public void setSzUserID(byte szUserID[]) {
		this.szUserID = szUserID;
	}
	public byte szPassWord[] = new byte[512];
	public byte[] getSzPassWord() {
		return szPassWord;
	}
	public void setSzPassWord(byte szPassWord[]) {
		this.szPassWord = szPassWord;
	}
	public byte szRemarks[] = new byte[512];
	public byte[] getSzRemarks() {
		return szRemarks;
	}
	public void setSzRemarks(byte szRemarks[]) {
		this.szRemarks = szRemarks;
	}
	public byte szReserve1[] = new byte[512];
	public byte[] getSzReserve1() {
		return szReserve1;
	}
	public void setSzReserve1(byte szReserve1[]) {
		this.szReserve1 = szReserve1;
	}
	public byte szReserve2[] = new byte[512];
	public byte[] getSzReserve2() {
		return szReserve2;
	}
	public void setSzReserve2(byte szReserve2[]) {
		this.szReserve2 = szReserve2;
	}
	/**
	 * Sits at offset 7 × 512 = 3584, which is 4-byte aligned, so no padding comes before it.
	 */
	public int dwResult;
	public int getDwResult() {
		return dwResult;
	}
	public void setDwResult(int dwResult) {
		this.dwResult = dwResult;
	}
	public tagAUTHENTICATIONINFOA() {
		super();
	}
	/**
	 * Names must match the public fields, and JNA uses this order for the byte layout.
	 */
	protected List<?> getFieldOrder() {
		return Arrays.asList("szAccountID", "szProjectID", "szUserID", "szPassWord", "szRemarks", "szReserve1", "szReserve2", "dwResult");
	}
	/**
	 * Each array must have exactly 512 elements, so a length of 511 or 513 throws
	 * IllegalArgumentException. A null array throws NullPointerException at its length check. The
	 * checks run in field order, and accepted arrays are stored without copying.
	 */
	public tagAUTHENTICATIONINFOA(byte szAccountID[], byte szProjectID[], byte szUserID[], byte szPassWord[], byte szRemarks[], byte szReserve1[], byte szReserve2[], int dwResult) {
		super();
		if (szAccountID.length != this.szAccountID.length) throw new IllegalArgumentException("Wrong array size !");
		this.szAccountID = szAccountID;
		if (szProjectID.length != this.szProjectID.length) throw new IllegalArgumentException("Wrong array size !");
		this.szProjectID = szProjectID;
		if (szUserID.length != this.szUserID.length) throw new IllegalArgumentException("Wrong array size !");
		this.szUserID = szUserID;
		if (szPassWord.length != this.szPassWord.length) throw new IllegalArgumentException("Wrong array size !");
		this.szPassWord = szPassWord;
		if (szRemarks.length != this.szRemarks.length) throw new IllegalArgumentException("Wrong array size !");
		this.szRemarks = szRemarks;
		if (szReserve1.length != this.szReserve1.length) throw new IllegalArgumentException("Wrong array size !");
		this.szReserve1 = szReserve1;
		if (szReserve2.length != this.szReserve2.length) throw new IllegalArgumentException("Wrong array size !");
		this.szReserve2 = szReserve2;
		this.dwResult = dwResult;
	}
	/**
	 * Uses existing native memory at peer. The fields stay at Java defaults until read() copies
	 * the native bytes in.
	 */
	public tagAUTHENTICATIONINFOA(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagAUTHENTICATIONINFOA implements com.sun.jna.Structure.ByReference { }
	public static class ByValue extends tagAUTHENTICATIONINFOA implements com.sun.jna.Structure.ByValue { }
}
