/*
 * JAXB binding with FIELD access, so the fields are bound, not the accessors. The element's text
 * maps to value and its language attribute to language.
 */
package com.syveno.ipf.client.backchannel.ivec.jaxb.hmnAcquisition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for Items: a string value with the attribute language.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Items", propOrder = {
    "value"
})
public class Items {

    @XmlValue
    protected String value;
    @XmlAttribute(name = "language")
    protected String language;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // The attribute's text as read, or null when the attribute is absent.
    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        this.language = value;
    }
}
