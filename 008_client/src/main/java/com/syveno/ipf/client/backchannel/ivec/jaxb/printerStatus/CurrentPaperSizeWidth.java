package com.syveno.ipf.client.backchannel.ivec.jaxb.printerStatus;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for CurrentPaperSizeWidth complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CurrentPaperSizeWidth">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>unsignedInt">
 *       &lt;attribute name="physicalinputbin" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CurrentPaperSizeWidth", propOrder = {
    "value"
})
public class CurrentPaperSizeWidth {

    // unsignedInt spans 0 to 4294967295, past int's maximum of 2147483647, so the value is held as
    // a long. Negative values or values above 4294967295 can still be set here but fall outside
    // the schema type.
    @XmlValue
    @XmlSchemaType(name = "unsignedInt")
    protected long value;
    // Required, unqualified attribute named after the field.
    @XmlAttribute(required = true)
    protected String physicalinputbin;

    /**
     * Gets the value of the value property.
     * 
     */
    public long getValue() {
        // Primitive, so an instance that never set it reports 0 and marshals 0 rather than empty
        // text.
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     */
    public void setValue(long value) {
        this.value = value;
    }

    /**
     * Gets the value of the physicalinputbin property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPhysicalinputbin() {
        return physicalinputbin;
    }

    /**
     * Sets the value of the physicalinputbin property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPhysicalinputbin(String value) {
        this.physicalinputbin = value;
    }

}
