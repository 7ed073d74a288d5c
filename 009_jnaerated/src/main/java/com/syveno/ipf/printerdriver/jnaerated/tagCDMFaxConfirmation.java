/*
 * Maps a native structure of a 32-bit dwEmailNotifyType followed by 129 inline 16-bit units, for
 * JNA calls. The array starts at offset 4 and spans 258 bytes, ending at 262. Under JNA's default
 * alignment the total is rounded up to a multiple of 4, giving 264 bytes.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagCDMFaxConfirmation extends Structure {
	public int dwEmailNotifyType;
	public int getDwEmailNotifyType() { return dwEmailNotifyType; }
	public void setDwEmailNotifyType(int dwEmailNotifyType) { this.dwEmailNotifyType = dwEmailNotifyType; }
	/**
	 * The odd count of 129 is what leaves two trailing padding bytes. At 130 elements the
	 * structure would still be 264 bytes, with no padding.
	 */
	public short szEmailAddressW[] = new short[129];
	public short[] getSzEmailAddressW() { return szEmailAddressW; }
	public void setSzEmailAddressW(short[] szEmailAddressW) { this.szEmailAddressW = szEmailAddressW; }
	public tagCDMFaxConfirmation() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("dwEmailNotifyType", "szEmailAddressW");
	}
	/**
	 * Stores dwEmailNotifyType first, then refuses any szEmailAddressW not exactly 129 long. The
	 * accepted array is kept by reference.
	 */
	public tagCDMFaxConfirmation(int dwEmailNotifyType, short szEmailAddressW[]) {
		super();
		this.dwEmailNotifyType = dwEmailNotifyType;
		if ((szEmailAddressW.length != this.szEmailAddressW.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.szEmailAddressW = szEmailAddressW;
	}
	public tagCDMFaxConfirmation(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagCDMFaxConfirmation implements Structure.ByReference {
		
	};
	public static class ByValue extends tagCDMFaxConfirmation implements Structure.ByValue {
		
	};
}
