/*
 * Binds a font colour as red, green and blue elements in that order, read and written through the
 * fields. The components are plain ints with no range check, so any int is stored and written as
 * given, and an unset component stays 0.
 */
package com.syveno.publisher.persistency.data.stamping;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FontColorType", propOrder = {
        "red",
        "green",
        "blue"
})
public class FontColorType {

    protected int red;
    protected int green;
    protected int blue;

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

}
