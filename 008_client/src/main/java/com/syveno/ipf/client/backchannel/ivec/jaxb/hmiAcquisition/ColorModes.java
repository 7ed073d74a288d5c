package com.syveno.ipf.client.backchannel.ivec.jaxb.hmiAcquisition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for colorModes complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="colorModes">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}borderlessprint"/>
 *       &lt;/sequence>
 *       &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "colorModes", propOrder = {
    "borderlessprint"
})
public class ColorModes {

    // Field access mapping: the element name is the field name, so renaming the field renames the
    // XML element.
    @XmlElement(required = true)
    protected Borderlessprint borderlessprint;
    // type is declared anySimpleType in the schema and bound as a plain String, so no format is
    // checked; an absent attribute leaves null.
    @XmlAttribute
    protected String type;

    /**
     * Gets the value of the borderlessprint property.
     * 
     * @return
     *     possible object is
     *     {@link Borderlessprint }
     *     
     */
    public Borderlessprint getBorderlessprint() {
        // Null when borderlessprint is missing, since required is not enforced without a schema.
        return borderlessprint;
    }

    /**
     * Sets the value of the borderlessprint property.
     * 
     * @param value
     *     allowed object is
     *     {@link Borderlessprint }
     *     
     */
    public void setBorderlessprint(Borderlessprint value) {
        this.borderlessprint = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

}
