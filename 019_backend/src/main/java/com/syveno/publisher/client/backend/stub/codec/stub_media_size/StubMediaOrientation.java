/*
 * Maps the XML text Portrait or Landscape onto a constant during unmarshalling. value() returns
 * that same text, whereas name() gives the upper-case constant name.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_media_size;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Feed orientation of a tray sheet size.
 */
@XmlType(name = "StubMediaOrientation")
@XmlEnum
public enum StubMediaOrientation {

    @XmlEnumValue("Portrait")
    PORTRAIT("Portrait"),

    @XmlEnumValue("Landscape")
    LANDSCAPE("Landscape");
    /**
     * Holds the XML spelling passed in by each constant, for example Portrait for PORTRAIT.
     */
    private final String value;

    StubMediaOrientation(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
