package com.syveno.ipf.client.backchannel.ivec.jaxb.hmiAcquisition;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for printPurpose complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="printPurpose">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}printquality_rgb" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "printPurpose", propOrder = {
    "printqualityRgb"
})
public class PrintPurpose {

    // Each printquality_rgb element becomes one PrintQuality entry, kept in document order;
    // propOrder names this field, not the XML name.
    @XmlElement(name = "printquality_rgb", required = true)
    protected List<PrintQuality> printqualityRgb;
    // type is anySimpleType in the schema, bound as String; null when the attribute is absent.
    @XmlAttribute
    protected String type;

    /**
     * Gets the value of the printqualityRgb property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the printqualityRgb property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPrintqualityRgb().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PrintQuality }
     * 
     * 
     */
    public List<PrintQuality> getPrintqualityRgb() {
        // Created on first access, so callers never get null and may add entries directly; the
        // list is live, not a copy.
        if (printqualityRgb == null) {
            printqualityRgb = new ArrayList<PrintQuality>();
        }
        return this.printqualityRgb;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        // Null removes the attribute when marshalling.
        this.type = value;
    }

}
