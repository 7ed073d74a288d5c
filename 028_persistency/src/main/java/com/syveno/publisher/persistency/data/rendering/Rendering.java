package com.syveno.publisher.persistency.data.rendering;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Rendering complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="Rendering">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="printContent" type="{http://publisher.syveno.com/persistency/data/rendering}PrintContent"/>
 *         &lt;element name="printQuality" type="{http://publisher.syveno.com/persistency/data/rendering}PrintQuality"/>
 *         &lt;element name="colorMode" type="{http://publisher.syveno.com/persistency/data/rendering}ColorMode"/>
 *         &lt;element name="blackPointCompensation" type="{http://publisher.syveno.com/persistency/data/rendering}BlackPointCompensation"/>
 *         &lt;element name="printTarget" type="{http://publisher.syveno.com/persistency/data/rendering}PrintTarget"/>
 *         &lt;element name="colorFeel" type="{http://publisher.syveno.com/persistency/data/rendering}ColorFeel"/>
 *         &lt;element name="tonerSaving" type="{http://publisher.syveno.com/persistency/data/rendering}TonerSaving"/>
 *         &lt;element name="deviceEmulation" type="{http://publisher.syveno.com/persistency/data/rendering}DeviceEmulation"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Rendering", propOrder = {
        "printContent",
        "printQuality",
        "colorMode",
        "blackPointCompensation",
        "printTarget",
        "colorFeel",
        "tonerSaving",
        "deviceEmulation"
})
public class Rendering {

    // FIELD access makes JAXB read and write these eight fields directly, in propOrder sequence,
    // without the getters and setters. A new field must also be added to propOrder, or building
    // the JAXBContext fails.
    @XmlElement(required = true)
    protected PrintContent printContent;
    // Every element is required=true, so the schema marks all eight as mandatory. The setters
    // accept null and no check happens here, so a caller must set each field for the output to
    // match the schema.
    @XmlElement(required = true)
    protected PrintQuality printQuality;
    @XmlElement(required = true)
    protected ColorMode colorMode;
    // blackPointCompensation and tonerSaving use separate Enabled/Disabled enums, and their
    // constants are not interchangeable.
    @XmlElement(required = true)
    protected BlackPointCompensation blackPointCompensation;
    @XmlElement(required = true)
    protected PrintTarget printTarget;
    // colorFeel is the only complex child. Its own children are optional, but its enhanced part,
    // when present, requires all five of its elements.
    @XmlElement(required = true)
    protected ColorFeel colorFeel;
    @XmlElement(required = true)
    protected TonerSaving tonerSaving;
    // deviceEmulation accepts None, Disabled or Enabled. None is a third state, not the same as
    // Disabled.
    @XmlElement(required = true)
    protected DeviceEmulation deviceEmulation;

    /**
     * Gets the value of the printContent property.
     *
     * @return possible object is
     * {@link PrintContent }
     */
    public PrintContent getPrintContent() {
        // Returns null until setPrintContent runs; every property of a new Rendering starts out
        // null.
        return printContent;
    }

    /**
     * Sets the value of the printContent property.
     *
     * @param value allowed object is
     *              {@link PrintContent }
     */
    public void setPrintContent(PrintContent value) {
        this.printContent = value;
    }

    /**
     * Gets the value of the printQuality property.
     *
     * @return possible object is
     * {@link PrintQuality }
     */
    public PrintQuality getPrintQuality() {
        return printQuality;
    }

    /**
     * Sets the value of the printQuality property.
     *
     * @param value allowed object is
     *              {@link PrintQuality }
     */
    public void setPrintQuality(PrintQuality value) {
        this.printQuality = value;
    }

    /**
     * Gets the value of the colorMode property.
     *
     * @return possible object is
     * {@link ColorMode }
     */
    public ColorMode getColorMode() {
        return colorMode;
    }

    /**
     * Sets the value of the colorMode property.
     *
     * @param value allowed object is
     *              {@link ColorMode }
     */
    public void setColorMode(ColorMode value) {
        this.colorMode = value;
    }

    /**
     * Gets the value of the blackPointCompensation property.
     *
     * @return possible object is
     * {@link BlackPointCompensation }
     */
    public BlackPointCompensation getBlackPointCompensation() {
        return blackPointCompensation;
    }

    /**
     * Sets the value of the blackPointCompensation property.
     *
     * @param value allowed object is
     *              {@link BlackPointCompensation }
     */
    public void setBlackPointCompensation(BlackPointCompensation value) {
        this.blackPointCompensation = value;
    }

    /**
     * Gets the value of the printTarget property.
     *
     * @return possible object is
     * {@link PrintTarget }
     */
    public PrintTarget getPrintTarget() {
        return printTarget;
    }

    /**
     * Sets the value of the printTarget property.
     *
     * @param value allowed object is
     *              {@link PrintTarget }
     */
    public void setPrintTarget(PrintTarget value) {
        this.printTarget = value;
    }

    /**
     * Gets the value of the colorFeel property.
     *
     * @return possible object is
     * {@link ColorFeel }
     */
    public ColorFeel getColorFeel() {
        return colorFeel;
    }

    /**
     * Sets the value of the colorFeel property.
     *
     * @param value allowed object is
     *              {@link ColorFeel }
     */
    public void setColorFeel(ColorFeel value) {
        // Stores the reference, not a copy, so later changes to the ColorFeel passed in show up in
        // this Rendering.
        this.colorFeel = value;
    }

    /**
     * Gets the value of the tonerSaving property.
     *
     * @return possible object is
     * {@link TonerSaving }
     */
    public TonerSaving getTonerSaving() {
        return tonerSaving;
    }

    /**
     * Sets the value of the tonerSaving property.
     *
     * @param value allowed object is
     *              {@link TonerSaving }
     */
    public void setTonerSaving(TonerSaving value) {
        this.tonerSaving = value;
    }

    /**
     * Gets the value of the deviceEmulation property.
     *
     * @return possible object is
     * {@link DeviceEmulation }
     */
    public DeviceEmulation getDeviceEmulation() {
        return deviceEmulation;
    }

    /**
     * Sets the value of the deviceEmulation property.
     *
     * @param value allowed object is
     *              {@link DeviceEmulation }
     */
    public void setDeviceEmulation(DeviceEmulation value) {
        this.deviceEmulation = value;
    }

}
