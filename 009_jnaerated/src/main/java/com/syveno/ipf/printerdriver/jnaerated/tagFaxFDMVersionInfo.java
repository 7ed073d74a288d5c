package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Five 32-bit DWORD values in a row, 20 bytes in all. Each int holds the raw DWORD bits, so values
 * above 2147483647 show as negative in Java.
 */
public class tagFaxFDMVersionInfo extends Structure {
    public int dwFdmVersion;
    public int dwJobInfoSize;
    public int dwFaxCoverPageInfoSize;
    public int dwFaxRecipientSize;
    public int dwFaxRecipientExSize;
	public tagFaxFDMVersionInfo() {
		super();
	}
	/**
	 * @param dwFdmVersion<br>
	 * C type : DWORD
	 */
	public int getDwFdmVersion() {
		return dwFdmVersion;
	}
	/**
	 * @param dwFdmVersion<br>
	 * C type : DWORD
	 */
	public void setDwFdmVersion(int dwFdmVersion) {
        this.dwFdmVersion = dwFdmVersion;
    }
	/**
	 * @param dwJobInfoSize<br>
	 * C type : DWORD
	 */
	public int getDwJobInfoSize() {
		return dwJobInfoSize;
	}
	/**
	 * @param dwJobInfoSize<br>
	 * C type : DWORD
	 */
	public void setDwJobInfoSize(int dwJobInfoSize) {
        this.dwJobInfoSize = dwJobInfoSize;
    }
	/**
	 * @param dwFaxCoverPageInfoSize<br>
	 * C type : DWORD
	 */
	public int getDwFaxCoverPageInfoSize() {
		return dwFaxCoverPageInfoSize;
	}
	/**
	 * @param dwFaxCoverPageInfoSize<br>
	 * C type : DWORD
	 */
	public void setDwFaxCoverPageInfoSize(int dwFaxCoverPageInfoSize) {
        this.dwFaxCoverPageInfoSize = dwFaxCoverPageInfoSize;
    }
	/**
	 * @param dwFaxRecipientSize<br>
	 * C type : DWORD
	 */
	public int getDwFaxRecipientSize() {
		return dwFaxRecipientSize;
	}
	/**
	 * @param dwFaxRecipientSize<br>
	 * C type : DWORD
	 */
	public void setDwFaxRecipientSize(int dwFaxRecipientSize) {
        this.dwFaxRecipientSize = dwFaxRecipientSize;
    }
	/**
	 * @param dwFaxRecipientExSize<br>
	 * C type : DWORD
	 */
	public int getDwFaxRecipientExSize() {
		return dwFaxRecipientExSize;
	}
	/**
	 * @param dwFaxRecipientExSize<br>
	 * C type : DWORD
	 */
	public void setDwFaxRecipientExSize(int dwFaxRecipientExSize) {
        this.dwFaxRecipientExSize = dwFaxRecipientExSize;
    }
	/**
	 * Order and spelling must match the public fields and the native layout. Renaming a field
	 * without updating this list breaks the mapping.
	 */
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("dwFdmVersion","dwJobInfoSize","dwFaxCoverPageInfoSize","dwFaxRecipientSize","dwFaxRecipientExSize");
	}
	/**
	 * @param dwFdmVersion<br>
	 * C type : DWORD<br>
	 * @param dwJobInfoSize<br>
	 * C type : DWORD<br>
	 * @param dwFaxCoverPageInfoSize<br>
	 * C type : DWORD<br>
	 * @param dwFaxRecipientSize<br>
	 * C type : DWORD<br>
	 * @param dwFaxRecipientExSize<br>
	 * C type : DWORD
	 */
    public tagFaxFDMVersionInfo(int dwFdmVersion, int dwJobInfoSize, int dwFaxCoverPageInfoSize, int dwFaxRecipientSize, int dwFaxRecipientExSize) {
        // Sets only the Java copy. JNA copies it to native memory when it writes the structure, as
        // it does before a native call.
        this.dwFdmVersion = dwFdmVersion;
        this.dwJobInfoSize = dwJobInfoSize;
        this.dwFaxCoverPageInfoSize = dwFaxCoverPageInfoSize;
        this.dwFaxRecipientSize = dwFaxRecipientSize;
        this.dwFaxRecipientExSize = dwFaxRecipientExSize;
    }
    /**
     * Maps onto memory owned elsewhere. The fields stay unread until read() is called.
     */
    public tagFaxFDMVersionInfo(Pointer peer) {
		super(peer);
	}

    public static class ByReference extends tagFaxFDMVersionInfo implements Structure.ByReference {

    };
    public static class ByValue extends tagFaxFDMVersionInfo implements Structure.ByValue {

    };
}
