/*
 * Maps a native structure of a 256-unit inline 16-bit szPrinterName followed by three 32-bit ints,
 * for JNA calls. The array takes 256 × 2 = 512 bytes, so dwStatus, dwPrinterCapability and dwRatio
 * land at offsets 512, 516 and 520, for 524 bytes in total.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagCDMDOMSMEMBERINFOW extends Structure {
	/**
	 * This is the same 512-byte span that tagCDMDOMSMEMBERINFOA gives its 512-element byte array,
	 * so both structures share offsets and size.
	 */
	public short szPrinterName[] = new short[256];
	public short[] getSzPrinterName() { return szPrinterName; }
	public void setSzPrinterName(short[] szPrinterName) { this.szPrinterName = szPrinterName; }
	public int dwStatus;
	public int getDwStatus() { return dwStatus; }
	public void setDwStatus(int dwStatus) { this.dwStatus = dwStatus; }
	public int dwPrinterCapability;
	public int getDwPrinterCapability() { return dwPrinterCapability; }
	public void setDwPrinterCapability(int dwPrinterCapability) { this.dwPrinterCapability = dwPrinterCapability; }
	public int dwRatio;
	public int getDwRatio() { return dwRatio; }
	public void setDwRatio(int dwRatio) { this.dwRatio = dwRatio; }
	public tagCDMDOMSMEMBERINFOW() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("szPrinterName", "dwStatus", "dwPrinterCapability", "dwRatio");
	}
	/**
	 * Throws IllegalArgumentException unless szPrinterName has exactly 256 elements. For example,
	 * a 512-element array sized like the byte form is refused.
	 */
	public tagCDMDOMSMEMBERINFOW(short szPrinterName[], int dwStatus, int dwPrinterCapability, int dwRatio) {
		super();
		if ((szPrinterName.length != this.szPrinterName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.szPrinterName = szPrinterName;
		this.dwStatus = dwStatus;
		this.dwPrinterCapability = dwPrinterCapability;
		this.dwRatio = dwRatio;
	}
	public tagCDMDOMSMEMBERINFOW(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagCDMDOMSMEMBERINFOW implements Structure.ByReference {
		
	};
	public static class ByValue extends tagCDMDOMSMEMBERINFOW implements Structure.ByValue {
		
	};
}
