/*
 * Holds a native width and height as two DWORDs at offsets 0 and 4 of an 8-byte JNA Structure. It
 * can be built empty, from both values, or over native memory through a Pointer.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagPBCUSTOMPAPERSIZE extends Structure {
    /**
     * C type : DWORD
     */
    public int dwWidth;

    public int getDwWidth() {
        return dwWidth;
    }

    public void setDwWidth(int dwWidth) {
        this.dwWidth = dwWidth;
    }

    /**
     * C type : DWORD
     */
    public int dwHeight;

    public int getDwHeight() {
        return dwHeight;
    }

    public void setDwHeight(int dwHeight) {
        this.dwHeight = dwHeight;
    }

    public tagPBCUSTOMPAPERSIZE() {
        super();
    }
    protected List<?> getFieldOrder() {
        return Arrays.asList("dwWidth", "dwHeight");
    }
    /**
     * @param dwWidth original value : DWORD dwWidth;<br>
     * @param dwHeight original value : DWORD dwHeight;
     */
    public tagPBCUSTOMPAPERSIZE(int dwWidth, int dwHeight) {
        // Negative Java ints are accepted and land as large unsigned DWORDs; for example, -1
        // becomes 4294967295 on the native side.
        super();
        this.dwWidth = dwWidth;
        this.dwHeight = dwHeight;
    }
    public tagPBCUSTOMPAPERSIZE(Pointer peer) {
        // Attaches without reading; call read() before using dwWidth or dwHeight.
        super(peer);
    }
    public static class ByReference extends tagPBCUSTOMPAPERSIZE implements Structure.ByReference {
        
    };
    public static class ByValue extends tagPBCUSTOMPAPERSIZE implements Structure.ByValue {
        
    };
}
