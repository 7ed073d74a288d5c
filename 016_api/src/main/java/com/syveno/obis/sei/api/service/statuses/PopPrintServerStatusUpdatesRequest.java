/*
 * JAXB-bound request body whose only content is the required client session id, stored and
 * returned as the same byte array reference.
 */
package com.syveno.obis.sei.api.service.statuses;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PopPrintServerStatusUpdatesRequest", propOrder = {
    "clientSessionId"
})
public class PopPrintServerStatusUpdatesRequest
{

    @XmlElement(required = true)
    protected byte[] clientSessionId;

    public byte[] getClientSessionId() {
        return clientSessionId;
    }

    public void setClientSessionId(byte[] value)
    {
        this.clientSessionId = value;
    }
}
