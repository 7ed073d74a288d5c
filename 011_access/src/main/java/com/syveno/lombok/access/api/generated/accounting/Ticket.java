package com.syveno.lombok.access.api.generated.accounting;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The element {@code <ticket>}: how the accounting data goes with a job.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Ticket {

	@XmlElement(name = "ojt")
	protected Ojt ojt;
	@XmlElement(name = "submission")
	protected Submission submission;

	public Ojt getOjt() {
		return ojt;
	}

	public Submission getSubmission() {
		return submission;
	}
}
