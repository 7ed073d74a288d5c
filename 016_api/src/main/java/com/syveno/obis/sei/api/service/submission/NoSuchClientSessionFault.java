/*
 * Carries the fault for an unknown client session, which all three port operations declare. Its
 * bean becomes the SOAP fault detail, the message and optional cause go to Exception, and
 * getFaultInfo returns the stored bean, or null if none was given.
 */
package com.syveno.obis.sei.api.service.submission;

import com.syveno.obis.sei.api.faults.NoSuchClientSessionFaultInfo;

import javax.xml.ws.WebFault;

@WebFault(name = "noSuchClientSessionFaultInfo", targetNamespace = "http://obis.syveno.com/sei/api/faults")
public class NoSuchClientSessionFault extends Exception {

	/**
	 * Java type that goes as soapenv:Fault detail element.
	 * 
	 */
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
	 * @return returns fault bean: com.syveno.obis.sei.api.faults.NoSuchClientSessionFaultInfo
	 */
	public NoSuchClientSessionFaultInfo getFaultInfo() {
		return faultInfo;
	}

}
