/*
 * Maps a native structure of a 16-bit nLine, a 25-byte inline 8-bit szLineName and a 16-bit
 * nStatus, for JNA calls. The field constructor length-checks only the array.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagCDMFaxLineInfo extends Structure {
	public short nLine;
	public short getNLine() { return nLine; }
	public void setNLine(short nLine) { this.nLine = nLine; }
	/**
	 * The array covers offsets 2 to 26 and ends on an odd boundary. JNA's default alignment
	 * therefore inserts one padding byte, which puts nStatus at 28 and makes the structure 30
	 * bytes.
	 */
	public byte szLineName[] = new byte[25];
	public byte[] getSzLineName() { return szLineName; }
	public void setSzLineName(byte[] szLineName) { this.szLineName = szLineName; }
	public short nStatus;
	public short getNStatus() { return nStatus; }
	public void setNStatus(short nStatus) { this.nStatus = nStatus; }
	public tagCDMFaxLineInfo() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("nLine", "szLineName", "nStatus");
	}
	/**
	 * Any szLineName not exactly 25 long throws IllegalArgumentException after nLine is set. A
	 * null array throws NullPointerException.
	 */
	public tagCDMFaxLineInfo(short nLine, byte szLineName[], short nStatus) {
		super();
		this.nLine = nLine;
		if ((szLineName.length != this.szLineName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.szLineName = szLineName;
		this.nStatus = nStatus;
	}
	public tagCDMFaxLineInfo(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagCDMFaxLineInfo implements Structure.ByReference {
		
	};
	public static class ByValue extends tagCDMFaxLineInfo implements Structure.ByValue {
		
	};
}
