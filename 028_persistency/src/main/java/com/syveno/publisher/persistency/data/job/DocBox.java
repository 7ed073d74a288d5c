package com.syveno.publisher.persistency.data.job;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DocBox complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocBox",
         propOrder = {
             "mode",
             "name"
         })
public class DocBox {

    // Both elements are required in the schema and are written in propOrder order: mode, then
    // name.
    @XmlElement(required = true)
    protected DocBoxValue mode;
    // Free text. No format, length or emptiness check is applied here or in setName.
    @XmlElement(required = true)
    protected String name;

    /**
     * Gets the value of the mode property.
     * 
     * @return possible object is {@link DocBoxValue }
     */
    public DocBoxValue getMode() {
        return mode;
    }

    /**
     * Sets the value of the mode property.
     * 
     * @param value allowed object is {@link DocBoxValue }
     */
    public void setMode(DocBoxValue value) {
        this.mode = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

}
