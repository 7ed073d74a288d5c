/*
 * Maps a native structure of an inline 64-byte array, a SIZEL, a RECTL and a 32-bit int for JNA.
 * SIZEL and RECTL come from IPFDriverBridgeBindingLibrary, so the offset of dwAttribute depends on
 * how those types lay out. The value constructor checks only the array length against the 64
 * elements set by the instance initializer, and stores the two nested values as given.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagADDCUSTOMPAPERA extends Structure {

	public byte szName[];
	{
		// Must stay at 64 bytes; setSzName accepts any array, but JNA sizes this field from its
		// length, so a different length moves every later field.
		szName = new byte[64];
	}

	public byte[] getSzName() {
		return szName;
	}

	public void setSzName(byte[] szName) {
		this.szName = szName;
	}

	/**
	 * Follows szName directly, at offset 64 when the nested type needs no more than 4-byte
	 * alignment.
	 */
	public IPFDriverBridgeBindingLibrary.SIZEL sizeFormSize;

	public IPFDriverBridgeBindingLibrary.SIZEL getSizeFormSize() {
		return sizeFormSize;
	}

	public void setSizeFormSize(IPFDriverBridgeBindingLibrary.SIZEL sizeFormSize) {
		this.sizeFormSize = sizeFormSize;
	}

	public IPFDriverBridgeBindingLibrary.RECTL rectImageableArea;

	public IPFDriverBridgeBindingLibrary.RECTL getRectImageableArea() {
		return rectImageableArea;
	}

	public void setRectImageableArea(IPFDriverBridgeBindingLibrary.RECTL rectImageableArea) {
		this.rectImageableArea = rectImageableArea;
	}

	public int dwAttribute;

	public int getDwAttribute() {
		return dwAttribute;
	}

	public void setDwAttribute(int dwAttribute) {
		this.dwAttribute = dwAttribute;
	}

	public tagADDCUSTOMPAPERA() {
		super();
	}

	protected List<?> getFieldOrder() {
		return Arrays.asList(new String[]{"szName", "sizeFormSize", "rectImageableArea", "dwAttribute"});
	}

	public tagADDCUSTOMPAPERA(byte szName[], IPFDriverBridgeBindingLibrary.SIZEL sizeFormSize, IPFDriverBridgeBindingLibrary.RECTL rectImageableArea, int dwAttribute) {
		super();
		// this.szName already holds 64 bytes from the initializer, so any other length throws
		// IllegalArgumentException and a null name throws NullPointerException.
		if ((szName.length != this.szName.length)) throw new IllegalArgumentException("Wrong array size !");
		this.szName = szName;
		this.sizeFormSize = sizeFormSize;
		this.rectImageableArea = rectImageableArea;
		this.dwAttribute = dwAttribute;
	}

	public tagADDCUSTOMPAPERA(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends tagADDCUSTOMPAPERA implements Structure.ByReference {

	};

	public static class ByValue extends tagADDCUSTOMPAPERA implements Structure.ByValue {

	};
}
