/*
 * JAXB request that holds only the client session id, written as its single child element.
 */
package com.syveno.obis.sei.api.service.tracking;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StopMonitoringJobsRequest", propOrder = {
    "clientSessionId"
})
public class StopMonitoringJobsRequest {

    // required = true makes the element mandatory in the schema; JAXB maps byte[] to base64Binary.
    @XmlElement(required = true)
    protected byte[] clientSessionId;

    /**
     * Gets the value of the clientSessionId property.
     * 
     */
    public byte[] getClientSessionId() {
        // Returns the stored array itself, so changes by the caller show in this request.
        return clientSessionId;
    }

    /**
     * Sets the value of the clientSessionId property.
     * 
     */
    public void setClientSessionId(byte[] value) {
        // Keeps the caller's array without copying it.
        this.clientSessionId = value;
    }

}
