/*
 * Mirrors a native C struct of six 32-bit integers as a JNA Structure, holding width and height
 * pairs for a bound cover, a body page and a finishing page. JNA lays the fields out in native
 * memory in the order given by getFieldOrder, so six 4-byte ints take 24 bytes with no padding.
 * Values move between Java and native memory only when JNA writes or reads the structure, either
 * around a native call or on an explicit write() or read(). The getters and setters touch only the
 * Java fields.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagPBMINCUSTOMPAPERSIZE extends Structure {
	public int dwBoundCoverWidth;
	public int dwBoundCoverHeight;
	public int dwBodyPageWidth;
	public int dwBodyPageHeight;
	public int dwFinishingPageWidth;
	public int dwFinishingPageHeight;

	public int getDwBoundCoverWidth() {
		return dwBoundCoverWidth;
	}

	public void setDwBoundCoverWidth(int dwBoundCoverWidth) {
		this.dwBoundCoverWidth = dwBoundCoverWidth;
	}

	public int getDwBoundCoverHeight() {
		return dwBoundCoverHeight;
	}

	public void setDwBoundCoverHeight(int dwBoundCoverHeight) {
		this.dwBoundCoverHeight = dwBoundCoverHeight;
	}

	public int getDwBodyPageWidth() {
		return dwBodyPageWidth;
	}

	public void setDwBodyPageWidth(int dwBodyPageWidth) {
		this.dwBodyPageWidth = dwBodyPageWidth;
	}

	public int getDwBodyPageHeight() {
		return dwBodyPageHeight;
	}

	public void setDwBodyPageHeight(int dwBodyPageHeight) {
		this.dwBodyPageHeight = dwBodyPageHeight;
	}

	public int getDwFinishingPageWidth() {
		return dwFinishingPageWidth;
	}

	public void setDwFinishingPageWidth(int dwFinishingPageWidth) {
		this.dwFinishingPageWidth = dwFinishingPageWidth;
	}

	public int getDwFinishingPageHeight() {
		return dwFinishingPageHeight;
	}

	public void setDwFinishingPageHeight(int dwFinishingPageHeight) {
		this.dwFinishingPageHeight = dwFinishingPageHeight;
	}

	public tagPBMINCUSTOMPAPERSIZE() {
		super();
	}

	@Override
	protected List<? > getFieldOrder() {
		// The names must match the public fields exactly, and their order fixes each field's
		// offset. For example, dwBodyPageWidth sits at byte 8, so reordering this list changes the
		// native layout.
		return Arrays.asList("dwBoundCoverWidth", "dwBoundCoverHeight", "dwBodyPageWidth", "dwBodyPageHeight", "dwFinishingPageWidth", "dwFinishingPageHeight");
	}

	public tagPBMINCUSTOMPAPERSIZE(int dwBoundCoverWidth, int dwBoundCoverHeight, int dwBodyPageWidth, int dwBodyPageHeight, int dwFinishingPageWidth, int dwFinishingPageHeight) {
		super();
		this.dwBoundCoverWidth = dwBoundCoverWidth;
		this.dwBoundCoverHeight = dwBoundCoverHeight;
		this.dwBodyPageWidth = dwBodyPageWidth;
		this.dwBodyPageHeight = dwBodyPageHeight;
		this.dwFinishingPageWidth = dwFinishingPageWidth;
		this.dwFinishingPageHeight = dwFinishingPageHeight;
	}

	public tagPBMINCUSTOMPAPERSIZE(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends tagPBMINCUSTOMPAPERSIZE implements Structure.ByReference {

	}

	public static class ByValue extends tagPBMINCUSTOMPAPERSIZE implements Structure.ByValue {

	}
}
