/*
 * Holds one reason string for the XML type ReceptionFailureFaultInfo, bound by JAXB through the
 * field to a required element. The setter stores any value, null included.
 */
package com.syveno.obis.sei.api.faults;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReceptionFailureFaultInfo", propOrder = {
    "reason"
})
public class ReceptionFailureFaultInfo {

    @XmlElement(required = true)
    protected String reason;

    public String getReason() {
        return reason;
    }

    public void setReason(String value) {
        this.reason = value;
    }

}
