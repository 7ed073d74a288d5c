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
@XmlType(name = "PrintSettingSupportedConstants", propOrder = { "constant" })
public class PrintSettingSupportedConstants extends PrintSettingRange {

    // Entries keep document order, and duplicates are stored as given. The list stays null until
    // read or accessed.
    protected List<String> constant;

    /**
     * Gets the value of the constant property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the constant property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getConstant().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
	public List<String> getConstant() {
        // Lazy creation: an instance with no constant elements still returns an empty, modifiable
        // list.
        if (constant == null) {
            constant = new ArrayList<String>();
        }
        return this.constant;
    }

}
