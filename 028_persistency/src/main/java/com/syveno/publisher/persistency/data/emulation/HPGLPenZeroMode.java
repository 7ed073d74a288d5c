/*
 * Binds "EndOfPlot" and "SelectPenZero" to constants so this setting can be read from and written
 * to XML as text.
 */
package com.syveno.publisher.persistency.data.emulation;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "HPGLPenZeroMode")
@XmlEnum
public enum HPGLPenZeroMode {

	@XmlEnumValue("EndOfPlot")
	END_OF_PLOT("EndOfPlot"), @XmlEnumValue("SelectPenZero")
	SELECT_PEN_ZERO("SelectPenZero");
	private final String value;

	HPGLPenZeroMode(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Returns the constant whose text equals v exactly; otherwise, null included, throws
	 * IllegalArgumentException.
	 */
	public static HPGLPenZeroMode fromValue(String v) {
		for (HPGLPenZeroMode c : HPGLPenZeroMode.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
