/*
 * Carries a service-denied SOAP fault as a checked exception that holds a ServiceDeniedFaultInfo
 * bean. JAX-WS maps the bean to and from the fault detail element named in the WebFault
 * annotation. Both constructors store the bean as passed, so getFaultInfo returns exactly that
 * bean, null included.
 */
package com.syveno.obis.sei.api.service.capabilities;

import com.syveno.obis.sei.api.faults.ServiceDeniedFaultInfo;

import javax.xml.ws.WebFault;

@WebFault(name = "serviceDeniedFaultInfo", targetNamespace = "http://obis.syveno.com/sei/api/faults")
public class ServiceDeniedFault
    extends Exception
{

    private ServiceDeniedFaultInfo faultInfo;

    public ServiceDeniedFault(String message, ServiceDeniedFaultInfo faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public ServiceDeniedFault(String message, ServiceDeniedFaultInfo faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.syveno.obis.sei.api.faults.ServiceDeniedFaultInfo
     */
    public ServiceDeniedFaultInfo getFaultInfo() {
        return faultInfo;
    }

}
