/*
 * Binds "JIS83" and "JIS78" to JIS_83 and JIS_78 for the HPGL settings, the annotation bridging
 * the underscored names.
 */
package com.syveno.publisher.persistency.data.emulation;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "HPGLKanjiVersion")
@XmlEnum
public enum HPGLKanjiVersion {

	@XmlEnumValue("JIS83")
	JIS_83("JIS83"), @XmlEnumValue("JIS78")
	JIS_78("JIS78");
	private final String value;

	HPGLKanjiVersion(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Case-sensitive scan; text outside those two values, or null, throws
	 * IllegalArgumentException.
	 */
	public static HPGLKanjiVersion fromValue(String v) {
		for (HPGLKanjiVersion c : HPGLKanjiVersion.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
