/*
 * Holds a native record of three LONGs, lOpenEdge, lTop and lBottom, as NativeLong fields so JNA
 * sizes each to the platform's C long. On Windows that is 4 bytes each, giving a 12-byte record
 * laid out in getFieldOrder's sequence. ByReference and ByValue choose pointer or inline passing.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagPBFINISHINGADJUSTMENTWIDTH extends Structure {
    /**
     * C type : LONG
     */
    public NativeLong lOpenEdge;

    public NativeLong getLOpenEdge() {
        return lOpenEdge;
    }

    /**
     * LONG is signed, so a negative value such as new NativeLong(-5) keeps its sign in native
     * memory, unlike the DWORD fields in the other records.
     */
    public void setLOpenEdge(NativeLong lOpenEdge) {
        this.lOpenEdge = lOpenEdge;
    }

    /**
     * C type : LONG
     */
    public NativeLong lTop;

    public NativeLong getLTop() {
        return lTop;
    }

    public void setLTop(NativeLong lTop) {
        this.lTop = lTop;
    }

    /**
     * C type : LONG
     */
    public NativeLong lBottom;

    public NativeLong getLBottom() {
        return lBottom;
    }

    public void setLBottom(NativeLong lBottom) {
        this.lBottom = lBottom;
    }

    public tagPBFINISHINGADJUSTMENTWIDTH() {
        super();
    }
    protected List<?> getFieldOrder() {
        return Arrays.asList("lOpenEdge", "lTop", "lBottom");
    }
    /**
     * @param lOpenEdge original value : LONG lOpenEdge;<br>
     * @param lTop original value : LONG lTop;<br>
     * @param lBottom original value : LONG lBottom;
     */
    public tagPBFINISHINGADJUSTMENTWIDTH(NativeLong lOpenEdge, NativeLong lTop, NativeLong lBottom) {
        super();
        this.lOpenEdge = lOpenEdge;
        this.lTop = lTop;
        this.lBottom = lBottom;
    }
    public tagPBFINISHINGADJUSTMENTWIDTH(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends tagPBFINISHINGADJUSTMENTWIDTH implements Structure.ByReference {
        
    };
    public static class ByValue extends tagPBFINISHINGADJUSTMENTWIDTH implements Structure.ByValue {
        
    };
}
