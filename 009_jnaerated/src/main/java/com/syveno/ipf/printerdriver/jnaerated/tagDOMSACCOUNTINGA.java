package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * JNA Wrapper for <i>tagDOMSACCOUNTINGA</i> structure
 */
public class tagDOMSACCOUNTINGA extends Structure {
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
* C type : char[32]
*/
 public byte szAccountID[]=new byte[32];
/**
* password<br>
* C type : char[32]
*/
 public byte szPassWord[]=new byte[32];
/**
 * Getter for field {@link tagDOMSACCOUNTINGA#shType}<br>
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
 * Setter for field {@link tagDOMSACCOUNTINGA#shType}<br>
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
 * Getter for field {@link tagDOMSACCOUNTINGA#shEncryption}<br>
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
 * Setter for field {@link tagDOMSACCOUNTINGA#shEncryption}<br>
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
 * Getter for field {@link tagDOMSACCOUNTINGA#szAccountID}<br>
* Account ID<br>
* C type : char[32]
 */
public byte[] getSzAccountID() {
	// Returns the live array, not a copy. Edits to it reach native memory on the next write().
	return szAccountID;
}
/**
 * Setter for field {@link tagDOMSACCOUNTINGA#szAccountID}<br>
* Account ID<br>
* C type : char[32]
 */
public void setSzAccountID(byte szAccountID[]) {
	this.szAccountID = szAccountID;
}
/**
 * Getter for field {@link tagDOMSACCOUNTINGA#szPassWord}<br>
* password<br>
* C type : char[32]
 */
public byte[] getSzPassWord() {
	return szPassWord;
}
/**
 * Setter for field {@link tagDOMSACCOUNTINGA#szPassWord}<br>
* password<br>
* C type : char[32]
 */
public void setSzPassWord(byte szPassWord[]) {
	// Stores the caller's array itself, so the caller and this struct share one buffer.
	this.szPassWord = szPassWord;
}
/**
 * Native layout is two WORDs followed by two 32-byte char buffers: 2 + 2 + 32 + 32 = 68 bytes. The
 * byte arrays start at offset 4 and need no padding.
 */
public tagDOMSACCOUNTINGA() {
	super();
}
@Override
protected List<?> getFieldOrder() {
	// Order is WORD, WORD, account, password. Swapping the two arrays would exchange account ID
	// and password in native memory, because both are 32 bytes.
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
 * C type : char[32]<br>
 * @param szPassWord password<br>
 * C type : char[32]
 */
public tagDOMSACCOUNTINGA(short shType, short shEncryption, byte szAccountID[], byte szPassWord[]) {
	super();
	// The two WORDs are assigned before the array checks, but a failed check throws and the object
	// is discarded.
	this.shType = shType;
	this.shEncryption = shEncryption;
	// Each array must be exactly 32 bytes, and a null array throws NullPointerException from
	// .length.
	if ((szAccountID.length != this.szAccountID.length) ) throw new IllegalArgumentException("Wrong array size !");
	this.szAccountID = szAccountID;
	// The password buffer holds at most 31 characters plus the terminating NUL.
	if ((szPassWord.length != this.szPassWord.length) ) throw new IllegalArgumentException("Wrong array size !");
	this.szPassWord = szPassWord;
}
public tagDOMSACCOUNTINGA(Pointer peer) {
	super(peer);
}
public static class ByReference extends tagDOMSACCOUNTINGA implements Structure.ByReference {
	
};
public static class ByValue extends tagDOMSACCOUNTINGA implements Structure.ByValue {
	
};
}
