/*
 * Pairs a setting name with its value as two required XML elements, which JAXB binds field by
 * field. Both are plain strings, so the reader must work out any type for the value.
 */
package com.syveno.obis.sei.api.data.resources;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A name/value setting of a resource.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResourceAttribute", propOrder = {
        "name",
        "value"
})
public class ResourceAttribute {

    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String value;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
