/*
 * Holds the four color components as XML-bound ints, written in red, green, blue, alpha order.
 * Nothing limits their range: the round-trip test stores 12 for red and 255 for alpha and reads
 * them back unchanged.
 */
package com.syveno.obis.sei.api.data.resources;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Red, green, blue and alpha components of a color.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RgbColor", propOrder = {
        "red",
        "green",
        "blue",
        "alpha"
})
public class RgbColor {

    // These are primitive ints, so a component that was never set is written as 0 rather than left
    // out.
    protected int red;
    protected int green;
    protected int blue;
    protected int alpha;

    public int getRed() {
        return red;
    }

    public void setRed(int value) {
        this.red = value;
    }

    public int getGreen() {
        return green;
    }

    public void setGreen(int value) {
        this.green = value;
    }

    public int getBlue() {
        return blue;
    }

    public void setBlue(int value) {
        this.blue = value;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int value) {
        this.alpha = value;
    }

}
