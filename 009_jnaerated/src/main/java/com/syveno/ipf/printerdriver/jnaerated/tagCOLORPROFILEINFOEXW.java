/*
 * Maps for JNA a native record of three inline 16-bit buffers of 256, 64 and 64 elements, followed
 * by a 32-bit value. In bytes that is 512 + 128 + 128 + 4 = 772. That matches the byte-based EX
 * variant in size and offsets, with each element here taking two bytes.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagCOLORPROFILEINFOEXW extends Structure {
	public short[] szFileName = new short[256];

	public short[] getSzFileName() {
		return szFileName;
	}

	public void setSzFileName(short[] szFileName) {
		this.szFileName = szFileName;
	}

	/**
	 * The buffer has 64 elements, not 128, because its length counts 16-bit units; it takes 128
	 * bytes.
	 */
	public short[] szDescription = new short[64];

	public short[] getSzDescription() {
		return szDescription;
	}

	public void setSzDescription(short[] szDescription) {
		this.szDescription = szDescription;
	}

	public short[] szUIString = new short[64];
	public int reserved;

	public short[] getSzUIString() {
		return szUIString;
	}

	public void setSzUIString(short[] szUIString) {
		this.szUIString = szUIString;
	}

	public int getReserved() {
		return reserved;
	}

	public void setReserved(int reserved) {
		this.reserved = reserved;
	}

	public tagCOLORPROFILEINFOEXW() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("szFileName", "szDescription", "szUIString", "reserved");
	}

	public tagCOLORPROFILEINFOEXW(short[] szFileName, short[] szDescription, short[] szUIString, int reserved) {
		super();
		// Element counts must equal the defaults, 256, 64 and 64. Passing byte-sized counts such
		// as 512 throws IllegalArgumentException.
		if ((szFileName.length != this.szFileName.length)) {
			throw new IllegalArgumentException("Wrong array size !");
		}
		this.szFileName = szFileName;
		if ((szDescription.length != this.szDescription.length)) {
			throw new IllegalArgumentException("Wrong array size !");
		}
		this.szDescription = szDescription;
		if ((szUIString.length != this.szUIString.length)) {
			throw new IllegalArgumentException("Wrong array size !");
		}
		this.szUIString = szUIString;
		this.reserved = reserved;
	}

	public static class ByReference extends tagCOLORPROFILEINFOEXW implements Structure.ByReference {
	}

	public static class ByValue extends tagCOLORPROFILEINFOEXW implements Structure.ByValue {
	}

	/**
	 * Reuses existing native memory; read() fills the fields from it.
	 */
	public tagCOLORPROFILEINFOEXW(Pointer memory) {
		super(memory);
	}
}
