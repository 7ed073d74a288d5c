/*
 * Declared by scheduleJobCommand, this checked exception holds a NoSuchJobCommandFaultInfo bean.
 * JAX-WS maps the bean to the SOAP fault detail element named in WebFault. The bean is stored as
 * passed, so getFaultInfo can return null.
 */
package com.syveno.obis.sei.api.service.control;

import com.syveno.obis.sei.api.faults.NoSuchJobCommandFaultInfo;

import javax.xml.ws.WebFault;

@WebFault(name = "noSuchJobCommandFaultInfo", targetNamespace = "http://obis.syveno.com/sei/api/faults")
public class NoSuchJobCommandFault
    extends Exception
{

    private NoSuchJobCommandFaultInfo faultInfo;

    public NoSuchJobCommandFault(String message, NoSuchJobCommandFaultInfo faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public NoSuchJobCommandFault(String message, NoSuchJobCommandFaultInfo faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.syveno.obis.sei.api.faults.NoSuchJobCommandFaultInfo
     */
    public NoSuchJobCommandFaultInfo getFaultInfo() {
        return faultInfo;
    }

}
