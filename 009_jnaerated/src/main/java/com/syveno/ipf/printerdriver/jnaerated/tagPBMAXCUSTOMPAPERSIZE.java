/*
 * Holds six native DWORDs in three width and height pairs: bound cover, body page and finishing
 * page. JNA lays them out in getFieldOrder's sequence at offsets 0, 4, 8, 12, 16 and 20, 24 bytes
 * in all. The Java fields are synced with native memory only through write() and read(), which JNA
 * also runs around a native call that takes the record. ByReference and ByValue choose pointer or
 * inline passing.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagPBMAXCUSTOMPAPERSIZE extends Structure {
    /**
     * C type : DWORD
     */
    public int dwBoundCoverWidth;

    /**
     * A DWORD above 2147483647 comes back negative, so compare sizes with Integer.compareUnsigned
     * or after Integer.toUnsignedLong.
     */
    public int getDwBoundCoverWidth() {
        return dwBoundCoverWidth;
    }

    public void setDwBoundCoverWidth(int dwBoundCoverWidth) {
        this.dwBoundCoverWidth = dwBoundCoverWidth;
    }

    /**
     * C type : DWORD
     */
    public int dwBoundCoverHeight;

    public int getDwBoundCoverHeight() {
        return dwBoundCoverHeight;
    }

    public void setDwBoundCoverHeight(int dwBoundCoverHeight) {
        this.dwBoundCoverHeight = dwBoundCoverHeight;
    }

    /**
     * C type : DWORD
     */
    public int dwBodyPageWidth;

    public int getDwBodyPageWidth() {
        return dwBodyPageWidth;
    }

    public void setDwBodyPageWidth(int dwBodyPageWidth) {
        this.dwBodyPageWidth = dwBodyPageWidth;
    }

    /**
     * C type : DWORD
     */
    public int dwBodyPageHeight;

    public int getDwBodyPageHeight() {
        return dwBodyPageHeight;
    }

    public void setDwBodyPageHeight(int dwBodyPageHeight) {
        this.dwBodyPageHeight = dwBodyPageHeight;
    }

    /**
     * C type : DWORD
     */
    public int dwFinishingPageWidth;

    public int getDwFinishingPageWidth() {
        return dwFinishingPageWidth;
    }

    public void setDwFinishingPageWidth(int dwFinishingPageWidth) {
        this.dwFinishingPageWidth = dwFinishingPageWidth;
    }

    /**
     * C type : DWORD
     */
    public int dwFinishingPageHeight;

    public int getDwFinishingPageHeight() {
        return dwFinishingPageHeight;
    }

    public void setDwFinishingPageHeight(int dwFinishingPageHeight) {
        this.dwFinishingPageHeight = dwFinishingPageHeight;
    }

    public tagPBMAXCUSTOMPAPERSIZE() {
        super();
    }
    /**
     * Each width comes right before its height; swapping a pair here would make native code read
     * the width as the height.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList("dwBoundCoverWidth", "dwBoundCoverHeight", "dwBodyPageWidth", "dwBodyPageHeight", "dwFinishingPageWidth", "dwFinishingPageHeight");
    }
    /**
     * @param dwBoundCoverWidth original value : DWORD dwBoundCoverWidth;<br>
     * @param dwBoundCoverHeight original value : DWORD dwBoundCoverHeight;<br>
     * @param dwBodyPageWidth original value : DWORD dwBodyPageWidth;<br>
     * @param dwBodyPageHeight original value : DWORD dwBodyPageHeight;<br>
     * @param dwFinishingPageWidth original value : DWORD dwFinishingPageWidth;<br>
     * @param dwFinishingPageHeight original value : DWORD dwFinishingPageHeight;
     */
    public tagPBMAXCUSTOMPAPERSIZE(int dwBoundCoverWidth, int dwBoundCoverHeight, int dwBodyPageWidth, int dwBodyPageHeight, int dwFinishingPageWidth, int dwFinishingPageHeight) {
        super();
        // The six parameters follow getFieldOrder's sequence, so callers pass them as new
        // tagPBMAXCUSTOMPAPERSIZE(w1, h1, w2, h2, w3, h3) for cover, body and finishing.
        this.dwBoundCoverWidth = dwBoundCoverWidth;
        this.dwBoundCoverHeight = dwBoundCoverHeight;
        this.dwBodyPageWidth = dwBodyPageWidth;
        this.dwBodyPageHeight = dwBodyPageHeight;
        this.dwFinishingPageWidth = dwFinishingPageWidth;
        this.dwFinishingPageHeight = dwFinishingPageHeight;
    }
    public tagPBMAXCUSTOMPAPERSIZE(Pointer peer) {
        // Attaches to peer without copying; until read() is called, the six fields stay 0.
        super(peer);
    }
    public static class ByReference extends tagPBMAXCUSTOMPAPERSIZE implements Structure.ByReference {
        
    };
    public static class ByValue extends tagPBMAXCUSTOMPAPERSIZE implements Structure.ByValue {
        
    };
}
