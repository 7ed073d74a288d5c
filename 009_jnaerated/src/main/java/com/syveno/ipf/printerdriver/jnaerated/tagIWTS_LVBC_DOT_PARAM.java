/*
 * Mirrors a native structure of three colour groups (black, cyan and magenta) so JNA can move it
 * between Java and native memory. Each group is a pair of DWORD values followed by a 56-byte
 * pattern array. getFieldOrder fixes the member order JNA lays out, and the public fields carry
 * the values that Structure's write and read copy. The getters and setters reach only those same
 * fields, and the nested ByReference and ByValue subclasses choose whether a native call receives
 * a pointer or a copy.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Each colour group takes 4 + 4 + 56 = 64 bytes, and every DWORD falls on a 4-byte boundary
 * (offsets 0, 4, 64, 68, 128 and 132), so no padding arises and the native size is 3 × 64 = 192
 * bytes. DWORD is unsigned in C but int is signed, so a native 0xFFFFFFFF reads here as -1.
 */
public class tagIWTS_LVBC_DOT_PARAM extends Structure {
    /** C type : DWORD */
    public int dwBlackLargeDotValue;
    /** C type : DWORD */
    public int dwBlackSmallDotValue;
    /** C type : BYTE[56] */
    public byte[] byBlackLargeDotPatterns = new byte[56];
    /** C type : DWORD */
    public int dwCyanLargeDotValue;
    /** C type : DWORD */
    public int dwCyanSmallDotValue;
    /** C type : BYTE[56] */
    public byte[] byCyanLargeDotPatterns = new byte[56];
    /** C type : DWORD */
    public int dwMagentaLargeDotValue;
    /** C type : DWORD */
    public int dwMagentaSmallDotValue;
    /** C type : BYTE[56] */
    public byte[] byMagentaLargeDotPatterns = new byte[56];

    public int getDwBlackLargeDotValue() {
        return dwBlackLargeDotValue;
    }

    public void setDwBlackLargeDotValue(int dwBlackLargeDotValue) {
        this.dwBlackLargeDotValue = dwBlackLargeDotValue;
    }

    public int getDwBlackSmallDotValue() {
        return dwBlackSmallDotValue;
    }

    public void setDwBlackSmallDotValue(int dwBlackSmallDotValue) {
        this.dwBlackSmallDotValue = dwBlackSmallDotValue;
    }

    /**
     * Returns the live array, so edits made through it reach native memory at the next write.
     */
    public byte[] getByBlackLargeDotPatterns() {
        return byBlackLargeDotPatterns;
    }

    /**
     * Keeps the given reference; the layout reserves 56 bytes here, and only the nine-argument
     * constructor checks that length.
     */
    public void setByBlackLargeDotPatterns(byte[] byBlackLargeDotPatterns) {
        this.byBlackLargeDotPatterns = byBlackLargeDotPatterns;
    }

    public int getDwCyanLargeDotValue() {
        return dwCyanLargeDotValue;
    }

    public void setDwCyanLargeDotValue(int dwCyanLargeDotValue) {
        this.dwCyanLargeDotValue = dwCyanLargeDotValue;
    }

    public int getDwCyanSmallDotValue() {
        return dwCyanSmallDotValue;
    }

    public void setDwCyanSmallDotValue(int dwCyanSmallDotValue) {
        this.dwCyanSmallDotValue = dwCyanSmallDotValue;
    }

    public byte[] getByCyanLargeDotPatterns() {
        return byCyanLargeDotPatterns;
    }

    public void setByCyanLargeDotPatterns(byte[] byCyanLargeDotPatterns) {
        this.byCyanLargeDotPatterns = byCyanLargeDotPatterns;
    }

    public int getDwMagentaLargeDotValue() {
        return dwMagentaLargeDotValue;
    }

    public void setDwMagentaLargeDotValue(int dwMagentaLargeDotValue) {
        this.dwMagentaLargeDotValue = dwMagentaLargeDotValue;
    }

    public int getDwMagentaSmallDotValue() {
        return dwMagentaSmallDotValue;
    }

