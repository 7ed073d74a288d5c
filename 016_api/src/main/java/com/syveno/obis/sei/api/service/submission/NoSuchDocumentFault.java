/*
 * Carries the fault for an unknown document, which only transferDocumentData on the port declares.
 * Its bean becomes the SOAP fault detail, the message and optional cause go to Exception, and
 * getFaultInfo returns the stored bean, or null if none was given.
 */
package com.syveno.obis.sei.api.service.submission;

import com.syveno.obis.sei.api.faults.NoSuchDocumentFaultInfo;

import javax.xml.ws.WebFault;

@WebFault(name = "noSuchDocumentFaultInfo", targetNamespace = "http://obis.syveno.com/sei/api/faults")
public class NoSuchDocumentFault extends Exception {

	/**
	 * Java type that goes as soapenv:Fault detail element.
	 * 
	 */
	private NoSuchDocumentFaultInfo faultInfo;

	public NoSuchDocumentFault(String message, NoSuchDocumentFaultInfo faultInfo) {
		super(message);
		this.faultInfo = faultInfo;
	}

	public NoSuchDocumentFault(String message, NoSuchDocumentFaultInfo faultInfo, Throwable cause) {
		super(message, cause);
		this.faultInfo = faultInfo;
	}

	/**
	 * 
	 * @return returns fault bean: com.syveno.obis.sei.api.faults.NoSuchDocumentFaultInfo
	 */
	public NoSuchDocumentFaultInfo getFaultInfo() {
		return faultInfo;
	}

}
