/*
 * Holds a native record of three LONGs, lOpenEdge, lTop and lBottom, as NativeLong fields that JNA
 * sizes to the platform's C long, 4 bytes each on Windows for a 12-byte record. Its layout matches
 * tagPBFINISHINGADJUSTMENTWIDTH field for field. The two are still separate Java types, so an
 * instance of one cannot be passed where the other's class is expected.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagPBMAXFINISHINGADJUSTMENTWIDTH extends Structure {
    /**
     * C type : LONG
     */
    public NativeLong lOpenEdge;

    /**
     * Returns the stored NativeLong; intValue() gives the signed value, so -3 stays -3 because
     * LONG is signed.
     */
    public NativeLong getLOpenEdge() {
        return lOpenEdge;
    }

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

    public tagPBMAXFINISHINGADJUSTMENTWIDTH() {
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
    public tagPBMAXFINISHINGADJUSTMENTWIDTH(NativeLong lOpenEdge, NativeLong lTop, NativeLong lBottom) {
        super();
        this.lOpenEdge = lOpenEdge;
        this.lTop = lTop;
        this.lBottom = lBottom;
    }
    public tagPBMAXFINISHINGADJUSTMENTWIDTH(Pointer peer) {
        // Attaches to native memory at peer; read() fills the three fields.
        super(peer);
    }
    public static class ByReference extends tagPBMAXFINISHINGADJUSTMENTWIDTH implements Structure.ByReference {
        
    };
    public static class ByValue extends tagPBMAXFINISHINGADJUSTMENTWIDTH implements Structure.ByValue {
        
    };
}
