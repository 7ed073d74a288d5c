/*
 * Carries the fault raised for a rejected job specification, which openJobSubmission on the port
 * declares. The fault-info bean becomes the SOAP fault detail, the message and optional cause go
 * to Exception, and getFaultInfo returns the stored bean unchanged.
 */
package com.syveno.obis.sei.api.service.submission;

import com.syveno.obis.sei.api.faults.InvalidJobSpecificationFaultInfo;

import javax.xml.ws.WebFault;

@WebFault(name = "invalidJobSpecificationFaultInfo", targetNamespace = "http://obis.syveno.com/sei/api/faults")
public class InvalidJobSpecificationFault extends Exception {

	/**
	 * Java type that goes as soapenv:Fault detail element.
	 * 
	 */
	private InvalidJobSpecificationFaultInfo faultInfo;

	public InvalidJobSpecificationFault(String message, InvalidJobSpecificationFaultInfo faultInfo) {
		super(message);
		this.faultInfo = faultInfo;
	}

	/**
	 * A null faultInfo is kept as given and later returned as null by getFaultInfo.
	 */
	public InvalidJobSpecificationFault(String message, InvalidJobSpecificationFaultInfo faultInfo, Throwable cause) {
		super(message, cause);
		this.faultInfo = faultInfo;
	}

	/**
	 * 
	 * @return returns fault bean:
	 *         com.syveno.obis.sei.api.faults.InvalidJobSpecificationFaultInfo
	 */
	public InvalidJobSpecificationFaultInfo getFaultInfo() {
		return faultInfo;
	}

}
