package com.syveno.obis.sei.api.service.submission;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for OpenJobSubmissionResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OpenJobSubmissionResponse", propOrder = { "submissionSessionId" })
public class OpenJobSubmissionResponse {

	// This is the value to pass as submissionSessionId in CloseJobSubmissionRequest. It is
	// required, so a response without it does not follow the schema.
	@XmlElement(required = true)
	protected String submissionSessionId;

	/**
	 * Gets the value of the submissionSessionId property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getSubmissionSessionId() {
		return submissionSessionId;
	}

	/**
	 * Sets the value of the submissionSessionId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setSubmissionSessionId(String value) {
		this.submissionSessionId = value;
	}

}
