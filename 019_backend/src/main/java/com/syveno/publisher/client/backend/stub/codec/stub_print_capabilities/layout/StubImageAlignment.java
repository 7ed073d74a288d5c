/*
 * Binds the seventeen image-alignment strings of the XML to enum constants for JAXB. value()
 * doubles as a lookup key, so it must keep its exact spelling and case: CENTER_OF_IMAGE.value() is
 * "CenterOfImage", whereas name() would give "CENTER_OF_IMAGE".
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.layout;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Image alignments of the demo printer configuration; value() names an ImageAlignment constant and a StubLookupSetting key.
 */
@XmlType(name = "StubImageAlignment")
@XmlEnum
public enum StubImageAlignment {

    /**
     * The first nine constants name the nine cells of a three-by-three grid, top-left through
     * bottom-right, in row order.
     */
    @XmlEnumValue("TopLeftOfImage")
    TOP_LEFT_OF_IMAGE("TopLeftOfImage"),

    @XmlEnumValue("TopOfImage")
    TOP_OF_IMAGE("TopOfImage"),

    @XmlEnumValue("TopRightOfImage")
    TOP_RIGHT_OF_IMAGE("TopRightOfImage"),

    @XmlEnumValue("LeftOfImage")
    LEFT_OF_IMAGE("LeftOfImage"),

    @XmlEnumValue("CenterOfImage")
    CENTER_OF_IMAGE("CenterOfImage"),

    @XmlEnumValue("RightOfImage")
    RIGHT_OF_IMAGE("RightOfImage"),

    @XmlEnumValue("BottomLeftOfImage")
    BOTTOM_LEFT_OF_IMAGE("BottomLeftOfImage"),

    @XmlEnumValue("BottomOfImage")
    BOTTOM_OF_IMAGE("BottomOfImage"),

    @XmlEnumValue("BottomRightOfImage")
    BOTTOM_RIGHT_OF_IMAGE("BottomRightOfImage"),

    /**
     * The six Along constants name three lines by top, centre and bottom, then three by left,
     * centre and right.
     */
    @XmlEnumValue("AlongTopOfImage")
    ALONG_TOP_OF_IMAGE("AlongTopOfImage"),

    @XmlEnumValue("AlongVerticalCenterOfImage")
    ALONG_VERTICAL_CENTER_OF_IMAGE("AlongVerticalCenterOfImage"),

    @XmlEnumValue("AlongBottomOfImage")
    ALONG_BOTTOM_OF_IMAGE("AlongBottomOfImage"),

    @XmlEnumValue("AlongLeftOfImage")
    ALONG_LEFT_OF_IMAGE("AlongLeftOfImage"),

    @XmlEnumValue("AlongHorizontalCenterOfImage")
    ALONG_HORIZONTAL_CENTER_OF_IMAGE("AlongHorizontalCenterOfImage"),

    @XmlEnumValue("AlongRightOfImage")
    ALONG_RIGHT_OF_IMAGE("AlongRightOfImage"),

    /**
     * Automatic and Off close the list; neither names a grid position.
     */
    @XmlEnumValue("Automatic")
    AUTOMATIC("Automatic"),

    @XmlEnumValue("Off")
    OFF("Off");
    private final String value;

    StubImageAlignment(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
