/*
 * Binds the four image orientation types of the XML to enum constants; these are the values
 * Image.OrientationType lists. value() returns the XML spelling, so AS_IN_FILE.value() is
 * "AsInFile", whereas name() gives "AS_IN_FILE", which is not a valid XML value.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.image;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Image orientations of the demo printer configuration; value() names an ImageOrientation.Value constant.
 */
@XmlType(name = "StubImageOrientationType")
@XmlEnum
public enum StubImageOrientationType {

    @XmlEnumValue("CadOrientation")
    CAD_ORIENTATION("CadOrientation"),

    @XmlEnumValue("Portrait")
    PORTRAIT("Portrait"),

    @XmlEnumValue("Landscape")
    LANDSCAPE("Landscape"),

    @XmlEnumValue("AsInFile")
    AS_IN_FILE("AsInFile");
    private final String value;

    StubImageOrientationType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
