/*
 * Bundles a 16-bit count with a pointer to the first of a run of PaperInfo entries for native
 * code. JNA writes papers as an address, so the entries sit in memory held elsewhere, and
 * numberOfPaper tells how many lie there.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class PaperInfos extends Structure {

    public short numberOfPaper;
    /**
     * Entries beyond the first are read with Structure.toArray sized by numberOfPaper; a null
     * value is written as a null pointer.
     */
    public PaperInfo.ByReference papers;

    public short getNumberOfPaper() {
        return numberOfPaper;
    }

    public void setNumberOfPaper(short numberOfPaper) {
        this.numberOfPaper = numberOfPaper;
    }

    public PaperInfo.ByReference getPapers() {
        return papers;
    }

    public void setPapers(PaperInfo.ByReference papers) {
        this.papers = papers;
    }

    public PaperInfos() {
        super();
    }

    protected List<?> getFieldOrder() {
        // The pointer after the short is aligned to its own size, leaving 2 padding bytes and 8
        // bytes in all in a 32-bit process, or 6 padding bytes and 16 in all in a 64-bit one.
        return Arrays.asList(new String[]{"numberOfPaper", "papers"});
    }

    public PaperInfos(short numberOfPaper, PaperInfo.ByReference papers) {
        super();
        this.numberOfPaper = numberOfPaper;
        this.papers = papers;
    }

    public PaperInfos(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends PaperInfos implements Structure.ByReference {
    }

    ;

    public static class ByValue extends PaperInfos implements Structure.ByValue {
    }

    ;
}
