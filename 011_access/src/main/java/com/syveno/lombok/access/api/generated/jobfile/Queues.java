package com.syveno.lombok.access.api.generated.jobfile;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The element {@code <queues>}: the queues of the job.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Queues {

	@XmlElement(name = "queue")
	protected List<Queue> queue;

	/**
	 * Returns the live list, never null.
	 */
	public List<Queue> getQueue() {
		if (queue == null) {
			queue = new ArrayList<Queue>();
		}
		return queue;
	}
}
