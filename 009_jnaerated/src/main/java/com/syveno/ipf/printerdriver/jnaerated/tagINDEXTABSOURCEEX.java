package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
  * The structure <code>tagINDEXTABSOURCEEX</code> contains index tab information.<br>
  */
public class tagINDEXTABSOURCEEX extends Structure {
	/**
	  * <code>dwInseterId</code> C type : DWORD
	  */
	public int dwInseterId;
	/**
	  * <code>getDwInseterId.</code><br>
	  */
	public int getDwInseterId() { return dwInseterId; }
	/**
	  * <code>setDwInseterId.</code><br>
	  */
	public void setDwInseterId(int dwInseterId) { this.dwInseterId = dwInseterId; }
	/**
	  * <code>dwInsertPosition</code> C type : DWORD[100]
	  */
	public int[] dwInsertPosition = new int[100];
	/**
	  * <code>getDwInsertPosition.</code><br>
	  */
	public int[] getDwInsertPosition() { return dwInsertPosition; }
	/**
	  * <code>setDwInsertPosition.</code><br>
	  */
	public void setDwInsertPosition(int[] dwInsertPosition) { this.dwInsertPosition = dwInsertPosition; }
	/**
	  * <code>dwOriginalId</code> C type : DWORD
	  */
	public int dwOriginalId;
	/**
	  * <code>getDwOriginalId.</code><br>
	  */
	public int getDwOriginalId() { return dwOriginalId; }
	/**
	  * <code>setDwOriginalId.</code><br>
	  */
	public void setDwOriginalId(int dwOriginalId) { this.dwOriginalId = dwOriginalId; }
	/**
	  * <code>dwLocalId</code> C type : DWORD
	  */
	public int dwLocalId;
	/**
	  * <code>getDwLocalId.</code><br>
	  */
	public int getDwLocalId() { return dwLocalId; }
	/**
	  * <code>setDwLocalId.</code><br>
	  */
	public void setDwLocalId(int dwLocalId) { this.dwLocalId = dwLocalId; }
	/**
	  * Structure constructor<br>
	  */
	public tagINDEXTABSOURCEEX() {
		super();
	}
	protected List<?> getFieldOrder(){
		// The strings must match the field declarations exactly, including the spelling
		// dwInseterId. Renaming one side without the other makes JNA reject the structure.
		return Arrays.asList("dwInseterId","dwInsertPosition","dwOriginalId","dwLocalId");
	}
	/**
	  * Structure constructor.<br>
	  * Initialize all fields.<br>
	  * @param dwInseterId <code>dwInseterId</code><br>
	  * @param dwInsertPosition <code>dwInsertPosition</code><br>
	  * @param dwOriginalId <code>dwOriginalId</code><br>
	  * @param dwLocalId <code>dwLocalId</code><br>
	  */
	public tagINDEXTABSOURCEEX(int dwInseterId, int dwInsertPosition[], int dwOriginalId, int dwLocalId) {
		super();
		this.dwInseterId = dwInseterId;
		// Exactly 100 entries are required. They take 400 bytes, which puts dwOriginalId at offset
		// 404 and dwLocalId at 408, for 412 bytes in all.
		if ((dwInsertPosition.length != this.dwInsertPosition.length)) throw new IllegalArgumentException("Wrong array size !");
		// The array is kept, not copied, so the caller still shares it.
		this.dwInsertPosition = dwInsertPosition;
		this.dwOriginalId = dwOriginalId;
		this.dwLocalId = dwLocalId;
	}
	public tagINDEXTABSOURCEEX(Pointer peer) {
		// Nothing here calls read(), so the fields stay zero until read() loads them from peer.
		super(peer);
	}
	public static class ByReference extends tagINDEXTABSOURCEEX implements Structure.ByReference {}
	public static class ByValue extends tagINDEXTABSOURCEEX implements Structure.ByValue {}
}
