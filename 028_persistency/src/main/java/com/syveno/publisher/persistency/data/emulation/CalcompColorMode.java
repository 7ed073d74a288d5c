/*
 * Binds the XML strings "Merge" and "Overwrite" to constants, letting JAXB and callers move
 * between the enum and the text stored in XML.
 */
package com.syveno.publisher.persistency.data.emulation;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CalcompColorMode")
@XmlEnum
public enum CalcompColorMode {

	@XmlEnumValue("Merge")
	MERGE("Merge"), @XmlEnumValue("Overwrite")
	OVERWRITE("Overwrite");
	private final String value;

	CalcompColorMode(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Linear scan over values(); a null or unknown string such as "merge" ends in
	 * IllegalArgumentException.
	 */
	public static CalcompColorMode fromValue(String v) {
		for (CalcompColorMode c : CalcompColorMode.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
