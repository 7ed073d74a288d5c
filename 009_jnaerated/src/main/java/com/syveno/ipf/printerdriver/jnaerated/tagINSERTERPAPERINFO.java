package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
  * The structure <code>tagINSERTERPAPERINFO</code> stores the recognized media size ID and its type<br>
  * set appropriate values to <code>dwPaperInfo</code> after <code>IPFDLL_GetInserterPaperInfo()</code> is
  * called.<br>
  */
public class tagINSERTERPAPERINFO extends Structure {
	/**
	  * <code>dwPaperSizeId</code>.<br>
	  * This will be set to one of the enumerators in <code>MEDIASIZE_VALUE</code>. C type : DWORD
	  */
	public int dwPaperSizeId;
	/**
	  * <code>getDwPaperSizeId.</code><br>
	  */
	public int getDwPaperSizeId() { return dwPaperSizeId; }
	/**
	  * <code>setDwPaperSizeId.</code><br>
	  */
	public void setDwPaperSizeId(int dwPaperSizeId) { this.dwPaperSizeId = dwPaperSizeId; }
	/**
	  * <code>dwPaperInfo</code>.<br>
	  * This will be set to one of the enumerators in <code>PAPERINFO_VALUE</code>. C type : DWORD
	  */
	public int dwPaperInfo;
	/**
	  * <code>getDwPaperInfo.</code><br>
	  */
	public int getDwPaperInfo() { return dwPaperInfo; }
	/**
	  * <code>setDwPaperInfo.</code><br>
	  */
	public void setDwPaperInfo(int dwPaperInfo) { this.dwPaperInfo = dwPaperInfo; }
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
	public tagINSERTERPAPERINFO() {
		super();
	}
	protected List<?> getFieldOrder(){
		// The order must match the C declaration. Three DWORDs take 12 bytes, with dwPaperInfo at
		// offset 4 and dwReserved at 8.
		return Arrays.asList("dwPaperSizeId","dwPaperInfo","dwReserved");
	}
	/**
	  * Structure constructor.<br>
	  * Initialize all fields.<br>
	  * @param dwPaperSizeId <code>dwPaperSizeId</code><br>
	  *            This will be set to one of the enumerators in <code>MEDIASIZE_VALUE</code>.<br>
	  * @param dwPaperInfo <code>dwPaperInfo</code><br>
	  *            This will be set to one of the enumerators in <code>PAPERINFO_VALUE</code>.<br>
	  * @param dwReserved <code>dwReserved</code><br>
	  *            for feature use<br>
	  */
	public tagINSERTERPAPERINFO(int dwPaperSizeId, int dwPaperInfo, int dwReserved) {
		super();
		// Each DWORD is held in a signed Java int. A native value above 2147483647 reads back
		// negative, for example 0xFFFFFFFF as -1, and masking with 0xFFFFFFFFL gives the unsigned
		// value.
		this.dwPaperSizeId = dwPaperSizeId;
		this.dwPaperInfo = dwPaperInfo;
		this.dwReserved = dwReserved;
	}
	public tagINSERTERPAPERINFO(Pointer peer) {
		// Nothing here calls read(), so the fields stay zero until read() loads them from peer.
		super(peer);
	}
	/**
	 * When this structure is passed to a native call, JNA writes the fields before the call and
	 * reads them back after it. That is how values filled in by the driver reach dwPaperSizeId and
	 * dwPaperInfo.
	 */
	public static class ByReference extends tagINSERTERPAPERINFO implements Structure.ByReference {}
	public static class ByValue extends tagINSERTERPAPERINFO implements Structure.ByValue {}
}
