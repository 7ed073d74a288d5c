package com.syveno.lombok.access.api.generated.accounting;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * The element {@code <metadata>}: the values of a field, type "enum" or "hashtable".
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Metadata {

	@XmlAttribute(name = "type")
	protected String type;
	@XmlElement(name = "enumeration")
	protected List<Enumeration> enumeration;
	@XmlElement(name = "hashtable")
	protected Hashtable hashtable;

	public String getType() {
		return type;
	}

	/**
	 * Returns the live list, never null.
	 */
	public List<Enumeration> getEnumeration() {
		if (enumeration == null) {
			enumeration = new ArrayList<Enumeration>();
		}
		return enumeration;
	}

	public Hashtable getHashtable() {
		return hashtable;
	}
}
