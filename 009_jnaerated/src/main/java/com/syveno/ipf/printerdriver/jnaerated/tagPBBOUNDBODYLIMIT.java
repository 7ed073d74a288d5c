/*
 * Holds a native pair of DWORDs, dwMaximam at offset 0 and dwMinimum at offset 4, as an 8-byte JNA
 * Structure. Nothing here compares the two, so a maximum below the minimum passes through
 * unchanged.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagPBBOUNDBODYLIMIT extends Structure {
    /**
     * C type : DWORD
     */
    public int dwMaximam;

    public int getDwMaximam() {
        return dwMaximam;
    }

    public void setDwMaximam(int dwMaximam) {
        this.dwMaximam = dwMaximam;
    }

    /**
     * C type : DWORD
     */
    public int dwMinimum;

    public int getDwMinimum() {
        return dwMinimum;
    }

    public void setDwMinimum(int dwMinimum) {
        this.dwMinimum = dwMinimum;
    }

    public tagPBBOUNDBODYLIMIT() {
        super();
    }
    /**
     * JNA places the fields by this list, not by the order they are declared in, so dwMaximam
     * stays first whatever order the declarations take.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList("dwMaximam", "dwMinimum");
    }
    /**
     * @param dwMaximam original value : DWORD dwMaximam;<br>
     * @param dwMinimum original value : DWORD dwMinimum;
     */
    public tagPBBOUNDBODYLIMIT(int dwMaximam, int dwMinimum) {
        super();
        this.dwMaximam = dwMaximam;
        this.dwMinimum = dwMinimum;
    }
    public tagPBBOUNDBODYLIMIT(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends tagPBBOUNDBODYLIMIT implements Structure.ByReference {
        
    };
    public static class ByValue extends tagPBBOUNDBODYLIMIT implements Structure.ByValue {
        
    };
}
