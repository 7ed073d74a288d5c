package com.syveno.obis.sei.api.data.statuses;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * <p>Java class for SupportedFeederState.
 * <p/>
 * The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="SupportedFeederState">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="Loaded"/>
 *     &lt;enumeration value="Empty"/>
 *     &lt;enumeration value="Opened"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "SupportedFeederState")
@XmlEnum
public enum SupportedFeederState {

    /**
     * The XmlEnumValue text is what appears in the XML. The constructor string must match it,
     * because fromValue compares against value, not the annotation.
     */
    @XmlEnumValue("Loaded")
    LOADED("Loaded"),
    @XmlEnumValue("Empty")
    EMPTY("Empty"),
    @XmlEnumValue("Opened")
    OPENED("Opened");
    private final String value;

    SupportedFeederState(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static SupportedFeederState fromValue(String v) {
        for (SupportedFeederState c : SupportedFeederState.values()) {
            // Exact, case-sensitive match with no trimming. "loaded", " Loaded" or null all fall
            // through to the exception, which carries the input as its message.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
