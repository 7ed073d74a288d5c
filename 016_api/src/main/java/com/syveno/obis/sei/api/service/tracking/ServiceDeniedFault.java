/*
 * Checked exception that carries a ServiceDeniedFaultInfo with its message; both constructors
 * store it, and getFaultInfo returns it unchanged.
 */
package com.syveno.obis.sei.api.service.tracking;

import com.syveno.obis.sei.api.faults.ServiceDeniedFaultInfo;

import javax.xml.ws.WebFault;

@WebFault(name = "serviceDeniedFaultInfo", targetNamespace = "http://obis.syveno.com/sei/api/faults")
public class ServiceDeniedFault extends Exception {

    private ServiceDeniedFaultInfo faultInfo;

    public ServiceDeniedFault(String message, ServiceDeniedFaultInfo faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public ServiceDeniedFault(String message, ServiceDeniedFaultInfo faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public ServiceDeniedFaultInfo getFaultInfo() {
        return faultInfo;
    }
}
