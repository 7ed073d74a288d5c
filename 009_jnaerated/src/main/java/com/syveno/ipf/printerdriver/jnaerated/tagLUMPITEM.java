/*
 * Maps a native record of a DWORD size and a one-element DWORD array for JNA.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * ItemID holds exactly one element here, so the native size is 4 + 4 = 8 bytes.
 */
public class tagLUMPITEM extends Structure {
    /** C type : DWORD */
    public int dwSize;
    /** C type : DWORD[1] */
    public int[] ItemID = new int[1];

    public int getDwSize() {
        return dwSize;
    }

    public void setDwSize(int dwSize) {
        this.dwSize = dwSize;
    }

    /**
     * Returns the live one-element array.
     */
    public int[] getItemID() {
        return ItemID;
    }

    public void setItemID(int[] ItemID) {
        this.ItemID = ItemID;
    }

    public tagLUMPITEM() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("dwSize", "ItemID");
    }

    /**
     * @param dwSize C type : DWORD<br>
     * @param ItemID C type : DWORD[1]
     */
    public tagLUMPITEM(int dwSize, int ItemID[]) {
        super();
        this.dwSize = dwSize;
        // The argument must have length 1 to match the initializer's array; a two-element array
        // throws IllegalArgumentException.
        if ((ItemID.length != this.ItemID.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.ItemID = ItemID;
    }

    /**
     * Wraps existing memory at peer; read() fills dwSize and ItemID.
     */
    public tagLUMPITEM(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends tagLUMPITEM implements Structure.ByReference {

    };

    public static class ByValue extends tagLUMPITEM implements Structure.ByValue {

    };
}
