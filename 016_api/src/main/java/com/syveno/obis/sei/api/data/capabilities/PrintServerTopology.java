package com.syveno.obis.sei.api.data.capabilities;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Specifies which queues are supported by a printer server.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintServerTopology", propOrder = { "printerServerId",
        "queueTopology" })
public class PrintServerTopology {

    // required is schema metadata only. The setter accepts null, and a missing id is not rejected
    // on unmarshalling unless a schema is attached.
    @XmlElement(required = true)
    protected String printerServerId;
    // Entries keep document order. Nothing here stops two entries from having the same queueId.
    protected List<QueueTopology> queueTopology;

    /**
     * Gets the value of the printerServerId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPrinterServerId() {
        return this.printerServerId;
    }

    /**
     * Sets the value of the printerServerId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
	public void setPrinterServerId(final String value) {
        this.printerServerId = value;
    }

    /**
     * Gets the value of the queueTopology property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the queueTopology property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getQueueTopology().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link QueueTopology }
     * 
     * 
     */
	public List<QueueTopology> getQueueTopology() {
        // Created on first access, so callers can add queues without a null check.
        if (queueTopology == null) {
            queueTopology = new ArrayList<QueueTopology>();
        }
        return this.queueTopology;
    }

}
