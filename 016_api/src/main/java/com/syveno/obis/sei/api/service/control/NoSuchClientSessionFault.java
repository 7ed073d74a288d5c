/*
 * Declared by both job-control operations, this checked exception holds a
 * NoSuchClientSessionFaultInfo bean. JAX-WS maps the bean to the SOAP fault detail element named
 * in WebFault. Both constructors keep the bean unchanged, and getFaultInfo returns it, null
 * included.
 */
package com.syveno.obis.sei.api.service.control;

import com.syveno.obis.sei.api.faults.NoSuchClientSessionFaultInfo;

import javax.xml.ws.WebFault;

@WebFault(name = "noSuchClientSessionFaultInfo", targetNamespace = "http://obis.syveno.com/sei/api/faults")
public class NoSuchClientSessionFault
    extends Exception
{

    private NoSuchClientSessionFaultInfo faultInfo;

    public NoSuchClientSessionFault(String message, NoSuchClientSessionFaultInfo faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public NoSuchClientSessionFault(String message, NoSuchClientSessionFaultInfo faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.syveno.obis.sei.api.faults.NoSuchClientSessionFaultInfo
     */
    public NoSuchClientSessionFaultInfo getFaultInfo() {
        return faultInfo;
    }

}
