/*
 * Maps a native structure of two inline arrays of sixty-four 16-bit units followed by a 32-bit int
 * for JNA. Both arrays are created at 64 elements by instance initializers, and the value
 * constructor throws IllegalArgumentException when a given array has a different length. Each
 * array takes 128 bytes, so the layout is 260 bytes, with dwReserved at offset 256.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagACQUIRE_CURRENT_JOB_OWNER_NAMEW extends Structure {

	public short szJobOwnerName[];
	{
		// Replacing this array with one of a length other than 64 changes the native size JNA
		// computes and shifts dwReserved.
		szJobOwnerName = new short[64];
	}

	public short[] getSzJobOwnerName() {
		return szJobOwnerName;
	}

	public void setSzJobOwnerName(short[] szJobOwnerName) {
		this.szJobOwnerName = szJobOwnerName;
	}

	public short szJobOwnerDomain[];
	{
		szJobOwnerDomain = new short[64];
	}

	public short[] getSzJobOwnerDomain() {
		return szJobOwnerDomain;
	}

	public void setSzJobOwnerDomain(short[] szJobOwnerDomain) {
		this.szJobOwnerDomain = szJobOwnerDomain;
	}

	public int dwReserved;

	public int getDwReserved() {
		return dwReserved;
	}

	public void setDwReserved(int dwReserved) {
		this.dwReserved = dwReserved;
	}

	public tagACQUIRE_CURRENT_JOB_OWNER_NAMEW() {
		super();
	}

	protected List<?> getFieldOrder() {
		return Arrays.asList(new String[]{"szJobOwnerName", "szJobOwnerDomain", "dwReserved"});
	}

	public tagACQUIRE_CURRENT_JOB_OWNER_NAMEW(short szJobOwnerName[], short szJobOwnerDomain[], int dwReserved) {
		super();
		// Compared against 64, the initializer's length; a 128-element array, matching the byte
		// variant's count, is rejected here.
		if ((szJobOwnerName.length != this.szJobOwnerName.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.szJobOwnerName = szJobOwnerName;
		if ((szJobOwnerDomain.length != this.szJobOwnerDomain.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.szJobOwnerDomain = szJobOwnerDomain;
		this.dwReserved = dwReserved;
	}

	public tagACQUIRE_CURRENT_JOB_OWNER_NAMEW(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends tagACQUIRE_CURRENT_JOB_OWNER_NAMEW implements Structure.ByReference {

	};

	public static class ByValue extends tagACQUIRE_CURRENT_JOB_OWNER_NAMEW implements Structure.ByValue {

	};
}
