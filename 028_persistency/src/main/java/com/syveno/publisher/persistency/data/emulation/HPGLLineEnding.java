/*
 * Binds the XML strings "Rounded" and "InFile" to constants; value() returns the text and
 * fromValue() parses it back.
 */
package com.syveno.publisher.persistency.data.emulation;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "HPGLLineEnding")
@XmlEnum
public enum HPGLLineEnding {

	@XmlEnumValue("Rounded")
	ROUNDED("Rounded"), @XmlEnumValue("InFile")
	IN_FILE("InFile");
	private final String value;

	HPGLLineEnding(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * "InFile" yields IN_FILE; "IN_FILE", other text or null throws IllegalArgumentException.
	 */
	public static HPGLLineEnding fromValue(String v) {
		for (HPGLLineEnding c : HPGLLineEnding.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
