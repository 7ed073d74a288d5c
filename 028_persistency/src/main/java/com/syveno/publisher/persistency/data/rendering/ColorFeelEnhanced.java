package com.syveno.publisher.persistency.data.rendering;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ColorFeelEnhanced complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="ColorFeelEnhanced">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="rgb" type="{http://publisher.syveno.com/persistency/data/rendering}ColorFeelEnhancedRgb"/>
 *         &lt;element name="cmyk" type="{http://publisher.syveno.com/persistency/data/rendering}ColorFeelEnhancedCmyk"/>
 *         &lt;element name="grey" type="{http://publisher.syveno.com/persistency/data/rendering}ColorFeelEnhancedGrey"/>
 *         &lt;element name="intent" type="{http://publisher.syveno.com/persistency/data/rendering}ColorFeelEnhancedIntent"/>
 *         &lt;element name="pdfOutput" type="{http://publisher.syveno.com/persistency/data/rendering}ColorFeelEnhancedPDFOutput"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ColorFeelEnhanced", propOrder = {
        "rgb",
        "cmyk",
        "grey",
        "intent",
        "pdfOutput"
})
public class ColorFeelEnhanced {

    // Fields are bound directly (FIELD access) and written in propOrder sequence: rgb, cmyk, grey,
    // intent, pdfOutput. A new field must also be listed in propOrder, or creating the JAXBContext
    // fails.
    @XmlElement(required = true)
    protected ColorFeelEnhancedRgb rgb;
    // Every element here is required=true, so the schema expects all five. The setters still take
    // null and nothing in this class checks presence, so callers must set each one for the output
    // to match the schema.
    @XmlElement(required = true)
    protected ColorFeelEnhancedCmyk cmyk;
    @XmlElement(required = true)
    protected ColorFeelEnhancedGrey grey;
    @XmlElement(required = true)
    protected ColorFeelEnhancedIntent intent;
    // pdfOutput has its own Enabled/Disabled enum. It is separate from BlackPointCompensation and
    // TonerSaving even though the literals are the same.
    @XmlElement(required = true)
    protected ColorFeelEnhancedPDFOutput pdfOutput;

    /**
     * Gets the value of the rgb property.
     *
     * @return possible object is
     * {@link ColorFeelEnhancedRgb }
     */
    public ColorFeelEnhancedRgb getRgb() {
        // Returns the stored reference. A new instance returns null here until the matching setter
        // runs.
        return rgb;
    }

    /**
     * Sets the value of the rgb property.
     *
     * @param value allowed object is
     *              {@link ColorFeelEnhancedRgb }
     */
    public void setRgb(ColorFeelEnhancedRgb value) {
        this.rgb = value;
    }

    /**
     * Gets the value of the cmyk property.
     *
     * @return possible object is
     * {@link ColorFeelEnhancedCmyk }
     */
    public ColorFeelEnhancedCmyk getCmyk() {
        return cmyk;
    }

    /**
     * Sets the value of the cmyk property.
     *
     * @param value allowed object is
     *              {@link ColorFeelEnhancedCmyk }
     */
    public void setCmyk(ColorFeelEnhancedCmyk value) {
        this.cmyk = value;
    }

    /**
     * Gets the value of the grey property.
     *
     * @return possible object is
     * {@link ColorFeelEnhancedGrey }
     */
    public ColorFeelEnhancedGrey getGrey() {
        return grey;
    }

    /**
     * Sets the value of the grey property.
     *
     * @param value allowed object is
     *              {@link ColorFeelEnhancedGrey }
     */
    public void setGrey(ColorFeelEnhancedGrey value) {
        this.grey = value;
    }

    /**
     * Gets the value of the intent property.
     *
     * @return possible object is
     * {@link ColorFeelEnhancedIntent }
     */
    public ColorFeelEnhancedIntent getIntent() {
        return intent;
    }

    /**
     * Sets the value of the intent property.
     *
     * @param value allowed object is
     *              {@link ColorFeelEnhancedIntent }
     */
    public void setIntent(ColorFeelEnhancedIntent value) {
        this.intent = value;
    }

    /**
     * Gets the value of the pdfOutput property.
     *
     * @return possible object is
     * {@link ColorFeelEnhancedPDFOutput }
     */
    public ColorFeelEnhancedPDFOutput getPdfOutput() {
        return pdfOutput;
    }

    /**
     * Sets the value of the pdfOutput property.
     *
     * @param value allowed object is
     *              {@link ColorFeelEnhancedPDFOutput }
     */
    public void setPdfOutput(ColorFeelEnhancedPDFOutput value) {
        this.pdfOutput = value;
    }

}
