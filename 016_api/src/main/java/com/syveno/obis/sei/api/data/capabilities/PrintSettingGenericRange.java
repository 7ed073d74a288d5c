package com.syveno.obis.sei.api.data.capabilities;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Generic range of supported values, given as a string.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintSettingGenericRange", propOrder = { "genericRange" })
public class PrintSettingGenericRange extends PrintSettingRange {

    // The range is kept as an unparsed string; any syntax it follows is left to the reader. It is
    // required by the schema, yet the setter accepts null.
    @XmlElement(required = true)
    protected String genericRange;

    /**
     * Gets the value of the genericRange property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getGenericRange() {
        return this.genericRange;
    }

    /**
     * Sets the value of the genericRange property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
	public void setGenericRange(final String value) {
        this.genericRange = value;
    }

}
