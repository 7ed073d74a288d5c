package com.syveno.publisher.persistency.data.finishing;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für Fold.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="Fold">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="FirstFold"/>
 *     &lt;enumeration value="FullFold"/>
 *     &lt;enumeration value="Automatic"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "Fold")
@XmlEnum
public enum Fold {

	/**
	 * "FirstFold" also appears in FoldDelivery, and "Automatic" in FoldDelivery, FoldPortrait and
	 * OutputDelivery. Each enum maps the same string to its own constant.
	 */
	@XmlEnumValue("FirstFold")
	FIRST_FOLD("FirstFold"), @XmlEnumValue("FullFold")
	FULL_FOLD("FullFold"), @XmlEnumValue("Automatic")
	AUTOMATIC("Automatic");

	private final String value;

	Fold(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact match only. Null or an unlisted string throws IllegalArgumentException.
	 */
	public static Fold fromValue(String v) {
		for (Fold c : Fold.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
