/*
 * Has the same layout as tagMEDIALIBRARYINFOA, but with 16-bit buffer elements, so each buffer
 * keeps its byte size at half the element count: 256 shorts make 512 bytes and 32 shorts make 64.
 * The offsets therefore match, with dwCharacterCode at 512 and dwGutterShift at 732, and the
 * record is 736 bytes. There is no field-by-field constructor; fill it through the setters or by
 * read() over native memory.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagMEDIALIBRARYINFOW extends Structure {
	/**
	 * Java short is signed, so a 16-bit unit above 32767, such as 0xFFFF, reads as -1; mask with &
	 * 0xFFFF when the unsigned value is needed.
	 */
	public short szMediaName[] = new short[256];
	public int dwCharacterCode;
	public int dwOriginalID;
	public int dwLocalID;
	public int dwWeight;
	public int dwSurface;
	public short[] getSzMediaName() {
		return szMediaName;
	}
	public void setSzMediaName(short szMediaName[]) {
		this.szMediaName = szMediaName;
	}
	public int getDwCharacterCode() {
		return dwCharacterCode;
	}
	public void setDwCharacterCode(int dwCharacterCode) {
		this.dwCharacterCode = dwCharacterCode;
	}
	public int getDwOriginalID() {
		return dwOriginalID;
	}
	public void setDwOriginalID(int dwOriginalID) {
		this.dwOriginalID = dwOriginalID;
	}
	public int getDwLocalID() {
		return dwLocalID;
	}
	public void setDwLocalID(int dwLocalID) {
		this.dwLocalID = dwLocalID;
	}
	public int getDwWeight() {
		return dwWeight;
	}
	public void setDwWeight(int dwWeight) {
		this.dwWeight = dwWeight;
	}
	public int getDwSurface() {
		return dwSurface;
	}
	public void setDwSurface(int dwSurface) {
		this.dwSurface = dwSurface;
	}
	/**
	 * getFieldOrder places this buffer right after dwSurface, at offset 532; 32 elements of 2
	 * bytes each keep the next int at 596.
	 */
	public short szSurface[] = new short[32];
	public int dwShape;
	public short[] getSzSurface() {
		return szSurface;
	}
	public void setSzSurface(short szSurface[]) {
		this.szSurface = szSurface;
	}
	public int getDwShape() {
		return dwShape;
	}
	public void setDwShape(int dwShape) {
		this.dwShape = dwShape;
	}
	public short szShape[] = new short[32];
	public int dwColor;
	public short[] getSzShape() {
		return szShape;
	}
	public void setSzShape(short szShape[]) {
		this.szShape = szShape;
	}
	public int getDwColor() {
		return dwColor;
	}
	public void setDwColor(int dwColor) {
		this.dwColor = dwColor;
	}
	public short szColor[] = new short[32];
	public int dwGutterShift;
	public short[] getSzColor() {
		return szColor;
	}
	public void setSzColor(short szColor[]) {
		this.szColor = szColor;
	}
	public int getDwGutterShift() {
		return dwGutterShift;
	}
	public void setDwGutterShift(int dwGutterShift) {
		this.dwGutterShift = dwGutterShift;
	}
	public tagMEDIALIBRARYINFOW() {
		super();
	}
	/**
	 * The names must match the declared public fields exactly, because JNA checks them when it
	 * sizes the record.
	 */
	protected List<?> getFieldOrder() {
		return Arrays.asList("szMediaName", "dwCharacterCode", "dwOriginalID", "dwLocalID", "dwWeight", "dwSurface", "szSurface", "dwShape", "szShape", "dwColor", "szColor", "dwGutterShift");
	}
	public tagMEDIALIBRARYINFOW(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagMEDIALIBRARYINFOW implements Structure.ByReference {
		
	};
	public static class ByValue extends tagMEDIALIBRARYINFOW implements Structure.ByValue {
		
	};
}
