/*
 * JAXB collects the repeated field children of a fields element into a list in document order.
 * getField creates an empty list on first call when none were read.
 */
package com.syveno.lombok.access.api.generated.accounting;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The element {@code <fields>}: the accounting fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Fields {

	@XmlElement(name = "field")
	protected List<Field> field;

	/**
	 * Returns the live list, never null.
	 */
	public List<Field> getField() {
		if (field == null) {
			field = new ArrayList<Field>();
		}
		return field;
	}
}
