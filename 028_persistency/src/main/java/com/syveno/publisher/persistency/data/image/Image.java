package com.syveno.publisher.persistency.data.image;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Image complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Image",
         propOrder = {
             "imageOrientation",
             "legendPosition"
         })
public class Image {

    // Fields are bound directly. Their names must match the propOrder entries above, and propOrder
    // fixes the output order: orientation first, legend second.
    @XmlElement(required = true)
    protected ImageOrientation imageOrientation;
    @XmlElement(required = true)
    protected LegendPosition legendPosition;

    /**
     * Gets the value of the imageOrientation property.
     * 
     * @return possible object is {@link ImageOrientation }
     */
    public ImageOrientation getImageOrientation() {
        return imageOrientation;
    }

    /**
     * Sets the value of the imageOrientation property.
     * 
     * @param value allowed object is {@link ImageOrientation }
     */
    public void setImageOrientation(ImageOrientation value) {
        // There is no null check here. Required only affects the schema, so a null can still be
        // stored and later omitted on output.
        this.imageOrientation = value;
    }

    /**
     * Gets the value of the legendPosition property.
     * 
     * @return possible object is {@link LegendPosition }
     */
    public LegendPosition getLegendPosition() {
        return legendPosition;
    }

    /**
     * Sets the value of the legendPosition property.
     * 
     * @param value allowed object is {@link LegendPosition }
     */
    public void setLegendPosition(LegendPosition value) {
        this.legendPosition = value;
    }

}
