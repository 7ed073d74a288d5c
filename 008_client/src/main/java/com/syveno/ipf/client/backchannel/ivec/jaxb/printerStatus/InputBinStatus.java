package com.syveno.ipf.client.backchannel.ivec.jaxb.printerStatus;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for InputBinStatus complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="InputBinStatus">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="item" type="{http://www.canon.com/ns/cmd/2008/07/common/}InputBinStatusItem" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InputBinStatus", propOrder = {
    "item"
})
public class InputBinStatus {

    // The element name "item" comes from the field name. The schema needs at least one item, yet
    // an empty list marshals to an inputbin_status with no children.
    @XmlElement(required = true)
    protected List<InputBinStatusItem> item;

    /**
     * Gets the value of the item property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the item property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InputBinStatusItem }
     * 
     * 
     */
    public List<InputBinStatusItem> getItem() {
        // Created on first access, so the getter never returns null. The returned list is live and
        // is the only way to add or remove items.
        if (item == null) {
            item = new ArrayList<InputBinStatusItem>();
        }
        return this.item;
    }

}
