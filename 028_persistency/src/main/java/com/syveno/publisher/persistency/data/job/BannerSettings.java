package com.syveno.publisher.persistency.data.job;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BannerSettings complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BannerSettings",
         propOrder = {
             "orientation",
             "mediaType",
             "alignment",
             "notes",
             "enabled"
         })
public class BannerSettings {

    // Element order is fixed by propOrder, with enabled last. Every field is an element, so all
    // five must stay listed. This class holds no banner mode; JobSettings.bannerMode sits beside
    // it.
    @XmlElement(required = true)
    protected BannerOrientation orientation;
    // mediaType is free text and is not checked against any list. Required only marks the schema.
    @XmlElement(required = true)
    protected String mediaType;
    @XmlElement(required = true)
    protected BannerAlignment alignment;
    // notes is required in the schema, though setNotes accepts null.
    @XmlElement(required = true)
    protected String notes;
    // Primitive boolean: false until set and always written, since it cannot be null. Unlike
    // LegendDetectionTimeout, there is no unset state.
    protected boolean enabled;

    /**
     * Gets the value of the orientation property.
     * 
     * @return possible object is {@link BannerOrientation }
     */
    public BannerOrientation getOrientation() {
        return orientation;
    }

    /**
     * Sets the value of the orientation property.
     * 
     * @param value allowed object is {@link BannerOrientation }
     */
    public void setOrientation(BannerOrientation value) {
        // Setters store the reference as given, without validation.
        this.orientation = value;
    }

    /**
     * Gets the value of the mediaType property.
     * 
     * @return possible object is {@link String }
     */
    public String getMediaType() {
        return mediaType;
    }

    /**
     * Sets the value of the mediaType property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setMediaType(String value) {
        this.mediaType = value;
    }

    /**
     * Gets the value of the alignment property.
     * 
     * @return possible object is {@link BannerAlignment }
     */
    public BannerAlignment getAlignment() {
        return alignment;
    }

    /**
     * Sets the value of the alignment property.
     * 
     * @param value allowed object is {@link BannerAlignment }
     */
    public void setAlignment(BannerAlignment value) {
        this.alignment = value;
    }

    /**
     * Gets the value of the notes property.
     * 
     * @return possible object is {@link String }
     */
    public String getNotes() {
        return notes;
    }

    /**
     * Sets the value of the notes property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setNotes(String value) {
        this.notes = value;
    }

    /**
     * Gets the value of the enabled property.
     * 
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the value of the enabled property.
     * 
     */
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

}
