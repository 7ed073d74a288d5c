/*
 * JAXB-bound request body for fetching print-server status. The binding reads and writes the four
 * fields directly, in the propOrder sequence, and callers fill them through plain setters.
 */
package com.syveno.obis.sei.api.service.statuses;

import com.syveno.obis.sei.api.data.locales.Localization;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetPrintServerStatusRequest", propOrder = {
    "clientSessionId",
    "localization",
    "unit",
    "statusFilter"
})
public class GetPrintServerStatusRequest
{

    // Marked required, so the schema expects this element in every request. The setter stores the
    // caller's array reference as given, and the getter returns that same array.
    @XmlElement(required = true)
    protected byte[] clientSessionId;
    // Localization, unit and statusFilter carry no required flag, so a request built with only the
    // session id leaves them null.
    protected Localization localization;
    protected String unit;
    protected StatusFilter statusFilter;

    public byte[] getClientSessionId() {
        return clientSessionId;
    }

    public void setClientSessionId(byte[] value) {
        this.clientSessionId = value;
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
