package com.syveno.ipf.client.backchannel.ivec.jaxb.printerStatus;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for CurrentPaperSize complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CurrentPaperSize">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="physicalinputbin" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CurrentPaperSize", propOrder = {
    "value"
})
public class CurrentPaperSize {

    // Text content of currentpapersize. Beside an @XmlValue property the class may hold only
    // attributes, never child elements.
    @XmlValue
    protected String value;
    // Required attribute named after the field, unqualified despite the package's qualified
    // element form.
    @XmlAttribute(required = true)
    protected String physicalinputbin;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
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
        // Null when the attribute was missing, since required is not enforced on read without a
        // schema.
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
