package com.syveno.ipf.client.backchannel.ivec.jaxb.hmiAcquisition;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="availableprintcolormode">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="default" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="printcolormode" type="{}colorModes" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "availableprintcolormode",
    "printcolormode"
})
@XmlRootElement(name = "medium")
public class Medium {

    // availableprintcolormode carries both text and a default attribute, so it needs its own
    // nested class instead of a String.
    @XmlElement(required = true)
    protected Medium.Availableprintcolormode availableprintcolormode;
    // Each printcolormode element adds one ColorModes entry in document order; the element name
    // comes from the field name.
    @XmlElement(required = true)
    protected List<ColorModes> printcolormode;

    /**
     * Gets the value of the availableprintcolormode property.
     * 
     * @return
     *     possible object is
     *     {@link Medium.Availableprintcolormode }
     *     
     */
    public Medium.Availableprintcolormode getAvailableprintcolormode() {
        // Null when availableprintcolormode is absent, because required only describes the schema.
        return availableprintcolormode;
    }

    /**
     * Sets the value of the availableprintcolormode property.
     * 
     * @param value
     *     allowed object is
     *     {@link Medium.Availableprintcolormode }
     *     
     */
    public void setAvailableprintcolormode(Medium.Availableprintcolormode value) {
        // Setting null drops the element when marshalling.
        this.availableprintcolormode = value;
    }

    /**
     * Gets the value of the printcolormode property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the printcolormode property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPrintcolormode().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ColorModes }
     * 
     * 
     */
    public List<ColorModes> getPrintcolormode() {
        // Created on first access so callers can add to it straight away and never see null.
        if (printcolormode == null) {
            printcolormode = new ArrayList<ColorModes>();
        }
        return this.printcolormode;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
     *       &lt;attribute name="default" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class Availableprintcolormode {

        // XmlValue binds the element's text; a class with XmlValue may map attributes but no child
        // elements.
        @XmlValue
        protected String value;
        // The attribute is named default in XML; the field has an underscore because default is a
        // Java keyword. An absent attribute leaves null.
        @XmlAttribute(name = "default")
        protected String _default;

        /**
         * Gets the value of the value property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getValue() {
            // Example: <availableprintcolormode default="a">b</availableprintcolormode> gives
            // value b and default a.
            return value;
        }

        /**
         * Sets the value of the value property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Gets the value of the default property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getDefault() {
            return _default;
        }

        /**
         * Sets the value of the default property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDefault(String value) {
            this._default = value;
        }

    }

}
