/*
 * JAXB bean for a license, bound by field in the order name, state, expiration. Name and state are
 * required elements, and expiration is an XML Schema dateTime that may be absent.
 */
package com.syveno.obis.sei.api.data.capabilities;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Name, state and expiration of a license.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "License", propOrder = {
        "name",
        "state",
        "expiration"
})
public class License {

    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String state;
    // With field access, JAXB reads and writes this field directly, so accessor methods do not
    // decide whether it is marshalled.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar expiration;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getState() {
        return state;
    }

    public void setState(String value) {
        this.state = value;
    }

    public void setExpiration(XMLGregorianCalendar value) {
        this.expiration = value;
    }

}
