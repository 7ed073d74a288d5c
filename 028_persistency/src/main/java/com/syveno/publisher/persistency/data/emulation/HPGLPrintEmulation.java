/*
 * Binds three XML strings, "HPDJ650C", "HPDJ105X" and "HPDJ750C", to constants whose Java names
 * split them with underscores.
 */
package com.syveno.publisher.persistency.data.emulation;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "HPGLPrintEmulation")
@XmlEnum
public enum HPGLPrintEmulation {

	@XmlEnumValue("HPDJ650C")
	HPDJ_650_C("HPDJ650C"), @XmlEnumValue("HPDJ105X")
	HPDJ_105_X("HPDJ105X"), @XmlEnumValue("HPDJ750C")
	HPDJ_750_C("HPDJ750C");
	private final String value;

	HPGLPrintEmulation(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Scans in declared order; "HPDJ750C" returns HPDJ_750_C, while null or unknown text throws
	 * IllegalArgumentException naming the input.
	 */
	public static HPGLPrintEmulation fromValue(String v) {
		for (HPGLPrintEmulation c : HPGLPrintEmulation.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
