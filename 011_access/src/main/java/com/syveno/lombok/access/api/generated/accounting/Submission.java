package com.syveno.lombok.access.api.generated.accounting;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The element {@code <submission>}: the ways the accounting data is submitted.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Submission {

	@XmlElement(name = "insamefile")
	protected Insamefile insamefile;
	@XmlElement(name = "inseparatefile")
	protected Inseparatefile inseparatefile;

	public Insamefile getInsamefile() {
		return insamefile;
	}

	public Inseparatefile getInseparatefile() {
		return inseparatefile;
	}
}
