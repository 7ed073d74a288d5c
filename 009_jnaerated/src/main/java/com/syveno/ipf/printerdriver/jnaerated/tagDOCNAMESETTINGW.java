package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * JNA Wrapper for <i>tagDOCNAMESETTINGW</i> structure
 */
public class tagDOCNAMESETTINGW extends Structure {
/**
* Job Name<br>
* C type : WCHAR[256]
*/
 public short szDocumentName[]=new short[256];
/**
* 0x00 : Job Name is set to Job Name of PrinterPortal3<br>
* 0x01 : Job Name is set to document name<br>
* C type : DWORD
*/
 public int dwDocumentNameSetting;
/**
 * Getter for field {@link tagDOCNAMESETTINGW#szDocumentName}<br>
* Job Name<br>
* C type : WCHAR[256]
 */
public short[] getSzDocumentName() {
	return szDocumentName;
}
/**
 * Setter for field {@link tagDOCNAMESETTINGW#szDocumentName}<br>
* Job Name<br>
* C type : WCHAR[256]
 */
public void setSzDocumentName(short szDocumentName[]) {
	// Each short is one UTF-16 unit, so the buffer holds at most 255 units plus the terminating
	// NUL.
	this.szDocumentName = szDocumentName;
}
/**
 * Getter for field {@link tagDOCNAMESETTINGW#dwDocumentNameSetting}<br>
* 0x00 : Job Name is set to Job Name of PrinterPortal3<br>
* 0x01 : Job Name is set to document name<br>
* C type : DWORD
 */
public int getDwDocumentNameSetting() {
	// The setting is 0x00 or 0x01 as listed; the value is passed through without checking.
	return dwDocumentNameSetting;
}
/**
 * Setter for field {@link tagDOCNAMESETTINGW#dwDocumentNameSetting}<br>
* 0x00 : Job Name is set to Job Name of PrinterPortal3<br>
* 0x01 : Job Name is set to document name<br>
* C type : DWORD
 */
public void setDwDocumentNameSetting(int dwDocumentNameSetting) {
	this.dwDocumentNameSetting=dwDocumentNameSetting;
}
/**
 * 256 WCHARs take 256 × 2 = 512 bytes, so with the DWORD at offset 512 this is 516 bytes, the same
 * size as the char variant.
 */
public tagDOCNAMESETTINGW() {
	super();
}
@Override
protected List<?> getFieldOrder() {
	return Arrays.asList("szDocumentName", "dwDocumentNameSetting");
}
/**
 * @param szDocumentName Job Name<br>
 * C type : WCHAR[256]<br>
 * @param dwDocumentNameSetting 0x00 : Job Name is set to Job Name of PrinterPortal3<br>
 * 0x01 : Job Name is set to document name<br>
 * C type : DWORD
 */
public tagDOCNAMESETTINGW(short szDocumentName[], int dwDocumentNameSetting) {
	super();
	// The array must be exactly 256 shorts. Any other length is rejected, not padded, and a null
	// array throws NullPointerException.
	if ((szDocumentName.length != this.szDocumentName.length) ) throw new IllegalArgumentException("Wrong array size !");
	// Stores the caller's array itself; later edits to it are sent on the next write().
	this.szDocumentName = szDocumentName;
	this.dwDocumentNameSetting = dwDocumentNameSetting;
}
public tagDOCNAMESETTINGW(Pointer peer) {
	super(peer);
}
public static class ByReference extends tagDOCNAMESETTINGW implements Structure.ByReference {
	
};
public static class ByValue extends tagDOCNAMESETTINGW implements Structure.ByValue {
	
};
}
