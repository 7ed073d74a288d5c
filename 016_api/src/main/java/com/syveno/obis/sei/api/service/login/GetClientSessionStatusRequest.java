/*
 * Carries the session identifier for a session-status query. JAXB binds the single field directly,
 * so the request element holds just that one child.
 */
package com.syveno.obis.sei.api.service.login;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetClientSessionStatusRequest", propOrder = { "clientSessionId" })
public class GetClientSessionStatusRequest {

    // Marked required for the schema, but the setter does no check, so null can still be set.
    @XmlElement(required = true)
    protected byte[] clientSessionId;

    public byte[] getClientSessionId() {
        return clientSessionId;
    }

    public void setClientSessionId(byte[] value) {
        this.clientSessionId = value;
    }

}
