/*
 * Carries the service-denied fault, which only openJobSubmission on the port declares. Its bean
 * becomes the SOAP fault detail, the message and optional cause go to Exception, and getFaultInfo
 * returns the stored bean, or null if none was given.
 */
package com.syveno.obis.sei.api.service.submission;

import com.syveno.obis.sei.api.faults.ServiceDeniedFaultInfo;

import javax.xml.ws.WebFault;

@WebFault(name = "serviceDeniedFaultInfo", targetNamespace = "http://obis.syveno.com/sei/api/faults")
public class ServiceDeniedFault extends Exception {

	/**
	 * Java type that goes as soapenv:Fault detail element.
	 * 
	 */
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
	 * @return returns fault bean: com.syveno.obis.sei.api.faults.ServiceDeniedFaultInfo
	 */
	public ServiceDeniedFaultInfo getFaultInfo() {
		return faultInfo;
	}

}
