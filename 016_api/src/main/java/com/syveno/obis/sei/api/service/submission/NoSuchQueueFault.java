/*
 * Carries the fault for an unknown queue, which only openJobSubmission declares, the operation
 * whose request names a queueId. Its bean becomes the SOAP fault detail, the message and optional
 * cause go to Exception, and getFaultInfo returns the bean.
 */
package com.syveno.obis.sei.api.service.submission;

import com.syveno.obis.sei.api.faults.NoSuchQueueFaultInfo;

import javax.xml.ws.WebFault;

@WebFault(name = "noSuchQueueFaultInfo", targetNamespace = "http://obis.syveno.com/sei/api/faults")
public class NoSuchQueueFault extends Exception {

	/**
	 * Java type that goes as soapenv:Fault detail element.
	 * 
	 */
	private NoSuchQueueFaultInfo faultInfo;

	public NoSuchQueueFault(String message, NoSuchQueueFaultInfo faultInfo) {
		super(message);
		this.faultInfo = faultInfo;
	}

	public NoSuchQueueFault(String message, NoSuchQueueFaultInfo faultInfo, Throwable cause) {
		super(message, cause);
		this.faultInfo = faultInfo;
	}

	/**
	 * 
	 * @return returns fault bean: com.syveno.obis.sei.api.faults.NoSuchQueueFaultInfo
	 */
	public NoSuchQueueFaultInfo getFaultInfo() {
		return faultInfo;
	}

}
