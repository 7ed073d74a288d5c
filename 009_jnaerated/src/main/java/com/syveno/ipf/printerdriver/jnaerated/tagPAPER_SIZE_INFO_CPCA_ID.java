/*
 * Holds a native record of three DWORDs, dwId, dwCPCAId and dwReserved, at offsets 0, 4 and 8 of a
 * 12-byte JNA Structure. Values set in Java reach native memory only when JNA writes the
 * structure, which it does before a native call that takes it. ByReference and ByValue choose how
 * the record crosses that call.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagPAPER_SIZE_INFO_CPCA_ID extends Structure {
    /**
     * C type : DWORD
     */
    public int dwId;

    /**
     * Returns the last value set or read. A DWORD above 2147483647 appears negative; for example,
     * 0x80000000 reads as -2147483648.
     */
    public int getDwId() {
        return dwId;
    }

    public void setDwId(int dwId) {
        this.dwId = dwId;
    }

    /**
     * C type : DWORD
     */
    public int dwCPCAId;
    /**
     * C type : DWORD
     */
    public int dwReserved;

    public int getDwCPCAId() {
        return dwCPCAId;
    }

    public void setDwCPCAId(int dwCPCAId) {
        this.dwCPCAId = dwCPCAId;
    }

    public int getDwReserved() {
        return dwReserved;
    }

    public void setDwReserved(int dwReserved) {
        this.dwReserved = dwReserved;
    }

    public tagPAPER_SIZE_INFO_CPCA_ID() {
        super();
    }
    protected List<?> getFieldOrder() {
        return Arrays.asList("dwId", "dwCPCAId", "dwReserved");
    }
    /**
     * @param dwId original value : DWORD dwId;<br>
     * @param dwCPCAId original value : DWORD dwCPCAId;<br>
     * @param dwReserved original value : DWORD dwReserved;
     */
    public tagPAPER_SIZE_INFO_CPCA_ID(int dwId, int dwCPCAId, int dwReserved) {
        super();
        this.dwId = dwId;
        this.dwCPCAId = dwCPCAId;
        this.dwReserved = dwReserved;
    }
    public tagPAPER_SIZE_INFO_CPCA_ID(Pointer peer) {
        // Attaches to native memory at peer without copying it into the fields.
        super(peer);
    }
    public static class ByReference extends tagPAPER_SIZE_INFO_CPCA_ID implements Structure.ByReference {
        
    };
    public static class ByValue extends tagPAPER_SIZE_INFO_CPCA_ID implements Structure.ByValue {
        
    };
}
