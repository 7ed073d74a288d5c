package com.syveno.ipf.client.data.ink;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element holding the InkTank entries in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "inkTank"
})
@XmlRootElement(name = "InkTankList")
public class InkTankList {
    @XmlElement(name = "InkTank", required = true)
    protected List<InkTank> inkTank;

    /**
     * Gets the value of the inkTank property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the inkTank property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInkTank().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InkTank }
     * 
     * 
     */
    public List<InkTank> getInkTank() {
        // The list is created on first access, so this never returns null, even when the XML held
        // no InkTank element.
        if (inkTank == null) {
            inkTank = new ArrayList<InkTank>();
        }
        return this.inkTank;
    }

}
