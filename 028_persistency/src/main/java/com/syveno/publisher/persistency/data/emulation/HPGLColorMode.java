/*
 * Same two strings as the Calcomp colour mode, "Merge" and "Overwrite", but as a separate type
 * bound under the XML name HPGLColorMode.
 */
package com.syveno.publisher.persistency.data.emulation;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "HPGLColorMode")
@XmlEnum
public enum HPGLColorMode {

	@XmlEnumValue("Merge")
	MERGE("Merge"), @XmlEnumValue("Overwrite")
	OVERWRITE("Overwrite");
	private final String value;

	HPGLColorMode(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Unmatched or null input throws IllegalArgumentException carrying the input.
	 */
	public static HPGLColorMode fromValue(String v) {
		for (HPGLColorMode c : HPGLColorMode.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
