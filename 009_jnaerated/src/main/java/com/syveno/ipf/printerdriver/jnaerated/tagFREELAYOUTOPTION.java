package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * JNA Wrapper for <i>tagFREELAYOUTOPTION</i> structure
 */
public class tagFREELAYOUTOPTION extends Structure {
/**
* Page Orientation<br>
* 0 : Auto<br>
* 1 : Portrait<br>
* 2 : Landscape<br>
* C type : DWORD
*/
 public int dwOrientation;
/**
* Layout Order<br>
* 0 : Page 1 to N (last to first)<br>
* 1 : Page N(last) to 1 (first to last)<br>
* C type : DWORD
*/
 public int dwLayoutOrder;
/**
* Free Layout Attributes<br>
* 0 : Reserved Area<br>
* C type : DWORD
*/
 public int dwAttribute;
/**
* Free Layout Order String Length<br>
* C type : DWORD
*/
 public int dwLength;
/**
 * Getter for field {@link tagFREELAYOUTOPTION#dwOrientation}<br>
* Page Orientation<br>
* 0 : Auto<br>
* 1 : Portrait<br>
* 2 : Landscape<br>
* C type : DWORD
 */
public int getDwOrientation() {
	// The listed orientations are 0 to 2. A value outside that range is passed through without
	// checking.
	return dwOrientation;
}
/**
 * Setter for field {@link tagFREELAYOUTOPTION#dwOrientation}<br>
* Page Orientation<br>
* 0 : Auto<br>
* 1 : Portrait<br>
* 2 : Landscape<br>
* C type : DWORD
 */
public void setDwOrientation(int dwOrientation) {
	this.dwOrientation=dwOrientation;
}
/**
 * Getter for field {@link tagFREELAYOUTOPTION#dwLayoutOrder}<br>
* Layout Order<br>
* 0 : Page 1 to N (last to first)<br>
* 1 : Page N(last) to 1 (first to last)<br>
* C type : DWORD
 */
public int getDwLayoutOrder() {
	// The listed orders are 0 and 1; the field is passed through without checking.
	return dwLayoutOrder;
}
/**
 * Setter for field {@link tagFREELAYOUTOPTION#dwLayoutOrder}<br>
* Layout Order<br>
* 0 : Page 1 to N (last to first)<br>
* 1 : Page N(last) to 1 (first to last)<br>
* C type : DWORD
 */
public void setDwLayoutOrder(int dwLayoutOrder) {
	this.dwLayoutOrder=dwLayoutOrder;
}
/**
 * Getter for field {@link tagFREELAYOUTOPTION#dwAttribute}<br>
* Free Layout Attributes<br>
* 0 : Reserved Area<br>
* C type : DWORD
 */
public int getDwAttribute() {
	// Only 0 is listed for the attributes.
	return dwAttribute;
}
/**
 * Setter for field {@link tagFREELAYOUTOPTION#dwAttribute}<br>
* Free Layout Attributes<br>
* 0 : Reserved Area<br>
* C type : DWORD
 */
public void setDwAttribute(int dwAttribute) {
	this.dwAttribute=dwAttribute;
}
/**
 * Getter for field {@link tagFREELAYOUTOPTION#dwLength}<br>
* Free Layout Order String Length<br>
* C type : DWORD
 */
public int getDwLength() {
	// The native DWORD is unsigned, so a length of 2^31 or more reads as negative. Convert it with
	// Integer.toUnsignedLong before use.
	return dwLength;
}
/**
 * Setter for field {@link tagFREELAYOUTOPTION#dwLength}<br>
* Free Layout Order String Length<br>
* C type : DWORD
 */
public void setDwLength(int dwLength) {
	this.dwLength=dwLength;
}
/**
 * Native layout is four DWORDs, 4 × 4 = 16 bytes, at offsets 0, 4, 8 and 12.
 */
public tagFREELAYOUTOPTION() {
	super();
}
@Override
protected List<?> getFieldOrder() {
	// Each name must match its public field exactly. Reordering the list would exchange values
	// that share the same int type without any error.
	return Arrays.asList("dwOrientation", "dwLayoutOrder", "dwAttribute", "dwLength");
}
/**
 * @param dwOrientation Page Orientation<br>
 * 0 : Auto<br>
 * 1 : Portrait<br>
 * 2 : Landscape<br>
 * C type : DWORD<br>
 * @param dwLayoutOrder Layout Order<br>
 * 0 : Page 1 to N (last to first)<br>
 * 1 : Page N(last) to 1 (first to last)<br>
 * C type : DWORD<br>
 * @param dwAttribute Free Layout Attributes<br>
 * 0 : Reserved Area<br>
 * C type : DWORD<br>
 * @param dwLength Free Layout Order String Length<br>
 * C type : DWORD
 */
public tagFREELAYOUTOPTION(int dwOrientation, int dwLayoutOrder, int dwAttribute, int dwLength) {
	super();
	// All four values are stored as given, with no range check.
	this.dwOrientation = dwOrientation;
	this.dwLayoutOrder = dwLayoutOrder;
	this.dwAttribute = dwAttribute;
	this.dwLength = dwLength;
}
/**
 * Maps the struct onto existing native memory; the fields stay 0 until read() is called.
 */
public tagFREELAYOUTOPTION(Pointer peer) {
	super(peer);
}
/**
 * ByReference passes a pointer to the 16-byte block; ByValue copies the block into the call.
 */
public static class ByReference extends tagFREELAYOUTOPTION implements Structure.ByReference {
	
};
public static class ByValue extends tagFREELAYOUTOPTION implements Structure.ByValue {
	
};
}
