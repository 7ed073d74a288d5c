package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
  * The structure <code>tagIMGDRVINFO</code> contains the information on how to input the data to the
  * IPF driver.<br>
  */
public class tagIMGDRVINFOW extends Structure {
	/**
	  * <code>dwStructSize</code> indicates the size of structure<br> C type : DWORD
	  */
	public int dwStructSize;
	/**
	  * <code>getDwStructSize.</code><br>
	  */
	public int getDwStructSize() { return dwStructSize; }
	/**
	  * <code>setDwStructSize.</code><br>
	  */
	public void setDwStructSize(int dwStructSize) { this.dwStructSize = dwStructSize; }
	/**
	  * <code>szOutFilePath</code> C type : WCHAR[_MAX_PATH]
	  */
	public short[] szOutFilePath = new short[260];
	/**
	  * <code>getSzOutFilePath.</code><br>
	  */
	public short[] getSzOutFilePath() { return szOutFilePath; }
	/**
	  * <code>setSzOutFilePath.</code><br>
	  */
	public void setSzOutFilePath(short[] szOutFilePath) { this.szOutFilePath = szOutFilePath; }
	/**
	  * <code>dwColorMode</code> C type : DWORD
	  */
	public int dwColorMode;
	/**
	  * <code>getDwColorMode.</code><br>
	  */
	public int getDwColorMode() { return dwColorMode; }
	/**
	  * <code>setDwColorMode.</code><br>
	  */
	public void setDwColorMode(int dwColorMode) { this.dwColorMode = dwColorMode; }
	/**
	  * <code>dwImageFormat</code> C type : DWORD
	  */
	public int dwImageFormat;
	/**
	  * <code>getDwImageFormat.</code><br>
	  */
	public int getDwImageFormat() { return dwImageFormat; }
	/**
	  * <code>setDwImageFormat.</code><br>
	  */
	public void setDwImageFormat(int dwImageFormat) { this.dwImageFormat = dwImageFormat; }
	/**
	  * <code>dwFormatType</code> C type : DWORD
	  */
	public int dwFormatType;
	/**
	  * <code>getDwFormatType.</code><br>
	  */
	public int getDwFormatType() { return dwFormatType; }
	/**
	  * <code>setDwFormatType.</code><br>
	  */
	public void setDwFormatType(int dwFormatType) { this.dwFormatType = dwFormatType; }
	/**
	  * <code>dwJpgQuality</code> C type : DWORD
	  */
	public int dwJpgQuality;
	/**
	  * <code>getDwJpgQuality.</code><br>
	  */
	public int getDwJpgQuality() { return dwJpgQuality; }
	/**
	  * <code>setDwJpgQuality.</code><br>
	  */
	public void setDwJpgQuality(int dwJpgQuality) { this.dwJpgQuality = dwJpgQuality; }
	/**
	  * <code>dwPostHWnd</code> C type : HWND
	  */
	public IPFDriverBridgeBindingLibrary.HWND dwPostHWnd;
	/**
	  * <code>getDwPostHWnd.</code><br>
	  */
	public IPFDriverBridgeBindingLibrary.HWND getDwPostHWnd() { return dwPostHWnd; }
	/**
	  * <code>setDwPostHWnd.</code><br>
	  */
	public void setDwPostHWnd(IPFDriverBridgeBindingLibrary.HWND dwPostHWnd) { this.dwPostHWnd = dwPostHWnd; }
	/**
	  * <code>dwPostLParam</code> C type : DWORD
	  */
	public int dwPostLParam;
	/**
	  * <code>getDwPostLParam.</code><br>
	  */
	public int getDwPostLParam() { return dwPostLParam; }
	/**
	  * <code>setDwPostLParam.</code><br>
	  */
	public void setDwPostLParam(int dwPostLParam) { this.dwPostLParam = dwPostLParam; }
	/**
	  * <code>dwReserved</code> C type : DWORD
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
	public tagIMGDRVINFOW() {
		// Every DWORD starts at zero, szOutFilePath starts as 260 zeroed UTF-16 units, and
		// dwPostHWnd starts as null.
		super();
	}
	/**
	 * JNA lays out native memory in exactly this order, so it must match the C declaration. Each
	 * string must equal a public field name, or JNA rejects the structure when it computes its
	 * size.
	 */
	protected List<?> getFieldOrder(){
		return Arrays.asList("dwStructSize","szOutFilePath","dwColorMode","dwImageFormat","dwFormatType","dwJpgQuality","dwPostHWnd","dwPostLParam","dwReserved");
	}
	/**
	  * Structure constructor.<br>
	  * Initialize all fields.<br>
	  * @param dwStructSize <code>dwStructSize</code><br>
	  *            indicates the size of structure<br>
	  * @param szOutFilePath <code>szOutFilePath</code><br>
	  * @param dwColorMode <code>dwColorMode</code><br>
	  * @param dwImageFormat <code>dwImageFormat</code><br>
	  * @param dwFormatType <code>dwFormatType</code><br>
	  * @param dwJpgQuality <code>dwJpgQuality</code><br>
	  * @param dwPostHWnd <code>dwPostHWnd</code><br>
	  * @param dwPostLParam <code>dwPostLParam</code><br>
	  * @param dwReserved <code>dwReserved</code><br>
	  */
	public tagIMGDRVINFOW(int dwStructSize, short szOutFilePath[], int dwColorMode, int dwImageFormat, int dwFormatType, int dwJpgQuality, IPFDriverBridgeBindingLibrary.HWND dwPostHWnd, int dwPostLParam, int dwReserved) {
		// Arguments follow the native field order. Most of them are int, so swapping two still
		// compiles and silently writes each value into the wrong slot.
		super();
		this.dwStructSize = dwStructSize;
		// The length counts UTF-16 units, not bytes. 260 shorts take 520 bytes, which puts
		// dwColorMode at offset 524 instead of 264 as in tagIMGDRVINFOA, and any other length
		// would shift every later field. A null array fails here with NullPointerException.
		if ((szOutFilePath.length != this.szOutFilePath.length)) throw new IllegalArgumentException("Wrong array size !");
		// The caller's array is kept as is, not copied, so later edits to it go out with the next
		// write to native memory.
		this.szOutFilePath = szOutFilePath;
		this.dwColorMode = dwColorMode;
		this.dwImageFormat = dwImageFormat;
		this.dwFormatType = dwFormatType;
		this.dwJpgQuality = dwJpgQuality;
		this.dwPostHWnd = dwPostHWnd;
		this.dwPostLParam = dwPostLParam;
		this.dwReserved = dwReserved;
	}
	public tagIMGDRVINFOW(Pointer peer) {
		// Native memory at peer backs this object and must stay valid while the object is in use.
		// Nothing here calls read(), so the fields keep their defaults until read() is called.
		super(peer);
	}
	/**
	 * As a parameter or field, this form is passed as a pointer to the structure.
	 */
	public static class ByReference extends tagIMGDRVINFOW implements Structure.ByReference {}
	/**
	 * This form is copied inline into call arguments or into an enclosing structure.
	 */
	public static class ByValue extends tagIMGDRVINFOW implements Structure.ByValue {}
}
