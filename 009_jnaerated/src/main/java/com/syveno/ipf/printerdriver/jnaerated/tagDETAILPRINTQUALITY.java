package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * JNA Wrapper for <i>tagDETAILPRINTQUALITY</i> structure
 */
public class tagDETAILPRINTQUALITY extends Structure {
/**
* Print Quality<br>
* C type : DWORD
*/
 public int dwPrintQuality;
/**
* Resolution (dpi)<br>
* C type : DWORD
*/
 public int dwResolution;
/**
* Quality Mapping Mode<br>
* C type : DWORD
*/
 public int dwQualityMapping;
/**
* Reserved<br>
* C type : DWORD
*/
 public int dwReserve1;
/**
* Reserved<br>
* C type : DWORD
*/
 public int dwReserve2;
/**
 * Getter for field {@link tagDETAILPRINTQUALITY#dwPrintQuality}<br>
* Print Quality<br>
* C type : DWORD
 */
public int getDwPrintQuality() {
	// DWORD is unsigned but Java int is signed, so values of 2^31 and up read as negative; for
	// example 0xFFFFFFFF reads as -1. Use Integer.toUnsignedLong before comparing or printing.
	return dwPrintQuality;
}
/**
 * Setter for field {@link tagDETAILPRINTQUALITY#dwPrintQuality}<br>
* Print Quality<br>
* C type : DWORD
 */
public void setDwPrintQuality(int dwPrintQuality) {
	this.dwPrintQuality=dwPrintQuality;
}
/**
 * Getter for field {@link tagDETAILPRINTQUALITY#dwResolution}<br>
* Resolution (dpi)<br>
* C type : DWORD
 */
public int getDwResolution() {
	return dwResolution;
}
/**
 * Setter for field {@link tagDETAILPRINTQUALITY#dwResolution}<br>
* Resolution (dpi)<br>
* C type : DWORD
 */
public void setDwResolution(int dwResolution) {
	this.dwResolution=dwResolution;
}
/**
 * Getter for field {@link tagDETAILPRINTQUALITY#dwQualityMapping}<br>
* Quality Mapping Mode<br>
* C type : DWORD
 */
public int getDwQualityMapping() {
	return dwQualityMapping;
}
/**
 * Setter for field {@link tagDETAILPRINTQUALITY#dwQualityMapping}<br>
* Quality Mapping Mode<br>
* C type : DWORD
 */
public void setDwQualityMapping(int dwQualityMapping) {
	this.dwQualityMapping=dwQualityMapping;
}
/**
 * Getter for field {@link tagDETAILPRINTQUALITY#dwReserve1}<br>
* Reserved<br>
* C type : DWORD
 */
public int getDwReserve1() {
	return dwReserve1;
}
/**
 * Setter for field {@link tagDETAILPRINTQUALITY#dwReserve1}<br>
* Reserved<br>
* C type : DWORD
 */
public void setDwReserve1(int dwReserve1) {
	this.dwReserve1=dwReserve1;
}
/**
 * Getter for field {@link tagDETAILPRINTQUALITY#dwReserve2}<br>
* Reserved<br>
* C type : DWORD
 */
public int getDwReserve2() {
	return dwReserve2;
}
/**
 * Setter for field {@link tagDETAILPRINTQUALITY#dwReserve2}<br>
* Reserved<br>
* C type : DWORD
 */
public void setDwReserve2(int dwReserve2) {
	this.dwReserve2=dwReserve2;
}
/**
 * Native layout is five DWORDs of 4 bytes each with no padding, so the struct is 5 × 4 = 20 bytes.
 */
public tagDETAILPRINTQUALITY() {
	super();
}
@Override
protected List<?> getFieldOrder() {
	// JNA takes member offsets from this list, not from declaration order. The names must match
	// the public fields exactly, and JNA rejects a list that leaves out a public field. Reordering
	// the list shifts every offset after the change.
	return Arrays.asList("dwPrintQuality", "dwResolution", "dwQualityMapping", "dwReserve1", "dwReserve2");
}
/**
 * @param dwPrintQuality Print Quality<br>
 * C type : DWORD<br>
 * @param dwResolution Resolution (dpi)<br>
 * C type : DWORD<br>
 * @param dwQualityMapping Quality Mapping Mode<br>
 * C type : DWORD<br>
 * @param dwReserve1 Reserved<br>
 * C type : DWORD<br>
 * @param dwReserve2 Reserved<br>
 * C type : DWORD
 */
public tagDETAILPRINTQUALITY(int dwPrintQuality, int dwResolution, int dwQualityMapping, int dwReserve1, int dwReserve2) {
	super();
	this.dwPrintQuality = dwPrintQuality;
	this.dwResolution = dwResolution;
	this.dwQualityMapping = dwQualityMapping;
	this.dwReserve1 = dwReserve1;
	this.dwReserve2 = dwReserve2;
}
/**
 * Maps the struct onto native memory that already exists, without copying it. The fields keep
 * their Java defaults until read() is called.
 */
public tagDETAILPRINTQUALITY(Pointer peer) {
	super(peer);
}
/**
 * ByReference passes a pointer to the struct; ByValue copies all 20 bytes into the call.
 */
public static class ByReference extends tagDETAILPRINTQUALITY implements Structure.ByReference {
	
};
public static class ByValue extends tagDETAILPRINTQUALITY implements Structure.ByValue {
	
};
}
