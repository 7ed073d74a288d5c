package com.syveno.lombok.access.api.generated.jobfile;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * The element {@code <queue>}: the documents sent to a queue.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Queue {

	@XmlAttribute(name = "queueName")
	protected String queueName;
	@XmlElement(name = "documents")
	protected Documents documents;

	public String getQueueName() {
		return queueName;
	}

	public Documents getDocuments() {
		return documents;
	}
}
