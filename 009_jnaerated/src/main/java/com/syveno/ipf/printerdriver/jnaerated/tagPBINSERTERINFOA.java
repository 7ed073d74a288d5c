/*
 * Holds a native record of a DWORD inserter id, a 64-element CHAR name and a reserved DWORD, 72
 * bytes laid out by JNA in getFieldOrder's sequence. The field constructor checks the name's
 * length before storing it, but the setter does not. When the setter is used, keeping the
 * 64-element size is left to the caller.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagPBINSERTERINFOA extends Structure {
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
     * C type : CHAR[64]
     */
    public byte[] szInserterName = new byte[64];
    /**
     * C type : DWORD
     */
    public int dwReserved;

    /**
     * Returns the live array, not a copy, so writing into it changes the name that the next
     * write() sends to native memory.
     */
    public byte[] getSzInserterName() {
        return szInserterName;
    }

    public void setSzInserterName(byte[] szInserterName) {
        this.szInserterName = szInserterName;
    }

    public int getDwReserved() {
        return dwReserved;
    }

    public void setDwReserved(int dwReserved) {
        this.dwReserved = dwReserved;
    }

    public tagPBINSERTERINFOA() {
        super();
    }
    protected List<?> getFieldOrder() {
        return Arrays.asList("dwInserterId", "szInserterName", "dwReserved");
    }
    /**
     * @param dwInserterId original value : DWORD dwInserterId;<br>
     * @param szInserterName original value : CHAR szInserterName[64];<br>
     * @param dwReserved original value : DWORD dwReserved;
     */
    public tagPBINSERTERINFOA(int dwInserterId, byte szInserterName[], int dwReserved) {
        super();
        this.dwInserterId = dwInserterId;
        // Rejects lengths other than 64. A name such as "Inserter" must be padded into a new
        // byte[64], with the unused bytes left zero.
        if (szInserterName.length != this.szInserterName.length) 
            throw new IllegalArgumentException("Wrong array size !");
        this.szInserterName = szInserterName;
        this.dwReserved = dwReserved;
    }
    public tagPBINSERTERINFOA(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends tagPBINSERTERINFOA implements Structure.ByReference {
        
    };
    public static class ByValue extends tagPBINSERTERINFOA implements Structure.ByValue {
        
    };
}
