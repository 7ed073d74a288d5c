/*
 * Carries a media type name as the element's text content through @XmlValue, with the locale
 * written as a locale attribute. Locale has only a setter. It still marshals because binding is on
 * fields, which the round trip test checks by looking for locale="en_GB" in the output.
 */
package com.syveno.publisher.persistency.data.resources;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for MediaTypeAttributes complex type: a media type name as text content, tagged
 * with the locale it was written in.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MediaTypeAttributes", propOrder = {
    "value"
})
public class MediaTypeAttributes {

    @XmlValue
    protected String value;
    @XmlAttribute(name = "locale")
    protected String locale;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLocale(String value) {
        this.locale = value;
    }

}
