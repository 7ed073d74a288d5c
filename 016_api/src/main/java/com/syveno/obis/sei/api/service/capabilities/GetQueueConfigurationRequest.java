/*
 * Request for one queue's configuration, shaped like the print-server request. It adds a required
 * queueId, placed second in propOrder, so it is marshalled between the session id and the
 * localization.
 */
package com.syveno.obis.sei.api.service.capabilities;

import com.syveno.obis.sei.api.data.locales.Localization;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetQueueConfigurationRequest", propOrder = {
    "clientSessionId",
    "queueId",
    "localization",
    "unit",
    "configurationFilter"
})
public class GetQueueConfigurationRequest {

    // Bound as base64 binary. The stored array is returned and replaced as is, with no copy.
    @XmlElement(required = true)
    protected byte[] clientSessionId;
    // Required id of the queue to read. Nothing here checks it for null or for being empty.
    @XmlElement(required = true)
    protected String queueId;
    protected Localization localization;
    protected String unit;
    // Optional ConfigurationFilter. When it is null, the element is not marshalled.
    protected ConfigurationFilter configurationFilter;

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

    public ConfigurationFilter getConfigurationFilter() {
        return configurationFilter;
    }

    public void setConfigurationFilter(ConfigurationFilter value) {
        this.configurationFilter = value;
    }

}
