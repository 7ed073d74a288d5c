package com.syveno.obis.sei.api.data.capabilities;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Defaults for a print setting.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintSettingDefaults", propOrder = { "resourceIdentifier", "printDefault" })
public class PrintSettingDefaults {

    // Marked required but not checked here. A null value is simply omitted from the marshalled
    // XML.
    @XmlElement(required = true)
    protected String resourceIdentifier;
    // Defaults keep document order and are written after resourceIdentifier, as propOrder sets.
    protected List<PrintSettingDefault> printDefault;

    /**
     * Gets the value of the resourceIdentifier property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getResourceIdentifier() {
        return this.resourceIdentifier;
    }

    /**
     * Sets the value of the resourceIdentifier property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
	public void setResourceIdentifier(final String value) {
        this.resourceIdentifier = value;
    }

    /**
     * Gets the value of the printDefault property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the printDefault property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPrintDefault().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PrintSettingDefault }
     * 
     * 
     */
	public List<PrintSettingDefault> getPrintDefault() {
        // Lazy creation: an instance with no printDefault elements returns an empty list, never
        // null.
        if (printDefault == null) {
            printDefault = new ArrayList<PrintSettingDefault>();
        }
        return this.printDefault;
    }

}
