package com.syveno.publisher.persistency.data.finishing;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für TopFoldedPacket.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="TopFoldedPacket">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Auto"/>
 *     &lt;enumeration value="TopLeft"/>
 *     &lt;enumeration value="TopRight"/>
 *     &lt;enumeration value="BottomLeft"/>
 *     &lt;enumeration value="BottomRight"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "TopFoldedPacket")
@XmlEnum
public enum TopFoldedPacket {

	/**
	 * AUTO is written "Auto", unlike the "Automatic" used by the other finishing enums. A value
	 * copied from one of those fails fromValue here.
	 */
	@XmlEnumValue("Auto")
	AUTO("Auto"), @XmlEnumValue("TopLeft")
	TOP_LEFT("TopLeft"), @XmlEnumValue("TopRight")
	TOP_RIGHT("TopRight"), @XmlEnumValue("BottomLeft")
	BOTTOM_LEFT("BottomLeft"), @XmlEnumValue("BottomRight")
	BOTTOM_RIGHT("BottomRight");

	private final String value;

	TopFoldedPacket(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact match only. Null or an unlisted string throws IllegalArgumentException with that
	 * string as message.
	 */
	public static TopFoldedPacket fromValue(String v) {
		for (TopFoldedPacket c : TopFoldedPacket.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
