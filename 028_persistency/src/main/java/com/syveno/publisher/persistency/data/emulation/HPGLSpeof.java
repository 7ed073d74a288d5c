/*
 * Binds the XML strings "EndOfPage" and "SelectPen" to constants; value() returns the text,
 * fromValue() parses it.
 */
package com.syveno.publisher.persistency.data.emulation;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "HPGLSpeof")
@XmlEnum
public enum HPGLSpeof {

	@XmlEnumValue("EndOfPage")
	END_OF_PAGE("EndOfPage"), @XmlEnumValue("SelectPen")
	SELECT_PEN("SelectPen");
	private final String value;

	HPGLSpeof(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Match is exact and case-sensitive; failing or null input throws IllegalArgumentException.
	 */
	public static HPGLSpeof fromValue(String v) {
		for (HPGLSpeof c : HPGLSpeof.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
