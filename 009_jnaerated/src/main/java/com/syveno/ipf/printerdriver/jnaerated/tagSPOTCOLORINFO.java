/*
 * Mirrors a native record of eight 32-bit integers for JNA, so it spans 32 bytes with no padding:
 * dwRGB is at offset 0, dwRGBdisplay at 4, and so on up to dwReserve2 at 28. The order in
 * getFieldOrder, not the order of declaration, decides those offsets.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagSPOTCOLORINFO extends Structure {
	/**
	 * Java int is signed, so any 32-bit native value with the top bit set reads here as negative
	 * (0xFFFFFFFF appears as -1); mask with 0xFFFFFFFFL to recover the unsigned value.
	 */
	public int dwRGB;
	public int dwRGBdisplay;
	public int dwRGBflag;
	public int dwRMargin;
	public int dwGMargin;
	public int dwBMargin;
	public int dwReserve1;
	public int dwReserve2;
	public int getDwRGB() {
		return dwRGB;
	}
	public void setDwRGB(int dwRGB) {
		this.dwRGB = dwRGB;
	}
	public int getDwRGBdisplay() {
		return dwRGBdisplay;
	}
	public void setDwRGBdisplay(int dwRGBdisplay) {
		this.dwRGBdisplay = dwRGBdisplay;
	}
	public int getDwRGBflag() {
		return dwRGBflag;
	}
	public void setDwRGBflag(int dwRGBflag) {
		this.dwRGBflag = dwRGBflag;
	}
	public int getDwRMargin() {
		return dwRMargin;
	}
	public void setDwRMargin(int dwRMargin) {
		this.dwRMargin = dwRMargin;
	}
	public int getDwGMargin() {
		return dwGMargin;
	}
	public void setDwGMargin(int dwGMargin) {
		this.dwGMargin = dwGMargin;
	}
	public int getDwBMargin() {
		return dwBMargin;
	}
	public void setDwBMargin(int dwBMargin) {
		this.dwBMargin = dwBMargin;
	}
	public int getDwReserve1() {
		return dwReserve1;
	}
	public void setDwReserve1(int dwReserve1) {
		this.dwReserve1 = dwReserve1;
	}
	public int getDwReserve2() {
		return dwReserve2;
	}
	public void setDwReserve2(int dwReserve2) {
		this.dwReserve2 = dwReserve2;
	}
	public tagSPOTCOLORINFO() {
		super();
	}
	/**
	 * Each name must exactly match a public field, because JNA computes the layout from this list;
	 * renaming a field without updating the list makes the layout fail at runtime.
	 */
	protected List getFieldOrder() {
		return Arrays.asList("dwRGB", "dwRGBdisplay", "dwRGBflag", "dwRMargin", "dwGMargin", "dwBMargin", "dwReserve1", "dwReserve2");
	}
	public tagSPOTCOLORINFO(int dwRGB, int dwRGBdisplay, int dwRGBflag, int dwRMargin, int dwGMargin, int dwBMargin, int dwReserve1, int dwReserve2) {
		super();
		this.dwRGB = dwRGB;
		this.dwRGBdisplay = dwRGBdisplay;
		this.dwRGBflag = dwRGBflag;
		this.dwRMargin = dwRMargin;
		this.dwGMargin = dwGMargin;
		this.dwBMargin = dwBMargin;
		this.dwReserve1 = dwReserve1;
		this.dwReserve2 = dwReserve2;
	}
	public tagSPOTCOLORINFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagSPOTCOLORINFO implements Structure.ByReference {
		
	};
	public static class ByValue extends tagSPOTCOLORINFO implements Structure.ByValue {
		
	};
}
