package com.syveno.obis.sei.api.data.resources;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Pen resource definitions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Pen", propOrder = { "penWidth", "penColor", "penPattern" })
public class Pen {
    // Primitive, so an absent element unmarshals as 0 and the value is always written. A width of
    // 0 cannot be told apart from unset.
    protected int penWidth;
    // Required is a schema marker only; a null color is left out of the output.
    @XmlElement(required = true)
    protected RgbColor penColor;
    // Primitive like the width: a missing element reads as 0.
    protected int penPattern;

    /**
     * Return the pen width.
     * @return the pen width.
     */
    public int getPenWidth() {
        return penWidth;
    }

    /**
     * Set the pen width.
     * @param penWidth the pen width.
     */
    public void setPenWidth(int penWidth) {
        this.penWidth = penWidth;
    }

    /**
     * Return the pen color.
     * @return the pen color.
     */
    public RgbColor getPenColor() {
        return penColor;
    }

    /**
     * Set the pen color.
     * @param penColor the pen color.
     */
    public void setPenColor(RgbColor penColor) {
        this.penColor = penColor;
    }

    /**
     * Return the pen pattern type.
     * @return the pen pattern type.
     */
    public int getPenPattern() {
        return penPattern;
    }

    /**
     * Set the pen pattern type.
     * @param penPattern the pen pattern type.
     */
    public void setPenPattern(int penPattern) {
        this.penPattern = penPattern;
    }

}
