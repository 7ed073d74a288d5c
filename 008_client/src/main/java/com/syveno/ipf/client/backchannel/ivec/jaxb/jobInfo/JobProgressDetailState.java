package com.syveno.ipf.client.backchannel.ivec.jaxb.jobInfo;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for JobProgressDetailState.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 *       &lt;simpleType name="JobProgressDetailState">
 *         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *           &lt;enumeration value="printing"/>
 *           &lt;enumeration value="preparing"/>
 *         &lt;/restriction>
 *       &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "JobProgressDetailState")
@XmlEnum
public enum JobProgressDetailState {

    /**
     * Each constructor string must match its XmlEnumValue, because fromValue and value() rely on
     * it.
     */
    @XmlEnumValue("printing")
    PRINTING("printing"), @XmlEnumValue("preparing")
    PREPARING("preparing");
    private final String value;

    JobProgressDetailState(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive exact match. Null or any text besides printing and preparing throws
     * IllegalArgumentException.
     */
    public static JobProgressDetailState fromValue(String v) {
        for (JobProgressDetailState c: JobProgressDetailState.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
