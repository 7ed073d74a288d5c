/*
 * Names the emulation kinds that Emulation holds in its type attribute, with value() and
 * fromValue() converting between constant and text.
 */
package com.syveno.publisher.persistency.data.emulation;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "EmulationType")
@XmlEnum
public enum EmulationType {

	CALCOMP("CALCOMP"), HPGL("HPGL"), @XmlEnumValue("HPGL2")
	HPGL_2("HPGL2"), TIFF("TIFF"), CALS("CALS"), DWF("DWF"), PS("PS"), PDF(
			"PDF"), ASCII("ASCII"), NIRS("NIRS"), JPEG("JPEG"), @XmlEnumValue("C4")
	C_4("C4"), UNSUPPORTED("UNSUPPORTED");
	private final String value;

	EmulationType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Case-sensitive scan; null or unlisted text throws IllegalArgumentException.
	 */
	public static EmulationType fromValue(String v) {
		for (EmulationType c : EmulationType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
