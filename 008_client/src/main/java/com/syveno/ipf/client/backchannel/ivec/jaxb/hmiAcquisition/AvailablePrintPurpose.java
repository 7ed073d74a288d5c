/*
 * JAXB binding with FIELD access, so the fields are bound, not the accessors. The element's text
 * maps to value and its default attribute to _default, because default is a Java keyword and the
 * XML name comes from the annotation.
 */
package com.syveno.ipf.client.backchannel.ivec.jaxb.hmiAcquisition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for AvailablePrintPurpose: a string value with the attribute default.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AvailablePrintPurpose", propOrder = {
    "value"
})
public class AvailablePrintPurpose {

    @XmlValue
    protected String value;
    @XmlAttribute(name = "default")
    protected String _default;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // The attribute's text as read, or null when the attribute is absent.
    public String getDefault() {
        return _default;
    }

    public void setDefault(String value) {
        this._default = value;
    }
}
