package com.syveno.publisher.persistency.data.finishing;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für FoldOption.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="FoldOption">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="PunchedBindingEdge"/>
 *     &lt;enumeration value="Reinforce"/>
 *     &lt;enumeration value="None"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "FoldOption")
@XmlEnum
public enum FoldOption {

	/**
	 * NONE is a real constant written as "None". An unset field is null instead, so the two cases
	 * must be handled separately.
	 */
	@XmlEnumValue("PunchedBindingEdge")
	PUNCHED_BINDING_EDGE("PunchedBindingEdge"), @XmlEnumValue("Reinforce")
	REINFORCE("Reinforce"), @XmlEnumValue("None")
	NONE("None");

	private final String value;

	FoldOption(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact match only. Null or an unknown string throws IllegalArgumentException rather than
	 * returning NONE.
	 */
	public static FoldOption fromValue(String v) {
		for (FoldOption c : FoldOption.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
