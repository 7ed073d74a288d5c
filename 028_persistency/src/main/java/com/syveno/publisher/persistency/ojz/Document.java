package com.syveno.publisher.persistency.ojz;

import com.syveno.publisher.persistency.data.emulation.Emulation;
import com.syveno.publisher.persistency.data.file.File;
import com.syveno.publisher.persistency.data.finishing.Finishing;
import com.syveno.publisher.persistency.data.image.Image;
import com.syveno.publisher.persistency.data.layout.Layout;
import com.syveno.publisher.persistency.data.media.MediaSelection;
import com.syveno.publisher.persistency.data.rendering.Rendering;
import com.syveno.publisher.persistency.data.stamping.Stamping;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Document complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Document", propOrder = {
    "copyCount",
    "emulation",
    "image",
    "media",
    "layout",
    "rendering",
    "finishing",
    "stamping",
    "file",
    "printIntent",
    "templateName",
    "croppedDocument"
})
public class Document {

    // Field access with propOrder: the fields are read and written directly in the listed order,
    // so a new field needs a propOrder entry. copyCount is primitive, so it is always written and
    // reads as 0 when absent; nothing here rejects zero or negative counts.
    protected int copyCount;
    // Every reference below starts null; required shapes the schema only, and nothing in this
    // class fills them in.
    @XmlElement(required = true)
    protected Emulation emulation;
    @XmlElement(required = true)
    protected Image image;
    // The media element holds a MediaSelection here, while PrintIntent uses a MediaSelectionPolicy
    // under the same element name; the two are not interchangeable.
    @XmlElement(required = true)
    protected MediaSelection media;
    @XmlElement(required = true)
    protected Layout layout;
    @XmlElement(required = true)
    protected Rendering rendering;
    @XmlElement(required = true)
    protected Finishing finishing;
    // Stamping shares its type with PrintIntent; the same instance may be placed in both, since
    // the setters store the reference without copying.
    @XmlElement(required = true)
    protected Stamping stamping;
    @XmlElement(required = true)
    protected File file;
    // Document carries its own settings and a nested PrintIntent with the same kinds of sections;
    // this class does not keep them in sync.
    @XmlElement(required = true)
    protected PrintIntent printIntent;
    @XmlElement(required = true)
    protected String templateName;
    // Primitive boolean without annotation: still bound through field access, always written,
    // false when absent.
    protected boolean croppedDocument;

    /**
     * Gets the value of the copyCount property.
     *
     */
    public int getCopyCount() {
        return copyCount;
    }

    /**
     * Sets the value of the copyCount property.
     *
     */
    public void setCopyCount(int value) {
        this.copyCount = value;
    }

    /**
     * Gets the value of the emulation property.
     *
     * @return
     *     possible object is
     *     {@link Emulation }
     *
     */
    public Emulation getEmulation() {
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
        // Setters store the reference itself; later changes to the passed object show up in this
        // Document.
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
     *     {@link MediaSelection }
     *
     */
    public MediaSelection getMedia() {
        return media;
    }

    /**
     * Sets the value of the media property.
     *
     * @param value
     *     allowed object is
     *     {@link MediaSelection }
     *
     */
    public void setMedia(MediaSelection value) {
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

    /**
     * Gets the value of the file property.
     *
     * @return
     *     possible object is
     *     {@link File }
     *
     */
    public File getFile() {
        return file;
    }

    /**
     * Sets the value of the file property.
     *
     * @param value
     *     allowed object is
     *     {@link File }
     *
     */
    public void setFile(File value) {
        this.file = value;
    }

    /**
     * Gets the value of the printIntent property.
     *
     * @return
     *     possible object is
     *     {@link PrintIntent }
     *
     */
    public PrintIntent getPrintIntent() {
        return printIntent;
    }

    /**
     * Sets the value of the printIntent property.
     *
     * @param value
     *     allowed object is
     *     {@link PrintIntent }
     *
     */
    public void setPrintIntent(PrintIntent value) {
        this.printIntent = value;
    }

    /**
     * Gets the value of the templateName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTemplateName() {
        // May return null when the Document was built in code or the element was missing and no
        // validation ran.
        return templateName;
    }

    /**
     * Sets the value of the templateName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTemplateName(String value) {
        this.templateName = value;
    }

    /**
     * Gets the value of the croppedDocument property.
     *
     */
    public boolean isCroppedDocument() {
        return croppedDocument;
    }

    /**
     * Sets the value of the croppedDocument property.
     *
     */
    public void setCroppedDocument(boolean value) {
        this.croppedDocument = value;
    }

}
