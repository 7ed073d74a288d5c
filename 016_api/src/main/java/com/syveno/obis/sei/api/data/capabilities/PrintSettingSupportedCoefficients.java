package com.syveno.obis.sei.api.data.capabilities;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Supported range of a print setting
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintSettingSupportedCoefficients", propOrder = {
    "minCoefficient",
    "maxCoefficient"
})
public class PrintSettingSupportedCoefficients extends PrintSettingRange {

    // Primitive int defaults to 0, so an unset bound reads as 0 and cannot be told apart from an
    // explicit 0.
    protected int minCoefficient;
    // The bounds are set independently; nothing here keeps minCoefficient at or below
    // maxCoefficient.
    protected int maxCoefficient;

    /**
     * Gets the value of the minCoefficient property.
     * 
     */
    public int getMinCoefficient() {
        return minCoefficient;
    }

    /**
     * Sets the value of the minCoefficient property.
     * 
     */
    public void setMinCoefficient(int value) {
        this.minCoefficient = value;
    }

    /**
     * Gets the value of the maxCoefficient property.
     * 
     */
    public int getMaxCoefficient() {
        return maxCoefficient;
    }

    /**
     * Sets the value of the maxCoefficient property.
     * 
     */
    public void setMaxCoefficient(int value) {
        this.maxCoefficient = value;
    }

}
