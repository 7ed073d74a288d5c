package com.syveno.lombok.access.api.generated.accounting;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * The element {@code <insamefile>}: accounting data inside the job file.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Insamefile {

	@XmlAttribute(name = "supported")
	protected String supported;

	public String getSupported() {
		return supported;
	}
}
