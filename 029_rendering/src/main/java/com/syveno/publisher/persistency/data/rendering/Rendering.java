package com.syveno.publisher.persistency.data.rendering;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Rendering complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Rendering">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="printContent" type="PrintContent"/>
 *         &lt;element name="printQuality" type="PrintQuality"/>
 *         &lt;element name="colorMode" type="ColorMode"/>
 *         &lt;element name="printTarget" type="PrintTarget"/>
 *         &lt;element name="colorFeel" type="ColorFeel"/>
 *         &lt;element name="tonerSaving" type="TonerSaving"/>
 *         &lt;element name="deviceEmulation" type="DeviceEmulation"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Rendering", propOrder = { "printContent", "printQuality", "colorMode", "printTarget", "colorFeel", "tonerSaving", "deviceEmulation" })
public class Rendering {

    /**
     * The type of the content the painter should use to print.
     * 
     */
    @XmlElement(required = true)
    protected PrintContent printContent;
    /**
     * The quality which should be used for rendering.
     * 
     */
    @XmlElement(required = true)
    protected PrintQuality printQuality;
    /**
     * The color mode which the printed output should get.
     * 
     */
    @XmlElement(required = true)
    protected ColorMode colorMode;
    /**
     * The target type of media for handling settings in the destination.
     * 
     */
    @XmlElement(required = true)
    protected PrintTarget printTarget;
    /**
     * The color feeling used for colors in images.
     * 
     */
    @XmlElement(required = true)
    protected ColorFeel colorFeel;
    /**
     * The toner saving settings for the mechanics.
     * 
     */
    @XmlElement(required = true)
    protected TonerSaving tonerSaving;
    /**
     * The industry standard the output should be emulated to.
     * 
     */
    @XmlElement(required = true)
    protected DeviceEmulation deviceEmulation;

    /**
     * Gets the value of the printContent property.
     * 
     * @return
     *     possible object is
     *     {@link PrintContent }
     *     
     */
    public PrintContent getPrintContent() {
        // Like every getter in this class, this hands back the live object rather than a copy. On
        // a Rendering built with new, all seven properties are null until set.
        return printContent;
    }

    /**
     * Sets the value of the printContent property.
     * 
     * @param value
     *     allowed object is
     *     {@link PrintContent }
     *     
     */
    public void setPrintContent(PrintContent value) {
        // Setters are bypassed during unmarshalling because access is by field. Validation or side
        // effects placed in them apply only to calls made in code, not to parsed XML.
        this.printContent = value;
    }

    /**
     * Gets the value of the printQuality property.
     * 
     * @return
     *     possible object is
     *     {@link PrintQuality }
     *     
     */
    public PrintQuality getPrintQuality() {
        return printQuality;
    }

    /**
     * Sets the value of the printQuality property.
     * 
     * @param value
     *     allowed object is
     *     {@link PrintQuality }
     *     
     */
    public void setPrintQuality(PrintQuality value) {
        this.printQuality = value;
    }

    /**
     * Gets the value of the colorMode property.
     * 
     * @return
     *     possible object is
     *     {@link ColorMode }
     *     
     */
    public ColorMode getColorMode() {
        return colorMode;
    }

    /**
     * Sets the value of the colorMode property.
     * 
     * @param value
     *     allowed object is
     *     {@link ColorMode }
     *     
     */
    public void setColorMode(ColorMode value) {
        // Each property is stored on its own. No cross-check between colorMode, printQuality or
        // the other settings happens in this class.
        this.colorMode = value;
    }

    /**
     * Gets the value of the printTarget property.
     * 
     * @return
     *     possible object is
     *     {@link PrintTarget }
     *     
     */
    public PrintTarget getPrintTarget() {
        return printTarget;
    }

    /**
     * Sets the value of the printTarget property.
     * 
     * @param value
     *     allowed object is
     *     {@link PrintTarget }
     *     
     */
    public void setPrintTarget(PrintTarget value) {
        this.printTarget = value;
    }

    /**
     * Gets the value of the colorFeel property.
     * 
     * @return
     *     possible object is
     *     {@link ColorFeel }
     *     
     */
    public ColorFeel getColorFeel() {
        // The reference is stored as given, so later changes to the passed object are visible
        // through this Rendering.
        return colorFeel;
    }

    /**
     * Sets the value of the colorFeel property.
     * 
     * @param value
     *     allowed object is
     *     {@link ColorFeel }
     *     
     */
    public void setColorFeel(ColorFeel value) {
        this.colorFeel = value;
    }

    /**
     * Gets the value of the tonerSaving property.
     * 
     * @return
     *     possible object is
     *     {@link TonerSaving }
     *     
     */
    public TonerSaving getTonerSaving() {
        return tonerSaving;
    }

    /**
     * Sets the value of the tonerSaving property.
     * 
     * @param value
     *     allowed object is
     *     {@link TonerSaving }
     *     
     */
    public void setTonerSaving(TonerSaving value) {
        // The required flag only affects the schema and the binding. Passing null here is accepted
        // without complaint.
        this.tonerSaving = value;
    }

    /**
     * Gets the value of the deviceEmulation property.
     * 
     * @return
     *     possible object is
     *     {@link DeviceEmulation }
     *     
     */
    public DeviceEmulation getDeviceEmulation() {
        return deviceEmulation;
    }

    /**
     * Sets the value of the deviceEmulation property.
     * 
     * @param value
     *     allowed object is
     *     {@link DeviceEmulation }
     *     
     */
    public void setDeviceEmulation(DeviceEmulation value) {
        // deviceEmulation is last in propOrder, so it is written after tonerSaving. Every name in
        // propOrder must match a field name exactly, or building the JAXB context fails.
        this.deviceEmulation = value;
    }

}
