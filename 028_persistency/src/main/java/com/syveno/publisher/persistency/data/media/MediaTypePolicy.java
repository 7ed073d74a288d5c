package com.syveno.publisher.persistency.data.media;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MediaTypePolicy complex type.
 * 
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MediaTypePolicy">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="mediaType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="type">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *             &lt;enumeration value="Request"/>
 *             &lt;enumeration value="Prefer"/>
 *             &lt;enumeration value="Any"/>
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
@XmlType(name = "MediaTypePolicy", propOrder = {
    "mediaType"
})
public class MediaTypePolicy {

    // This field has no annotation, but FIELD access maps it to an optional mediaType element.
    // Null means no element is written.
    protected String mediaType;
    // Bound as an XML attribute named type, so it is absent from propOrder. A missing attribute
    // leaves null, not ANY.
    @XmlAttribute(name = "type")
    protected MediaTypePolicyType type;

    /**
     * Gets the value of the mediaType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMediaType() {
        return mediaType;
    }

    /**
     * Sets the value of the mediaType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMediaType(String value) {
        // Stored regardless of type, so a mediaType may be kept alongside ANY. This class does not
        // enforce any pairing between the two.
        this.mediaType = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link MediaTypePolicyType }
     *     
     */
    public MediaTypePolicyType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link MediaTypePolicyType }
     *     
     */
    public void setType(MediaTypePolicyType value) {
        this.type = value;
    }

}
