/*
 * Maps "PageSizeArea" and "InkedArea" to constants, with value() and fromValue() converting in
 * each direction.
 */
package com.syveno.publisher.persistency.data.emulation;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "HPGLPrintArea")
@XmlEnum
public enum HPGLPrintArea {

	@XmlEnumValue("PageSizeArea")
	PAGE_SIZE_AREA("PageSizeArea"), @XmlEnumValue("InkedArea")
	INKED_AREA("InkedArea");
	/**
	 * XML text fixed per constant at construction and never changed.
	 */
	private final String value;

	HPGLPrintArea(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Unknown or null text throws IllegalArgumentException.
	 */
	public static HPGLPrintArea fromValue(String v) {
		for (HPGLPrintArea c : HPGLPrintArea.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
