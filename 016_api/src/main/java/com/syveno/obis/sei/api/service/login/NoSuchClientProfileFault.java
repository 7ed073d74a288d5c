/*
 * Checked exception for the login fault that reports an unknown client profile. JAX-WS maps the
 * SOAP fault detail to and from the faultInfo bean, while the exception message carries the fault
 * string.
 */
package com.syveno.obis.sei.api.service.login;

import com.syveno.obis.sei.api.faults.NoSuchClientProfileFaultInfo;

import javax.xml.ws.WebFault;

@WebFault(name = "noSuchClientProfileFaultInfo", targetNamespace = "http://obis.syveno.com/sei/api/faults")
public class NoSuchClientProfileFault extends Exception {

    private NoSuchClientProfileFaultInfo faultInfo;

    public NoSuchClientProfileFault(String message, NoSuchClientProfileFaultInfo faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public NoSuchClientProfileFault(String message, NoSuchClientProfileFaultInfo faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * Returns null only if null was passed to a constructor.
     */
    public NoSuchClientProfileFaultInfo getFaultInfo() {
        return faultInfo;
    }

}
