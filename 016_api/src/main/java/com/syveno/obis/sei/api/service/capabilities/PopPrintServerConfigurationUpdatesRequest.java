package com.syveno.obis.sei.api.service.capabilities;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PopPrintServerConfigurationUpdatesRequest", propOrder = {
    "clientSessionId"
})
public class PopPrintServerConfigurationUpdatesRequest {

    // Required by the type, so a request without a session id is invalid. byte[] maps to base64
    // text in the XML.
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
        // Keeps the caller's array itself, not a copy; later changes to that array show in the
        // request.
        this.clientSessionId = value;
    }

}
