/*
 * Maps the XML strings "Clip" and "NoClip" to CLIP and NO_CLIP for JAXB and for manual conversion.
 */
package com.syveno.publisher.persistency.data.emulation;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "HPGLPSClip")
@XmlEnum
public enum HPGLPSClip {

	@XmlEnumValue("Clip")
	CLIP("Clip"), @XmlEnumValue("NoClip")
	NO_CLIP("NoClip");
	private final String value;

	HPGLPSClip(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact match only; anything else, including null, throws IllegalArgumentException.
	 */
	public static HPGLPSClip fromValue(String v) {
		for (HPGLPSClip c : HPGLPSClip.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
