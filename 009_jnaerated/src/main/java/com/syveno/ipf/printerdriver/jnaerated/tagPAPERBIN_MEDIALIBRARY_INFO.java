/*
 * Holds a native record of three DWORDs, a bin id, an original id and a local id, as a 12-byte JNA
 * Structure laid out in getFieldOrder's sequence. Callers build it empty, from three values, or
 * over existing native memory. The ByReference and ByValue subclasses choose whether it is passed
 * as a pointer or inline.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagPAPERBIN_MEDIALIBRARY_INFO extends Structure {
    /**
     * C type : DWORD
     */
    public int dwBinID;

    /**
     * DWORD is unsigned but a Java int is signed, so a native value of 0xFFFFFFFF reads back as
     * -1. Integer.toUnsignedLong turns it back into 4294967295.
     */
    public int getDwBinID() {
        return dwBinID;
    }

    public void setDwBinID(int dwBinID) {
        this.dwBinID = dwBinID;
    }

    /**
     * C type : DWORD
     */
    public int dwOriginalID;
    /**
     * C type : DWORD
     */
    public int dwLocalID;

    public int getDwOriginalID() {
        return dwOriginalID;
    }

    public void setDwOriginalID(int dwOriginalID) {
        this.dwOriginalID = dwOriginalID;
    }

    public int getDwLocalID() {
        return dwLocalID;
    }

    public void setDwLocalID(int dwLocalID) {
        this.dwLocalID = dwLocalID;
    }

    public tagPAPERBIN_MEDIALIBRARY_INFO() {
        super();
    }
    /**
     * The strings must match the field names exactly, because JNA fails at layout time if a field
     * is renamed without updating this list.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList("dwBinID", "dwOriginalID", "dwLocalID");
    }
    /**
     * @param dwBinID original value : DWORD dwBinID;<br>
     * @param dwOriginalID original value : DWORD dwOriginalID;<br>
     * @param dwLocalID original value : DWORD dwLocalID;
     */
    public tagPAPERBIN_MEDIALIBRARY_INFO(int dwBinID, int dwOriginalID, int dwLocalID) {
        super();
        this.dwBinID = dwBinID;
        this.dwOriginalID = dwOriginalID;
        this.dwLocalID = dwLocalID;
    }
    public tagPAPERBIN_MEDIALIBRARY_INFO(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends tagPAPERBIN_MEDIALIBRARY_INFO implements Structure.ByReference {
        
    };
    public static class ByValue extends tagPAPERBIN_MEDIALIBRARY_INFO implements Structure.ByValue {
        
    };
}
