package com.syveno.publisher.persistency.data.media;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MediaSizePolicy complex type.
 * 
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MediaSizePolicy">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="cutMethod" type="MediaCutMethod"/>
 *         &lt;element name="mediaSize" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="mode">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *             &lt;enumeration value="Automatic"/>
 *             &lt;enumeration value="Manual"/>
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MediaSizePolicy", propOrder = {
    "cutMethod",
    "mediaSize"
})
public class MediaSizePolicy {

    // Required in the schema, but an absent element still leaves null when no schema validation is
    // configured.
    @XmlElement(required = true)
    protected MediaCutMethod cutMethod;
    // This field has no annotation, yet FIELD access still maps it to an optional mediaSize
    // element. Null means the element is omitted.
    protected String mediaSize;
    // Bound as an attribute, so it stays out of propOrder. A missing attribute leaves null rather
    // than AUTOMATIC.
    @XmlAttribute(name = "mode")
    protected MediaSizePolicyMode mode;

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
        this.cutMethod = value;
    }

    /**
     * Gets the value of the mediaSize property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMediaSize() {
        return mediaSize;
    }

    /**
     * Sets the value of the mediaSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMediaSize(String value) {
        // mediaSize is kept whatever the mode is; this class never clears it when mode is
        // AUTOMATIC.
        this.mediaSize = value;
    }

    /**
     * Gets the value of the mode property.
     * 
     * @return
     *     possible object is
     *     {@link MediaSizePolicyMode }
     *     
     */
    public MediaSizePolicyMode getMode() {
        return mode;
    }

    /**
     * Sets the value of the mode property.
     * 
     * @param value
     *     allowed object is
     *     {@link MediaSizePolicyMode }
     *     
     */
    public void setMode(MediaSizePolicyMode value) {
        this.mode = value;
    }

}
