/*
 * Wraps a single reason string. JAXB binds it through the field rather than the accessors, to a
 * child element reason that the mapping marks as required.
 */
package com.syveno.obis.sei.api.faults;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MissingDocumentFaultInfo", propOrder = {
    "reason"
})
public class MissingDocumentFaultInfo {

    @XmlElement(required = true)
    protected String reason;

    public String getReason() {
        return reason;
    }

    public void setReason(String value) {
        this.reason = value;
    }

}
