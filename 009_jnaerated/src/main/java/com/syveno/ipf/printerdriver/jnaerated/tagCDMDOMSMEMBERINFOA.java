/*
 * Maps a native structure of a 512-byte inline 8-bit szPrinterName followed by three 32-bit ints,
 * for JNA calls. In getFieldOrder's sequence, dwStatus sits at offset 512, dwPrinterCapability at
 * 516 and dwRatio at 520, giving 524 bytes.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagCDMDOMSMEMBERINFOA extends Structure {
	public byte szPrinterName[] = new byte[512];
	public byte[] getSzPrinterName() { return szPrinterName; }
	public void setSzPrinterName(byte[] szPrinterName) { this.szPrinterName = szPrinterName; }
	public int dwStatus;
	public int getDwStatus() { return dwStatus; }
	public void setDwStatus(int dwStatus) { this.dwStatus = dwStatus; }
	public int dwPrinterCapability;
	public int getDwPrinterCapability() { return dwPrinterCapability; }
	public void setDwPrinterCapability(int dwPrinterCapability) { this.dwPrinterCapability = dwPrinterCapability; }
	public int dwRatio;
	public int getDwRatio() { return dwRatio; }
	public void setDwRatio(int dwRatio) { this.dwRatio = dwRatio; }
	public tagCDMDOMSMEMBERINFOA() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("szPrinterName", "dwStatus", "dwPrinterCapability", "dwRatio");
	}
	/**
	 * Rejects any szPrinterName whose length is not 512 before the ints are assigned, which keeps
	 * the 524-byte layout. The caller's array itself is kept, so later writes through that
	 * reference show up here.
	 */
	public tagCDMDOMSMEMBERINFOA(byte szPrinterName[], int dwStatus, int dwPrinterCapability, int dwRatio) {
		super();
		if ((szPrinterName.length != this.szPrinterName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.szPrinterName = szPrinterName;
		this.dwStatus = dwStatus;
		this.dwPrinterCapability = dwPrinterCapability;
		this.dwRatio = dwRatio;
	}
	/**
	 * Overlays the memory at peer. Fields keep their defaults until read() copies the native bytes
	 * in.
	 */
	public tagCDMDOMSMEMBERINFOA(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagCDMDOMSMEMBERINFOA implements Structure.ByReference {
		
	};
	public static class ByValue extends tagCDMDOMSMEMBERINFOA implements Structure.ByValue {
		
	};
}
