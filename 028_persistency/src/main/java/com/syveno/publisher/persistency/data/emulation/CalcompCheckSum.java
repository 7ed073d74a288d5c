/*
 * Maps the XML strings "On" and "Off" to constants for JAXB binding; value() and fromValue()
 * convert between a constant and its string.
 */
package com.syveno.publisher.persistency.data.emulation;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CalcompCheckSum")
@XmlEnum
public enum CalcompCheckSum {

	@XmlEnumValue("On")
	ON("On"), @XmlEnumValue("Off")
	OFF("Off");
	private final String value;

	CalcompCheckSum(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive match, so "on" or null throws IllegalArgumentException.
	 */
	public static CalcompCheckSum fromValue(String v) {
		for (CalcompCheckSum c : CalcompCheckSum.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
