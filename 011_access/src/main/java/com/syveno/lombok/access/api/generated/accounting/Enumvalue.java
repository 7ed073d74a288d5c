/*
 * Holds the id and caption attributes of an enumvalue element, filled by JAXB through field
 * access. Either getter returns null when its attribute is missing.
 */
package com.syveno.lombok.access.api.generated.accounting;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * The element {@code <enumvalue>}: a value and its caption.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Enumvalue {

	@XmlAttribute(name = "id")
	protected String id;
	@XmlAttribute(name = "caption")
	protected String caption;

	public String getId() {
		return id;
	}

	public String getCaption() {
		return caption;
	}
}
