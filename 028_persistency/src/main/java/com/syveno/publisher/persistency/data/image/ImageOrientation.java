package com.syveno.publisher.persistency.data.image;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         This is the structure for the image orientation ("imageOrientation" element) in the "Image" element. It
 *         describes the orientation of the image and the type of orientation information encoded.
 *         
 * 
 * <p>Java class for ImageOrientation complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImageOrientation",
         propOrder = {
             "cadOrientation",
             "readingOrientation",
             "extraRotation",
             "explicitRotation"
         })

public class ImageOrientation {

    // Element order in XML follows propOrder, not field order. cadOrientation and
    // readingOrientation are optional and stay null when absent. Nothing here makes them agree
    // with the type attribute.
    protected CADOrientation cadOrientation;
    protected ReadingOrientation readingOrientation;
    // extraRotation and explicitRotation are required in the schema, though their setters still
    // accept null.
    @XmlElement(required = true)
    protected ExtraRotation extraRotation;
    @XmlElement(required = true)
    protected ExplicitRotation explicitRotation;
    // This is an attribute, so it is left out of propOrder. It is null when the attribute is
    // absent, and no default is applied.
    @XmlAttribute(name = "type")
    protected ImageOrientationType type;

    /**
     * Gets the value of the cadOrientation property.
     * 
     * @return possible object is {@link CADOrientation }
     */
    public CADOrientation getCadOrientation() {
        return cadOrientation;
    }

    /**
     * Sets the value of the cadOrientation property.
     * 
     * @param value allowed object is {@link CADOrientation }
     */
    public void setCadOrientation(CADOrientation value) {
        // This is independent of type: setting a CAD orientation does not update the type
        // attribute, and clearing one does not reset it.
        this.cadOrientation = value;
    }

    /**
     * Gets the value of the readingOrientation property.
     * 
     * @return possible object is {@link ReadingOrientation }
     */
    public ReadingOrientation getReadingOrientation() {
        return readingOrientation;
    }

    /**
     * Sets the value of the readingOrientation property.
     * 
     * @param value allowed object is {@link ReadingOrientation }
     */
    public void setReadingOrientation(ReadingOrientation value) {
        this.readingOrientation = value;
    }

    /**
     * Gets the value of the extraRotation property.
     * 
     * @return possible object is {@link ExtraRotation }
     */
    public ExtraRotation getExtraRotation() {
        return extraRotation;
    }

    /**
     * Sets the value of the extraRotation property.
     * 
     * @param value allowed object is {@link ExtraRotation }
     */
    public void setExtraRotation(ExtraRotation value) {
        this.extraRotation = value;
    }

    /**
     * Gets the value of the explicitRotation property.
     * 
     * @return possible object is {@link ExplicitRotation }
     */
    public ExplicitRotation getExplicitRotation() {
        return explicitRotation;
    }

    /**
     * Sets the value of the explicitRotation property.
     * 
     * @param value allowed object is {@link ExplicitRotation }
     */
    public void setExplicitRotation(ExplicitRotation value) {
        this.explicitRotation = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is {@link ImageOrientationType }
     */
    public ImageOrientationType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value allowed object is {@link ImageOrientationType }
     */
    public void setType(ImageOrientationType value) {
        this.type = value;
    }

}
