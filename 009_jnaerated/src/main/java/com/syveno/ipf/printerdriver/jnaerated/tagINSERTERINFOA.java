package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
  * The structure <code>tagINSERTERINFO</code> contains the information of the inserter.<br>
  */
public class tagINSERTERINFOA extends Structure {
	/**
	  * <code>dwInserterId</code> C type : DWORD
	  */
	public int dwInserterId;
	/**
	  * <code>getDwInserterId.</code><br>
	  */
	public int getDwInserterId() { return dwInserterId; }
	/**
	  * <code>setDwInserterId.</code><br>
	  */
	public void setDwInserterId(int dwInserterId) { this.dwInserterId = dwInserterId; }
	/**
	  * <code>szInserterName</code> Inserter name C type : CHAR[64]
	  */
	public byte[] szInserterName = new byte[64];
	/**
	  * <code>getSzInserterName.</code><br>
	  */
	public byte[] getSzInserterName() { return szInserterName; }
	/**
	  * <code>setSzInserterName.</code><br>
	  */
	public void setSzInserterName(byte[] szInserterName) { this.szInserterName = szInserterName; }
	/**
	  * <code>dwReserved</code> for feature use C type : DWORD
	  */
	public int dwReserved;
	/**
	  * <code>getDwReserved.</code><br>
	  */
	public int getDwReserved() { return dwReserved; }
	/**
	  * <code>setDwReserved.</code><br>
	  */
	public void setDwReserved(int dwReserved) { this.dwReserved = dwReserved; }
	/**
	  * Structure constructor<br>
	  */
	public tagINSERTERINFOA() {
		super();
	}
	protected List<?> getFieldOrder(){
		// The order must match the C declaration. The 64-byte name puts dwReserved at offset 68,
		// for 72 bytes in all.
		return Arrays.asList("dwInserterId","szInserterName","dwReserved");
	}
	/**
	  * Structure constructor.<br>
	  * Initialize all fields.<br>
	  * @param dwInserterId <code>dwInserterId</code><br>
	  * @param szInserterName <code>szInserterName</code><br>
	  *            Inserter name<br>
	  * @param dwReserved <code>dwReserved</code><br>
	  *            for feature use<br>
	  */
	public tagINSERTERINFOA(int dwInserterId, byte szInserterName[], int dwReserved) {
		super();
		this.dwInserterId = dwInserterId;
		// szInserterName must be exactly 64 bytes, or dwReserved moves. A null array fails with
		// NullPointerException.
		if ((szInserterName.length != this.szInserterName.length)) throw new IllegalArgumentException("Wrong array size !");
		// The array is kept, not copied, so the caller still shares it.
		this.szInserterName = szInserterName;
		this.dwReserved = dwReserved;
	}
	public tagINSERTERINFOA(Pointer peer) {
		// Nothing here calls read(), so the fields keep their defaults until read() loads them
		// from peer.
		super(peer);
	}
	public static class ByReference extends tagINSERTERINFOA implements Structure.ByReference {}
	public static class ByValue extends tagINSERTERINFOA implements Structure.ByValue {}
}
