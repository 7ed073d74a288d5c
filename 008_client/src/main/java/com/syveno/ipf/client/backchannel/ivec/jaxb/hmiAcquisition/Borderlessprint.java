package com.syveno.ipf.client.backchannel.ivec.jaxb.hmiAcquisition;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for borderlessprint complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="borderlessprint">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}availableprint_purpose"/>
 *         &lt;element ref="{}print_purpose" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "borderlessprint", propOrder = {
    "availableprintPurpose",
    "printPurpose"
})
public class Borderlessprint {

    // availableprint_purpose comes first and print_purpose after it, following propOrder; swapping
    // the entries in propOrder changes the marshalled order.
    @XmlElement(name = "availableprint_purpose", required = true)
    protected AvailablePrintPurpose availableprintPurpose;
    // All repeated print_purpose elements collect into this one list; no setter exists, so callers
    // change it through getPrintPurpose.
    @XmlElement(name = "print_purpose", required = true)
    protected List<PrintPurpose> printPurpose;

    /**
     * Gets the value of the availableprintPurpose property.
     * 
     * @return
     *     possible object is
     *     {@link AvailablePrintPurpose }
     *     
     */
    public AvailablePrintPurpose getAvailableprintPurpose() {
        // Can be null when the element is absent; required is not enforced during plain
        // unmarshalling.
        return availableprintPurpose;
    }

    /**
     * Sets the value of the availableprintPurpose property.
     * 
     * @param value
     *     allowed object is
     *     {@link AvailablePrintPurpose }
     *     
     */
    public void setAvailableprintPurpose(AvailablePrintPurpose value) {
        this.availableprintPurpose = value;
    }

    /**
     * Gets the value of the printPurpose property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the printPurpose property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPrintPurpose().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PrintPurpose }
     * 
     * 
     */
    public List<PrintPurpose> getPrintPurpose() {
        // Created on first access, so this getter never returns null, even for a document without
        // print_purpose elements; an empty list marshals as no elements.
        if (printPurpose == null) {
            printPurpose = new ArrayList<PrintPurpose>();
        }
        return this.printPurpose;
    }

}
