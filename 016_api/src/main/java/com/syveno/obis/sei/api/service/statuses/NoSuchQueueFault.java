/*
 * Checked exception that JAX-WS maps to the SOAP fault carrying noSuchQueueFaultInfo detail. Its
 * constructors mirror NoSuchClientSessionFault.
 */
package com.syveno.obis.sei.api.service.statuses;

import com.syveno.obis.sei.api.faults.NoSuchQueueFaultInfo;

import javax.xml.ws.WebFault;

@WebFault(name = "noSuchQueueFaultInfo", targetNamespace = "http://obis.syveno.com/sei/api/faults")
public class NoSuchQueueFault extends Exception
{

    private NoSuchQueueFaultInfo faultInfo;

    public NoSuchQueueFault(String message, NoSuchQueueFaultInfo noSuchQueueFaultInfo)
    {
        super(message);
        faultInfo = noSuchQueueFaultInfo;
    }

    /**
     * Keeps the cause chain while still carrying the fault detail bean.
     */
    public NoSuchQueueFault(String message, NoSuchQueueFaultInfo noSuchQueueFaultInfo, Throwable cause)
    {
        super(message, cause);
        faultInfo = noSuchQueueFaultInfo;
    }

    public NoSuchQueueFaultInfo getFaultInfo()
    {
        return faultInfo;
    }
}
