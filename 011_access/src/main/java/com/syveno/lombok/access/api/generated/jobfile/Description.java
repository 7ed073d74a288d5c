package com.syveno.lombok.access.api.generated.jobfile;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The root element {@code <description>} of a job file of version 1.0: the job, its settings and its queues of documents.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "description")
public class Description {

	@XmlAttribute(name = "jobName")
	protected String jobName;
	@XmlAttribute(name = "saveDocsByRef", required = true)
	protected boolean saveDocsByRef;
	@XmlElement(name = "jobNotes")
	protected String jobNotes;
	@XmlElement(name = "jobSpecification")
	protected JobSpecification jobSpecification;
	@XmlElement(name = "queues")
	protected Queues queues;

	public String getJobName() {
		return jobName;
	}

	public boolean isSaveDocsByRef() {
		return saveDocsByRef;
	}

	public String getJobNotes() {
		return jobNotes;
	}

	public JobSpecification getJobSpecification() {
		return jobSpecification;
	}

	public Queues getQueues() {
		return queues;
	}
}
