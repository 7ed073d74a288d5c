package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
  * The structure <code>tagINSERTERINFO</code> contains the information of the inserter.<br>
  */
public class tagINSERTERINFOW extends Structure {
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
	  * <code>szInserterName</code> Inserter name C type : WCHAR[32]
	  */
	public short[] szInserterName = new short[32];
	/**
	  * <code>getSzInserterName.</code><br>
	  */
	public short[] getSzInserterName() { return szInserterName; }
	/**
	  * <code>setSzInserterName.</code><br>
	  */
	public void setSzInserterName(short[] szInserterName) { this.szInserterName = szInserterName; }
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
	public tagINSERTERINFOW() {
		super();
	}
	protected List<?> getFieldOrder(){
		// The order must match the C declaration. 32 UTF-16 units take 64 bytes, so dwReserved
		// sits at offset 68 and the total is 72 bytes, the same as in tagINSERTERINFOA.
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
	public tagINSERTERINFOW(int dwInserterId, short szInserterName[], int dwReserved) {
		super();
		this.dwInserterId = dwInserterId;
		// The length counts UTF-16 units and must be exactly 32, or dwReserved moves. A null array
		// fails with NullPointerException.
		if ((szInserterName.length != this.szInserterName.length)) throw new IllegalArgumentException("Wrong array size !");
		// The array is kept, not copied, so the caller still shares it.
		this.szInserterName = szInserterName;
		this.dwReserved = dwReserved;
	}
	public tagINSERTERINFOW(Pointer peer) {
		// Nothing here calls read(), so the fields keep their defaults until read() loads them
		// from peer.
		super(peer);
	}
	public static class ByReference extends tagINSERTERINFOW implements Structure.ByReference {}
	public static class ByValue extends tagINSERTERINFOW implements Structure.ByValue {}
}
