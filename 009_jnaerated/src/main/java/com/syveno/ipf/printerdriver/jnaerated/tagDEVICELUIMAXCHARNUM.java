package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * JNA Wrapper for <i>tagDEVICELUIMAXCHARNUM</i> structure
 */
public class tagDEVICELUIMAXCHARNUM extends Structure {
/**
* number of the Maximum JO number of characters<br>
* C type : DWORD
*/
 public int dwJobNameMaxCharByte;
/**
* number of characters of the Maximum user name<br>
* C type : DWORD
*/
 public int dwUserNameMaxCharByte;
/**
* number of characters of the Maximum password<br>
* C type : DWORD
*/
 public int dwPasswordMaxCharByte;
/**
 * Getter for field {@link tagDEVICELUIMAXCHARNUM#dwJobNameMaxCharByte}<br>
* number of the Maximum JO number of characters<br>
* C type : DWORD
 */
public int getDwJobNameMaxCharByte() {
	// The native DWORD is unsigned, so a limit of 2^31 or more comes back negative in this int.
	// Convert it with Integer.toUnsignedLong before using it as a length.
	return dwJobNameMaxCharByte;
}
/**
 * Setter for field {@link tagDEVICELUIMAXCHARNUM#dwJobNameMaxCharByte}<br>
* number of the Maximum JO number of characters<br>
* C type : DWORD
 */
public void setDwJobNameMaxCharByte(int dwJobNameMaxCharByte) {
	this.dwJobNameMaxCharByte=dwJobNameMaxCharByte;
}
/**
 * Getter for field {@link tagDEVICELUIMAXCHARNUM#dwUserNameMaxCharByte}<br>
* number of characters of the Maximum user name<br>
* C type : DWORD
 */
public int getDwUserNameMaxCharByte() {
	return dwUserNameMaxCharByte;
}
/**
 * Setter for field {@link tagDEVICELUIMAXCHARNUM#dwUserNameMaxCharByte}<br>
* number of characters of the Maximum user name<br>
* C type : DWORD
 */
public void setDwUserNameMaxCharByte(int dwUserNameMaxCharByte) {
	this.dwUserNameMaxCharByte=dwUserNameMaxCharByte;
}
/**
 * Getter for field {@link tagDEVICELUIMAXCHARNUM#dwPasswordMaxCharByte}<br>
* number of characters of the Maximum password<br>
* C type : DWORD
 */
public int getDwPasswordMaxCharByte() {
	return dwPasswordMaxCharByte;
}
/**
 * Setter for field {@link tagDEVICELUIMAXCHARNUM#dwPasswordMaxCharByte}<br>
* number of characters of the Maximum password<br>
* C type : DWORD
 */
public void setDwPasswordMaxCharByte(int dwPasswordMaxCharByte) {
	this.dwPasswordMaxCharByte=dwPasswordMaxCharByte;
}
/**
 * Native layout is three DWORDs, 3 × 4 = 12 bytes.
 */
public tagDEVICELUIMAXCHARNUM() {
	super();
}
@Override
protected List<?> getFieldOrder() {
	// The order here fixes the offsets 0, 4 and 8. Each name must match its public field exactly,
	// or JNA rejects the structure.
	return Arrays.asList("dwJobNameMaxCharByte", "dwUserNameMaxCharByte", "dwPasswordMaxCharByte");
}
/**
 * @param dwJobNameMaxCharByte number of the Maximum JO number of characters<br>
 * C type : DWORD<br>
 * @param dwUserNameMaxCharByte number of characters of the Maximum user name<br>
 * C type : DWORD<br>
 * @param dwPasswordMaxCharByte number of characters of the Maximum password<br>
 * C type : DWORD
 */
public tagDEVICELUIMAXCHARNUM(int dwJobNameMaxCharByte, int dwUserNameMaxCharByte, int dwPasswordMaxCharByte) {
	super();
	this.dwJobNameMaxCharByte = dwJobNameMaxCharByte;
	this.dwUserNameMaxCharByte = dwUserNameMaxCharByte;
	this.dwPasswordMaxCharByte = dwPasswordMaxCharByte;
}
/**
 * Maps the struct onto existing native memory; the three limits stay 0 until read() is called.
 */
public tagDEVICELUIMAXCHARNUM(Pointer peer) {
	super(peer);
}
/**
 * ByReference passes a pointer to the 12-byte block; ByValue copies the block.
 */
public static class ByReference extends tagDEVICELUIMAXCHARNUM implements Structure.ByReference {
	
};
public static class ByValue extends tagDEVICELUIMAXCHARNUM implements Structure.ByValue {
	
};
}
