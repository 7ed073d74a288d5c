/*
 * Returns what a login hands back to the client: the session id used by later calls, the server's
 * key, version and type, a queue id, and the localization and unit defaults. JAXB fills these
 * fields directly on unmarshalling, in propOrder order. The localization list has no setter and is
 * built lazily on first read.
 */
package com.syveno.obis.sei.api.service.login;

import com.syveno.obis.sei.api.data.locales.Localization;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LoginResponse", propOrder = { "clientSessionId", "serverPublicKey", "serverVersion", "serverType", "clientQueueId", "supportedLocalization", "defaultLocalization", "defaultUnit" })
public class LoginResponse {

    @XmlElement(required = true)
    protected byte[] clientSessionId;
    // The only field here not marked required; when null it is omitted from the XML.
    protected byte[] serverPublicKey;
    @XmlElement(required = true)
    protected String serverVersion;
    // Kept as a plain string; nothing in this class checks it against an enumeration.
    @XmlElement(required = true)
    protected String serverType;
    @XmlElement(required = true)
    protected String clientQueueId;
    @XmlElement(required = true)
    protected List<Localization> supportedLocalization;
    @XmlElement(required = true)
    protected Localization defaultLocalization;
    @XmlElement(required = true)
    protected String defaultUnit;

    public byte[] getClientSessionId() {
        return clientSessionId;
    }

    public void setClientSessionId(byte[] value) {
        this.clientSessionId = value;
    }

    public byte[] getServerPublicKey() {
        return serverPublicKey;
    }

    public void setServerPublicKey(byte[] value) {
        this.serverPublicKey = value;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion(String value) {
        this.serverVersion = value;
    }

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String value) {
        this.serverType = value;
    }

    public String getClientQueueId() {
        return clientQueueId;
    }

    public void setClientQueueId(String value) {
        this.clientQueueId = value;
    }

    public List<Localization> getSupportedLocalization() {
        // Creates the list on first access so callers never get null. Since no setter exists,
        // callers fill it by adding to the returned live list, e.g.
        // getSupportedLocalization().add(x).
        if (supportedLocalization == null) {
            supportedLocalization = new ArrayList<Localization>();
        }
        return this.supportedLocalization;
    }

    public Localization getDefaultLocalization() {
        return defaultLocalization;
    }

    public void setDefaultLocalization(Localization value) {
        this.defaultLocalization = value;
    }

    public String getDefaultUnit() {
        return defaultUnit;
    }

    public void setDefaultUnit(String value) {
        this.defaultUnit = value;
    }

}
