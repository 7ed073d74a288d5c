/*
 * Maps a native job owner name record for JNA: three DWORD settings, a 512-byte CHAR name buffer
 * and a reserved DWORD. The constructor with arguments checks the buffer length, while the setters
 * and getters only swap or expose the field values that Structure's write and read copy to and
 * from native memory.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Offsets are 0, 4, 8, 12 and 524, for a total of 12 + 512 + 4 = 528 bytes with no padding.
 */
public class tagJOBOWNERNAMESETTINGSA extends Structure {
    /** C type : DWORD */
    public int dwType;
    /** C type : DWORD */
    public int dwMethod;
    /** C type : DWORD */
    public int dwJobOwnerNameFixed;
    /** C type : CHAR[512] */
    public byte[] szOwnerName = new byte[512];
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
     * Returns the live buffer; edits reach native memory at the next write.
     */
    public byte[] getSzOwnerName() {
        return szOwnerName;
    }

    public void setSzOwnerName(byte[] szOwnerName) {
        this.szOwnerName = szOwnerName;
    }

    public int getDwReserved() {
        return dwReserved;
    }

    public void setDwReserved(int dwReserved) {
        this.dwReserved = dwReserved;
    }

    public tagJOBOWNERNAMESETTINGSA() {
        super();
    }

    protected List<?> getFieldOrder() {
        // The buffer must stay fourth so that it lands at offset 12.
        return Arrays.asList("dwType", "dwMethod", "dwJobOwnerNameFixed", "szOwnerName", "dwReserved");
    }

    /**
     * @param dwType C type : DWORD<br>
     * @param dwMethod C type : DWORD<br>
     * @param dwJobOwnerNameFixed C type : DWORD<br>
     * @param szOwnerName C type : CHAR[512]<br>
     * @param dwReserved C type : DWORD
     */
    public tagJOBOWNERNAMESETTINGSA(int dwType, int dwMethod, int dwJobOwnerNameFixed, byte szOwnerName[], int dwReserved) {
        super();
        this.dwType = dwType;
        this.dwMethod = dwMethod;
        this.dwJobOwnerNameFixed = dwJobOwnerNameFixed;
        // Only the name is validated; it must have the initializer's 512 elements, or the
        // constructor throws.
        if ((szOwnerName.length != this.szOwnerName.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        // Keeps the caller's array rather than copying it.
        this.szOwnerName = szOwnerName;
        this.dwReserved = dwReserved;
    }

    public tagJOBOWNERNAMESETTINGSA(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends tagJOBOWNERNAMESETTINGSA implements Structure.ByReference {

    };

    public static class ByValue extends tagJOBOWNERNAMESETTINGSA implements Structure.ByValue {

    };
}
