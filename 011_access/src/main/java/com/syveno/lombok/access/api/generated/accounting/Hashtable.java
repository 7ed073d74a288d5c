/*
 * JAXB reads the encoding attribute and the repeated code children of a hashtable element. The
 * codes keep their document order, and getCode creates an empty list when none were read.
 */
package com.syveno.lombok.access.api.generated.accounting;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * The element {@code <hashtable>}: the hash codes of the allowed values, and the encoding they were hashed from.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Hashtable {

	@XmlAttribute(name = "encoding")
	protected String encoding;
	/**
	 * There is no wrapper element: each code element sits directly under hashtable.
	 */
	@XmlElement(name = "code")
	protected List<Code> code;

	public String getEncoding() {
		return encoding;
	}

	/**
	 * Returns the live list, never null.
	 */
	public List<Code> getCode() {
		if (code == null) {
			code = new ArrayList<Code>();
		}
		return code;
	}
}
