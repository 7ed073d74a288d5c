/*
 * Request bean that names the client session whose status monitoring should be removed.
 */
package com.syveno.obis.sei.api.service.statuses;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StopMonitoringStatusesRequest", propOrder = {
    "clientSessionId"
})
public class StopMonitoringStatusesRequest {

    // Because it is marked required, the schema demands this element, and the array is stored and
    // returned as given, without a copy.
    @XmlElement(required = true)
    protected byte[] clientSessionId;

    public byte[] getClientSessionId() {
        return clientSessionId;
    }

    public void setClientSessionId(byte[] value) {
        this.clientSessionId = value;
    }

}
