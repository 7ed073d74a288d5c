/*
 * Maps a native structure of two inline 128-byte arrays followed by a 32-bit int for JNA. Instance
 * initializers create both arrays at 128 elements before any constructor body runs, and the value
 * constructor throws IllegalArgumentException on any other length, which keeps the native layout
 * at 128 + 128 + 4 = 260 bytes.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagACQUIRE_CURRENT_JOB_OWNER_NAMEA extends Structure {

	public byte szJobOwnerName[];
	{
		// A replacement array must also hold 128 bytes; the setter does not check the length, and
		// JNA sizes the field from it.
		szJobOwnerName = new byte[128];
	}

	public byte[] getSzJobOwnerName() {
		return szJobOwnerName;
	}

	public void setSzJobOwnerName(byte[] szJobOwnerName) {
		this.szJobOwnerName = szJobOwnerName;
	}

	public byte szJobOwnerDomain[];
	{
		szJobOwnerDomain = new byte[128];
	}

	public byte[] getSzJobOwnerDomain() {
		return szJobOwnerDomain;
	}

	public void setSzJobOwnerDomain(byte[] szJobOwnerDomain) {
		this.szJobOwnerDomain = szJobOwnerDomain;
	}

	public int dwReserved;

	public int getDwReserved() {
		return dwReserved;
	}

	public void setDwReserved(int dwReserved) {
		this.dwReserved = dwReserved;
	}

	public tagACQUIRE_CURRENT_JOB_OWNER_NAMEA() {
		super();
	}

	protected List<?> getFieldOrder() {
		// dwReserved starts at offset 256, already a multiple of 4, so no padding comes before it.
		return Arrays.asList(new String[]{"szJobOwnerName", "szJobOwnerDomain", "dwReserved"});
	}

	public tagACQUIRE_CURRENT_JOB_OWNER_NAMEA(byte szJobOwnerName[], byte szJobOwnerDomain[], int dwReserved) {
		super();
		// If either check throws, the constructor never returns, so no half-filled instance
		// reaches the caller; a null argument throws NullPointerException instead.
		if ((szJobOwnerName.length != this.szJobOwnerName.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.szJobOwnerName = szJobOwnerName;
		if ((szJobOwnerDomain.length != this.szJobOwnerDomain.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.szJobOwnerDomain = szJobOwnerDomain;
		this.dwReserved = dwReserved;
	}

	public tagACQUIRE_CURRENT_JOB_OWNER_NAMEA(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends tagACQUIRE_CURRENT_JOB_OWNER_NAMEA implements Structure.ByReference {

	};

	public static class ByValue extends tagACQUIRE_CURRENT_JOB_OWNER_NAMEA implements Structure.ByValue {

	};
}
