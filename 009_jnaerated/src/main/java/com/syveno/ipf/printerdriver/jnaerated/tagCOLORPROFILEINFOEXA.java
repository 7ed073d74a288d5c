/*
 * Maps for JNA a native record of three inline byte buffers of 512, 128 and 128 bytes followed by
 * a 32-bit value, 772 bytes in all. The buffer lengths fix the offsets, so the full constructor
 * rejects any array whose length differs from its default. The setters and getters pass the
 * caller's array through unchanged.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagCOLORPROFILEINFOEXA extends Structure {
	public byte[] szFileName = new byte[512];

	public byte[] getSzFileName() {
		return szFileName;
	}

	public void setSzFileName(byte[] szFileName) {
		this.szFileName = szFileName;
	}

	public byte[] szDescription = new byte[128];

	public byte[] getSzDescription() {
		return szDescription;
	}

	public void setSzDescription(byte[] szDescription) {
		this.szDescription = szDescription;
	}

	public byte[] szUIString = new byte[128];
	public int reserved;

	public byte[] getSzUIString() {
		return szUIString;
	}

	public void setSzUIString(byte[] szUIString) {
		this.szUIString = szUIString;
	}

	public int getReserved() {
		return reserved;
	}

	public void setReserved(int reserved) {
		this.reserved = reserved;
	}

	public tagCOLORPROFILEINFOEXA() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		// The buffers sit at offsets 0, 512 and 640 and reserved at 768, following this list
		// rather than where each field is declared.
		return Arrays.asList("szFileName", "szDescription", "szUIString", "reserved");
	}

	public tagCOLORPROFILEINFOEXA(byte[] szFileName, byte[] szDescription, byte[] szUIString, int reserved) {
		super();
		if ((szFileName.length != this.szFileName.length)) {
			throw new IllegalArgumentException("Wrong array size !");
		}
		this.szFileName = szFileName;
		if ((szDescription.length != this.szDescription.length)) {
			throw new IllegalArgumentException("Wrong array size !");
		}
		this.szDescription = szDescription;
		// The check runs against the freshly created 128-element default, so szUIString must be
		// exactly 128 bytes long; a null argument throws NullPointerException.
		if ((szUIString.length != this.szUIString.length)) {
			throw new IllegalArgumentException("Wrong array size !");
		}
		this.szUIString = szUIString;
		this.reserved = reserved;
	}

	public static class ByReference extends tagCOLORPROFILEINFOEXA implements Structure.ByReference {
	}

	public static class ByValue extends tagCOLORPROFILEINFOEXA implements Structure.ByValue {
	}

	public tagCOLORPROFILEINFOEXA(Pointer memory) {
		super(memory);
	}
}
