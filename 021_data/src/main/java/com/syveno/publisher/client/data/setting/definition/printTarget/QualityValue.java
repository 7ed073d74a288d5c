/*
 * Maps the ten quality names used in the XML to Java constants. Each constant keeps its XML text,
 * which value() returns and fromValue matches against.
 */
package com.syveno.publisher.client.data.setting.definition.printTarget;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "QualityValue")
@XmlEnum
public enum QualityValue {

	@XmlEnumValue("EnhancedMinus") ENHANCED_MINUS("EnhancedMinus"), @XmlEnumValue("NormalMinus") NORMAL_MINUS(
			"NormalMinus"), @XmlEnumValue("Draft") DRAFT("Draft"), @XmlEnumValue("HighSpeed") HIGH_SPEED(
			"HighSpeed"), @XmlEnumValue("Enhanced") ENHANCED("Enhanced"), @XmlEnumValue("Normal") NORMAL(
			"Normal"), @XmlEnumValue("DraftPlus") DRAFT_PLUS("DraftPlus"), @XmlEnumValue("HighSpeedPlus") HIGH_SPEED_PLUS(
			"HighSpeedPlus"), @XmlEnumValue("High") HIGH("High"), @XmlEnumValue("HighPlus") HIGH_PLUS(
			"HighPlus");
	private final String value;

	QualityValue(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Returns the first constant whose stored string equals v exactly, so DraftPlus gives
	 * DRAFT_PLUS. Text differing in case, null or unknown names throw IllegalArgumentException
	 * with v as the message.
	 */
	public static QualityValue fromValue(String v) {
		for (QualityValue c : QualityValue.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
