package com.syveno.obis.sei.api.service.control;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * clientSessionId is the only element and is required by the schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetSupportedJobCommandsRequest", propOrder = {
    "clientSessionId"
})
public class GetSupportedJobCommandsRequest {

    @XmlElement(required = true)
    protected byte[] clientSessionId;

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

}
