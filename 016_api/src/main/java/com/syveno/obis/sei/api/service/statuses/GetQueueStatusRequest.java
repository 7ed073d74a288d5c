/*
 * JAXB-bound request body for one queue's status. It has the same fields as the print-server
 * status request plus a queueId, which comes second in the element order.
 */
package com.syveno.obis.sei.api.service.statuses;

import com.syveno.obis.sei.api.data.locales.Localization;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetQueueStatusRequest", propOrder = {
    "clientSessionId",
    "queueId",
    "localization",
    "unit",
    "statusFilter"
})
public class GetQueueStatusRequest
{

    @XmlElement(required = true)
    protected byte[] clientSessionId;
    // Required like clientSessionId. It is a plain String, and this class checks neither its
    // format nor whether it is empty.
    @XmlElement(required = true)
    protected String queueId;
    // Optional fields with no defaults. A request built with only the two required setters leaves
    // them null.
    protected Localization localization;
    protected String unit;
    protected StatusFilter statusFilter;

    public byte[] getClientSessionId() {
        return clientSessionId;
    }

    public void setClientSessionId(byte[] value) {
        this.clientSessionId = value;
    }

    public String getQueueId() {
        return queueId;
    }

    public void setQueueId(String value) {
        this.queueId = value;
    }

    public Localization getLocalization() {
        return localization;
    }

    public void setLocalization(Localization value) {
        this.localization = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String value) {
        this.unit = value;
    }

    public StatusFilter getStatusFilter() {
        return statusFilter;
    }

    public void setStatusFilter(StatusFilter value) {
        this.statusFilter = value;
    }
}
