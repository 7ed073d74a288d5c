package com.syveno.publisher.persistency.data.media;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MediaSelection complex type.
 * 
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MediaSelection">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="cutMethod" type="MediaCutMethod"/>
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="size" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="cutSheetSize" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="cutSheetOrientation" type="sheetOrientation"/>
 *         &lt;element name="source" type="MediaSource" default="Auto"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MediaSelection", propOrder = {
    "cutMethod",
    "type",
    "size",
    "cutSheetSize",
    "cutSheetOrientation",
    "source"
})
public class MediaSelection {

    // propOrder fixes the element order; renaming or adding a field means updating that list too.
    // Unmarshalling without a schema does not check required, so a missing element leaves its
    // field null.
    @XmlElement(required = true)
    protected MediaCutMethod cutMethod;
    // type, size and cutSheetSize are free strings; nothing in this class checks them against
    // known media names or against each other.
    @XmlElement(required = true)
    protected String type;
    @XmlElement(required = true)
    protected String size;
    @XmlElement(required = true)
    protected String cutSheetSize;
    @XmlElement(required = true)
    protected SheetOrientation cutSheetOrientation;
    // The default Auto is applied only when the element is present but empty; an absent source
    // element leaves the field null, and getSource does not substitute AUTO.
    @XmlElement(required = true, defaultValue = "Auto")
    protected MediaSource source;

    /**
     * Gets the value of the cutMethod property.
     * 
     * @return
     *     possible object is
     *     {@link MediaCutMethod }
     *     
     */
    public MediaCutMethod getCutMethod() {
        return cutMethod;
    }

    /**
     * Sets the value of the cutMethod property.
     * 
     * @param value
     *     allowed object is
     *     {@link MediaCutMethod }
     *     
     */
    public void setCutMethod(MediaCutMethod value) {
        // Setters store the value as given, null included, with no cross-check. For example,
        // cutSheetSize is kept even when cutMethod is CUT_IMAGE_SIZE.
        this.cutMethod = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the size property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSize() {
        return size;
    }

    /**
     * Sets the value of the size property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSize(String value) {
        this.size = value;
    }

    /**
     * Gets the value of the cutSheetSize property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCutSheetSize() {
        return cutSheetSize;
    }

    /**
     * Sets the value of the cutSheetSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCutSheetSize(String value) {
        this.cutSheetSize = value;
    }

    /**
     * Gets the value of the cutSheetOrientation property.
     * 
     * @return
     *     possible object is
     *     {@link SheetOrientation }
     *     
     */
    public SheetOrientation getCutSheetOrientation() {
        return cutSheetOrientation;
    }

    /**
     * Sets the value of the cutSheetOrientation property.
     * 
     * @param value
     *     allowed object is
     *     {@link SheetOrientation }
     *     
     */
    public void setCutSheetOrientation(SheetOrientation value) {
        this.cutSheetOrientation = value;
    }

    /**
     * Gets the value of the source property.
     * 
     * @return
     *     possible object is
     *     {@link MediaSource }
     *     
     */
    public MediaSource getSource() {
        return source;
    }

    /**
     * Sets the value of the source property.
     * 
     * @param value
     *     allowed object is
     *     {@link MediaSource }
     *     
     */
    public void setSource(MediaSource value) {
        this.source = value;
    }

}
