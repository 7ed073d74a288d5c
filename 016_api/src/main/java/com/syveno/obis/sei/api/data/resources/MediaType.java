/*
 * Describes a media type as an XML-bound resource: material and color as text, thickness and
 * weight as whole numbers, and whether it can be selected. JAXB binds the fields directly and
 * writes them after the inherited id and descriptions.
 */
package com.syveno.obis.sei.api.data.resources;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * MediaType resource definitions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MediaType", propOrder = {
        "material",
        "color",
        "thickness",
        "weight",
        "selectable"
})
public class MediaType extends Resource {

    @XmlElement(required = true)
    protected String material;
    @XmlElement(required = true)
    protected String color;
    // These three fields are primitives, so they are always written. When an element is missing on
    // reading, the field keeps its default of 0 or false, so a zero value cannot be told apart
    // from an absent one.
    protected int thickness;
    protected int weight;
    protected boolean selectable;

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String value) {
        this.material = value;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String value) {
        this.color = value;
    }

    public int getThickness() {
        return thickness;
    }

    public void setThickness(int value) {
        this.thickness = value;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int value) {
        this.weight = value;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean value) {
        this.selectable = value;
    }

}
