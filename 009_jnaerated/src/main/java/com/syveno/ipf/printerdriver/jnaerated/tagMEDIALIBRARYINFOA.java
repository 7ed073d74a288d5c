/*
 * Maps a native record for JNA in which byte-array text buffers are interleaved with 32-bit ints,
 * 736 bytes in all. getFieldOrder lays it out as a 512-byte buffer, then five ints at offsets 512
 * to 528, then three pairs of a 64-byte buffer and an int, at 532/596, 600/664 and 668/732. There
 * is no field-by-field constructor, so callers fill it through the setters or by read() over
 * native memory.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagMEDIALIBRARYINFOA extends Structure {
	/**
	 * This is an inline buffer, not a pointer: its 512 elements lie directly in the record. The
	 * getter hands out this same array, so edits made to it are what write() sends.
	 */
	public byte szMediaName[] = new byte[512];
	public int dwCharacterCode;
	public int dwOriginalID;
	public int dwLocalID;
	public int dwWeight;
	public int dwSurface;
	public byte[] getSzMediaName() {
		return szMediaName;
	}
	public void setSzMediaName(byte szMediaName[]) {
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
	 * Although declared among the accessors, getFieldOrder places it right after dwSurface; each
	 * of the three 64-byte buffers shifts the ints that follow it by 64.
	 */
	public byte szSurface[] = new byte[64];
	public int dwShape;
	public byte[] getSzSurface() {
		return szSurface;
	}
	public void setSzSurface(byte szSurface[]) {
		this.szSurface = szSurface;
	}
	public int getDwShape() {
		return dwShape;
	}
	public void setDwShape(int dwShape) {
		this.dwShape = dwShape;
	}
	public byte szShape[] = new byte[64];
	public int dwColor;
	public byte[] getSzShape() {
		return szShape;
	}
	public void setSzShape(byte szShape[]) {
		this.szShape = szShape;
	}
	public int getDwColor() {
		return dwColor;
	}
	public void setDwColor(int dwColor) {
		this.dwColor = dwColor;
	}
	public byte szColor[] = new byte[64];
	public int dwGutterShift;
	public byte[] getSzColor() {
		return szColor;
	}
	public void setSzColor(byte szColor[]) {
		this.szColor = szColor;
	}
	public int getDwGutterShift() {
		return dwGutterShift;
	}
	public void setDwGutterShift(int dwGutterShift) {
		this.dwGutterShift = dwGutterShift;
	}
	public tagMEDIALIBRARYINFOA() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("szMediaName", "dwCharacterCode", "dwOriginalID", "dwLocalID", "dwWeight", "dwSurface", "szSurface", "dwShape", "szShape", "dwColor", "szColor", "dwGutterShift");
	}
	public tagMEDIALIBRARYINFOA(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagMEDIALIBRARYINFOA implements Structure.ByReference {
		
	};
	public static class ByValue extends tagMEDIALIBRARYINFOA implements Structure.ByValue {
		
	};
}
