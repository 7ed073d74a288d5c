package com.syveno.lombok.access.api.generated.accounting;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * The element {@code <inseparatefile>}: accounting data in a file of its own.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Inseparatefile {

	@XmlAttribute(name = "supported")
	protected String supported;
	@XmlAttribute(name = "accountprefix")
	protected String accountprefix;
	@XmlElement(name = "jobname")
	protected Jobname jobname;

	public String getSupported() {
		return supported;
	}

	public String getAccountprefix() {
		return accountprefix;
	}

	public Jobname getJobname() {
		return jobname;
	}
}
