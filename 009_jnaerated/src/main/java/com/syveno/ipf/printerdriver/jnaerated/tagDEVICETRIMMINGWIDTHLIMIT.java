package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * JNA Wrapper for <i>tagDEVICETRIMMINGWIDTHLIMIT</i> structure
 */
public class tagDEVICETRIMMINGWIDTHLIMIT extends Structure {
/**
* maximum of trimming width (hole width)<br>
* C type : LONG
*/
 public NativeLong lMaximam;
/**
* minimum of trimming width (hole width)<br>
* C type : LONG
*/
 public NativeLong lMinimum;
/**
 * Getter for field {@link tagDEVICETRIMMINGWIDTHLIMIT#lMaximam}<br>
* maximum of trimming width (hole width)<br>
* C type : LONG
 */
public NativeLong getLMaximam() {
	return lMaximam;
}
/**
 * Setter for field {@link tagDEVICETRIMMINGWIDTHLIMIT#lMaximam}<br>
* maximum of trimming width (hole width)<br>
* C type : LONG
 */
public void setLMaximam(NativeLong lMaximam) {
	this.lMaximam=lMaximam;
}
/**
 * Getter for field {@link tagDEVICETRIMMINGWIDTHLIMIT#lMinimum}<br>
* minimum of trimming width (hole width)<br>
* C type : LONG
 */
public NativeLong getLMinimum() {
	return lMinimum;
}
/**
 * Setter for field {@link tagDEVICETRIMMINGWIDTHLIMIT#lMinimum}<br>
* minimum of trimming width (hole width)<br>
* C type : LONG
 */
public void setLMinimum(NativeLong lMinimum) {
	this.lMinimum=lMinimum;
}
/**
 * NativeLong follows the width of C long, which is 4 bytes on Windows in both 32- and 64-bit
 * builds, so the struct is 2 × 4 = 8 bytes there.
 */
public tagDEVICETRIMMINGWIDTHLIMIT() {
	super();
}
@Override
protected List<?> getFieldOrder() {
	// Maximum comes before minimum in native memory. The misspelt name must stay as it is, because
	// it has to match the field.
	return Arrays.asList("lMaximam", "lMinimum");
}
/**
 * @param lMaximam maximum of trimming width (hole width)<br>
 * C type : LONG<br>
 * @param lMinimum minimum of trimming width (hole width)<br>
 * C type : LONG
 */
public tagDEVICETRIMMINGWIDTHLIMIT(NativeLong lMaximam, NativeLong lMinimum) {
	super();
	// Both values are stored as given; nothing here checks them against each other.
	this.lMaximam = lMaximam;
	this.lMinimum = lMinimum;
}
public tagDEVICETRIMMINGWIDTHLIMIT(Pointer peer) {
	super(peer);
}
public static class ByReference extends tagDEVICETRIMMINGWIDTHLIMIT implements Structure.ByReference {
	
};
public static class ByValue extends tagDEVICETRIMMINGWIDTHLIMIT implements Structure.ByValue {
	
};
}
