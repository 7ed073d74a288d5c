/*
 * Maps the two close controls to and from their XML strings. CloseJobSubmissionRequest holds the
 * control as a plain String, which fromValue can turn into a constant.
 */
package com.syveno.obis.sei.api.service.submission;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SupportedCloseJobControl, with the values "CommitJob" and
 * "CancelJob".
 * 
 */
@XmlType(name = "SupportedCloseJobControl")
@XmlEnum
public enum SupportedCloseJobControl {

	@XmlEnumValue("CommitJob")
	COMMIT_JOB("CommitJob"), @XmlEnumValue("CancelJob")
	CANCEL_JOB("CancelJob");
	private final String value;

	SupportedCloseJobControl(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matching is exact and case-sensitive, so "commitjob" or null finds no constant and throws
	 * IllegalArgumentException with the input as its message.
	 */
	public static SupportedCloseJobControl fromValue(String v) {
		for (SupportedCloseJobControl c : SupportedCloseJobControl.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
