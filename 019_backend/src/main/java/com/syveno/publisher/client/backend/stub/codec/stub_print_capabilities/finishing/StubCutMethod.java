/*
 * Binds the two cut-method strings of the XML to enum constants. JAXB matches the text in
 * @XmlEnumValue, not the constant name, so value() gives "CutToImageSize" where name() gives
 * "CUT_TO_IMAGE_SIZE"; string comparisons must use value().
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Cut methods; value() names a CutMethod.Value constant.
 */
@XmlType(name = "StubCutMethod")
@XmlEnum
public enum StubCutMethod {

    @XmlEnumValue("CutToImageSize")
    CUT_TO_IMAGE_SIZE("CutToImageSize"),

    @XmlEnumValue("CutToStandardSize")
    CUT_TO_STANDARD_SIZE("CutToStandardSize");
    private final String value;

    StubCutMethod(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
