package com.syveno.publisher.persistency.data.layout;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per Layout complex type.
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * 
 * <pre>
 * &lt;complexType name="Layout">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="imageAlignment" type="ImageAlignment"/>
 *         &lt;element name="leadingEdge" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="outputOrientation" type="OutputOrientation"/>
 *         &lt;element name="productiveCapability" type="ProductiveCapability"/>
 *         &lt;element name="orientationPreference" type="AutomaticOrientationPreference"/>
 *         &lt;element name="shift" type="Shift"/>
 *         &lt;element name="mirror" type="Mirror"/>
 *         &lt;element name="trailingEdge" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="transformation" type="Transformation"/>
 *         &lt;element name="margins" type="Margins"/>
 *         &lt;element name="scaleMode" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="scaleValue" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="customWidthValue" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="standardSizeLongEdge" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="standardSizeShortEdge" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="standardSizeID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Layout", propOrder = {
    "imageAlignment",
    "leadingEdge",
    "outputOrientation",
    "productiveCapability",
    "orientationPreference",
    "shift",
    "mirror",
    "trailingEdge",
    "transformation",
    "margins",
    "scaleMode",
    "scaleValue",
    "customWidthValue",
    "standardSizeLongEdge",
    "standardSizeShortEdge",
    "standardSizeID"
})
public class Layout {

    // Field access means JAXB reads and writes these fields directly and never calls the setters
    // below, so logic added to a setter is skipped on unmarshal. Every field name must also appear
    // in propOrder, in that order; renaming a field without updating propOrder fails when the JAXB
    // context is built. Nothing here assigns a default, so every object field is null on a new
    // Layout until set.
    @XmlElement(required = true)
    protected ImageAlignment imageAlignment;
    // Primitive int: an absent element leaves 0, so a stored 0 and a missing value cannot be told
    // apart. The same holds for every int field here.
    protected int leadingEdge;
    @XmlElement(required = true)
    protected OutputOrientation outputOrientation;
    @XmlElement(required = true)
    protected ProductiveCapability productiveCapability;
    // The element is named orientationPreference although its type is
    // AutomaticOrientationPreference, because with field access the XML uses the field name.
    @XmlElement(required = true)
    protected AutomaticOrientationPreference orientationPreference;
    // Shift and Mirror are nested objects with their own enabled flag. The getters return the held
    // reference, so changes made through getShift() or getMirror() affect this Layout.
    @XmlElement(required = true)
    protected Shift shift;
    @XmlElement(required = true)
    protected Mirror mirror;
    protected int trailingEdge;
    // Transformation carries its own int value, separate from scaleMode and scaleValue below.
    // Nothing here keeps them consistent.
    @XmlElement(required = true)
    protected Transformation transformation;
    // Only a Yes/No flag; this type stores no margin widths.
    @XmlElement(required = true)
    protected Margins margins;
    // A bare int with no enum behind it, so any number is accepted and written back unchanged.
    protected int scaleMode;
    protected int scaleValue;
    protected int customWidthValue;
    protected int standardSizeLongEdge;
    // Long and short edge are independent ints; nothing enforces that the long edge is the larger.
    protected int standardSizeShortEdge;
    // An empty element gives an empty string, while an absent one leaves null.
    @XmlElement(required = true)
    protected String standardSizeID;

    /**
     * Recupera il valore della proprietà imageAlignment.
     * 
     * @return
     *     possible object is
     *     {@link ImageAlignment }
     *     
     */
    public ImageAlignment getImageAlignment() {
        return imageAlignment;
    }

    /**
     * Imposta il valore della proprietà imageAlignment.
     * 
     * @param value
     *     allowed object is
     *     {@link ImageAlignment }
     *     
     */
    public void setImageAlignment(ImageAlignment value) {
        // Setters accept null and store it without checks; a null here leaves a required element
        // unset.
        this.imageAlignment = value;
    }

    /**
     * Recupera il valore della proprietà leadingEdge.
     * 
     */
    public int getLeadingEdge() {
        return leadingEdge;
    }

    /**
     * Imposta il valore della proprietà leadingEdge.
     * 
     */
    public void setLeadingEdge(int value) {
        // No range check: negative values or any other int are stored and marshalled as given.
        this.leadingEdge = value;
    }

    /**
     * Recupera il valore della proprietà outputOrientation.
     * 
     * @return
     *     possible object is
     *     {@link OutputOrientation }
     *     
     */
    public OutputOrientation getOutputOrientation() {
        return outputOrientation;
    }

    /**
     * Imposta il valore della proprietà outputOrientation.
     * 
     * @param value
     *     allowed object is
     *     {@link OutputOrientation }
     *     
     */
    public void setOutputOrientation(OutputOrientation value) {
        this.outputOrientation = value;
    }

    /**
     * Recupera il valore della proprietà productiveCapability.
     * 
     * @return
     *     possible object is
     *     {@link ProductiveCapability }
     *     
     */
    public ProductiveCapability getProductiveCapability() {
        return productiveCapability;
    }

