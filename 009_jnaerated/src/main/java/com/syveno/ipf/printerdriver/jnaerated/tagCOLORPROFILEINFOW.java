/*
 * Maps for JNA a native record of a 256-element and a 64-element inline 16-bit buffer, followed by
 * a 32-bit value. That is 512 + 128 + 4 = 644 bytes, the same size as the byte-based variant. The
 * buffer lengths fix the layout, so the full constructor accepts only arrays of the default
 * lengths.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagCOLORPROFILEINFOW extends Structure {
	public short[] szFileName = new short[256];

	public short[] getSzFileName() {
		return szFileName;
	}

	public void setSzFileName(short[] szFileName) {
		this.szFileName = szFileName;
	}

	public short[] szDescription = new short[64];
	public int reserved;

	public short[] getSzDescription() {
		return szDescription;
	}

	public void setSzDescription(short[] szDescription) {
		this.szDescription = szDescription;
	}

	public int getReserved() {
		return reserved;
	}

	public void setReserved(int reserved) {
		this.reserved = reserved;
	}

	public tagCOLORPROFILEINFOW() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		// reserved lands at offset 640 after both buffers, wherever it is declared in the class.
		return Arrays.asList("szFileName", "szDescription", "reserved");
	}

	public tagCOLORPROFILEINFOW(short[] szFileName, short[] szDescription, int reserved) {
		super();
		// The arrays must hold exactly 256 and 64 elements, the lengths of the defaults they
		// replace.
		if ((szFileName.length != this.szFileName.length)) {
			throw new IllegalArgumentException("Wrong array size !");
		}
		this.szFileName = szFileName;
		if ((szDescription.length != this.szDescription.length)) {
			throw new IllegalArgumentException("Wrong array size !");
		}
		this.szDescription = szDescription;
		this.reserved = reserved;
	}

	public static class ByReference extends tagCOLORPROFILEINFOW implements Structure.ByReference {
	}

	public static class ByValue extends tagCOLORPROFILEINFOW implements Structure.ByValue {
	}

	public tagCOLORPROFILEINFOW(Pointer memory) {
		super(memory);
	}
}
