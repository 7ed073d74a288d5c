package com.syveno.publisher.persistency.data.media;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MediaSelectionPolicy complex type.
 * 
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MediaSelectionPolicy">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="type" type="MediaTypePolicy"/>
 *         &lt;element name="size" type="MediaSizePolicy"/>
 *         &lt;element name="source" type="MediaSourcePolicy"/>
 *         &lt;element name="sourceIndex" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MediaSelectionPolicy", propOrder = {
    "type",
    "size",
    "source",
    "sourceIndex"
})
public class MediaSelectionPolicy {

    // All four elements are marked required, but a missing one still unmarshals to null unless a
    // schema is set. Element order follows propOrder.
    @XmlElement(required = true)
    protected MediaTypePolicy type;
    @XmlElement(required = true)
    protected MediaSizePolicy size;
    // Unlike type and size, source is a plain enum. Nothing in this class ties sourceIndex to any
    // particular source value.
    @XmlElement(required = true)
    protected MediaSourcePolicy source;
    // BigInteger mirrors xs:integer, so the value is unbounded and may be zero or negative.
    // Converting it with intValue() would silently wrap values outside the int range.
    @XmlElement(required = true)
    protected BigInteger sourceIndex;

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link MediaTypePolicy }
     *     
     */
    public MediaTypePolicy getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link MediaTypePolicy }
     *     
     */
    public void setType(MediaTypePolicy value) {
        this.type = value;
    }

    /**
     * Gets the value of the size property.
     * 
     * @return
     *     possible object is
     *     {@link MediaSizePolicy }
     *     
     */
    public MediaSizePolicy getSize() {
        return size;
    }

    /**
     * Sets the value of the size property.
     * 
     * @param value
     *     allowed object is
     *     {@link MediaSizePolicy }
     *     
     */
    public void setSize(MediaSizePolicy value) {
        this.size = value;
    }

    /**
     * Gets the value of the source property.
     * 
     * @return
     *     possible object is
     *     {@link MediaSourcePolicy }
     *     
     */
    public MediaSourcePolicy getSource() {
        return source;
    }

    /**
     * Sets the value of the source property.
     * 
     * @param value
     *     allowed object is
     *     {@link MediaSourcePolicy }
     *     
     */
    public void setSource(MediaSourcePolicy value) {
        this.source = value;
    }

    /**
     * Gets the value of the sourceIndex property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getSourceIndex() {
        return sourceIndex;
    }

    /**
     * Sets the value of the sourceIndex property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setSourceIndex(BigInteger value) {
        this.sourceIndex = value;
    }

}
