/*
 * Carries the fault for an unknown submission session, declared by transferDocumentData and
 * closeJobSubmission but not by openJobSubmission, which is the operation that returns a
 * submission session id. Its bean becomes the SOAP fault detail, the message and optional cause go
 * to Exception, and getFaultInfo returns the bean.
 */
package com.syveno.obis.sei.api.service.submission;

import com.syveno.obis.sei.api.faults.NoSuchSubmissionSessionFaultInfo;

import javax.xml.ws.WebFault;

@WebFault(name = "noSuchSubmissionSessionFaultInfo", targetNamespace = "http://obis.syveno.com/sei/api/faults")
public class NoSuchSubmissionSessionFault extends Exception {

	/**
	 * Java type that goes as soapenv:Fault detail element.
	 * 
	 */
	private NoSuchSubmissionSessionFaultInfo faultInfo;

	public NoSuchSubmissionSessionFault(String message, NoSuchSubmissionSessionFaultInfo faultInfo) {
		super(message);
		this.faultInfo = faultInfo;
	}

	public NoSuchSubmissionSessionFault(String message, NoSuchSubmissionSessionFaultInfo faultInfo, Throwable cause) {
		super(message, cause);
		this.faultInfo = faultInfo;
	}

	/**
	 * 
	 * @return returns fault bean:
	 *         com.syveno.obis.sei.api.faults.NoSuchSubmissionSessionFaultInfo
	 */
	public NoSuchSubmissionSessionFaultInfo getFaultInfo() {
		return faultInfo;
	}

}
