package com.syveno.ipf.client.backchannel.ivec.jaxb.printerStatus;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MarkerInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MarkerInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ink" type="{http://www.canon.com/ns/cmd/2008/07/common/}Ink" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MarkerInfo", propOrder = {
    "ink"
})
public class MarkerInfo {

    // The element name "ink" comes from the field name. The schema requires at least one, but an
    // empty list marshals none.
    @XmlElement(required = true)
    protected List<Ink> ink;

    /**
     * Gets the value of the ink property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ink property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInk().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Ink }
     * 
     * 
     */
    public List<Ink> getInk() {
        // Created on first access, so the getter never returns null; the returned list is live and
        // is the only way to change the Ink entries.
        if (ink == null) {
            ink = new ArrayList<Ink>();
        }
        return this.ink;
    }

}
