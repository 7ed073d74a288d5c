/*
 * Request body asking for the print server's configuration. It holds a client session id plus
 * optional localization, unit and ConfigurationFilter, marshalled field by field in propOrder
 * sequence.
 */
package com.syveno.obis.sei.api.service.capabilities;

import com.syveno.obis.sei.api.data.locales.Localization;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetPrintServerConfigurationRequest", propOrder = {
    "clientSessionId",
    "localization",
    "unit",
    "configurationFilter"
})
public class GetPrintServerConfigurationRequest {

    // Sent as base64 binary and required in the binding. The getter and setter hand over the array
    // itself, without copying.
    @XmlElement(required = true)
    protected byte[] clientSessionId;
    // The three fields below are optional elements. They stay null when unset and are then left
    // out of the XML.
    protected Localization localization;
    protected String unit;
    protected ConfigurationFilter configurationFilter;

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

    public ConfigurationFilter getConfigurationFilter() {
        return configurationFilter;
    }

    public void setConfigurationFilter(ConfigurationFilter value) {
        this.configurationFilter = value;
    }

}
