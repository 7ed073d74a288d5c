/*
 * Checked exception that @WebFault binds to the SOAP fault whose detail element is
 * transferUnexpectedFaultInfo. The detail bean is kept in faultInfo and returned unchanged by
 * getFaultInfo.
 */
package com.syveno.obis.sei.api.service.submission;

import com.syveno.obis.sei.api.faults.TransferUnexpectedFaultInfo;

import javax.xml.ws.WebFault;

@WebFault(name = "transferUnexpectedFaultInfo", targetNamespace = "http://obis.syveno.com/sei/api/faults")
public class TransferUnexpectedFault extends Exception {

    private com.syveno.obis.sei.api.faults.TransferUnexpectedFaultInfo faultInfo;

    public TransferUnexpectedFault(String message, TransferUnexpectedFaultInfo faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Also records the underlying cause, so it shows up in the exception chain.
     */
    public TransferUnexpectedFault(String message, TransferUnexpectedFaultInfo faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.syveno.obis.sei.api.faults.TransferUnexpectedFaultInfo getFaultInfo() {
        return this.faultInfo;
    }
}
