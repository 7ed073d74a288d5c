/*
 * Carries the missing-document fault, which only closeJobSubmission on the port declares. Its bean
 * becomes the SOAP fault detail, the message and optional cause go to Exception, and getFaultInfo
 * returns the stored bean, or null if none was given.
 */
package com.syveno.obis.sei.api.service.submission;

import com.syveno.obis.sei.api.faults.MissingDocumentFaultInfo;

import javax.xml.ws.WebFault;

@WebFault(name = "missingDocumentFaultInfo", targetNamespace = "http://obis.syveno.com/sei/api/faults")
public class MissingDocumentFault extends Exception {

	/**
	 * Java type that goes as soapenv:Fault detail element.
	 * 
	 */
	private MissingDocumentFaultInfo faultInfo;

	public MissingDocumentFault(String message, MissingDocumentFaultInfo faultInfo) {
		super(message);
		this.faultInfo = faultInfo;
	}

	public MissingDocumentFault(String message, MissingDocumentFaultInfo faultInfo, Throwable cause) {
		super(message, cause);
		this.faultInfo = faultInfo;
	}

	/**
	 * 
	 * @return returns fault bean: com.syveno.obis.sei.api.faults.MissingDocumentFaultInfo
	 */
	public MissingDocumentFaultInfo getFaultInfo() {
		return faultInfo;
	}

}
