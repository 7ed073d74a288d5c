/*
 * Binds the serverVersion root element of a server's version file to two version strings: the
 * oldest interface version the server accepts and the one it currently implements. The strings are
 * stored as read. The version test shows the client comparing them with its own version to create
 * a client or refuse the server.
 */
package com.syveno.obis.sei.version;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The interface versions an OBIS server implements, as read from its version.xml.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "minimumSupportedInterfaceVersion",
        "currentInterfaceVersion"
})
@XmlRootElement(name = "serverVersion")
public class ServerVersion {

    @XmlElement(required = true)
    protected String minimumSupportedInterfaceVersion;
    @XmlElement(required = true)
    protected String currentInterfaceVersion;

    public String getMinimumSupportedInterfaceVersion() {
        return minimumSupportedInterfaceVersion;
    }

    public void setMinimumSupportedInterfaceVersion(String value) {
        this.minimumSupportedInterfaceVersion = value;
    }

    public String getCurrentInterfaceVersion() {
        return currentInterfaceVersion;
    }

    public void setCurrentInterfaceVersion(String value) {
        this.currentInterfaceVersion = value;
    }

}
