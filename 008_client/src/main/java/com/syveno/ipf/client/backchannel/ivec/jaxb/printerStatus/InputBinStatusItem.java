package com.syveno.ipf.client.backchannel.ivec.jaxb.printerStatus;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for InputBinStatusItem complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="InputBinStatusItem">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="detection" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="position" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *       &lt;attribute name="physicalinputbin" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InputBinStatusItem", propOrder = {
    "detection",
    "position"
})
public class InputBinStatusItem {

    // detection and position are child elements written in propOrder order. Adding an element
    // field without listing it in propOrder makes JAXBContext creation fail.
    @XmlElement(required = true)
    protected String detection;
    @XmlElement(required = true)
    protected String position;
    // An attribute, so it is left out of propOrder, which lists element properties only. It is
    // unqualified and named after the field; nothing here requires distinct bin names across
    // items.
    @XmlAttribute(required = true)
    protected String physicalinputbin;

    /**
     * Gets the value of the detection property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDetection() {
        // Null when detection was absent; required is not enforced on read without a schema.
        return detection;
    }

    /**
     * Sets the value of the detection property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDetection(String value) {
        this.detection = value;
    }

    /**
     * Gets the value of the position property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPosition() {
        return position;
    }

    /**
     * Sets the value of the position property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPosition(String value) {
        this.position = value;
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
