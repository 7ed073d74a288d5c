package com.syveno.obis.sei.api.service.submission;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CloseJobSubmissionResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CloseJobSubmissionResponse", propOrder = { "jobId", "queuedJobId", "storedJobId", "storageName" })
public class CloseJobSubmissionResponse {

	// None of these elements is marked required, so any of them may be null after unmarshalling
	// and callers should check before use. They are written in the propOrder sequence: jobId,
	// queuedJobId, storedJobId, storageName.
	protected String jobId;
	protected String queuedJobId;
	protected String storedJobId;
	protected String storageName;

	/**
	 * Gets the value of the jobId property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getJobId() {
		return jobId;
	}

	/**
	 * Sets the value of the jobId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setJobId(String value) {
		this.jobId = value;
	}

	/**
	 * Gets the value of the queuedJobId property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getQueuedJobId() {
		return queuedJobId;
	}

	/**
	 * Sets the value of the queuedJobId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setQueuedJobId(String value) {
		this.queuedJobId = value;
	}

	/**
	 * Gets the value of the storedJobId property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getStoredJobId() {
		return storedJobId;
	}

	/**
	 * Sets the value of the storedJobId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setStoredJobId(String value) {
		this.storedJobId = value;
	}

	/**
	 * Gets the value of the storageName property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getStorageName() {
		return storageName;
	}

	/**
	 * Sets the value of the storageName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setStorageName(String value) {
		this.storageName = value;
	}

}
