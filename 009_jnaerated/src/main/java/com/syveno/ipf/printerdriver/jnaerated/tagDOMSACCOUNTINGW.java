package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * JNA Wrapper for <i>tagDOMSACCOUNTINGW</i> structure
 */
public class tagDOMSACCOUNTINGW extends Structure {
/**
* Account Encoding Method<br>
* this member can take one of the following values.<br>
* DOMS_UNENCRYPTED(default) 0<br>
* DOMS_ENCRYPTED 1<br>
* C type : WORD
*/
 public short shType;
/**
* Account Encoding Method<br>
* this member can take one of the following values.<br>
* DOMS_NONE 0<br>
* DOMS_VIGENERE_CIPHER 1<br>
* C type : WORD
*/
 public short shEncryption;
/**
* Account ID<br>
* C type : WCHAR[16]
*/
 public short szAccountID[]=new short[16];
/**
* password<br>
* C type : WCHAR[16]
*/
 public short szPassWord[]=new short[16];
/**
 * Getter for field {@link tagDOMSACCOUNTINGW#shType}<br>
* Account Encoding Method<br>
* this member can take one of the following values.<br>
* DOMS_UNENCRYPTED(default) 0<br>
* DOMS_ENCRYPTED 1<br>
* C type : WORD
 */
public short getShType() {
	// WORD is unsigned 16-bit but Java short is signed, so 0xFFFF reads as -1. Mask the value with
	// & 0xFFFF to get 0 to 65535.
	return shType;
}
/**
 * Setter for field {@link tagDOMSACCOUNTINGW#shType}<br>
* Account Encoding Method<br>
* this member can take one of the following values.<br>
* DOMS_UNENCRYPTED(default) 0<br>
* DOMS_ENCRYPTED 1<br>
* C type : WORD
 */
public void setShType(short shType) {
	this.shType=shType;
}
/**
 * Getter for field {@link tagDOMSACCOUNTINGW#shEncryption}<br>
* Account Encoding Method<br>
* this member can take one of the following values.<br>
* DOMS_NONE 0<br>
* DOMS_VIGENERE_CIPHER 1<br>
* C type : WORD
 */
public short getShEncryption() {
	// The listed values are 0 and 1; the field is passed through without checking.
	return shEncryption;
}
/**
 * Setter for field {@link tagDOMSACCOUNTINGW#shEncryption}<br>
* Account Encoding Method<br>
* this member can take one of the following values.<br>
* DOMS_NONE 0<br>
* DOMS_VIGENERE_CIPHER 1<br>
* C type : WORD
 */
public void setShEncryption(short shEncryption) {
	this.shEncryption=shEncryption;
}
/**
 * Getter for field {@link tagDOMSACCOUNTINGW#szAccountID}<br>
* Account ID<br>
* C type : WCHAR[16]
 */
public short[] getSzAccountID() {
	// Returns the live array, not a copy. Edits to it reach native memory on the next write().
	return szAccountID;
}
/**
 * Setter for field {@link tagDOMSACCOUNTINGW#szAccountID}<br>
* Account ID<br>
* C type : WCHAR[16]
 */
public void setSzAccountID(short szAccountID[]) {
	this.szAccountID = szAccountID;
}
/**
 * Getter for field {@link tagDOMSACCOUNTINGW#szPassWord}<br>
* password<br>
* C type : WCHAR[16]
 */
public short[] getSzPassWord() {
	return szPassWord;
}
/**
 * Setter for field {@link tagDOMSACCOUNTINGW#szPassWord}<br>
* password<br>
* C type : WCHAR[16]
 */
public void setSzPassWord(short szPassWord[]) {
	// Stores the caller's array itself, so the caller and this struct share one buffer.
	this.szPassWord = szPassWord;
}
/**
 * 16 WCHARs take 16 × 2 = 32 bytes, so the struct is 2 + 2 + 32 + 32 = 68 bytes, the same as the
 * char variant.
 */
public tagDOMSACCOUNTINGW() {
	super();
}
@Override
protected List<?> getFieldOrder() {
	// Order is WORD, WORD, account, password. Swapping the two 16-short arrays would silently
	// exchange account ID and password in native memory.
	return Arrays.asList("shType", "shEncryption", "szAccountID", "szPassWord");
}
/**
 * @param shType Account Encoding Method<br>
 * this member can take one of the following values.<br>
 * DOMS_UNENCRYPTED(default) 0<br>
 * DOMS_ENCRYPTED 1<br>
 * C type : WORD<br>
 * @param shEncryption Account Encoding Method<br>
 * this member can take one of the following values.<br>
 * DOMS_NONE 0<br>
 * DOMS_VIGENERE_CIPHER 1<br>
 * C type : WORD<br>
 * @param szAccountID Account ID<br>
 * C type : WCHAR[16]<br>
 * @param szPassWord password<br>
 * C type : WCHAR[16]
 */
public tagDOMSACCOUNTINGW(short shType, short shEncryption, short szAccountID[], short szPassWord[]) {
	super();
	// The WORDs are assigned before the array checks, but a failed check throws and the object is
	// discarded.
	this.shType = shType;
	this.shEncryption = shEncryption;
	// Each array must be exactly 16 shorts; a null array throws NullPointerException from .length.
	if ((szAccountID.length != this.szAccountID.length) ) throw new IllegalArgumentException("Wrong array size !");
	this.szAccountID = szAccountID;
	// The password holds at most 15 UTF-16 units plus the terminating NUL.
	if ((szPassWord.length != this.szPassWord.length) ) throw new IllegalArgumentException("Wrong array size !");
	this.szPassWord = szPassWord;
}
public tagDOMSACCOUNTINGW(Pointer peer) {
	super(peer);
}
public static class ByReference extends tagDOMSACCOUNTINGW implements Structure.ByReference {
	
};
public static class ByValue extends tagDOMSACCOUNTINGW implements Structure.ByValue {
	
};
}
