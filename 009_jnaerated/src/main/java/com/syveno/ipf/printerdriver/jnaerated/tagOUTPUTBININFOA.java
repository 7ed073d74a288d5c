/*
 * Holds a native record of a DWORD id, a 64-element CHAR name and a reserved DWORD, which JNA
 * copies to and from native memory. JNA places the fields in getFieldOrder's sequence, so the
 * record is 4 + 64 + 4 = 72 bytes. The ByReference and ByValue subclasses choose whether the
 * record is passed as a pointer or inline.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagOUTPUTBININFOA extends Structure {
    /**
     * C type : DWORD
     */
    public int dwBinId;

    public int getDwBinId() {
        return dwBinId;
    }

    public void setDwBinId(int dwBinId) {
        this.dwBinId = dwBinId;
    }

    /**
     * C type : CHAR[64]
     */
    public byte[] szBinName = new byte[64];
    /**
     * C type : DWORD
     */
    public int dwReserved;

    public byte[] getSzBinName() {
        return szBinName;
    }

    public void setSzBinName(byte[] szBinName) {
        this.szBinName = szBinName;
    }

    public int getDwReserved() {
        return dwReserved;
    }

    public void setDwReserved(int dwReserved) {
        this.dwReserved = dwReserved;
    }

    public tagOUTPUTBININFOA() {
        super();
    }
    protected List<?> getFieldOrder() {
        return Arrays.asList("dwBinId", "szBinName", "dwReserved");
    }
    /**
     * @param dwBinId original value : DWORD dwBinId;<br>
     * @param szBinName original value : CHAR szBinName[64];<br>
     * @param dwReserved original value : DWORD dwReserved;
     */
    public tagOUTPUTBININFOA(int dwBinId, byte szBinName[], int dwReserved) {
        super();
        this.dwBinId = dwBinId;
        // Any length other than 64 throws; for example, a 4-byte array from a short name must
        // first be padded into a new byte[64]. A null array fails here with a
        // NullPointerException.
        if (szBinName.length != this.szBinName.length) 
            throw new IllegalArgumentException("Wrong array size !");
        this.szBinName = szBinName;
        this.dwReserved = dwReserved;
    }
    public tagOUTPUTBININFOA(Pointer peer) {
        // Maps onto the existing native memory at peer. The Java fields keep their defaults until
        // read() is called.
        super(peer);
    }
    public static class ByReference extends tagOUTPUTBININFOA implements Structure.ByReference {
        
    };
    public static class ByValue extends tagOUTPUTBININFOA implements Structure.ByValue {
        
    };
}
