/*
 * Checked exception that JAX-WS maps to and from a SOAP fault whose detail element is
 * noSuchClientSessionFaultInfo in the faults namespace. The detail bean travels in faultInfo and
 * is read back with getFaultInfo.
 */
package com.syveno.obis.sei.api.service.statuses;

import com.syveno.obis.sei.api.faults.NoSuchClientSessionFaultInfo;

import javax.xml.ws.WebFault;

@WebFault(name = "noSuchClientSessionFaultInfo", targetNamespace = "http://obis.syveno.com/sei/api/faults")
public class NoSuchClientSessionFault extends Exception
{

    /**
     * Set only by the constructors and never changed afterwards.
     */
    private NoSuchClientSessionFaultInfo faultInfo;

    public NoSuchClientSessionFault(String message, NoSuchClientSessionFaultInfo noSuchClientSessionFaultInfo)
    {
        super(message);
        faultInfo = noSuchClientSessionFaultInfo;
    }

    public NoSuchClientSessionFault(String message, NoSuchClientSessionFaultInfo noSuchClientSessionFaultInfo, Throwable cause)
    {
        super(message, cause);
        faultInfo = noSuchClientSessionFaultInfo;
    }

    public NoSuchClientSessionFaultInfo getFaultInfo()
    {
        return faultInfo;
    }
}
