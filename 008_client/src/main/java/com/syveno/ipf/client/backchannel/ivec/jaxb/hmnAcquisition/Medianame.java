package com.syveno.ipf.client.backchannel.ivec.jaxb.hmnAcquisition;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB reads and writes the medianameItem field directly, not through the getter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "medianameItem"
})
@XmlRootElement(name = "medianame")
public class Medianame {

    // Each entry maps to a medianame_item child element, a name that differs from the field.
    // Without a schema set, required is not checked on unmarshalling, so a document with no items
    // leaves this null.
    @XmlElement(name = "medianame_item", required = true)
    protected List<Items> medianameItem;

    /**
     * Gets the value of the medianameItem property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the medianameItem property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMedianameItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Items }
     * 
     * 
     */
    public List<Items> getMedianameItem() {
        // Never returns null. An absent list is created on first access and stored, so later calls
        // and additions share that same list.
        if (medianameItem == null) {
            medianameItem = new ArrayList<Items>();
        }
        return this.medianameItem;
    }

}
