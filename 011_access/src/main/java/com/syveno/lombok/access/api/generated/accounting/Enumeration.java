/*
 * JAXB fills dependsvalue from the attribute and collects the repeated enumvalue children into a
 * list in document order. With no such children, the field stays null until getEnumvalue creates
 * an empty list.
 */
package com.syveno.lombok.access.api.generated.accounting;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * The element {@code <enumeration>}: the values of a field, for the value dependsvalue of the field it depends on.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Enumeration {

	@XmlAttribute(name = "dependsvalue")
	protected String dependsvalue;
	/**
	 * There is no wrapper element: each enumvalue element sits directly under enumeration.
	 */
	@XmlElement(name = "enumvalue")
	protected List<Enumvalue> enumvalue;

	public String getDependsvalue() {
		return dependsvalue;
	}

	/**
	 * Returns the live list, never null.
	 */
	public List<Enumvalue> getEnumvalue() {
		if (enumvalue == null) {
			enumvalue = new ArrayList<Enumvalue>();
		}
		return enumvalue;
	}
}
