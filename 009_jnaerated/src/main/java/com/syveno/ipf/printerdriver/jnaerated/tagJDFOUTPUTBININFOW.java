/*
 * Wide-character output bin record for JNA: a DWORD bin identifier, a name of 64 WCHAR units kept
 * as shorts, and a reserved DWORD.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Two bytes per unit gives 4 + 128 + 4 = 136 bytes, the same size as the single-byte form.
 */
public class tagJDFOUTPUTBININFOW extends Structure {
    /** C type : DWORD */
    public int dwBinId;
    /** C type : WCHAR[64] */
    public short[] szJDFBinName = new short[64];
    /** C type : DWORD */
    public int dwReserved;

    public int getDwBinId() {
        return dwBinId;
    }

    public void setDwBinId(int dwBinId) {
        this.dwBinId = dwBinId;
    }

    public short[] getSzJDFBinName() {
        return szJDFBinName;
    }

    /**
     * Stores the reference unchecked; the layout expects 64 units.
     */
    public void setSzJDFBinName(short[] szJDFBinName) {
        this.szJDFBinName = szJDFBinName;
    }

    public int getDwReserved() {
        return dwReserved;
    }

    public void setDwReserved(int dwReserved) {
        this.dwReserved = dwReserved;
    }

    public tagJDFOUTPUTBININFOW() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("dwBinId", "szJDFBinName", "dwReserved");
    }

    /**
     * @param dwBinId C type : DWORD<br>
     * @param szJDFBinName C type : WCHAR[64]<br>
     * @param dwReserved C type : DWORD
     */
    public tagJDFOUTPUTBININFOW(int dwBinId, short szJDFBinName[], int dwReserved) {
        super();
        this.dwBinId = dwBinId;
        // For example, a 65-element array throws IllegalArgumentException here, after dwBinId was
        // set but before the name is stored.
        if ((szJDFBinName.length != this.szJDFBinName.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.szJDFBinName = szJDFBinName;
        this.dwReserved = dwReserved;
    }

    /**
     * Binds this object to native memory at peer; read() loads the fields from it.
     */
    public tagJDFOUTPUTBININFOW(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends tagJDFOUTPUTBININFOW implements Structure.ByReference {

    };

    public static class ByValue extends tagJDFOUTPUTBININFOW implements Structure.ByValue {

    };
}
