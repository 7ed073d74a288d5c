/*
 * Describes one fold program that FoldProgramCatalog lists for its folder. Its legend position
 * reuses the image package's StubLegendPosition. JAXB fills the fields directly, and there are no
 * setters.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing;

import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.image.StubLegendPosition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * One fold program of the demo printer; the package width is in millimetres.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class StubFoldProgram {

    protected String foldProgramName;
    protected StubFoldType foldType;
    protected StubFoldMethod foldMethod;
    protected StubLegendPosition legendPosition;
    /**
     * This is a primitive int, so a program whose XML omits the width reads back as 0, the same as
     * an explicit 0; callers can't tell the two apart.
     */
    protected int foldPackageWidth;

    public String getFoldProgramName() {
        return foldProgramName;
    }

    public StubFoldType getFoldType() {
        return foldType;
    }

    public StubFoldMethod getFoldMethod() {
        return foldMethod;
    }

    public StubLegendPosition getLegendPosition() {
        return legendPosition;
    }

    public int getFoldPackageWidth() {
        return foldPackageWidth;
    }

}
