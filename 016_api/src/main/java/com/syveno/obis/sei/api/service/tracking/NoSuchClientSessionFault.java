/*
 * Checked exception that @WebFault binds to the SOAP fault whose detail element is
 * noSuchClientSessionFaultInfo. Every JobTrackingPort operation declares it, and the detail bean
 * is kept in faultInfo for getFaultInfo.
 */
package com.syveno.obis.sei.api.service.tracking;

import com.syveno.obis.sei.api.faults.NoSuchClientSessionFaultInfo;

import javax.xml.ws.WebFault;

@WebFault(name = "noSuchClientSessionFaultInfo", targetNamespace = "http://obis.syveno.com/sei/api/faults")
public class NoSuchClientSessionFault extends Exception {

    private com.syveno.obis.sei.api.faults.NoSuchClientSessionFaultInfo faultInfo;

    public NoSuchClientSessionFault(String message, NoSuchClientSessionFaultInfo faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Also records the underlying cause in the exception chain.
     */
    public NoSuchClientSessionFault(String message, NoSuchClientSessionFaultInfo faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.syveno.obis.sei.api.faults.NoSuchClientSessionFaultInfo getFaultInfo() {
        return this.faultInfo;
    }
}
