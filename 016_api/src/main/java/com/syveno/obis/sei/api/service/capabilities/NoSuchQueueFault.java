/*
 * Checked exception that JAX-WS maps to a SOAP fault named noSuchQueueFaultInfo in the faults
 * namespace, with NoSuchQueueFaultInfo as its detail.
 */
package com.syveno.obis.sei.api.service.capabilities;

import com.syveno.obis.sei.api.faults.NoSuchQueueFaultInfo;

import javax.xml.ws.WebFault;

@WebFault(name = "noSuchQueueFaultInfo", targetNamespace = "http://obis.syveno.com/sei/api/faults")
public class NoSuchQueueFault
        extends Exception {

    private NoSuchQueueFaultInfo faultInfo;

    public NoSuchQueueFault(String message, NoSuchQueueFaultInfo faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public NoSuchQueueFault(String message, NoSuchQueueFaultInfo faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * Returns the detail bean passed to the constructor. JAX-WS serializes this same object into
     * the fault.
     */
    public NoSuchQueueFaultInfo getFaultInfo() {
        return faultInfo;
    }

}
