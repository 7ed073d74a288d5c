/*
 * Wide-character counterpart of the input bin record: the same two DWORDs surround a name of 64
 * WCHAR units, which JNA maps as a short array of 16-bit values.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 64 units × 2 bytes = 128 bytes, so the offsets and total size match the single-byte form: 0, 4
 * and 132, for 136 bytes.
 */
public class tagJDFINPUTBININFOW extends Structure {
    /** C type : DWORD */
    public int dwInputBinId;
    /** C type : WCHAR[64] */
    public short[] szJDFInputBinName = new short[64];
    /** C type : DWORD */
    public int dwReserved;

    public int getDwInputBinId() {
        return dwInputBinId;
    }

    public void setDwInputBinId(int dwInputBinId) {
        this.dwInputBinId = dwInputBinId;
    }

    /**
     * Returns the live array; each element is one 16-bit unit held as a signed short, so 0xFFFF
     * reads as -1.
     */
    public short[] getSzJDFInputBinName() {
        return szJDFInputBinName;
    }

    public void setSzJDFInputBinName(short[] szJDFInputBinName) {
        this.szJDFInputBinName = szJDFInputBinName;
    }

    public int getDwReserved() {
        return dwReserved;
    }

    public void setDwReserved(int dwReserved) {
        this.dwReserved = dwReserved;
    }

    public tagJDFINPUTBININFOW() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("dwInputBinId", "szJDFInputBinName", "dwReserved");
    }

    /**
     * @param dwInputBinId C type : DWORD<br>
     * @param szJDFInputBinName C type : WCHAR[64]<br>
     * @param dwReserved C type : DWORD
     */
    public tagJDFINPUTBININFOW(int dwInputBinId, short szJDFInputBinName[], int dwReserved) {
        super();
        this.dwInputBinId = dwInputBinId;
        // The argument must have exactly the 64 elements of the initializer's default array, or
        // the constructor throws.
        if ((szJDFInputBinName.length != this.szJDFInputBinName.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.szJDFInputBinName = szJDFInputBinName;
        this.dwReserved = dwReserved;
    }

    /**
     * Wraps existing memory at peer rather than allocating.
     */
    public tagJDFINPUTBININFOW(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends tagJDFINPUTBININFOW implements Structure.ByReference {

    };

    public static class ByValue extends tagJDFINPUTBININFOW implements Structure.ByValue {

    };
}
