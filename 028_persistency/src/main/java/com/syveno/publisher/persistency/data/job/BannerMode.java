package com.syveno.publisher.persistency.data.job;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         This is a visual signal of different sections. If the banner mode is "ByJob", only one banner will be printed,
 *         and its settings will be created from the values of the current job. If the banner mode is "BySet", each
 *         set will get a banner.
 *       
 * 
 * <p>Java class for BannerMode.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="BannerMode">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="None"/>
 *     &lt;enumeration value="ByJob"/>
 *     &lt;enumeration value="BySet"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "BannerMode")
@XmlEnum
public enum BannerMode {

    /**
     * The literal "None" also appears in other enums here. Each is its own type, so convert
     * through value() and fromValue.
     */
    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("ByJob")
    BY_JOB("ByJob"),
    /**
     * "BySet" is also JobCollate's literal. The two enums are unrelated, and neither fromValue
     * accepts the other's constants.
     */
    @XmlEnumValue("BySet")
    BY_SET("BySet");
    private final String value;

    BannerMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Throws IllegalArgumentException for null, different case or any unknown literal.
     */
    public static BannerMode fromValue(String v) {
        for (BannerMode c: BannerMode.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
