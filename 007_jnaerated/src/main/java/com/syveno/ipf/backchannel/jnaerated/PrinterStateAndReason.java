/*
 * Lays out an 8-byte native structure that pairs a printer state int with a reason int. JNA calls
 * can fill it or consume it either by pointer or by value.
 */
package com.syveno.ipf.backchannel.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class PrinterStateAndReason extends Structure {
	public static class ByReference extends PrinterStateAndReason implements Structure.ByReference {
		
	};
	public static class ByValue extends PrinterStateAndReason implements Structure.ByValue {
		
	};
	public int printerState;
	public int getPrinterState() { return printerState; }
	public void setPrinterState(int printerState) { this.printerState = printerState; }
	public int reason;
	public int getReason() { return reason; }
	public void setReason(int reason) { this.reason = reason; }
	public PrinterStateAndReason() {
		super();
	}
	/**
	 * printerState must come before reason. Swapping the two names here would swap the values read
	 * from native memory.
	 */
	protected List<? > getFieldOrder() {
		return Arrays.asList("printerState", "reason");
	}
	public PrinterStateAndReason(final int printerState, final int reason) {
		super();
		this.printerState = printerState;
		this.reason = reason;
	}
	public PrinterStateAndReason(final Pointer peer) {
		super(peer);
	}
}
