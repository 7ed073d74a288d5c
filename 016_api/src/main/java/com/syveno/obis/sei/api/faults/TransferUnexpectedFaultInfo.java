/*
 * Fault detail for an unexpected transfer: one reason string, bound by field.
 */
package com.syveno.obis.sei.api.faults;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransferUnexpectedFaultInfo", propOrder = {
    "reason"
})
public class TransferUnexpectedFaultInfo {

    // Required in the XML binding, yet typed as a free string rather than
    // SupportedTransferUnexpectedReason, so no value check is done here.
    @XmlElement(required = true)
    protected String reason;

    public String getReason() {
        return reason;
    }

    public void setReason(String value) {
        this.reason = value;
    }

}
