package com.syveno.publisher.persistency.data.image;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         This structure is the container specifying the legend position.
 *       
 * 
 * <p>Java class for LegendPosition complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LegendPosition",
         propOrder = {
             "manualPosition",
             "legendDetectionTimeout"
         })
public class LegendPosition {

    // Both elements are required in the schema regardless of type. Nothing here ties
    // manualPosition to MANUAL or the timeout to automatic detection.
    @XmlElement(required = true)
    protected LegendManualPosition manualPosition;
    @XmlElement(required = true)
    protected LegendDetectionTimeout legendDetectionTimeout;
    // This is an attribute, hence absent from propOrder. It is null when it does not appear in the
    // XML.
    @XmlAttribute(name = "type")
    protected LegendType type;

    /**
     * Gets the value of the manualPosition property.
     * 
     * @return possible object is {@link LegendManualPosition }
     */
    public LegendManualPosition getManualPosition() {
        return manualPosition;
    }

    /**
     * Sets the value of the manualPosition property.
     * 
     * @param value allowed object is {@link LegendManualPosition }
     */
    public void setManualPosition(LegendManualPosition value) {
        // No validation is done; null is accepted even though the element is required.
        this.manualPosition = value;
    }

    /**
     * Gets the value of the legendDetectionTimeout property.
     * 
     * @return possible object is {@link LegendDetectionTimeout }
     */
    public LegendDetectionTimeout getLegendDetectionTimeout() {
        // Returns the held instance itself, so changes made through it alter this LegendPosition.
        return legendDetectionTimeout;
    }

    /**
     * Sets the value of the legendDetectionTimeout property.
     * 
     * @param value allowed object is {@link LegendDetectionTimeout }
     */
    public void setLegendDetectionTimeout(LegendDetectionTimeout value) {
        this.legendDetectionTimeout = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is {@link LegendType }
     */
    public LegendType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value allowed object is {@link LegendType }
     */
    public void setType(LegendType value) {
        this.type = value;
    }

}
