/*
 * Mirrors a native structure of five 32-bit integers, a paper width and four margins, so JNA can
 * copy it to and from native memory. getFieldOrder fixes the layout, the constructors either fill
 * the Java fields or attach the object to memory that already exists, and the two nested marker
 * classes choose how the structure is passed.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Full Bleed info to support <br>
 * original source : tagFULLBLEEDINFO<br>
 */
public class tagFULLBLEEDINFO extends Structure {

    /**
     * Each field takes four bytes in the native layout, and Java reads them as signed, so a native
     * value with all 32 bits set comes back as -1, which Integer.toUnsignedLong turns into
     * 4294967295.
     */
    public int dwPaperWidth;
    public int dwTopMargin;
    public int dwBottomMargin;
    public int dwLeftMargin;
    public int dwRightMargin;

    public int getDwPaperWidth() {
        return dwPaperWidth;
    }

    public void setDwPaperWidth(int dwPaperWidth) {
        this.dwPaperWidth = dwPaperWidth;
    }

    public int getDwTopMargin() {
        return dwTopMargin;
    }

    public void setDwTopMargin(int dwTopMargin) {
        this.dwTopMargin = dwTopMargin;
    }

    public int getDwBottomMargin() {
        return dwBottomMargin;
    }

    public void setDwBottomMargin(int dwBottomMargin) {
        this.dwBottomMargin = dwBottomMargin;
    }

    public int getDwLeftMargin() {
        return dwLeftMargin;
    }

    public void setDwLeftMargin(int dwLeftMargin) {
        this.dwLeftMargin = dwLeftMargin;
    }

    public int getDwRightMargin() {
        return dwRightMargin;
    }

    public void setDwRightMargin(int dwRightMargin) {
        this.dwRightMargin = dwRightMargin;
    }

    public tagFULLBLEEDINFO() {
    	super();
    }

    /**
     * JNA lays the fields out in exactly this order, so each name must match a public field, and
     * the list must be changed along with any added, removed or reordered field.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[]{"dwPaperWidth", "dwTopMargin", "dwBottomMargin", "dwLeftMargin", "dwRightMargin"});
    }
    
    public tagFULLBLEEDINFO(int dwPaperWidth, int dwTopMargin, int dwBottomMargin, int dwLeftMargin, int dwRightMargin) {
        this.dwPaperWidth = dwPaperWidth;
        this.dwTopMargin = dwTopMargin;
        this.dwBottomMargin = dwBottomMargin;
        this.dwLeftMargin = dwLeftMargin;
        this.dwRightMargin = dwRightMargin;
    }
    
    
    /**
     * Places the structure on the memory at the given pointer instead of allocating new memory,
     * and the Java fields keep their defaults until read() copies the native values in.
     */
    public tagFULLBLEEDINFO(Pointer pointer) {
        super(pointer);
    }

    /**
     * Marker subclass: when it is used as a parameter or field type, JNA passes a pointer to the
     * structure, while ByValue passes the structure's contents.
     */
    public static class ByReference extends tagFULLBLEEDINFO implements Structure.ByReference {
    }

    public static class ByValue extends tagFULLBLEEDINFO implements Structure.ByValue {
    }
}
