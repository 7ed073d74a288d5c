package com.syveno.obis.sei.api.data.capabilities;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Supported range of a print setting.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintSettingSupportedResources", propOrder = { "resourceIdentifier" })
public class PrintSettingSupportedResources extends PrintSettingRange {

    // Here resourceIdentifier is a repeated element holding any number of identifiers. In
    // PrintSettingCapabilities it is a single required string.
    protected List<String> resourceIdentifier;

    /**
     * Gets the value of the resourceIdentifier property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the resourceIdentifier property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getResourceIdentifier().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
	public List<String> getResourceIdentifier() {
        // Created on first access; adding to the result changes what is marshalled.
        if (resourceIdentifier == null) {
            resourceIdentifier = new ArrayList<String>();
        }
        return this.resourceIdentifier;
    }

}
