/*
 * Wraps the reason string of the XML type ServiceDeniedFaultInfo, accessed by JAXB directly on the
 * field. getReason and setReason read and replace it without checks.
 */
package com.syveno.obis.sei.api.faults;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceDeniedFaultInfo", propOrder = {
    "reason"
})
public class ServiceDeniedFaultInfo {

    @XmlElement(required = true)
    protected String reason;

    public String getReason() {
        return reason;
    }

    public void setReason(String value) {
        this.reason = value;
    }

}
