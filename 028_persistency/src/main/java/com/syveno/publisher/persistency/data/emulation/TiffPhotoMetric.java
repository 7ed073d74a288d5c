package com.syveno.publisher.persistency.data.emulation;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für TiffPhotoMetric.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="TiffPhotoMetric">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="CCITTWhiteZero"/>
 *     &lt;enumeration value="WhiteZero"/>
 *     &lt;enumeration value="InFile"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "TiffPhotoMetric")
@XmlEnum
public enum TiffPhotoMetric {

	/**
	 * Each XmlEnumValue string is what JAXB writes to XML. It must stay equal to the constructor
	 * argument, or value() and fromValue disagree with the XML.
	 */
	@XmlEnumValue("CCITTWhiteZero")
	CCITT_WHITE_ZERO("CCITTWhiteZero"), @XmlEnumValue("WhiteZero")
	WHITE_ZERO("WhiteZero"), @XmlEnumValue("InFile")
	IN_FILE("InFile");

	private final String value;

	TiffPhotoMetric(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matching is exact and case-sensitive. Null or any unlisted string throws
	 * IllegalArgumentException carrying that string.
	 */
	public static TiffPhotoMetric fromValue(String v) {
		for (TiffPhotoMetric c : TiffPhotoMetric.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
