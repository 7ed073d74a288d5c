/*
 * Maps a native structure of three pointers for JNA: an IOM name, a printer name and a printer
 * address, each held as a raw native address.
 */
package com.syveno.ipf.backchannel.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class PrinterConnectionInfo extends Structure {
	public static class ByReference extends PrinterConnectionInfo implements Structure.ByReference {
		
	};
	public static class ByValue extends PrinterConnectionInfo implements Structure.ByValue {
		
	};
	public Pointer theIOMName;
	public Pointer getTheIOMName() { return theIOMName; }
	public void setTheIOMName(Pointer theIOMName) { this.theIOMName = theIOMName; }
	public Pointer thePrinterName;
	public Pointer getThePrinterName() { return thePrinterName; }
	public void setThePrinterName(Pointer thePrinterName) { this.thePrinterName = thePrinterName; }
	public Pointer thePrinterAddress;
	public Pointer getThePrinterAddress() { return thePrinterAddress; }
	public void setThePrinterAddress(Pointer thePrinterAddress) { this.thePrinterAddress = thePrinterAddress; }
	public PrinterConnectionInfo() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("theIOMName", "thePrinterName", "thePrinterAddress");
	}
	/**
	 * Stores the three addresses as given without copying the data behind them, so that memory
	 * must stay valid for as long as native code may read this structure. A null argument becomes
	 * a NULL pointer in native memory.
	 */
	public PrinterConnectionInfo(final Pointer theIOMName, final Pointer thePrinterName, final Pointer thePrinterAddress) {
		super();
		this.theIOMName = theIOMName;
		this.thePrinterName = thePrinterName;
		this.thePrinterAddress = thePrinterAddress;
	}
	public PrinterConnectionInfo(final Pointer peer) {
		super(peer);
	}
}
