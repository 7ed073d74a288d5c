package com.syveno.obis.sei.api.data.resources;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Emulator resource definitions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Emulator", propOrder = { "emulationName" })
public class Emulator extends Resource {
    // Required only marks the element in the schema. Without validation, a null name is left out
    // of the output instead of being rejected.
    @XmlElement(required = true)
    protected String emulationName;

    /**
     * Return the emulation name.
     * @return the emulation name.
     */
    public String getEmulationName() {
        return emulationName;
    }

    /**
     * Set the emulation name.
     * @param emulationName the emulation name.
     */
    public void setEmulationName(String emulationName) {
        this.emulationName = emulationName;
    }

}
