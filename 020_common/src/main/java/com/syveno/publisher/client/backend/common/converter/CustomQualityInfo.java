package com.syveno.publisher.client.backend.common.converter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="mediaId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="defaultPrintPurpose" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="printPurpose" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="quality" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="resolution" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"mediaId", "defaultPrintPurpose",
        "printPurpose", "quality", "resolution"})
@XmlRootElement(name = "CustomQualityInfo")
public class CustomQualityInfo {

    // FIELD access makes JAXB read and write these fields directly, so the getters and setters
    // play no part in marshalling. Every field must be listed in propOrder, which fixes the
    // element order, and a rename that leaves propOrder stale makes JAXB context creation fail.
    // The required flag only shapes the generated schema: unmarshalling does not reject a missing
    // element, so these getters can return null.
    @XmlElement(required = true)
    protected String mediaId;

    @XmlElement(required = true)
    protected String defaultPrintPurpose;

    @XmlElement(required = true)
    protected String printPurpose;

    @XmlElement(required = true)
    protected String quality;

    // This field is not marked required, but as a primitive it is always written, and it stays 0
    // when the element is absent on read.
    protected int resolution;

    /**
     * Gets the value of the mediaId property.
     * 
     * @return possible object is {@link String }
     */
    public String getMediaId() {
        return this.mediaId;
    }

    /**
     * Sets the value of the mediaId property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setMediaId(String value) {
        this.mediaId = value;
    }

    /**
     * Gets the value of the defaultPrintPurpose property.
     * 
     * @return possible object is {@link String }
     */
    public String getDefaultPrintPurpose() {
        return this.defaultPrintPurpose;
    }

    /**
     * Sets the value of the defaultPrintPurpose property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setDefaultPrintPurpose(String value) {
        this.defaultPrintPurpose = value;
    }

    /**
     * Gets the value of the printPurpose property.
     * 
     * @return possible object is {@link String }
     */
    public String getPrintPurpose() {
        return this.printPurpose;
    }

    /**
     * Sets the value of the printPurpose property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setPrintPurpose(String value) {
        this.printPurpose = value;
    }

    /**
     * Gets the value of the quality property.
     * 
     * @return possible object is {@link String }
     */
    public String getQuality() {
        return this.quality;
    }

    /**
     * Sets the value of the quality property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setQuality(String value) {
        this.quality = value;
    }

    /**
     * Gets the value of the resolution property.
     * 
     */
    public int getResolution() {
        return this.resolution;
    }

    /**
     * Sets the value of the resolution property.
     * 
     */
    public void setResolution(int value) {
        this.resolution = value;
    }

}
