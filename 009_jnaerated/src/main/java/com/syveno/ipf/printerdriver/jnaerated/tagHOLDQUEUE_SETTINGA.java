/*
 * Mirrors a native structure of a 32-bit name type followed by a 64-byte single-byte character
 * buffer. getFieldOrder fixes that order in memory. The checking constructor keeps the buffer at
 * 64 bytes, while the plain setter does not check the length.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagHOLDQUEUE_SETTINGA extends Structure {

    public int dwDataNameType;

    /**
     * The length of 64 sets the size of the inline buffer in the native layout.
     */
    public byte[] szDataName = new byte[64];

    public tagHOLDQUEUE_SETTINGA() {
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

    /** C type : CHAR[64] */
    public byte[] getSzDataName() {
        return szDataName;
    }

    /** C type : CHAR[64] */
    public void setSzDataName(byte szDataName[]) {
        // Assigns the array reference without checking its length or copying it.
        this.szDataName = szDataName;
    }

	@Override
    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[]{"dwDataNameType", "szDataName"});
    }

    /**
     * @param dwDataNameType<br>
     * C type : DWORD<br>
     * @param szDataName C type : CHAR[64]
     */
    public tagHOLDQUEUE_SETTINGA(int dwDataNameType, byte szDataName[]) {
        this.dwDataNameType = dwDataNameType;
        // Rejects any array that is not exactly 64 long, so a 63-byte array throws
        // IllegalArgumentException and a null array throws NullPointerException.
        if ((szDataName.length != this.szDataName.length))
          throw new IllegalArgumentException("Wrong array size !");
        this.szDataName = szDataName;
    }

    public tagHOLDQUEUE_SETTINGA(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends tagHOLDQUEUE_SETTINGA implements Structure.ByReference {
    }

    ;

    public static class ByValue extends tagHOLDQUEUE_SETTINGA implements Structure.ByValue {
    }

    ;
}
