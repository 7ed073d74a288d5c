package com.syveno.publisher.persistency.data.rendering;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ColorFeel complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="ColorFeel">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="enhanced" type="{http://publisher.syveno.com/persistency/data/rendering}ColorFeelEnhanced" minOccurs="0"/>
 *         &lt;element name="predefined" type="{http://publisher.syveno.com/persistency/data/rendering}ColorFeelPredefined" minOccurs="0"/>
 *         &lt;element name="penPolicy" type="{http://publisher.syveno.com/persistency/data/rendering}ColorFeelPenPolicy" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="type" type="{http://publisher.syveno.com/persistency/data/rendering}ColorFeelType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ColorFeel", propOrder = {
        "enhanced",
        "predefined",
        "penPolicy"
})
public class ColorFeel {

    // FIELD access makes JAXB read and write these fields directly, so logic added to the getters
    // or setters is bypassed on marshal and unmarshal. These three elements carry no required flag
    // and are optional, and a null one is left out of the XML.
    protected ColorFeelEnhanced enhanced;
    protected ColorFeelPredefined predefined;
    protected ColorFeelPenPolicy penPolicy;
    // type is an XML attribute rather than an element, so it is not listed in propOrder, and null
    // leaves the attribute off. Nothing in this class keeps type consistent with which of
    // enhanced, predefined or penPolicy is set.
    @XmlAttribute(name = "type")
    protected ColorFeelType type;

    /**
     * Gets the value of the enhanced property.
     *
     * @return possible object is
     * {@link ColorFeelEnhanced }
     */
    public ColorFeelEnhanced getEnhanced() {
        return enhanced;
    }

    /**
     * Sets the value of the enhanced property.
     *
     * @param value allowed object is
     *              {@link ColorFeelEnhanced }
     */
    public void setEnhanced(ColorFeelEnhanced value) {
        this.enhanced = value;
    }

    /**
     * Gets the value of the predefined property.
     *
     * @return possible object is
     * {@link ColorFeelPredefined }
     */
    public ColorFeelPredefined getPredefined() {
        return predefined;
    }

    /**
     * Sets the value of the predefined property.
     *
     * @param value allowed object is
     *              {@link ColorFeelPredefined }
     */
    public void setPredefined(ColorFeelPredefined value) {
        this.predefined = value;
    }

    /**
     * Gets the value of the penPolicy property.
     *
     * @return possible object is
     * {@link ColorFeelPenPolicy }
     */
    public ColorFeelPenPolicy getPenPolicy() {
        return penPolicy;
    }

    /**
     * Sets the value of the penPolicy property.
     *
     * @param value allowed object is
     *              {@link ColorFeelPenPolicy }
     */
    public void setPenPolicy(ColorFeelPenPolicy value) {
        this.penPolicy = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link ColorFeelType }
     */
    public ColorFeelType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link ColorFeelType }
     */
    public void setType(ColorFeelType value) {
        this.type = value;
    }

}