    /**
     * Imposta il valore della proprietà productiveCapability.
     * 
     * @param value
     *     allowed object is
     *     {@link ProductiveCapability }
     *     
     */
    public void setProductiveCapability(ProductiveCapability value) {
        this.productiveCapability = value;
    }

    /**
     * Recupera il valore della proprietà orientationPreference.
     * 
     * @return
     *     possible object is
     *     {@link AutomaticOrientationPreference }
     *     
     */
    public AutomaticOrientationPreference getOrientationPreference() {
        return orientationPreference;
    }

    /**
     * Imposta il valore della proprietà orientationPreference.
     * 
     * @param value
     *     allowed object is
     *     {@link AutomaticOrientationPreference }
     *     
     */
    public void setOrientationPreference(AutomaticOrientationPreference value) {
        this.orientationPreference = value;
    }

    /**
     * Recupera il valore della proprietà shift.
     * 
     * @return
     *     possible object is
     *     {@link Shift }
     *     
     */
    public Shift getShift() {
        return shift;
    }

    /**
     * Imposta il valore della proprietà shift.
     * 
     * @param value
     *     allowed object is
     *     {@link Shift }
     *     
     */
    public void setShift(Shift value) {
        this.shift = value;
    }

    /**
     * Recupera il valore della proprietà mirror.
     * 
     * @return
     *     possible object is
     *     {@link Mirror }
     *     
     */
    public Mirror getMirror() {
        return mirror;
    }

    /**
     * Imposta il valore della proprietà mirror.
     * 
     * @param value
     *     allowed object is
     *     {@link Mirror }
     *     
     */
    public void setMirror(Mirror value) {
        this.mirror = value;
    }

    /**
     * Recupera il valore della proprietà trailingEdge.
     * 
     */
    public int getTrailingEdge() {
        return trailingEdge;
    }

    /**
     * Imposta il valore della proprietà trailingEdge.
     * 
     */
    public void setTrailingEdge(int value) {
        this.trailingEdge = value;
    }

    /**
     * Recupera il valore della proprietà transformation.
     * 
     * @return
     *     possible object is
     *     {@link Transformation }
     *     
     */
    public Transformation getTransformation() {
        return transformation;
    }

    /**
     * Imposta il valore della proprietà transformation.
     * 
     * @param value
     *     allowed object is
     *     {@link Transformation }
     *     
     */
    public void setTransformation(Transformation value) {
        this.transformation = value;
    }

    /**
     * Recupera il valore della proprietà margins.
     * 
     * @return
     *     possible object is
     *     {@link Margins }
     *     
     */
    public Margins getMargins() {
        return margins;
    }

    /**
     * Imposta il valore della proprietà margins.
     * 
     * @param value
     *     allowed object is
     *     {@link Margins }
     *     
     */
    public void setMargins(Margins value) {
        this.margins = value;
    }

    /**
     * Recupera il valore della proprietà scaleMode.
     * 
     */
    public int getScaleMode() {
        return scaleMode;
    }

    /**
     * Imposta il valore della proprietà scaleMode.
     * 
     */
    public void setScaleMode(int value) {
        this.scaleMode = value;
    }

    /**
     * Recupera il valore della proprietà scaleValue.
     * 
     */
    public int getScaleValue() {
        return scaleValue;
    }

    /**
     * Imposta il valore della proprietà scaleValue.
     * 
     */
    public void setScaleValue(int value) {
        this.scaleValue = value;
    }

    /**
     * Recupera il valore della proprietà customWidthValue.
     * 
     */
    public int getCustomWidthValue() {
        return customWidthValue;
    }

    /**
     * Imposta il valore della proprietà customWidthValue.
     * 
     */
    public void setCustomWidthValue(int value) {
        this.customWidthValue = value;
    }

    /**
     * Recupera il valore della proprietà standardSizeLongEdge.
     * 
     */
    public int getStandardSizeLongEdge() {
        return standardSizeLongEdge;
    }

    /**
     * Imposta il valore della proprietà standardSizeLongEdge.
     * 
     */
    public void setStandardSizeLongEdge(int value) {
        this.standardSizeLongEdge = value;
    }

    /**
     * Recupera il valore della proprietà standardSizeShortEdge.
     * 
     */
    public int getStandardSizeShortEdge() {
        return standardSizeShortEdge;
    }

    /**
     * Imposta il valore della proprietà standardSizeShortEdge.
     * 
     */
    public void setStandardSizeShortEdge(int value) {
        this.standardSizeShortEdge = value;
    }

    /**
     * Recupera il valore della proprietà standardSizeID.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStandardSizeID() {
        return standardSizeID;
    }

    /**
     * Imposta il valore della proprietà standardSizeID.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStandardSizeID(String value) {
        this.standardSizeID = value;
    }

}
