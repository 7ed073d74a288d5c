/*
 * Binds the XML strings "Roman" and "Kanji" to constants; value() gives the stored text and
 * fromValue() turns text back into a constant.
 */
package com.syveno.publisher.persistency.data.emulation;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CalcompThirdFont")
@XmlEnum
public enum CalcompThirdFont {

	@XmlEnumValue("Roman")
	ROMAN("Roman"), @XmlEnumValue("Kanji")
	KANJI("Kanji");
	private final String value;

	CalcompThirdFont(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Comparison is exact, so any other spelling or null throws IllegalArgumentException.
	 */
	public static CalcompThirdFont fromValue(String v) {
		for (CalcompThirdFont c : CalcompThirdFont.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
