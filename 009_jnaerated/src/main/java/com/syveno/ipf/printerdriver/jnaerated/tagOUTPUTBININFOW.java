/*
 * Holds a native record of a DWORD id, a 32-element WCHAR name and a reserved DWORD, which JNA
 * copies to and from native memory. Each short is one 16-bit unit, so the name spans 64 bytes. The
 * record is 4 + 64 + 4 = 72 bytes, laid out in getFieldOrder's sequence.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagOUTPUTBININFOW extends Structure {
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
     * C type : WCHAR[32]
     */
    public short[] szBinName = new short[32];
    /**
     * C type : DWORD
     */
    public int dwReserved;

    public short[] getSzBinName() {
        return szBinName;
    }

    /**
     * The array reference is stored as given, so a replacement should keep 32 elements for the
     * layout to match the declared WCHAR[32].
     */
    public void setSzBinName(short[] szBinName) {
        this.szBinName = szBinName;
    }

    public int getDwReserved() {
        return dwReserved;
    }

    public void setDwReserved(int dwReserved) {
        this.dwReserved = dwReserved;
    }

    public tagOUTPUTBININFOW() {
        super();
    }
    protected List<?> getFieldOrder() {
        return Arrays.asList("dwBinId", "szBinName", "dwReserved");
    }
    /**
     * @param dwBinId original value : DWORD dwBinId;<br>
     * @param szBinName original value : WCHAR  szBinName[32];<br>
     * @param dwReserved original value : DWORD dwReserved;
     */
    public tagOUTPUTBININFOW(int dwBinId, short szBinName[], int dwReserved) {
        super();
        this.dwBinId = dwBinId;
        // Rejects any length other than 32 with IllegalArgumentException. The accepted array is
        // shared rather than copied, so later edits to it by the caller show up in this record.
        if (szBinName.length != this.szBinName.length) 
            throw new IllegalArgumentException("Wrong array size !");
        this.szBinName = szBinName;
        this.dwReserved = dwReserved;
    }
    public tagOUTPUTBININFOW(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends tagOUTPUTBININFOW implements Structure.ByReference {
        
    };
    public static class ByValue extends tagOUTPUTBININFOW implements Structure.ByValue {
        
    };
}
