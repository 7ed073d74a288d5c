package com.syveno.publisher.persistency.data.finishing;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für FoldLegendPosition.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="FoldLegendPosition">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="TopLeft"/>
 *     &lt;enumeration value="TopRight"/>
 *     &lt;enumeration value="BottomLeft"/>
 *     &lt;enumeration value="BottomRight"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "FoldLegendPosition")
@XmlEnum
public enum FoldLegendPosition {

	/**
	 * These four strings reappear in TopFoldedPacket, which adds "Auto". Converting between the
	 * two must go through value() and fromValue, and "Auto" has no match here.
	 */
	@XmlEnumValue("TopLeft")
	TOP_LEFT("TopLeft"), @XmlEnumValue("TopRight")
	TOP_RIGHT("TopRight"), @XmlEnumValue("BottomLeft")
	BOTTOM_LEFT("BottomLeft"), @XmlEnumValue("BottomRight")
	BOTTOM_RIGHT("BottomRight");

	private final String value;

	FoldLegendPosition(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Case-sensitive match: "topleft" throws IllegalArgumentException, while "TopLeft" returns
	 * TOP_LEFT.
	 */
	public static FoldLegendPosition fromValue(String v) {
		for (FoldLegendPosition c : FoldLegendPosition.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
