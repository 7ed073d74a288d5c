package com.syveno.lombok.access.api.generated.accounting;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * The element {@code <jobname>}: the maximum length of the job name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Jobname {

	@XmlAttribute(name = "maxlength")
	protected String maxlength;

	public String getMaxlength() {
		return maxlength;
	}
}
