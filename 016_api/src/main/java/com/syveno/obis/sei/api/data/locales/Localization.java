/*
 * JAXB bean holding a locale as two required string elements, language then country, bound by
 * field. Nothing checks their format, so any strings set are kept as given, null included.
 */
package com.syveno.obis.sei.api.data.locales;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Language and country of a locale.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Localization", propOrder = {
        "language",
        "country"
})
public class Localization {

    @XmlElement(required = true)
    protected String language;
    @XmlElement(required = true)
    protected String country;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        this.language = value;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String value) {
        this.country = value;
    }

}
