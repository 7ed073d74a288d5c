/*
 * Names the session that a logout ends. The single required field is the session's byte array id,
 * bound directly by JAXB.
 */
package com.syveno.obis.sei.api.service.login;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LogoutRequest", propOrder = { "clientSessionId" })
public class LogoutRequest {

    @XmlElement(required = true)
    protected byte[] clientSessionId;

    public byte[] getClientSessionId() {
        return clientSessionId;
    }

    // Keeps the caller's array itself, without copying.
    public void setClientSessionId(byte[] value) {
        this.clientSessionId = value;
    }

}
