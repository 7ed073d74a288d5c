/*
 * Maps a native output bin record (a DWORD bin identifier, a 128-byte CHAR name and a reserved
 * DWORD) for exchange through JNA.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * The 136-byte layout is 4 + 128 + 4, with offsets 0, 4 and 132 and no padding.
 */
public class tagJDFOUTPUTBININFOA extends Structure {
    /** C type : DWORD */
    public int dwBinId;
    /** C type : CHAR[128] */
    public byte[] szJDFBinName = new byte[128];
    /** C type : DWORD */
    public int dwReserved;

    public int getDwBinId() {
        return dwBinId;
    }

    public void setDwBinId(int dwBinId) {
        this.dwBinId = dwBinId;
    }

    /**
     * Returns the live buffer; bytes written into it reach native memory at the next write.
     */
    public byte[] getSzJDFBinName() {
        return szJDFBinName;
    }

    public void setSzJDFBinName(byte[] szJDFBinName) {
        this.szJDFBinName = szJDFBinName;
    }

    public int getDwReserved() {
        return dwReserved;
    }

    public void setDwReserved(int dwReserved) {
        this.dwReserved = dwReserved;
    }

    public tagJDFOUTPUTBININFOA() {
        super();
    }

    protected List<?> getFieldOrder() {
        // Sets the native member order; each string must match a public field name exactly.
        return Arrays.asList("dwBinId", "szJDFBinName", "dwReserved");
    }

    /**
     * @param dwBinId C type : DWORD<br>
     * @param szJDFBinName C type : CHAR[128]<br>
     * @param dwReserved C type : DWORD
     */
    public tagJDFOUTPUTBININFOA(int dwBinId, byte szJDFBinName[], int dwReserved) {
        super();
        this.dwBinId = dwBinId;
        // Checks against the 128-element array created by the field initializer; a mismatched
        // length throws, and no object is returned.
        if ((szJDFBinName.length != this.szJDFBinName.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.szJDFBinName = szJDFBinName;
        this.dwReserved = dwReserved;
    }

    public tagJDFOUTPUTBININFOA(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends tagJDFOUTPUTBININFOA implements Structure.ByReference {

    };

    public static class ByValue extends tagJDFOUTPUTBININFOA implements Structure.ByValue {

    };
}
