/*
 * Maps a native record holding a DWORD input bin identifier, a 128-byte CHAR name buffer and a
 * reserved DWORD, so JNA can pass it to native code and read it back.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Members sit at offsets 0, 4 and 132, making 136 bytes with no padding.
 */
public class tagJDFINPUTBININFOA extends Structure {
    /** C type : DWORD */
    public int dwInputBinId;
    /** C type : CHAR[128] */
    public byte[] szJDFInputBinName = new byte[128];
    /** C type : DWORD */
    public int dwReserved;

    public int getDwInputBinId() {
        return dwInputBinId;
    }

    public void setDwInputBinId(int dwInputBinId) {
        this.dwInputBinId = dwInputBinId;
    }

    public byte[] getSzJDFInputBinName() {
        return szJDFInputBinName;
    }

    /**
     * Replaces the reference as given; the layout reserves 128 bytes for the name.
     */
    public void setSzJDFInputBinName(byte[] szJDFInputBinName) {
        this.szJDFInputBinName = szJDFInputBinName;
    }

    public int getDwReserved() {
        return dwReserved;
    }

    public void setDwReserved(int dwReserved) {
        this.dwReserved = dwReserved;
    }

    public tagJDFINPUTBININFOA() {
        super();
    }

    protected List<?> getFieldOrder() {
        // This order is the native order, so the name buffer must stay between the two DWORDs.
        return Arrays.asList("dwInputBinId", "szJDFInputBinName", "dwReserved");
    }

    /**
     * @param dwInputBinId C type : DWORD<br>
     * @param szJDFInputBinName C type : CHAR[128]<br>
     * @param dwReserved C type : DWORD
     */
    public tagJDFINPUTBININFOA(int dwInputBinId, byte szJDFInputBinName[], int dwReserved) {
        super();
        this.dwInputBinId = dwInputBinId;
        // Any length other than the initializer's 128 throws before the name is stored; null
        // throws NullPointerException.
        if ((szJDFInputBinName.length != this.szJDFInputBinName.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.szJDFInputBinName = szJDFInputBinName;
        this.dwReserved = dwReserved;
    }

    public tagJDFINPUTBININFOA(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends tagJDFINPUTBININFOA implements Structure.ByReference {

    };

    public static class ByValue extends tagJDFINPUTBININFOA implements Structure.ByValue {

    };
}
