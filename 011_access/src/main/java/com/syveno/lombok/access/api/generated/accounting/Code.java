/*
 * Holds a code element's id attribute and its text content, both set by JAXB through field access.
 * getId and getvalue return them unchanged, or null when absent.
 */
package com.syveno.lombok.access.api.generated.accounting;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

/**
 * The element {@code <code>}: a hash code as text; id is the value of the field it depends on.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Code {

	@XmlAttribute(name = "id")
	protected String id;
	@XmlValue
	protected String value;

	public String getId() {
		return id;
	}

	public String getvalue() {
		return value;
	}
}
