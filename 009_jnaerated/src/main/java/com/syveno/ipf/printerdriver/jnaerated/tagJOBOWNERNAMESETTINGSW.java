/*
 * Wide-character job owner name record for JNA: three DWORD settings, a name of 256 WCHAR units
 * held as shorts, and a reserved DWORD. Read and write move the fields between Java and native
 * memory.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 256 units × 2 bytes = 512 bytes, so this matches the single-byte form: offsets 0, 4, 8, 12 and
 * 524, for 528 bytes in all.
 */
public class tagJOBOWNERNAMESETTINGSW extends Structure {
    /** C type : DWORD */
    public int dwType;
    /** C type : DWORD */
    public int dwMethod;
    /** C type : DWORD */
    public int dwJobOwnerNameFixed;
    /** C type : WCHAR[256] */
    public short[] szOwnerName = new short[256];
    /** C type : DWORD */
    public int dwReserved;

    public int getDwType() {
        return dwType;
    }

    public void setDwType(int dwType) {
        this.dwType = dwType;
    }

    public int getDwMethod() {
        return dwMethod;
    }

    public void setDwMethod(int dwMethod) {
        this.dwMethod = dwMethod;
    }

    public int getDwJobOwnerNameFixed() {
        return dwJobOwnerNameFixed;
    }

    public void setDwJobOwnerNameFixed(int dwJobOwnerNameFixed) {
        this.dwJobOwnerNameFixed = dwJobOwnerNameFixed;
    }

    /**
     * Returns the live array; to set a name, store each 16-bit unit as a short, for example 'A' as
     * 0x41.
     */
    public short[] getSzOwnerName() {
        return szOwnerName;
    }

    public void setSzOwnerName(short[] szOwnerName) {
        // Stores the reference unchecked; the layout reserves 256 units.
        this.szOwnerName = szOwnerName;
    }

    public int getDwReserved() {
        return dwReserved;
    }

    public void setDwReserved(int dwReserved) {
        this.dwReserved = dwReserved;
    }

    public tagJOBOWNERNAMESETTINGSW() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("dwType", "dwMethod", "dwJobOwnerNameFixed", "szOwnerName", "dwReserved");
    }

    /**
     * @param dwType C type : DWORD<br>
     * @param dwMethod C type : DWORD<br>
     * @param dwJobOwnerNameFixed C type : DWORD<br>
     * @param szOwnerName C type : WCHAR[256]<br>
     * @param dwReserved C type : DWORD
     */
    public tagJOBOWNERNAMESETTINGSW(int dwType, int dwMethod, int dwJobOwnerNameFixed, short szOwnerName[], int dwReserved) {
        super();
        this.dwType = dwType;
        this.dwMethod = dwMethod;
        this.dwJobOwnerNameFixed = dwJobOwnerNameFixed;
        // Compares with the 256-element default array from the field initializer; a null argument
        // throws NullPointerException, and any other length throws IllegalArgumentException.
        if ((szOwnerName.length != this.szOwnerName.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.szOwnerName = szOwnerName;
        this.dwReserved = dwReserved;
    }

    public tagJOBOWNERNAMESETTINGSW(Pointer peer) {
        // Uses existing memory at peer; read() fills the fields.
        super(peer);
    }

    public static class ByReference extends tagJOBOWNERNAMESETTINGSW implements Structure.ByReference {

    };

    public static class ByValue extends tagJOBOWNERNAMESETTINGSW implements Structure.ByValue {

    };
}
