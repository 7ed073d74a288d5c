/*
 * Lists the thirteen step-size strings accepted in XML, from "Step100" to "Step4064", each bound
 * to a constant by @XmlEnumValue because the Java names add an underscore.
 */
package com.syveno.publisher.persistency.data.emulation;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CalcompStepSize")
@XmlEnum
public enum CalcompStepSize {

	@XmlEnumValue("Step100")
	STEP_100("Step100"), @XmlEnumValue("Step200")
	STEP_200("Step200"), @XmlEnumValue("Step300")
	STEP_300("Step300"), @XmlEnumValue("Step360")
	STEP_360("Step360"), @XmlEnumValue("Step400")
	STEP_400("Step400"), @XmlEnumValue("Step500")
	STEP_500("Step500"), @XmlEnumValue("Step508")
	STEP_508("Step508"), @XmlEnumValue("Step800")
	STEP_800("Step800"), @XmlEnumValue("Step1016")
	STEP_1016("Step1016"), @XmlEnumValue("Step1200")
	STEP_1200("Step1200"), @XmlEnumValue("Step1600")
	STEP_1600("Step1600"), @XmlEnumValue("Step2032")
	STEP_2032("Step2032"), @XmlEnumValue("Step4064")
	STEP_4064("Step4064");
	/**
	 * XML text of the constant, returned by value() and compared in fromValue().
	 */
	private final String value;

	CalcompStepSize(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Walks the constants in declared order and returns the first whose text equals v; "Step508"
	 * gives STEP_508, whereas "step508", "508" or null throw IllegalArgumentException.
	 */
	public static CalcompStepSize fromValue(String v) {
		for (CalcompStepSize c : CalcompStepSize.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
