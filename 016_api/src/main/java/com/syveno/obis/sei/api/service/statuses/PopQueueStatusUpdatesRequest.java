/*
 * JAXB-bound request body naming a client session and a queue, both required and in that element
 * order. Setters store values as given, without checks.
 */
package com.syveno.obis.sei.api.service.statuses;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PopQueueStatusUpdatesRequest", propOrder = {
    "clientSessionId",
    "queueId"
})
public class PopQueueStatusUpdatesRequest
{

    @XmlElement(required = true)
    protected byte[] clientSessionId;
    // A plain String. The class itself rejects neither null nor empty values; only the schema
    // marks it required.
    @XmlElement(required = true)
    protected String queueId;

    public byte[] getClientSessionId() {
        return clientSessionId;
    }

    public void setClientSessionId(byte[] value)
    {
        this.clientSessionId = value;
    }

    public String getQueueId() {
        return queueId;
    }

    public void setQueueId(String value)
    {
        this.queueId = value;
    }
}
