/*
 * Binds the nine print target names from the demo XML to constants. JAXB matches element text
 * against each @XmlEnumValue, and value() gives back that exact text.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.rendering;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Print targets of the demo printer configuration; value() names a RenderingPrintTarget.Value constant.
 */
@XmlType(name = "StubRenderingPrintTarget")
@XmlEnum
public enum StubRenderingPrintTarget {

    @XmlEnumValue("Default")
    DEFAULT("Default"),

    @XmlEnumValue("Poster")
    POSTER("Poster"),

    /**
     * Capitals run together in the XML, so CAD_COLOR reads CADColor while GIS stays GIS; only
     * value(), not name(), gives the XML form.
     */
    @XmlEnumValue("CADColor")
    CAD_COLOR("CADColor"),

    @XmlEnumValue("CADMonochrome")
    CAD_MONOCHROME("CADMonochrome"),

    @XmlEnumValue("GIS")
    GIS("GIS"),

    @XmlEnumValue("Photo")
    PHOTO("Photo"),

    @XmlEnumValue("OfficeDoc")
    OFFICE_DOC("OfficeDoc"),

    @XmlEnumValue("ColorReproduction")
    COLOR_REPRODUCTION("ColorReproduction"),

    @XmlEnumValue("Custom")
    CUSTOM("Custom");
    private final String value;

    StubRenderingPrintTarget(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
