package com.syveno.publisher.persistency.data.finishing;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für FoldPortrait.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="FoldPortrait">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Automatic"/>
 *     &lt;enumeration value="ForcePortrait"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "FoldPortrait")
@XmlEnum
public enum FoldPortrait {

	/**
	 * AUTOMATIC here is a different constant from Fold.AUTOMATIC and OutputDelivery.AUTOMATIC,
	 * though all are written as "Automatic".
	 */
	@XmlEnumValue("Automatic")
	AUTOMATIC("Automatic"), @XmlEnumValue("ForcePortrait")
	FORCE_PORTRAIT("ForcePortrait");

	private final String value;

	FoldPortrait(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Only "Automatic" and "ForcePortrait" are accepted. Anything else, null included, throws
	 * IllegalArgumentException.
	 */
	public static FoldPortrait fromValue(String v) {
		for (FoldPortrait c : FoldPortrait.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
