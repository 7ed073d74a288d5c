/*
 * Carries a client's login data: name and version are required strings, while the public key and
 * signature are optional byte arrays, marshalled in the declared element order.
 */
package com.syveno.obis.sei.api.service.login;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LoginRequest", propOrder = { "clientName", "clientVersion", "clientPublicKey", "clientSignature" })
public class LoginRequest {

    @XmlElement(required = true)
    protected String clientName;
    @XmlElement(required = true)
    protected String clientVersion;
    // Optional; JAXB binds a byte array as base64 binary by default, and a null value leaves the
    // element out.
    protected byte[] clientPublicKey;
    protected byte[] clientSignature;

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String value) {
        this.clientName = value;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String value) {
        this.clientVersion = value;
    }

    public byte[] getClientPublicKey() {
        return clientPublicKey;
    }

    // Stores the caller's array itself, not a copy, so changing that array afterwards changes the
    // request.
    public void setClientPublicKey(byte[] value) {
        this.clientPublicKey = value;
    }

    public byte[] getClientSignature() {
        return clientSignature;
    }

    public void setClientSignature(byte[] value) {
        this.clientSignature = value;
    }

}
