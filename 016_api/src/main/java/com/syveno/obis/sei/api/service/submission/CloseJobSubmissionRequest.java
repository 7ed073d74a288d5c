package com.syveno.obis.sei.api.service.submission;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CloseJobSubmissionRequest complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CloseJobSubmissionRequest", propOrder = { "clientSessionId", "submissionSessionId", "closeJobControl" })
public class CloseJobSubmissionRequest {

	// All three elements are required by the schema and are read straight from the fields.
	// Renaming a field breaks its match with the propOrder entry of the same name.
	@XmlElement(required = true)
	protected byte[] clientSessionId;
	@XmlElement(required = true)
	protected String submissionSessionId;
	// Holds the string form of SupportedCloseJobControl, "CommitJob" or "CancelJob". Nothing here
	// checks it, so any other string is sent as it is.
	@XmlElement(required = true)
	protected String closeJobControl;

	/**
	 * Gets the value of the clientSessionId property.
	 * 
	 * @return possible object is byte[]
	 */
	public byte[] getClientSessionId() {
		return clientSessionId;
	}

	/**
	 * Sets the value of the clientSessionId property.
	 * 
	 * @param value
	 *            allowed object is byte[]
	 */
	public void setClientSessionId(byte[] value) {
		// The caller's array is stored as passed, not copied, so later changes to it show up in
		// this request.
		this.clientSessionId = value;
	}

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

	/**
	 * Gets the value of the closeJobControl property.
	 * 
	 * @return possible object is {@link String }, a
	 *         {@link SupportedCloseJobControl } value
	 * 
	 */
	public String getCloseJobControl() {
		return closeJobControl;
	}

	/**
	 * Sets the value of the closeJobControl property.
	 * 
	 * @param value
	 *            allowed object is {@link String }, a
	 *            {@link SupportedCloseJobControl } value
	 * 
	 */
	public void setCloseJobControl(String value) {
		this.closeJobControl = value;
	}

}
