package com.syveno.obis.sei.api.data.capabilities;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Software license information as returned by SEI.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LicensingInformation", propOrder = { "license" })
public class LicensingInformation {

    // The list stays null until getLicense() runs or unmarshalling adds an entry. With field
    // access JAXB reads this field directly, so a null list and an empty list both marshal with no
    // license elements.
    protected List<License> license;

    /**
     * Gets the value of the license property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the license property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getLicense().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link License }
     * 
     * 
     */
	public List<License> getLicense() {
        // Created on first use, so callers never get null and can add entries straight away.
        if (license == null) {
            license = new ArrayList<License>();
        }
        return this.license;
    }

}
