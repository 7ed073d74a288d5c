package com.syveno.publisher.persistency.data.resources;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MediaType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MediaType", propOrder = {
    "id",
    "name"
})
public class MediaType {

    // With field access, JAXB reads and writes these fields directly, so element names come from
    // the field names and must match the propOrder entries.
    @XmlElement(required = true)
    protected String id;
    // Required only shapes the schema; without schema validation a missing name unmarshals as
    // null.
    @XmlElement(required = true)
    protected MediaTypeAttributes name;

    /**
     * Gets the value of the id property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link MediaTypeAttributes }
     *
     */
    public MediaTypeAttributes getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link MediaTypeAttributes }
     *
     */
    public void setName(MediaTypeAttributes value) {
        this.name = value;
    }

}
