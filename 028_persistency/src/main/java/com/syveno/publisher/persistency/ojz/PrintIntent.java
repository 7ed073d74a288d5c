package com.syveno.publisher.persistency.ojz;

import com.syveno.publisher.persistency.data.emulation.Emulation;
import com.syveno.publisher.persistency.data.finishing.Finishing;
import com.syveno.publisher.persistency.data.image.Image;
import com.syveno.publisher.persistency.data.layout.Layout;
import com.syveno.publisher.persistency.data.media.MediaSelectionPolicy;
import com.syveno.publisher.persistency.data.rendering.Rendering;
import com.syveno.publisher.persistency.data.stamping.Stamping;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PrintIntent complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintIntent", propOrder = {
    "emulation",
    "image",
    "media",
    "layout",
    "rendering",
    "finishing",
    "stamping"
})
public class PrintIntent {

    // Fields are bound directly and written in propOrder sequence, so a new field needs a matching
    // propOrder entry or context creation fails. All seven start null; required marks the schema
    // only.
    @XmlElement(required = true)
    protected Emulation emulation;
    @XmlElement(required = true)
    protected Image image;
    // Typed MediaSelectionPolicy, unlike Document.media, which is a MediaSelection under the same
    // element name; values cannot be moved between the two.
    @XmlElement(required = true)
    protected MediaSelectionPolicy media;
    @XmlElement(required = true)
    protected Layout layout;
    @XmlElement(required = true)
    protected Rendering rendering;
    @XmlElement(required = true)
    protected Finishing finishing;
    // Uses the same Stamping type as Document, so the same fontSize 0 and null fontStyle starting
    // values apply to a Stamping created in code.
    @XmlElement(required = true)
    protected Stamping stamping;

    /**
     * Gets the value of the emulation property.
     *
     * @return
     *     possible object is
     *     {@link Emulation }
     *
     */
    public Emulation getEmulation() {
        // Null when never set, and also when unmarshalled XML lacks the element and no schema
        // validation ran.
        return emulation;
    }

    /**
     * Sets the value of the emulation property.
     *
     * @param value
     *     allowed object is
     *     {@link Emulation }
     *
     */
    public void setEmulation(Emulation value) {
        // Stores the reference as given; changes to a shared Emulation object are seen by every
        // holder.
        this.emulation = value;
    }

    /**
     * Gets the value of the image property.
     *
     * @return
     *     possible object is
     *     {@link Image }
     *
     */
    public Image getImage() {
        return image;
    }

    /**
     * Sets the value of the image property.
     *
     * @param value
     *     allowed object is
     *     {@link Image }
     *
     */
    public void setImage(Image value) {
        this.image = value;
    }

    /**
     * Gets the value of the media property.
     *
     * @return
     *     possible object is
     *     {@link MediaSelectionPolicy }
     *
     */
    public MediaSelectionPolicy getMedia() {
        return media;
    }

    /**
     * Sets the value of the media property.
     *
     * @param value
     *     allowed object is
     *     {@link MediaSelectionPolicy }
     *
     */
    public void setMedia(MediaSelectionPolicy value) {
        this.media = value;
    }

    /**
     * Gets the value of the layout property.
     *
     * @return
     *     possible object is
     *     {@link Layout }
     *
     */
    public Layout getLayout() {
        return layout;
    }

    /**
     * Sets the value of the layout property.
     *
     * @param value
     *     allowed object is
     *     {@link Layout }
     *
     */
    public void setLayout(Layout value) {
        this.layout = value;
    }

    /**
     * Gets the value of the rendering property.
     *
     * @return
     *     possible object is
     *     {@link Rendering }
     *
     */
    public Rendering getRendering() {
        return rendering;
    }

    /**
     * Sets the value of the rendering property.
     *
     * @param value
     *     allowed object is
     *     {@link Rendering }
     *
     */
    public void setRendering(Rendering value) {
        this.rendering = value;
    }

    /**
     * Gets the value of the finishing property.
     *
     * @return
     *     possible object is
     *     {@link Finishing }
     *
     */
    public Finishing getFinishing() {
        return finishing;
    }

    /**
     * Sets the value of the finishing property.
     *
     * @param value
     *     allowed object is
     *     {@link Finishing }
     *
     */
    public void setFinishing(Finishing value) {
        this.finishing = value;
    }

    /**
     * Gets the value of the stamping property.
     *
     * @return
     *     possible object is
     *     {@link Stamping }
     *
     */
    public Stamping getStamping() {
        return stamping;
    }

    /**
     * Sets the value of the stamping property.
     *
     * @param value
     *     allowed object is
     *     {@link Stamping }
     *
     */
    public void setStamping(Stamping value) {
        this.stamping = value;
    }

}
