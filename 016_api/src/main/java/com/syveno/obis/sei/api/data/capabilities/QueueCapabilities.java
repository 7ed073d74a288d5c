package com.syveno.obis.sei.api.data.capabilities;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * All capabilities of a queue.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueCapabilities", propOrder = { "queue", "emulator" })
public class QueueCapabilities {

    // queue is not marked required, so it may be null after unmarshalling. Callers must check it
    // before use.
    protected PrintSettingCapabilities queue;
    // Emulator entries are separate from queue. Each carries its own resourceIdentifier and is
    // kept in document order.
    protected List<PrintSettingCapabilities> emulator;

    /**
     * Gets the value of the queue property.
     * 
     * @return possible object is {@link PrintSettingCapabilities }
     * 
     */
    public PrintSettingCapabilities getQueue() {
        return this.queue;
    }

    /**
     * Sets the value of the queue property.
     * 
     * @param value
     *            allowed object is {@link PrintSettingCapabilities }
     * 
     */
	public void setQueue(final PrintSettingCapabilities value) {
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
     * {@link PrintSettingCapabilities }
     * 
     * 
     */
	public List<PrintSettingCapabilities> getEmulator() {
        // Lazy creation; an absent emulator element yields an empty list, not null.
        if (emulator == null) {
            emulator = new ArrayList<PrintSettingCapabilities>();
        }
        return this.emulator;
    }

}
