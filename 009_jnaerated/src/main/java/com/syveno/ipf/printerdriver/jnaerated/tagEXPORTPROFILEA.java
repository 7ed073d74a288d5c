package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * JNA Wrapper for <i>tagEXPORTPROFILEA</i> structure
 */
public class tagEXPORTPROFILEA extends Structure {
/**
* The length of the string is limited to 64.<br>
* include the NULL termination.<br>
* Extension is &quot;.ddp&quot;.<br>
* The string must be ASCII code.<br>
* C type : char[64]
*/
 public byte szName[]=new byte[64];
/**
* C type : CHAR[520]
*/
 public byte szPath[]=new byte[520];
/**
 * Getter for field {@link tagEXPORTPROFILEA#szName}<br>
* The length of the string is limited to 64.<br>
* include the NULL termination.<br>
* Extension is &quot;.ddp&quot;.<br>
* The string must be ASCII code.<br>
* C type : char[64]
 */
public byte[] getSzName() {
	return szName;
}
/**
 * Setter for field {@link tagEXPORTPROFILEA#szName}<br>
* The length of the string is limited to 64.<br>
* include the NULL termination.<br>
* Extension is &quot;.ddp&quot;.<br>
* The string must be ASCII code.<br>
* C type : char[64]
 */
public void setSzName(byte szName[]) {
	// 64 bytes including the NUL leaves 63 characters. With the 4-character ".ddp" extension, that
	// leaves at most 59 for the base name.
	this.szName = szName;
}
/**
 * Getter for field {@link tagEXPORTPROFILEA#szPath}<br>
* C type : CHAR[520]
 */
public byte[] getSzPath() {
	// Returns the live 520-byte path buffer; edits reach native memory on the next write().
	return szPath;
}
/**
 * Setter for field {@link tagEXPORTPROFILEA#szPath}<br>
* C type : CHAR[520]
 */
public void setSzPath(byte szPath[]) {
	this.szPath = szPath;
}
/**
 * Native layout is a 64-byte name followed by a 520-byte path: 64 + 520 = 584 bytes. Byte arrays
 * need no padding.
 */
public tagEXPORTPROFILEA() {
	super();
}
@Override
protected List<?> getFieldOrder() {
	// The name comes first at offset 0 and the path starts at offset 64.
	return Arrays.asList("szName", "szPath");
}
/**
 * @param szName The length of the string is limited to 64.<br>
 * include the NULL termination.<br>
 * Extension is &quot;.ddp&quot;.<br>
 * The string must be ASCII code.<br>
 * C type : char[64]<br>
 * @param szPath C type : CHAR[520]
 */
public tagEXPORTPROFILEA(byte szName[], byte szPath[]) {
	super();
	// Both arrays must match the declared sizes exactly. Shorter arrays are rejected, not padded,
	// and null throws NullPointerException.
	if ((szName.length != this.szName.length) ) throw new IllegalArgumentException("Wrong array size !");
	this.szName = szName;
	if ((szPath.length != this.szPath.length) ) throw new IllegalArgumentException("Wrong array size !");
	this.szPath = szPath;
}
public tagEXPORTPROFILEA(Pointer peer) {
	super(peer);
}
public static class ByReference extends tagEXPORTPROFILEA implements Structure.ByReference {
	
};
public static class ByValue extends tagEXPORTPROFILEA implements Structure.ByValue {
	
};
}
