/*
 * Holds a native record of a DWORD inserter id, a 32-element WCHAR name and a reserved DWORD. Each
 * short is a 16-bit unit, so the name takes 64 bytes and the record 72, laid out in
 * getFieldOrder's sequence. ByReference and ByValue choose pointer or inline passing.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagPBINSERTERINFOW extends Structure {
    /**
     * C type : DWORD
     */
    public int dwInserterId;

    public int getDwInserterId() {
        return dwInserterId;
    }

    public void setDwInserterId(int dwInserterId) {
        this.dwInserterId = dwInserterId;
    }

    /**
     * C type : WCHAR[32]
     */
    public short[] szInserterName = new short[32];
    /**
     * C type : DWORD
     */
    public int dwReserved;

    /**
     * Each element is one 16-bit unit held as a short, so text is copied in with a cast; for
     * example, (short) 'A' gives 65.
     */
    public short[] getSzInserterName() {
        return szInserterName;
    }

    public void setSzInserterName(short[] szInserterName) {
        this.szInserterName = szInserterName;
    }

    public int getDwReserved() {
        return dwReserved;
    }

    public void setDwReserved(int dwReserved) {
        this.dwReserved = dwReserved;
    }

    public tagPBINSERTERINFOW() {
        super();
    }
    protected List<?> getFieldOrder() {
        return Arrays.asList("dwInserterId", "szInserterName", "dwReserved");
    }
    /**
     * @param dwInserterId original value : DWORD dwInserterId;<br>
     * @param szInserterName original value : WCHAR szInserterName[32];<br>
     * @param dwReserved original value : DWORD dwReserved;
     */
    public tagPBINSERTERINFOW(int dwInserterId, short szInserterName[], int dwReserved) {
        super();
        this.dwInserterId = dwInserterId;
        // Any length other than 32 throws IllegalArgumentException, for example a 64-element array
        // sized in bytes rather than units.
        if (szInserterName.length != this.szInserterName.length) 
            throw new IllegalArgumentException("Wrong array size !");
        this.szInserterName = szInserterName;
        this.dwReserved = dwReserved;
    }
    public tagPBINSERTERINFOW(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends tagPBINSERTERINFOW implements Structure.ByReference {
        
    };
    public static class ByValue extends tagPBINSERTERINFOW implements Structure.ByValue {
        
    };
}
