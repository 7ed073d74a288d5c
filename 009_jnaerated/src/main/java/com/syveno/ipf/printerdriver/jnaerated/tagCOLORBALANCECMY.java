/*
 * Maps a native record of three platform-sized long values for JNA. NativeLong is 4 bytes on
 * Windows and on 32-bit systems and 8 bytes on 64-bit Unix-like systems, so the record is 12 or 24
 * bytes depending on where it runs.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagCOLORBALANCECMY extends Structure {
	public NativeLong dwCyan;
	public NativeLong dwMagenta;
	public NativeLong dwYellow;

	public NativeLong getDwCyan() {
		return dwCyan;
	}

	public void setDwCyan(NativeLong dwCyan) {
		this.dwCyan = dwCyan;
	}

	public NativeLong getDwMagenta() {
		return dwMagenta;
	}

	public void setDwMagenta(NativeLong dwMagenta) {
		this.dwMagenta = dwMagenta;
	}

	public NativeLong getDwYellow() {
		return dwYellow;
	}

	public void setDwYellow(NativeLong dwYellow) {
		this.dwYellow = dwYellow;
	}

	/**
	 * The no-argument constructor leaves all three fields null until they are set or read() fills
	 * them.
	 */
	public tagCOLORBALANCECMY() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("dwCyan", "dwMagenta", "dwYellow");
	}

	public tagCOLORBALANCECMY(NativeLong dwCyan, NativeLong dwMagenta, NativeLong dwYellow) {
		super();
		this.dwCyan = dwCyan;
		this.dwMagenta = dwMagenta;
		this.dwYellow = dwYellow;
	}

	public static class ByReference extends tagCOLORBALANCECMY implements Structure.ByReference {
	}

	public static class ByValue extends tagCOLORBALANCECMY implements Structure.ByValue {
	}

	public tagCOLORBALANCECMY(Pointer memory) {
		super(memory);
	}
}
