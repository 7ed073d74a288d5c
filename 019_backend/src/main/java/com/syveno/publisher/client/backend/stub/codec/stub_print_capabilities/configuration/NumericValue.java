/*
 * Read by JAXB from three child elements of the same names; as primitives each reads as 0 when
 * missing. The class keeps the numbers as read, without relating the default to the range.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Numeric capability of the demo printer configuration: range and default.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class NumericValue {

    protected int minNumber;
    protected int maxNumber;
    protected int defaultNumber;

    public int getMinNumber() {
        return minNumber;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public int getDefaultNumber() {
        return defaultNumber;
    }

}
