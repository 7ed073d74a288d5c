/*
 * Checked exception that login may throw when the service refuses the client. JAX-WS carries its
 * detail in faultInfo and its text in the exception message.
 */
package com.syveno.obis.sei.api.service.login;

import com.syveno.obis.sei.api.faults.ServiceDeniedFaultInfo;

import javax.xml.ws.WebFault;

@WebFault(name = "serviceDeniedFaultInfo", targetNamespace = "http://obis.syveno.com/sei/api/faults")
public class ServiceDeniedFault extends Exception {

    private ServiceDeniedFaultInfo faultInfo;

    public ServiceDeniedFault(String message, ServiceDeniedFaultInfo faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Also records an underlying cause for the same fault detail.
     */
    public ServiceDeniedFault(String message, ServiceDeniedFaultInfo faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public ServiceDeniedFaultInfo getFaultInfo() {
        return faultInfo;
    }

}
