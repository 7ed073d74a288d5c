package com.syveno.obis.sei.api.service.tracking;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the XML element order: clientSessionId first, then queueId.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PopJobEventsInQueueRequest", propOrder = {
    "clientSessionId",
    "queueId"
})
public class PopJobEventsInQueueRequest {

    // Marked required in the schema only; nothing here stops the field from being null.
    @XmlElement(required = true)
    protected byte[] clientSessionId;
    @XmlElement(required = true)
    protected String queueId;

    /**
     * Gets the value of the clientSessionId property.
     * 
     */
    public byte[] getClientSessionId() {
        return clientSessionId;
    }

    /**
     * Sets the value of the clientSessionId property.
     * 
     */
    public void setClientSessionId(byte[] value) {
        // Stores the caller's array itself, not a copy; the cast has no effect.
        this.clientSessionId = value;
    }

    /**
     * Gets the value of the queueId property.
     * 
     */
    public String getQueueId() {
        return queueId;
    }

    /**
     * Sets the value of the queueId property.
     * 
     */
    public void setQueueId(String value) {
        this.queueId = value;
    }

}
