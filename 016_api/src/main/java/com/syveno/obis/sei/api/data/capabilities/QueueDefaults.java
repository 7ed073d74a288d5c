package com.syveno.obis.sei.api.data.capabilities;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * All defaults of a queue.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueDefaults", propOrder = { "queue", "emulator" })
public class QueueDefaults {

    // Not marked required, so it may be null after unmarshalling; check before use.
    protected PrintSettingDefaults queue;
    // Each emulator entry carries its own resourceIdentifier. Entries keep document order.
    protected List<PrintSettingDefaults> emulator;

    /**
     * Gets the value of the queue property.
     * 
     * @return possible object is {@link PrintSettingDefaults }
     * 
     */
    public PrintSettingDefaults getQueue() {
        return this.queue;
    }

    /**
     * Sets the value of the queue property.
     * 
     * @param value
     *            allowed object is {@link PrintSettingDefaults }
     * 
     */
	public void setQueue(final PrintSettingDefaults value) {
        this.queue = value;
    }

    /**
     * Gets the value of the emulator property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the emulator property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getEmulator().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PrintSettingDefaults }
     * 
     * 
     */
	public List<PrintSettingDefaults> getEmulator() {
        // Created on first access; an absent emulator element yields an empty list, not null.
        if (emulator == null) {
            emulator = new ArrayList<PrintSettingDefaults>();
        }
        return this.emulator;
    }

}
