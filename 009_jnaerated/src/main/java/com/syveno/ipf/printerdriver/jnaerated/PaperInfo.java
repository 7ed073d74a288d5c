/*
 * Maps a native structure that starts with a pointer, then a 16-bit index and two 32-bit ints, for
 * exchange with native code through JNA. Because the pointer comes first and its size differs by
 * process width, the total size of the structure differs between 32-bit and 64-bit processes.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class PaperInfo extends Structure {
    /**
     * Only the address is held; this class does not allocate or free the memory behind it.
     */
    public Pointer paperName;
    public short index;
    public int width;
    public int length;

    public Pointer getPaperName() {
        return paperName;
    }

    public void setPaperName(Pointer paperName) {
        this.paperName = paperName;
    }

    public short getIndex() {
        return index;
    }

    public void setIndex(short index) {
        this.index = index;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public PaperInfo() {
        super();
    }

    /**
     * With default alignment, a 4-byte pointer, the short, 2 padding bytes and two ints make 16
     * bytes in a 32-bit process, while an 8-byte pointer gives 20 bytes, rounded up to 24.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[]{"paperName", "index", "width", "length"});
    }

    public PaperInfo(Pointer paperName, short index, int width, int length) {
        super();
        this.paperName = paperName;
        this.index = index;
        this.width = width;
        this.length = length;
    }

    public PaperInfo(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends PaperInfo implements Structure.ByReference {
    }

    ;

    public static class ByValue extends PaperInfo implements Structure.ByValue {
    }

    ;
}
