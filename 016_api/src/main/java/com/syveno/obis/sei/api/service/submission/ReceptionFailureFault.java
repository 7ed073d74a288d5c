/*
 * Carries the reception-failure fault, which transferDocumentData and closeJobSubmission declare.
 * Its bean becomes the SOAP fault detail, the message and optional cause go to Exception, and
 * getFaultInfo returns the stored bean, or null if none was given.
 */
package com.syveno.obis.sei.api.service.submission;

import com.syveno.obis.sei.api.faults.ReceptionFailureFaultInfo;

import javax.xml.ws.WebFault;

@WebFault(name = "receptionFailureFaultInfo", targetNamespace = "http://obis.syveno.com/sei/api/faults")
public class ReceptionFailureFault extends Exception {

	/**
	 * Java type that goes as soapenv:Fault detail element.
	 * 
	 */
	private ReceptionFailureFaultInfo faultInfo;

	public ReceptionFailureFault(String message, ReceptionFailureFaultInfo faultInfo) {
		super(message);
		this.faultInfo = faultInfo;
	}

	public ReceptionFailureFault(String message, ReceptionFailureFaultInfo faultInfo, Throwable cause) {
		super(message, cause);
		this.faultInfo = faultInfo;
	}

	/**
	 * 
	 * @return returns fault bean: com.syveno.obis.sei.api.faults.ReceptionFailureFaultInfo
	 */
	public ReceptionFailureFaultInfo getFaultInfo() {
		return faultInfo;
	}

}
