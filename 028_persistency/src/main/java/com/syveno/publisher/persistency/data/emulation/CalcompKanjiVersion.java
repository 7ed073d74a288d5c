/*
 * Pairs each constant with its XML text, "JIS83" or "JIS78"; the underscored Java names differ
 * from that text, so @XmlEnumValue carries the mapping.
 */
package com.syveno.publisher.persistency.data.emulation;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CalcompKanjiVersion")
@XmlEnum
public enum CalcompKanjiVersion {

	@XmlEnumValue("JIS83")
	JIS_83("JIS83"), @XmlEnumValue("JIS78")
	JIS_78("JIS78");
	private final String value;

	CalcompKanjiVersion(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * For example "JIS78" returns JIS_78, while "JIS_78" matches nothing and throws
	 * IllegalArgumentException.
	 */
	public static CalcompKanjiVersion fromValue(String v) {
		for (CalcompKanjiVersion c : CalcompKanjiVersion.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
