/*
 * Mirrors a native record of nine consecutive 16-bit values. Two are named for confirming and
 * clearing account information, five are allow values for account, project, user, password and
 * remarks, and two are reserve values. The full-value constructor and the setters store each value
 * as is, with no range checks, and JNA copies them to and from native memory in getFieldOrder's
 * order. With only 2-byte fields there is no padding, so the record is 9 × 2 = 18 bytes.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * JNA Structure : AUTHENTICATIONINFOSETTING
 */
public class tagAUTHENTICATIONINFOSETTING extends Structure {
	/**
	 * Sits at offset 0. Each later short sits 2 bytes further on, so shReserve2 lands at offset
	 * 16.
	 */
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
	public short shAllowAccountID;
	public short getShAllowAccountID() {
		return shAllowAccountID;
	}
	public void setShAllowAccountID(short shAllowAccountID) {
		this.shAllowAccountID = shAllowAccountID;
	}
	public short shAllowProjectID;
	public short getShAllowProjectID() {
		return shAllowProjectID;
	}
	public void setShAllowProjectID(short shAllowProjectID) {
		this.shAllowProjectID = shAllowProjectID;
	}
	public short shAllowUserID;
	public short getShAllowUserID() {
		return shAllowUserID;
	}
	public void setShAllowUserID(short shAllowUserID) {
		this.shAllowUserID = shAllowUserID;
	}
	public short shAllowPassWord;
	public short getShAllowPassWord() {
		return shAllowPassWord;
	}
	public void setShAllowPassWord(short shAllowPassWord) {
		this.shAllowPassWord = shAllowPassWord;
	}
	public short shAllowRemarks;
	public short getShAllowRemarks() {
		return shAllowRemarks;
	}
	public void setShAllowRemarks(short shAllowRemarks) {
		this.shAllowRemarks = shAllowRemarks;
	}
	public short shReserve1;
	public short getShReserve1() {
		return shReserve1;
	}
	public void setShReserve1(short shReserve1) {
		this.shReserve1 = shReserve1;
	}
	public short shReserve2;
	public short getShReserve2() {
		return shReserve2;
	}
	public void setShReserve2(short shReserve2) {
		this.shReserve2 = shReserve2;
	}
	public tagAUTHENTICATIONINFOSETTING() {
		super();
	}
	/**
	 * Renaming or reordering a field without updating this list breaks the layout JNA computes.
	 */
	protected List<?> getFieldOrder() {
		return Arrays.asList("shConfirmAccount", "shClearAccountInfo", "shAllowAccountID", "shAllowProjectID", "shAllowUserID", "shAllowPassWord", "shAllowRemarks", "shReserve1", "shReserve2");
	}
	/**
	 * Arguments map one to one onto the fields in layout order. Any short value, negatives
	 * included, is stored unchanged.
	 */
	public tagAUTHENTICATIONINFOSETTING(short shConfirmAccount, short shClearAccountInfo, short shAllowAccountID, short shAllowProjectID, short shAllowUserID, short shAllowPassWord, short shAllowRemarks, short shReserve1, short shReserve2) {
		super();
		this.shConfirmAccount = shConfirmAccount;
		this.shClearAccountInfo = shClearAccountInfo;
		this.shAllowAccountID = shAllowAccountID;
		this.shAllowProjectID = shAllowProjectID;
		this.shAllowUserID = shAllowUserID;
		this.shAllowPassWord = shAllowPassWord;
		this.shAllowRemarks = shAllowRemarks;
		this.shReserve1 = shReserve1;
		this.shReserve2 = shReserve2;
	}
	public tagAUTHENTICATIONINFOSETTING(Pointer peer) {
		super(peer);
	}
	/**
	 * ByReference marks a use as a pointer to the record, and ByValue as a full 18-byte copy.
	 */
	public static class ByReference extends tagAUTHENTICATIONINFOSETTING implements com.sun.jna.Structure.ByReference { }
	public static class ByValue extends tagAUTHENTICATIONINFOSETTING implements com.sun.jna.Structure.ByValue { }
}
