package com.syveno.publisher.persistency.data.image;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         This structure defines the timeout for the automatic legend detection and whether it is enabled.
 *       
 * 
 * <p>Java class for LegendDetectionTimeout complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LegendDetectionTimeout",
         propOrder = "timeOutValue")
public class LegendDetectionTimeout {

    /**
     * This is a boxed Boolean, null when the enabled attribute is absent. Unboxing isEnabled()
     * straight into a boolean then throws NullPointerException.
     */
    @XmlAttribute(name = "enabled")
    protected Boolean enabled;
    /**
     * This is a primitive int, so it reads 0 when unset and is always written. It is the only
     * propOrder entry, because enabled is an attribute.
     */
    protected int timeOutValue;

    /**
     * Gets the value of the timeOutValue property.
     * 
     */
    public int getTimeOutValue() {
        return timeOutValue;
    }

    /**
     * Sets the value of the timeOutValue property.
     * 
     */
    public void setTimeOutValue(int value) {
        this.timeOutValue = value;
    }

    /**
     * Gets the value of the enabled property.
     * 
     * @return possible object is {@link Boolean }
     */
    public Boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the value of the enabled property.
     * 
     * @param value allowed object is {@link Boolean }
     */
    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

}
