/*
 * Maps for JNA a native record holding a 512-byte buffer, a 128-byte buffer and a trailing 32-bit
 * value, 644 bytes in all. The buffers are inline, so their lengths fix the layout, and the full
 * constructor rejects any other lengths.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagCOLORPROFILEINFOA extends Structure {
	public byte[] szFileName = new byte[512];

	public byte[] getSzFileName() {
		return szFileName;
	}

	public void setSzFileName(byte[] szFileName) {
		this.szFileName = szFileName;
	}

	/**
	 * reserved is declared here between accessors, but getFieldOrder decides its offset: it
	 * follows both buffers at offset 640.
	 */
	public byte[] szDescription = new byte[128];
	public int reserved;

	public byte[] getSzDescription() {
		return szDescription;
	}

	public void setSzDescription(byte[] szDescription) {
		this.szDescription = szDescription;
	}

	public int getReserved() {
		return reserved;
	}

	public void setReserved(int reserved) {
		this.reserved = reserved;
	}

	public tagCOLORPROFILEINFOA() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("szFileName", "szDescription", "reserved");
	}

	public tagCOLORPROFILEINFOA(byte[] szFileName, byte[] szDescription, int reserved) {
		super();
		// Lengths must match the defaults, 512 and 128; a shorter array would move reserved to a
		// different offset.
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

	public static class ByReference extends tagCOLORPROFILEINFOA implements Structure.ByReference {
	}

	public static class ByValue extends tagCOLORPROFILEINFOA implements Structure.ByValue {
	}

	public tagCOLORPROFILEINFOA(Pointer memory) {
		super(memory);
	}

}