    public void setDwMagentaSmallDotValue(int dwMagentaSmallDotValue) {
        this.dwMagentaSmallDotValue = dwMagentaSmallDotValue;
    }

    public byte[] getByMagentaLargeDotPatterns() {
        return byMagentaLargeDotPatterns;
    }

    public void setByMagentaLargeDotPatterns(byte[] byMagentaLargeDotPatterns) {
        this.byMagentaLargeDotPatterns = byMagentaLargeDotPatterns;
    }

    public tagIWTS_LVBC_DOT_PARAM() {
        super();
    }

    /**
     * Names must equal the public field names, and their order is the native member order, so
     * renaming or moving a field means changing this list too.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList("dwBlackLargeDotValue", "dwBlackSmallDotValue", "byBlackLargeDotPatterns", "dwCyanLargeDotValue", "dwCyanSmallDotValue", "byCyanLargeDotPatterns", "dwMagentaLargeDotValue", "dwMagentaSmallDotValue", "byMagentaLargeDotPatterns");
    }

    /**
     * @param dwBlackLargeDotValue C type : DWORD<br>
     * @param dwBlackSmallDotValue C type : DWORD<br>
     * @param byBlackLargeDotPatterns C type : BYTE[56]<br>
     * @param dwCyanLargeDotValue C type : DWORD<br>
     * @param dwCyanSmallDotValue C type : DWORD<br>
     * @param byCyanLargeDotPatterns C type : BYTE[56]<br>
     * @param dwMagentaLargeDotValue C type : DWORD<br>
     * @param dwMagentaSmallDotValue C type : DWORD<br>
     * @param byMagentaLargeDotPatterns C type : BYTE[56]
     */
    public tagIWTS_LVBC_DOT_PARAM(int dwBlackLargeDotValue, int dwBlackSmallDotValue, byte byBlackLargeDotPatterns[], int dwCyanLargeDotValue, int dwCyanSmallDotValue, byte byCyanLargeDotPatterns[], int dwMagentaLargeDotValue, int dwMagentaSmallDotValue, byte byMagentaLargeDotPatterns[]) {
        super();
        this.dwBlackLargeDotValue = dwBlackLargeDotValue;
        this.dwBlackSmallDotValue = dwBlackSmallDotValue;
        // Compares with the 56-element array the field initializer made, which already exists
        // because Java runs initializers after super() and before this body. A 55-byte argument
        // throws IllegalArgumentException, and a null one throws NullPointerException.
        if ((byBlackLargeDotPatterns.length != this.byBlackLargeDotPatterns.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        // Stores the caller's array itself, so the caller's later edits show up in this structure.
        this.byBlackLargeDotPatterns = byBlackLargeDotPatterns;
        this.dwCyanLargeDotValue = dwCyanLargeDotValue;
        this.dwCyanSmallDotValue = dwCyanSmallDotValue;
        // The same 56-byte rule as for black; if it fails, the constructor throws and the partly
        // filled object is never returned.
        if ((byCyanLargeDotPatterns.length != this.byCyanLargeDotPatterns.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.byCyanLargeDotPatterns = byCyanLargeDotPatterns;
        this.dwMagentaLargeDotValue = dwMagentaLargeDotValue;
        this.dwMagentaSmallDotValue = dwMagentaSmallDotValue;
        if ((byMagentaLargeDotPatterns.length != this.byMagentaLargeDotPatterns.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.byMagentaLargeDotPatterns = byMagentaLargeDotPatterns;
    }

    /**
     * Uses memory that already exists at peer instead of allocating; read() fills the Java fields
     * from it.
     */
    public tagIWTS_LVBC_DOT_PARAM(Pointer peer) {
        super(peer);
    }

    /**
     * Tells JNA to pass a pointer to the structure.
     */
    public static class ByReference extends tagIWTS_LVBC_DOT_PARAM implements Structure.ByReference {

    };

    /**
     * Tells JNA to copy the whole structure by value.
     */
    public static class ByValue extends tagIWTS_LVBC_DOT_PARAM implements Structure.ByValue {

    };
}
