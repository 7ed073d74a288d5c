/*
 * Maps the two setting support policies to and from their XML strings. OpenJobSubmissionRequest
 * holds the policy as an optional plain String, which fromValue can turn into a constant.
 */
package com.syveno.obis.sei.api.service.submission;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SupportedSettingSupportPolicy, with the values "BestEffort"
 * and "MustHonor".
 * 
 */
@XmlType(name = "SupportedSettingSupportPolicy")
@XmlEnum
public enum SupportedSettingSupportPolicy {

	@XmlEnumValue("BestEffort")
	BEST_EFFORT("BestEffort"), @XmlEnumValue("MustHonor")
	MUST_HONOR("MustHonor");
	private final String value;

	SupportedSettingSupportPolicy(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matching is exact and case-sensitive, so "bestEffort" or null finds no constant and throws
	 * IllegalArgumentException with the input as its message.
	 */
	public static SupportedSettingSupportPolicy fromValue(String v) {
		for (SupportedSettingSupportPolicy c : SupportedSettingSupportPolicy.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
