package com.syveno.ipf.client.backchannel.ivec.jaxb.printCapabilities;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ParamSet complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ParamSet">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="custom_papertype" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element ref="{http://www.canon.com/ns/cmd/2008/07/common/}outputbin_capacity" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParamSet", propOrder = {
    "customPapertype",
    "outputbinCapacity"
})
public class ParamSet {

    // Local element, still placed in the package namespace by the qualified element form. Written
    // before the capacity list, as propOrder fixes.
    @XmlElement(name = "custom_papertype", required = true)
    protected String customPapertype;
    // The schema fragment asks for at least one outputbin_capacity, but an empty list marshals
    // none.
    @XmlElement(name = "outputbin_capacity", required = true)
    protected List<OutputbinCapacity> outputbinCapacity;

    /**
     * Gets the value of the customPapertype property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCustomPapertype() {
        return customPapertype;
    }

    /**
     * Sets the value of the customPapertype property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCustomPapertype(String value) {
        this.customPapertype = value;
    }

    /**
     * Gets the value of the outputbinCapacity property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the outputbinCapacity property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOutputbinCapacity().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link OutputbinCapacity }
     * 
     * 
     */
    public List<OutputbinCapacity> getOutputbinCapacity() {
        // Created on first access, so this getter never returns null, and an instance that never
        // saw the element returns an empty, writable list. There is no setter, so replace entries
        // with clear and addAll.
        if (outputbinCapacity == null) {
            outputbinCapacity = new ArrayList<OutputbinCapacity>();
        }
        return this.outputbinCapacity;
    }

}
