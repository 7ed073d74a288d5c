package com.syveno.obis.sei.api.data.capabilities;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Constraints imposed on a print setting.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintSettingConstraints", propOrder = { "resourceIdentifier", "printConstraint" })
public class PrintSettingConstraints {

    // Required per the schema, but the setter takes null and a null value marshals as a missing
    // element.
    @XmlElement(required = true)
    protected String resourceIdentifier;
    // Constraints keep document order and are written after resourceIdentifier, following
    // propOrder.
    protected List<PrintSettingConstraint> printConstraint;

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
     * Gets the value of the printConstraint property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the printConstraint property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPrintConstraint().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PrintSettingConstraint }
     * 
     * 
     */
	public List<PrintSettingConstraint> getPrintConstraint() {
        // Created on first access, so a resource with no constraint elements still returns an
        // empty, modifiable list.
        if (printConstraint == null) {
            printConstraint = new ArrayList<PrintSettingConstraint>();
        }
        return this.printConstraint;
    }

}
