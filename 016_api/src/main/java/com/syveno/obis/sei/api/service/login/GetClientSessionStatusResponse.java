/*
 * Holds the answer to a session-status query: two integer timings and an optional logout reason,
 * bound field by field in the listed element order.
 */
package com.syveno.obis.sei.api.service.login;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetClientSessionStatusResponse", propOrder = { "loggedInElapsedTime", "delayBeforeLoggedOut", "reasonToLogout" })
public class GetClientSessionStatusResponse {

    // Primitive int, so it is 0 when never set and is always marshalled.
    protected int loggedInElapsedTime;
    protected int delayBeforeLoggedOut;
    // Not marked required, so it may be null, and a null value is left out of the XML.
    protected String reasonToLogout;

    public int getLoggedInElapsedTime() {
        return loggedInElapsedTime;
    }

    public void setLoggedInElapsedTime(int value) {
        this.loggedInElapsedTime = value;
    }

    public int getDelayBeforeLoggedOut() {
        return delayBeforeLoggedOut;
    }

    public void setDelayBeforeLoggedOut(int value) {
        this.delayBeforeLoggedOut = value;
    }

    public String getReasonToLogout() {
        return reasonToLogout;
    }

    public void setReasonToLogout(String value) {
        this.reasonToLogout = value;
    }

}
