/*
 * Maps a native structure of a 16-bit nLine, 25 inline 16-bit units in szLineNameW, and a 16-bit
 * nStatus, for JNA calls. The field constructor accepts only a 25-element array.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagCDMFaxLineInfoW extends Structure {
	public short nLine;
	public short getNLine() { return nLine; }
	public void setNLine(short nLine) { this.nLine = nLine; }
	/**
	 * The 25 units take 50 bytes from offset 2 to 51. nStatus therefore follows directly at 52
	 * with no padding, and the structure is 54 bytes.
	 */
	public short szLineNameW[] = new short[25];
	public short[] getSzLineNameW() { return szLineNameW; }
	public void setSzLineNameW(short[] szLineNameW) { this.szLineNameW = szLineNameW; }
	public short nStatus;
	public short getNStatus() { return nStatus; }
	public void setNStatus(short nStatus) { this.nStatus = nStatus; }
	public tagCDMFaxLineInfoW() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("nLine", "szLineNameW", "nStatus");
	}
	public tagCDMFaxLineInfoW(short nLine, short szLineNameW[], short nStatus) {
		super();
		this.nLine = nLine;
		if ((szLineNameW.length != this.szLineNameW.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.szLineNameW = szLineNameW;
		this.nStatus = nStatus;
	}
	/**
	 * Overlays existing native memory. Call read() to load nLine, szLineNameW and nStatus from it.
	 */
	public tagCDMFaxLineInfoW(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagCDMFaxLineInfoW implements Structure.ByReference {
		
	};
	public static class ByValue extends tagCDMFaxLineInfoW implements Structure.ByValue {
		
	};
}
