package com.syveno.ipf.client.backchannel.ivec.jaxb.hmiAcquisition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for printQuality complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="printQuality">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="availableresolution" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *       &lt;attribute name="threeposition" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "printQuality", propOrder = {
    "availableresolution"
})
public class PrintQuality {

    // Without an annotation the field still maps to an element named after it. Being a primitive
    // int, a missing element leaves 0, which cannot be told apart from an explicit 0.
    protected int availableresolution;
    // threeposition is anySimpleType in the schema and kept as an unchecked String.
    @XmlAttribute
    protected String threeposition;
    // Integer, not int, so an absent type attribute reads as null instead of 0.
    @XmlAttribute
    protected Integer type;

    /**
     * Gets the value of the availableresolution property.
     * 
     */
    public int getAvailableresolution() {
        return availableresolution;
    }

    /**
     * Sets the value of the availableresolution property.
     * 
     */
    public void setAvailableresolution(int value) {
        this.availableresolution = value;
    }

    /**
     * Gets the value of the threeposition property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getThreeposition() {
        return threeposition;
    }

    /**
     * Sets the value of the threeposition property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setThreeposition(String value) {
        this.threeposition = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getType() {
        // Unboxing a null result to int throws NullPointerException.
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setType(Integer value) {
        this.type = value;
    }

}
