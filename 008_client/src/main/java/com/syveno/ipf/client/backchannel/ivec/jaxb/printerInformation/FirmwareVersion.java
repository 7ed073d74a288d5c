/*
 * JAXB maps an element whose text content becomes the single value field, with no child elements
 * or attributes. The field is null until a document is unmarshalled or setValue is called.
 */
package com.syveno.ipf.client.backchannel.ivec.jaxb.printerInformation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for FirmwareVersion: a string value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FirmwareVersion", propOrder = {
    "value"
})
public class FirmwareVersion {

    // @XmlValue binds the element's text itself, so the whole content is kept as one string.
    @XmlValue
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
