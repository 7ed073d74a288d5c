package com.syveno.obis.sei.api.data.capabilities;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Print setting capabilities of a resource.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintSettingCapabilities", propOrder = {
    "resourceIdentifier",
    "printCapability"
})
public class PrintSettingCapabilities  {

    // Marked required, but nothing here enforces it. A null value is left out when marshalling.
    @XmlElement(required = true)
    protected String resourceIdentifier;
    // Marshalling writes resourceIdentifier first, then each capability in list order, as
    // propOrder sets.
    protected List<PrintSettingCapability> printCapability;

    /**
     * Gets the value of the resourceIdentifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResourceIdentifier() {
        return resourceIdentifier;
    }

    /**
     * Sets the value of the resourceIdentifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResourceIdentifier(String value) {
        this.resourceIdentifier = value;
    }

    /**
     * Gets the value of the printCapability property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the printCapability property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPrintCapability().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PrintSettingCapability }
     * 
     * 
     */
    public List<PrintSettingCapability> getPrintCapability() {
        // Lazy creation; the same list instance is returned on every later call, and edits to it
        // change the marshalled output.
        if (printCapability == null) {
            printCapability = new ArrayList<PrintSettingCapability>();
        }
        return this.printCapability;
    }

}
