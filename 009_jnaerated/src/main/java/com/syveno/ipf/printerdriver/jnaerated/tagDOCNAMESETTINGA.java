package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * JNA Wrapper for <i>tagDOCNAMESETTINGA</i> structure
 */
public class tagDOCNAMESETTINGA extends Structure {
/**
* Job Name<br>
* C type : char[512]
*/
 public byte szDocumentName[]=new byte[512];
/**
* 0x00 : Job Name is set to Job Name of PrinterPortal3<br>
* 0x01 : Job Name is set to document name<br>
* C type : DWORD
*/
 public int dwDocumentNameSetting;
/**
 * Getter for field {@link tagDOCNAMESETTINGA#szDocumentName}<br>
* Job Name<br>
* C type : char[512]
 */
public byte[] getSzDocumentName() {
	return szDocumentName;
}
/**
 * Setter for field {@link tagDOCNAMESETTINGA#szDocumentName}<br>
* Job Name<br>
* C type : char[512]
 */
public void setSzDocumentName(byte szDocumentName[]) {
	// Stores the array as given. A 512-byte C string holds at most 511 characters plus the
	// terminating NUL.
	this.szDocumentName = szDocumentName;
}
/**
 * Getter for field {@link tagDOCNAMESETTINGA#dwDocumentNameSetting}<br>
* 0x00 : Job Name is set to Job Name of PrinterPortal3<br>
* 0x01 : Job Name is set to document name<br>
* C type : DWORD
 */
public int getDwDocumentNameSetting() {
	// The setting is 0x00 or 0x01 as listed; the value is passed through without checking.
	return dwDocumentNameSetting;
}
/**
 * Setter for field {@link tagDOCNAMESETTINGA#dwDocumentNameSetting}<br>
* 0x00 : Job Name is set to Job Name of PrinterPortal3<br>
* 0x01 : Job Name is set to document name<br>
* C type : DWORD
 */
public void setDwDocumentNameSetting(int dwDocumentNameSetting) {
	this.dwDocumentNameSetting=dwDocumentNameSetting;
}
/**
 * Native layout is a 512-byte char buffer followed by a DWORD at offset 512, giving 516 bytes.
 */
public tagDOCNAMESETTINGA() {
	super();
}
@Override
protected List<?> getFieldOrder() {
	return Arrays.asList("szDocumentName", "dwDocumentNameSetting");
}
/**
 * @param szDocumentName Job Name<br>
 * C type : char[512]<br>
 * @param dwDocumentNameSetting 0x00 : Job Name is set to Job Name of PrinterPortal3<br>
 * 0x01 : Job Name is set to document name<br>
 * C type : DWORD
 */
public tagDOCNAMESETTINGA(byte szDocumentName[], int dwDocumentNameSetting) {
	super();
	// The array must be exactly 512 bytes. A shorter array is rejected, not padded, and a null
	// array throws NullPointerException from .length.
	if ((szDocumentName.length != this.szDocumentName.length) ) throw new IllegalArgumentException("Wrong array size !");
	// Stores the caller's array itself, so later edits to it are sent on the next write().
	this.szDocumentName = szDocumentName;
	this.dwDocumentNameSetting = dwDocumentNameSetting;
}
public tagDOCNAMESETTINGA(Pointer peer) {
	super(peer);
}
public static class ByReference extends tagDOCNAMESETTINGA implements Structure.ByReference {
	
};
public static class ByValue extends tagDOCNAMESETTINGA implements Structure.ByValue {
	
};
}
