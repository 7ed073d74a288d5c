package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * JNA Wrapper for <i>tagEXPORTPROFILEW</i> structure
 */
public class tagEXPORTPROFILEW extends Structure {
/**
* The length of the string is limited to 32.<br>
* include the NULL termination.<br>
* Extension is &quot;.ddp&quot;.<br>
* The string must be ASCII code.<br>
* C type : WCHAR[32]
*/
 public short szName[]=new short[32];
/**
* C type : WCHAR[260]
*/
 public short szPath[]=new short[260];
/**
 * Getter for field {@link tagEXPORTPROFILEW#szName}<br>
* The length of the string is limited to 32.<br>
* include the NULL termination.<br>
* Extension is &quot;.ddp&quot;.<br>
* The string must be ASCII code.<br>
* C type : WCHAR[32]
 */
public short[] getSzName() {
	return szName;
}
/**
 * Setter for field {@link tagEXPORTPROFILEW#szName}<br>
* The length of the string is limited to 32.<br>
* include the NULL termination.<br>
* Extension is &quot;.ddp&quot;.<br>
* The string must be ASCII code.<br>
* C type : WCHAR[32]
 */
public void setSzName(short szName[]) {
	// 32 units including the NUL leaves 31. With the 4-character ".ddp" extension, that leaves at
	// most 27 for the base name.
	this.szName = szName;
}
/**
 * Getter for field {@link tagEXPORTPROFILEW#szPath}<br>
* C type : WCHAR[260]
 */
public short[] getSzPath() {
	// Returns the live 260-unit path buffer; edits reach native memory on the next write().
	return szPath;
}
/**
 * Setter for field {@link tagEXPORTPROFILEW#szPath}<br>
* C type : WCHAR[260]
 */
public void setSzPath(short szPath[]) {
	this.szPath = szPath;
}
/**
 * 32 + 260 WCHARs take 2 bytes each: 64 + 520 = 584 bytes, the same as the char variant.
 */
public tagEXPORTPROFILEW() {
	super();
}
@Override
protected List<?> getFieldOrder() {
	// The name occupies bytes 0 to 63, and the path starts at byte offset 64.
	return Arrays.asList("szName", "szPath");
}
/**
 * @param szName The length of the string is limited to 32.<br>
 * include the NULL termination.<br>
 * Extension is &quot;.ddp&quot;.<br>
 * The string must be ASCII code.<br>
 * C type : WCHAR[32]<br>
 * @param szPath C type : WCHAR[260]
 */
public tagEXPORTPROFILEW(short szName[], short szPath[]) {
	super();
	// Arrays must be exactly 32 and 260 shorts; other lengths are rejected, and null throws
	// NullPointerException.
	if ((szName.length != this.szName.length) ) throw new IllegalArgumentException("Wrong array size !");
	this.szName = szName;
	if ((szPath.length != this.szPath.length) ) throw new IllegalArgumentException("Wrong array size !");
	this.szPath = szPath;
}
public tagEXPORTPROFILEW(Pointer peer) {
	super(peer);
}
public static class ByReference extends tagEXPORTPROFILEW implements Structure.ByReference {
	
};
public static class ByValue extends tagEXPORTPROFILEW implements Structure.ByValue {
	
};
}
