package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * JNA Wrapper for <i>tagFOLDING_STRING_INFOA</i> structure
 */
public class tagFOLDING_STRING_INFOA extends Structure {
/**
* the identifier of the folding type<br>
* C type : LONG
*/
 public int dwFoldingTypeId;
/**
* The character string folding type.<br>
* When not in use, it is NULL.<br>
* C type : char[64]
*/
 public byte szFoldingTypeName[]=new byte[64];
/**
* Reserved area<br>
* C type : DWORD
*/
 public int dwReserved;
/**
 * Getter for field {@link tagFOLDING_STRING_INFOA#dwFoldingTypeId}<br>
* the identifier of the folding type<br>
* C type : LONG
 */
public int getDwFoldingTypeId() {
	// C LONG is a signed 32-bit value on Windows, so a Java int holds it with no sign conversion.
	return dwFoldingTypeId;
}
/**
 * Setter for field {@link tagFOLDING_STRING_INFOA#dwFoldingTypeId}<br>
* the identifier of the folding type<br>
* C type : LONG
 */
public void setDwFoldingTypeId(int dwFoldingTypeId) {
	this.dwFoldingTypeId=dwFoldingTypeId;
}
/**
 * Getter for field {@link tagFOLDING_STRING_INFOA#szFoldingTypeName}<br>
* The character string folding type.<br>
* When not in use, it is NULL.<br>
* C type : char[64]
 */
public byte[] getSzFoldingTypeName() {
	// Returns the live buffer, not a copy. A 64-byte C string holds at most 63 characters plus the
	// terminating NUL.
	return szFoldingTypeName;
}
/**
 * Setter for field {@link tagFOLDING_STRING_INFOA#szFoldingTypeName}<br>
* The character string folding type.<br>
* When not in use, it is NULL.<br>
* C type : char[64]
 */
public void setSzFoldingTypeName(byte szFoldingTypeName[]) {
	this.szFoldingTypeName = szFoldingTypeName;
}
/**
 * Getter for field {@link tagFOLDING_STRING_INFOA#dwReserved}<br>
* Reserved area<br>
* C type : DWORD
 */
public int getDwReserved() {
	// The reserved DWORD is still written to native memory, so its value is part of every write().
	return dwReserved;
}
/**
 * Setter for field {@link tagFOLDING_STRING_INFOA#dwReserved}<br>
* Reserved area<br>
* C type : DWORD
 */
public void setDwReserved(int dwReserved) {
	this.dwReserved=dwReserved;
}
/**
 * Native layout is a 4-byte id, then a 64-byte buffer, then a DWORD at offset 68: 4 + 64 + 4 = 72
 * bytes. Offset 68 is already 4-aligned, so no padding is needed.
 */
public tagFOLDING_STRING_INFOA() {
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
 * When not in use, it is NULL.<br>
 * C type : char[64]<br>
 * @param dwReserved Reserved area<br>
 * C type : DWORD
 */
public tagFOLDING_STRING_INFOA(int dwFoldingTypeId, byte szFoldingTypeName[], int dwReserved) {
	super();
	this.dwFoldingTypeId = dwFoldingTypeId;
	// The name array must be exactly 64 bytes; other lengths are rejected, not padded, and null
	// throws NullPointerException.
	if ((szFoldingTypeName.length != this.szFoldingTypeName.length) ) throw new IllegalArgumentException("Wrong array size !");
	// Stores the caller's array itself; later edits to it are sent on the next write().
	this.szFoldingTypeName = szFoldingTypeName;
	this.dwReserved = dwReserved;
}
public tagFOLDING_STRING_INFOA(Pointer peer) {
	super(peer);
}
public static class ByReference extends tagFOLDING_STRING_INFOA implements Structure.ByReference {
	
};
public static class ByValue extends tagFOLDING_STRING_INFOA implements Structure.ByValue {
	
};
}
