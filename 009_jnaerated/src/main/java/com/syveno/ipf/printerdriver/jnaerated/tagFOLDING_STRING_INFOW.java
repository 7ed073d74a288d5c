package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * JNA Wrapper for <i>tagFOLDING_STRING_INFOW</i> structure
 */
public class tagFOLDING_STRING_INFOW extends Structure {
/**
* the identifier of the folding type<br>
* C type : LONG
*/
 public int dwFoldingTypeId;
/**
* The character string folding type.<br>
* When not in use NULL<br>
* C type : WCHAR[32]
*/
 public short szFoldingTypeName[]=new short[32];
/**
* Reserved area<br>
* C type : DWORD
*/
 public int dwReserved;
/**
 * Getter for field {@link tagFOLDING_STRING_INFOW#dwFoldingTypeId}<br>
* the identifier of the folding type<br>
* C type : LONG
 */
public int getDwFoldingTypeId() {
	// C LONG is a signed 32-bit value on Windows, so a Java int holds it with no sign conversion.
	return dwFoldingTypeId;
}
/**
 * Setter for field {@link tagFOLDING_STRING_INFOW#dwFoldingTypeId}<br>
* the identifier of the folding type<br>
* C type : LONG
 */
public void setDwFoldingTypeId(int dwFoldingTypeId) {
	this.dwFoldingTypeId=dwFoldingTypeId;
}
/**
 * Getter for field {@link tagFOLDING_STRING_INFOW#szFoldingTypeName}<br>
* The character string folding type.<br>
* When not in use NULL<br>
* C type : WCHAR[32]
 */
public short[] getSzFoldingTypeName() {
	// Returns the live buffer. The 32 UTF-16 units hold at most 31 characters plus the terminating
	// NUL.
	return szFoldingTypeName;
}
/**
 * Setter for field {@link tagFOLDING_STRING_INFOW#szFoldingTypeName}<br>
* The character string folding type.<br>
* When not in use NULL<br>
* C type : WCHAR[32]
 */
public void setSzFoldingTypeName(short szFoldingTypeName[]) {
	this.szFoldingTypeName = szFoldingTypeName;
}
/**
 * Getter for field {@link tagFOLDING_STRING_INFOW#dwReserved}<br>
* Reserved area<br>
* C type : DWORD
 */
public int getDwReserved() {
	// The reserved DWORD is still written to native memory, so its value is part of every write().
	return dwReserved;
}
/**
 * Setter for field {@link tagFOLDING_STRING_INFOW#dwReserved}<br>
* Reserved area<br>
* C type : DWORD
 */
public void setDwReserved(int dwReserved) {
	this.dwReserved=dwReserved;
}
/**
 * 32 WCHARs take 32 × 2 = 64 bytes, so the layout is 4 + 64 + 4 = 72 bytes, the same as the char
 * variant.
 */
public tagFOLDING_STRING_INFOW() {
	super();
}
@Override
protected List<?> getFieldOrder() {
	// Order is id, name, reserved. Moving the reserved field ahead of the name would shift the
	// name by 4 bytes.
	return Arrays.asList("dwFoldingTypeId", "szFoldingTypeName", "dwReserved");
}
/**
 * @param dwFoldingTypeId the identifier of the folding type<br>
 * C type : LONG<br>
 * @param szFoldingTypeName The character string folding type.<br>
 * When not in use NULL<br>
 * C type : WCHAR[32]<br>
 * @param dwReserved Reserved area<br>
 * C type : DWORD
 */
public tagFOLDING_STRING_INFOW(int dwFoldingTypeId, short szFoldingTypeName[], int dwReserved) {
	super();
	this.dwFoldingTypeId = dwFoldingTypeId;
	// The name array must be exactly 32 shorts; other lengths are rejected, not padded, and null
	// throws NullPointerException.
	if ((szFoldingTypeName.length != this.szFoldingTypeName.length) ) throw new IllegalArgumentException("Wrong array size !");
	// Stores the caller's array itself; later edits to it are sent on the next write().
	this.szFoldingTypeName = szFoldingTypeName;
	this.dwReserved = dwReserved;
}
public tagFOLDING_STRING_INFOW(Pointer peer) {
	super(peer);
}
public static class ByReference extends tagFOLDING_STRING_INFOW implements Structure.ByReference {
	
};
public static class ByValue extends tagFOLDING_STRING_INFOW implements Structure.ByValue {
	
};
}
