/*
 * Holds a name and value note on a state as two required XML elements. The class has setters only,
 * but JAXB reads and fills the fields directly, so the values still travel in the XML.
 */
package com.syveno.obis.sei.api.data.statuses;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A name/value note on a state.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StateNote", propOrder = {
        "name",
        "value"
})
public class StateNote {

    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String value;

    public void setName(String value) {
        this.name = value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
