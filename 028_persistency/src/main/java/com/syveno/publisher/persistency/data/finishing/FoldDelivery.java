package com.syveno.publisher.persistency.data.finishing;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für FoldDelivery.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="FoldDelivery">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Stacker"/>
 *     &lt;enumeration value="Belt"/>
 *     &lt;enumeration value="AnyBelt"/>
 *     &lt;enumeration value="UpperBelt"/>
 *     &lt;enumeration value="LowerBelt"/>
 *     &lt;enumeration value="FirstFold"/>
 *     &lt;enumeration value="Automatic"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "FoldDelivery")
@XmlEnum
public enum FoldDelivery {

	/**
	 * FIRST_FOLD and AUTOMATIC share their XML strings with Fold but are separate constants. A
	 * Fold value can only be carried over by mapping through value().
	 */
	@XmlEnumValue("Stacker")
	STACKER("Stacker"), @XmlEnumValue("Belt")
	BELT("Belt"), @XmlEnumValue("AnyBelt")
	ANY_BELT("AnyBelt"), @XmlEnumValue("UpperBelt")
	UPPER_BELT("UpperBelt"), @XmlEnumValue("LowerBelt")
	LOWER_BELT("LowerBelt"), @XmlEnumValue("FirstFold")
	FIRST_FOLD("FirstFold"), @XmlEnumValue("Automatic")
	AUTOMATIC("Automatic");

	private final String value;

	FoldDelivery(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Case-sensitive linear search over the seven constants. Null or an unknown string throws
	 * IllegalArgumentException with that string as message.
	 */
	public static FoldDelivery fromValue(String v) {
		for (FoldDelivery c : FoldDelivery.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
