package com.syveno.publisher.persistency.data.file;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für FileLocation.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="FileLocation">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Internal"/>
 *     &lt;enumeration value="External"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "FileLocation")
@XmlEnum
public enum FileLocation {

	/**
	 * Constant names differ from the XML strings. INTERNAL is written as "Internal", and only the
	 * XmlEnumValue string reaches the XML.
	 */
	@XmlEnumValue("Internal")
	INTERNAL("Internal"), @XmlEnumValue("External")
	EXTERNAL("External");

	private final String value;

	FileLocation(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive match. "internal", "INTERNAL" or null throws IllegalArgumentException.
	 */
	public static FileLocation fromValue(String v) {
		for (FileLocation c : FileLocation.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
