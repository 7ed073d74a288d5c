package com.syveno.ipf.client.backchannel.ivec.jaxb.jobHistory.concludedJobs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for JobCompletionStatus.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 *       &lt;simpleType name="JobCompletionStatus">
 *         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *           &lt;enumeration value="success"/>
 *           &lt;enumeration value="cancelled"/>
 *         &lt;/restriction>
 *       &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "JobCompletionStatus")
@XmlEnum
public enum JobCompletionStatus {

    /**
     * Each constructor string must equal its XmlEnumValue text, because value() and fromValue work
     * from the string.
     */
    @XmlEnumValue("success")
    SUCCESS("success"), @XmlEnumValue("cancelled")
    CANCELLED("cancelled");
    private final String value;

    JobCompletionStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the XML text exactly and case-sensitively. Unknown text, or null, which equals never
     * matches, throws IllegalArgumentException with that value as the message.
     */
    public static JobCompletionStatus fromValue(String v) {
        for (JobCompletionStatus c: JobCompletionStatus.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
