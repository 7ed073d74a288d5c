package com.syveno.obis.sei.api.data.capabilities;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Supported range of print setting.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintSettingCapability", propOrder = { "settingName", "settingRange" })
public class PrintSettingCapability {

    // Both fields are marked required, yet the setters accept null. JAXB leaves out a null field
    // when marshalling.
    @XmlElement(required = true)
    protected String settingName;
    // Declared as the abstract PrintSettingRange. The concrete subclass is written with an
    // xsi:type attribute, and that attribute picks the class again on unmarshalling.
    @XmlElement(required = true)
    protected PrintSettingRange settingRange;

    /**
     * Gets the value of the settingName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSettingName() {
        return this.settingName;
    }

    /**
     * Sets the value of the settingName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
	public void setSettingName(final String value) {
        this.settingName = value;
    }

    /**
     * Gets the value of the settingRange property.
     * 
     * @return possible object is {@link PrintSettingRange }
     * 
     */
    public PrintSettingRange getSettingRange() {
        return this.settingRange;
    }

    /**
     * Sets the value of the settingRange property.
     * 
     * @param value
     *            allowed object is {@link PrintSettingRange }
     * 
     */
	public void setSettingRange(final PrintSettingRange value) {
        this.settingRange = value;
    }

}
