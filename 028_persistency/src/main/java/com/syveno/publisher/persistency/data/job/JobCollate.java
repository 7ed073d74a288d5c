package com.syveno.publisher.persistency.data.job;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         This is the collating mode. The images are collated by set or by document.
 *       
 * 
 * <p>Java class for JobCollate.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="JobCollate">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="BySet"/>
 *     &lt;enumeration value="ByDoc"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "JobCollate")
@XmlEnum
public enum JobCollate {

    /**
     * "BySet" matches BannerMode's literal, but this is a separate type. Convert through value()
     * and fromValue.
     */
    @XmlEnumValue("BySet")
    BY_SET("BySet"),
    @XmlEnumValue("ByDoc")
    BY_DOC("ByDoc");
    private final String value;

    JobCollate(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive: null or unlisted strings such as "bySet" throw IllegalArgumentException with
     * the input as message.
     */
    public static JobCollate fromValue(String v) {
        for (JobCollate c: JobCollate.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
