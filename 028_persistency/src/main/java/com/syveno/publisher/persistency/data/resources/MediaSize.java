/*
 * A JAXB type with two string elements, id and then name, both bound on the fields and marked
 * required. The setters do no checks, so either field can hold null until it is set.
 */
package com.syveno.publisher.persistency.data.resources;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MediaSize complex type: the id and the friendly name of a media size.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MediaSize", propOrder = {
    "id",
    "name"
})
public class MediaSize {

    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String name;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
