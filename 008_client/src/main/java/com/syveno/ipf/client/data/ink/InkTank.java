package com.syveno.ipf.client.data.ink;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the fields directly, and Color is written before Level as propOrder lists.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "color",
    "level"
})
@XmlRootElement(name = "InkTank")
public class InkTank {
    @XmlElement(name = "Color", required = true)
    protected InkColor color;
    // Level is optional in the XML. When it is absent the field stays 0, so a missing level reads
    // the same as an empty tank.
    @XmlElement(name = "Level")
    protected int level;

    /**
     * Gets the value of the color property.
     * 
     * @return
     *     possible object is
     *     {@link InkColor }
     *     
     */
    public InkColor getColor() {
        return color;
    }

    /**
     * Sets the value of the color property.
     * 
     * @param value
     *     allowed object is
     *     {@link InkColor }
     *     
     */
    public void setColor(InkColor value) {
        this.color = value;
    }

    /**
     * Gets the value of the level property.
     * 
     */
    public int getLevel() {
        return level;
    }

    /**
     * Sets the value of the level property.
     * 
     */
    public void setLevel(int value) {
        this.level = value;
    }

}
