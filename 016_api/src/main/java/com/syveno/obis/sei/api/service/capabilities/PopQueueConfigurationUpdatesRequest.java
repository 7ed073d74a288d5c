package com.syveno.obis.sei.api.service.capabilities;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The session id is written before the queue id. Both are required, so a request with either
 * missing does not match its type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PopQueueConfigurationUpdatesRequest", propOrder = {
    "clientSessionId",
    "queueId"
})
public class PopQueueConfigurationUpdatesRequest {

    // Opaque session bytes, carried as base64 text.
    @XmlElement(required = true)
    protected byte[] clientSessionId;
    @XmlElement(required = true)
    protected String queueId;

    /**
     * Gets the value of the clientSessionId property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getClientSessionId() {
        return clientSessionId;
    }

    /**
     * Sets the value of the clientSessionId property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setClientSessionId(byte[] value) {
        // Stores the caller's array itself, not a copy.
        this.clientSessionId = value;
    }

    /**
     * Gets the value of the queueId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQueueId() {
        return queueId;
    }

    /**
     * Sets the value of the queueId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQueueId(String value) {
        this.queueId = value;
    }

}
