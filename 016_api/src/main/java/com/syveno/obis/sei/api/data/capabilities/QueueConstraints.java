package com.syveno.obis.sei.api.data.capabilities;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * All constraints of a queue.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueConstraints", propOrder = { "queue", "emulator" })
public class QueueConstraints {

    // Not marked required, so it may be null after unmarshalling; check before use.
    protected PrintSettingConstraints queue;
    // Each emulator entry carries its own resourceIdentifier. Entries keep document order.
    protected List<PrintSettingConstraints> emulator;

    /**
     * Gets the value of the queue property.
     * 
     * @return possible object is {@link PrintSettingConstraints }
     * 
     */
    public PrintSettingConstraints getQueue() {
        return this.queue;
    }

    /**
     * Sets the value of the queue property.
     * 
     * @param value
     *            allowed object is {@link PrintSettingConstraints }
     * 
     */
	public void setQueue(final PrintSettingConstraints value) {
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
     * {@link PrintSettingConstraints }
     * 
     * 
     */
	public List<PrintSettingConstraints> getEmulator() {
        // Created on first access; the same instance is returned afterwards, so edits show in the
        // marshalled output.
        if (emulator == null) {
            emulator = new ArrayList<PrintSettingConstraints>();
        }
        return this.emulator;
    }

}
