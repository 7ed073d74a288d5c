/*
 * Checked exception that logout and session-status calls declare for an unknown session. The SOAP
 * fault detail travels in faultInfo and the text in the exception message.
 */
package com.syveno.obis.sei.api.service.login;

import com.syveno.obis.sei.api.faults.NoSuchClientSessionFaultInfo;

import javax.xml.ws.WebFault;

@WebFault(name = "noSuchClientSessionFaultInfo", targetNamespace = "http://obis.syveno.com/sei/api/faults")
public class NoSuchClientSessionFault extends Exception {

    private NoSuchClientSessionFaultInfo faultInfo;

    public NoSuchClientSessionFault(String message, NoSuchClientSessionFaultInfo faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Adds an underlying cause while keeping the same detail bean.
     */
    public NoSuchClientSessionFault(String message, NoSuchClientSessionFaultInfo faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public NoSuchClientSessionFaultInfo getFaultInfo() {
        return faultInfo;
    }

}
