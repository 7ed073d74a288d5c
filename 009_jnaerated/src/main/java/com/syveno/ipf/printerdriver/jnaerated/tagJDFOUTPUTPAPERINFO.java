/*
 * Maps a native record of five consecutive DWORDs (paper type, two size values, an info value and
 * a reserved value) so JNA can pass paper settings to native code and read them back.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Five 4-byte members give 20 bytes, at offsets 0, 4, 8, 12 and 16.
 */
public class tagJDFOUTPUTPAPERINFO extends Structure {
    /** C type : DWORD */
    public int dwPaperType;
    /** C type : DWORD */
    public int dwPaperSizeX;
    /** C type : DWORD */
    public int dwPaperSizeY;
    /** C type : DWORD */
    public int dwPaperInfo;
    /** C type : DWORD */
    public int dwReserved;

    public int getDwPaperType() {
        return dwPaperType;
    }

    public void setDwPaperType(int dwPaperType) {
        this.dwPaperType = dwPaperType;
    }

    /**
     * Returns the raw signed int; a DWORD above 2147483647, such as 3000000000, reads as
     * -1294967296, and Integer.toUnsignedLong recovers the unsigned value.
     */
    public int getDwPaperSizeX() {
        return dwPaperSizeX;
    }

    public void setDwPaperSizeX(int dwPaperSizeX) {
        this.dwPaperSizeX = dwPaperSizeX;
    }

    public int getDwPaperSizeY() {
        return dwPaperSizeY;
    }

    public void setDwPaperSizeY(int dwPaperSizeY) {
        this.dwPaperSizeY = dwPaperSizeY;
    }

    public int getDwPaperInfo() {
        return dwPaperInfo;
    }

    public void setDwPaperInfo(int dwPaperInfo) {
        this.dwPaperInfo = dwPaperInfo;
    }

    public int getDwReserved() {
        return dwReserved;
    }

    public void setDwReserved(int dwReserved) {
        this.dwReserved = dwReserved;
    }

    public tagJDFOUTPUTPAPERINFO() {
        super();
    }

    protected List<?> getFieldOrder() {
        // The order here is the native order; swapping names would swap the size fields in memory.
        return Arrays.asList("dwPaperType", "dwPaperSizeX", "dwPaperSizeY", "dwPaperInfo", "dwReserved");
    }

    /**
     * @param dwPaperType C type : DWORD<br>
     * @param dwPaperSizeX C type : DWORD<br>
     * @param dwPaperSizeY C type : DWORD<br>
     * @param dwPaperInfo C type : DWORD<br>
     * @param dwReserved C type : DWORD
     */
    public tagJDFOUTPUTPAPERINFO(int dwPaperType, int dwPaperSizeX, int dwPaperSizeY, int dwPaperInfo, int dwReserved) {
        // No member is an array, so unlike the other records this constructor checks nothing and
        // accepts any int.
        super();
        this.dwPaperType = dwPaperType;
        this.dwPaperSizeX = dwPaperSizeX;
        this.dwPaperSizeY = dwPaperSizeY;
        this.dwPaperInfo = dwPaperInfo;
        this.dwReserved = dwReserved;
    }

    /**
     * Shares memory at peer instead of allocating; call read() to see the native values.
     */
    public tagJDFOUTPUTPAPERINFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends tagJDFOUTPUTPAPERINFO implements Structure.ByReference {

    };

    public static class ByValue extends tagJDFOUTPUTPAPERINFO implements Structure.ByValue {

    };
}
