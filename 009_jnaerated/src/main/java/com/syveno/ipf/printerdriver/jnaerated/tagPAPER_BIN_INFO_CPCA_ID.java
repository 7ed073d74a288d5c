/*
 * Holds a native record of three DWORDs, dwId, dwCPCAId and dwReserved, as a 12-byte JNA Structure
 * whose field positions follow getFieldOrder. It can be built empty, from three values, or over
 * native memory via a Pointer. ByReference or ByValue selects pointer or inline passing.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagPAPER_BIN_INFO_CPCA_ID extends Structure {
    /**
     * C type : DWORD
     */
    public int dwId;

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

    public tagPAPER_BIN_INFO_CPCA_ID() {
        super();
    }
    /**
     * Reordering these names moves the fields in native memory; for example, swapping the first
     * two puts dwCPCAId at offset 0 instead of 4.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList("dwId", "dwCPCAId", "dwReserved");
    }
    /**
     * @param dwId original value : DWORD dwId;<br>
     * @param dwCPCAId original value : DWORD dwCPCAId;<br>
     * @param dwReserved original value : DWORD dwReserved;
     */
    public tagPAPER_BIN_INFO_CPCA_ID(int dwId, int dwCPCAId, int dwReserved) {
        super();
        this.dwId = dwId;
        this.dwCPCAId = dwCPCAId;
        this.dwReserved = dwReserved;
    }
    public tagPAPER_BIN_INFO_CPCA_ID(Pointer peer) {
        // Only attaches to the memory at peer; call read() to load the three values.
        super(peer);
    }
    public static class ByReference extends tagPAPER_BIN_INFO_CPCA_ID implements Structure.ByReference {
        
    };
    public static class ByValue extends tagPAPER_BIN_INFO_CPCA_ID implements Structure.ByValue {
        
    };
}
