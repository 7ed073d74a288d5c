package com.syveno.publisher.persistency.data.rendering;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The color feeling enhanced color mode used for the job. Applies only for enhanced color feeling.
 * 
 * <p>Java class for ColorFeelEnhanced complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ColorFeelEnhanced">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="rgb" type="ColorFeelEnhancedRgb"/>
 *         &lt;element name="cmyk" type="ColorFeelEnhancedCmyk"/>
 *         &lt;element name="grey" type="ColorFeelEnhancedGrey"/>
 *         &lt;element name="intent" type="ColorFeelEnhancedIntent"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ColorFeelEnhanced", propOrder = { "rgb", "cmyk", "grey", "intent" })
public class ColorFeelEnhanced {

    /**
     * The expected color feeling when printing RGB elements.
     * 
     */
    @XmlElement(required = true)
    protected ColorFeelEnhancedRgb rgb;
    /**
     * The expected color feeling when printing CMYK elements.
     * 
     */
    @XmlElement(required = true)
    protected ColorFeelEnhancedCmyk cmyk;
    /**
     * The expected color feeling when printing greyscale elements.
     * 
     */
    @XmlElement(required = true)
    protected ColorFeelEnhancedGrey grey;
    /**
     * The rendering intent for color transformations.
     * 
     */
    @XmlElement(required = true)
    protected ColorFeelEnhancedIntent intent;

    /**
     * Gets the value of the rgb property.
     * 
     * @return
     *     possible object is
     *     {@link ColorFeelEnhancedRgb }
     *     
     */
    public ColorFeelEnhancedRgb getRgb() {
        // Returns the stored object itself, not a copy, so changes made through it show up in this
        // settings object. It stays null until set in code or filled by unmarshalling.
        return rgb;
    }

    /**
     * Sets the value of the rgb property.
     * 
     * @param value
     *     allowed object is
     *     {@link ColorFeelEnhancedRgb }
     *     
     */
    public void setRgb(ColorFeelEnhancedRgb value) {
        // There is no null check here, even though the element is marked required. Access is by
        // field, so JAXB writes the field directly when unmarshalling and never calls this setter.
        // Checks added here would therefore not cover parsed input.
        this.rgb = value;
    }

    /**
     * Gets the value of the cmyk property.
     * 
     * @return
     *     possible object is
     *     {@link ColorFeelEnhancedCmyk }
     *     
     */
    public ColorFeelEnhancedCmyk getCmyk() {
        return cmyk;
    }

    /**
     * Sets the value of the cmyk property.
     * 
     * @param value
     *     allowed object is
     *     {@link ColorFeelEnhancedCmyk }
     *     
     */
    public void setCmyk(ColorFeelEnhancedCmyk value) {
        // The reference is kept as given and is shared with the caller.
        this.cmyk = value;
    }

    /**
     * Gets the value of the grey property.
     * 
     * @return
     *     possible object is
     *     {@link ColorFeelEnhancedGrey }
     *     
     */
    public ColorFeelEnhancedGrey getGrey() {
        return grey;
    }

    /**
     * Sets the value of the grey property.
     * 
     * @param value
     *     allowed object is
     *     {@link ColorFeelEnhancedGrey }
     *     
     */
    public void setGrey(ColorFeelEnhancedGrey value) {
        this.grey = value;
    }

    /**
     * Gets the value of the intent property.
     * 
     * @return
     *     possible object is
     *     {@link ColorFeelEnhancedIntent }
     *     
     */
    public ColorFeelEnhancedIntent getIntent() {
        // Like the other three properties, this is null on a newly constructed object until it is
        // assigned.
        return intent;
    }

    /**
     * Sets the value of the intent property.
     * 
     * @param value
     *     allowed object is
     *     {@link ColorFeelEnhancedIntent }
     *     
     */
    public void setIntent(ColorFeelEnhancedIntent value) {
        // The fields are written in propOrder sequence: rgb, cmyk, grey, intent. Renaming a field
        // means updating propOrder too, or creating the JAXB context fails.
        this.intent = value;
    }

}
