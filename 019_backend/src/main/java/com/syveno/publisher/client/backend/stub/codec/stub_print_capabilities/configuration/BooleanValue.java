/*
 * JAXB fills defaultNumber from the element of the same name. Because it is a primitive boolean, a
 * missing element reads as false.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * On/off capability of the demo printer configuration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class BooleanValue {

    protected boolean defaultNumber;

    public boolean isDefaultNumber() {
        return defaultNumber;
    }

}
