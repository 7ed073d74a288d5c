/*
 * Mirrors the wide-character form of the hold-queue setting: a 32-bit name type followed by a
 * buffer of 32 16-bit characters. getFieldOrder fixes that order in memory. The checking
 * constructor keeps the buffer length at 32, while the setter stores any array it is given.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagHOLDQUEUE_SETTINGW extends Structure {
    public int dwDataNameType;
    /**
     * 32 shorts of 2 bytes each give 64 bytes, the same span as the 64-byte buffer in the
     * single-byte form.
     */
    public short[] szDataName = new short[32];
	public tagHOLDQUEUE_SETTINGW() {
		super();
	}
	/**
	 * @param dwDataNameType<br>
	 * C type : DWORD
	 */
	public int getDwDataNameType() {
		return dwDataNameType;
	}
	/**
	 * @param dwDataNameType<br>
	 * C type : DWORD
	 */
	public void setDwDataNameType(int dwDataNameType) {
        this.dwDataNameType = dwDataNameType;
    }
	/** C type : wchar_t[32] */
	public short[] getSzDataName() {
		return szDataName;
	}
	/** C type : wchar_t[32] */
	public void setSzDataName(short[] szDataName) {
		this.szDataName = szDataName;
	}
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("dwDataNameType","szDataName");
	}
	/**
	 * @param dwDataNameType<br>
	 * C type : DWORD<br>
	 * @param szDataName C type : wchar_t[32]
	 */
    public tagHOLDQUEUE_SETTINGW(int dwDataNameType, short szDataName[]) {
        this.dwDataNameType = dwDataNameType;
        // The length is counted in shorts, not bytes, so an array of 64 shorts is rejected even
        // though it would hold 128 bytes.
        if ((szDataName.length != this.szDataName.length)) 
          throw new IllegalArgumentException("Wrong array size !");
        this.szDataName = szDataName;
    }
    public tagHOLDQUEUE_SETTINGW(Pointer peer) {
		super(peer);
	}

    public static class ByReference extends tagHOLDQUEUE_SETTINGW implements Structure.ByReference {

    };
    public static class ByValue extends tagHOLDQUEUE_SETTINGW implements Structure.ByValue {

    };
}
