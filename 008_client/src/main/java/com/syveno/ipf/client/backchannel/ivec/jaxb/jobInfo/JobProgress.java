package com.syveno.ipf.client.backchannel.ivec.jaxb.jobInfo;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for JobProgress.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 *       &lt;simpleType name="JobProgress">
 *         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *           &lt;enumeration value="processing"/>
 *           &lt;enumeration value="stopped"/>
 *           &lt;enumeration value="canceling"/>
 *           &lt;enumeration value="busying"/>
 *         &lt;/restriction>
 *       &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "JobProgress")
@XmlEnum
public enum JobProgress {

    /**
     * Constructor strings must stay equal to the XmlEnumValue texts so that value() and fromValue
     * agree with JAXB.
     */
    @XmlEnumValue("processing")
    PROCESSING("processing"), @XmlEnumValue("stopped")
    STOPPED("stopped"), @XmlEnumValue("canceling")
    CANCELING("canceling"), @XmlEnumValue("busying")
    BUSYING("busying");
    private final String value;

    JobProgress(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match on the XML text. Null or unknown text throws
     * IllegalArgumentException carrying the given value.
     */
    public static JobProgress fromValue(String v) {
        for (JobProgress c: JobProgress.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
