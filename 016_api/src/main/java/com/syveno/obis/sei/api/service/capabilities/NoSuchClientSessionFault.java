/*
 * Checked exception that JAX-WS maps to a SOAP fault. Its detail is the
 * NoSuchClientSessionFaultInfo bean, with the name and namespace given in @WebFault.
 */
package com.syveno.obis.sei.api.service.capabilities;

import com.syveno.obis.sei.api.faults.NoSuchClientSessionFaultInfo;

import javax.xml.ws.WebFault;

@WebFault(name = "noSuchClientSessionFaultInfo", targetNamespace = "http://obis.syveno.com/sei/api/faults")
public class NoSuchClientSessionFault
        extends Exception {

    private NoSuchClientSessionFaultInfo faultInfo;

    public NoSuchClientSessionFault(String message, NoSuchClientSessionFaultInfo faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Also records a cause. Both constructors store faultInfo as given, even when it is null.
     */
    public NoSuchClientSessionFault(String message, NoSuchClientSessionFaultInfo faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public NoSuchClientSessionFaultInfo getFaultInfo() {
        return faultInfo;
    }

}
