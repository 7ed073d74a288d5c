package com.syveno.obis.sei.api.service.submission;

import com.syveno.obis.sei.api.data.submission.JobSpecification;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for OpenJobSubmissionRequest complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OpenJobSubmissionRequest", propOrder = { "clientSessionId", "queueId", "jobSpecification", "unit", "settingSupportPolicy" })
public class OpenJobSubmissionRequest {

	// clientSessionId, queueId and jobSpecification are required. unit and settingSupportPolicy
	// are optional and are left out of the XML when null.
	@XmlElement(required = true)
	protected byte[] clientSessionId;
	@XmlElement(required = true)
	protected String queueId;
	@XmlElement(required = true)
	protected JobSpecification jobSpecification;
	// unit is free text, and nothing here checks its value.
	protected String unit;
	// Holds the string form of SupportedSettingSupportPolicy, "BestEffort" or "MustHonor". Null
	// omits the element, and any other string is sent unchecked.
	protected String settingSupportPolicy;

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
		// The caller's array is kept as passed, not copied, so later changes to it alter this
		// request.
		this.clientSessionId = value;
	}

	/**
	 * Gets the value of the queueId property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getQueueId() {
		return queueId;
	}

	/**
	 * Sets the value of the queueId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setQueueId(String value) {
		this.queueId = value;
	}

	/**
	 * Gets the value of the jobSpecification property.
	 * 
	 * @return possible object is {@link JobSpecification }
	 * 
	 */
	public JobSpecification getJobSpecification() {
		return jobSpecification;
	}

	/**
	 * Sets the value of the jobSpecification property.
	 * 
	 * @param value
	 *            allowed object is {@link JobSpecification }
	 * 
	 */
	public void setJobSpecification(JobSpecification value) {
		// The JobSpecification object is stored by reference, so changes made before marshalling
		// are included.
		this.jobSpecification = value;
	}

	/**
	 * Gets the value of the unit property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * Sets the value of the unit property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setUnit(String value) {
		this.unit = value;
	}

	/**
	 * Gets the value of the settingSupportPolicy property.
	 * 
	 * @return possible object is {@link String }, a
	 *         {@link SupportedSettingSupportPolicy } value
	 * 
	 */
	public String getSettingSupportPolicy() {
		return settingSupportPolicy;
	}

	/**
	 * Sets the value of the settingSupportPolicy property.
	 * 
	 * @param value
	 *            allowed object is {@link String }, a
	 *            {@link SupportedSettingSupportPolicy } value
	 * 
	 */
	public void setSettingSupportPolicy(String value) {
		this.settingSupportPolicy = value;
	}

}
