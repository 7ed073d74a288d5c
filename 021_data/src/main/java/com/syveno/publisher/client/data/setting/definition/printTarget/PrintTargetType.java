package com.syveno.publisher.client.data.setting.definition.printTarget;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PrintTargetType")
@XmlEnum
public enum PrintTargetType {

	CAD("CAD"), @XmlEnumValue("Photo") PHOTO("Photo"), @XmlEnumValue("OfficeDocument") OFFICE_DOCUMENT(
			"OfficeDocument");
	private final String value;

	PrintTargetType(String v) {
		value = v;
	}

	public String value() {
		// The XML text for each constant. It matches the constant name for CAD, and in camel case
		// for the others, such as OfficeDocument.
		return value;
	}

	/**
	 * Searches the constants in order for an exact, case-sensitive match. For example, Photo
	 * yields PHOTO, while photo, null or unknown text throws IllegalArgumentException.
	 */
	public static PrintTargetType fromValue(String v) {
		for (PrintTargetType c : PrintTargetType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
