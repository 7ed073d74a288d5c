/*
 * Checked exception that @WebFault binds to the SOAP fault whose detail element is
 * noSuchQueueFaultInfo. popJobEventsInQueue and getJobsInQueue declare it, and the detail bean is
 * kept in faultInfo.
 */
package com.syveno.obis.sei.api.service.tracking;

import com.syveno.obis.sei.api.faults.NoSuchQueueFaultInfo;

import javax.xml.ws.WebFault;

@WebFault(name = "noSuchQueueFaultInfo", targetNamespace = "http://obis.syveno.com/sei/api/faults")
public class NoSuchQueueFault extends Exception {

    private com.syveno.obis.sei.api.faults.NoSuchQueueFaultInfo faultInfo;

    public NoSuchQueueFault(String message, NoSuchQueueFaultInfo faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Same as the two-argument form, but with the underlying cause chained.
     */
    public NoSuchQueueFault(String message, NoSuchQueueFaultInfo faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.syveno.obis.sei.api.faults.NoSuchQueueFaultInfo getFaultInfo() {
        return this.faultInfo;
    }
}
