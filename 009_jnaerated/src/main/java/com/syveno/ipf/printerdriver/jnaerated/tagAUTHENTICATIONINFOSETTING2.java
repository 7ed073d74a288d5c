/*
 * Mirrors a native record of thirteen consecutive 16-bit values. Two are named for confirming and
 * clearing account information, ten are allow values for ten numbered account identifier slots,
 * and one is for the password. Values are set through the public fields, the setters or native
 * memory, and JNA copies them in getFieldOrder's order. With only 2-byte fields the record has no
 * padding and is 13 × 2 = 26 bytes.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * JNA Structure : AUTHENTICATIONINFOSETTING2
 */
public class tagAUTHENTICATIONINFOSETTING2 extends Structure {
	public short shConfirmAccount;
	public short getShConfirmAccount() {
		return shConfirmAccount;
	}
	public void setShConfirmAccount(short shConfirmAccount) {
		this.shConfirmAccount = shConfirmAccount;
	}
	public short shClearAccountInfo;
	public short getShClearAccountInfo() {
		return shClearAccountInfo;
	}
	public void setShClearAccountInfo(short shClearAccountInfo) {
		this.shClearAccountInfo = shClearAccountInfo;
	}
	/**
	 * Sits at offset 4. shAllowAccountIDn sits at 2 + 2n, so shAllowAccountID10 is at offset 22.
	 */
	public short shAllowAccountID1;
	public short getShAllowAccountID1() {
		return shAllowAccountID1;
	}
	public void setShAllowAccountID1(short shAllowAccountID1) {
		this.shAllowAccountID1 = shAllowAccountID1;
	}
	public short shAllowAccountID2;
	public short getShAllowAccountID2() {
		return shAllowAccountID2;
	}
	public void setShAllowAccountID2(short shAllowAccountID2) {
		this.shAllowAccountID2 = shAllowAccountID2;
	}
	public short shAllowAccountID3;
	public short getShAllowAccountID3() {
		return shAllowAccountID3;
	}
	public void setShAllowAccountID3(short shAllowAccountID3) {
		this.shAllowAccountID3 = shAllowAccountID3;
	}
	public short shAllowAccountID4;
	public short getShAllowAccountID4() {
		return shAllowAccountID4;
	}
	public void setShAllowAccountID4(short shAllowAccountID4) {
		this.shAllowAccountID4 = shAllowAccountID4;
	}
	public short shAllowAccountID5;
	public short getShAllowAccountID5() {
		return shAllowAccountID5;
	}
	public void setShAllowAccountID5(short shAllowAccountID5) {
		this.shAllowAccountID5 = shAllowAccountID5;
	}
	public short shAllowAccountID6;
	public short getShAllowAccountID6() {
		return shAllowAccountID6;
	}
	public void setShAllowAccountID6(short shAllowAccountID6) {
		this.shAllowAccountID6 = shAllowAccountID6;
	}
	public short shAllowAccountID7;
	public short getShAllowAccountID7() {
		return shAllowAccountID7;
	}
	public void setShAllowAccountID7(short shAllowAccountID7) {
		this.shAllowAccountID7 = shAllowAccountID7;
	}
	public short shAllowAccountID8;
	public short getShAllowAccountID8() {
		return shAllowAccountID8;
	}
	public void setShAllowAccountID8(short shAllowAccountID8) {
		this.shAllowAccountID8 = shAllowAccountID8;
	}
	public short shAllowAccountID9;
	public short getShAllowAccountID9() {
		return shAllowAccountID9;
	}
	public void setShAllowAccountID9(short shAllowAccountID9) {
		this.shAllowAccountID9 = shAllowAccountID9;
	}
	public short shAllowAccountID10;
	public short getShAllowAccountID10() {
		return shAllowAccountID10;
	}
	public void setShAllowAccountID10(short shAllowAccountID10) {
		this.shAllowAccountID10 = shAllowAccountID10;
	}
	/**
	 * Last field, at offset 24. It is spelled shAllowPassword here, and the getFieldOrder entry
	 * must match that spelling exactly.
	 */
	public short shAllowPassword;
	public short getShAllowPassword() {
		return shAllowPassword;
	}
	public void setShAllowPassword(short shAllowPassword) {
		this.shAllowPassword = shAllowPassword;
	}
	/**
	 * All thirteen fields start at 0 until they are set from Java or read from native memory.
	 */
	public tagAUTHENTICATIONINFOSETTING2() {
		super();
	}
	protected List<?> getFieldOrder() {
		// JNA builds the layout from this list, not from declaration order, so every name must
		// match a public field.
		return Arrays.asList("shConfirmAccount", "shClearAccountInfo", "shAllowAccountID1", "shAllowAccountID2", "shAllowAccountID3", "shAllowAccountID4", "shAllowAccountID5", "shAllowAccountID6", "shAllowAccountID7", "shAllowAccountID8", "shAllowAccountID9", "shAllowAccountID10", "shAllowPassword");
	}
	/**
	 * Points the record at existing native memory. Field values stay 0 until read() copies the 26
	 * bytes in.
	 */
	public tagAUTHENTICATIONINFOSETTING2(Pointer peer) {
		super(peer);
	}
	/**
	 * ByReference makes JNA use a pointer to the 26 bytes, and ByValue a full copy of them.
	 */
	public static class ByReference extends tagAUTHENTICATIONINFOSETTING2 implements com.sun.jna.Structure.ByReference { }
	public static class ByValue extends tagAUTHENTICATIONINFOSETTING2 implements com.sun.jna.Structure.ByValue { }
}
