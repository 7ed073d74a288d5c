/*
 * Maps Calcomp step size texts onto constants. The number in each constant matches its text,
 * Step100 through Step4064. The constants are declared in ascending order, so ordinal() and
 * compareTo follow the numeric size; for example STEP_508 sorts after STEP_500 and before
 * STEP_800. Keys use value(), not name().
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.emulation;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Calcomp step sizes; value() is a StubLookupSetting key.
 */
@XmlType(name = "StubStepSize")
@XmlEnum
public enum StubStepSize {

    @XmlEnumValue("Step100")
    STEP_100("Step100"),

    @XmlEnumValue("Step200")
    STEP_200("Step200"),

    @XmlEnumValue("Step300")
    STEP_300("Step300"),

    @XmlEnumValue("Step400")
    STEP_400("Step400"),

    @XmlEnumValue("Step500")
    STEP_500("Step500"),

    @XmlEnumValue("Step508")
    STEP_508("Step508"),

    @XmlEnumValue("Step800")
    STEP_800("Step800"),

    @XmlEnumValue("Step1016")
    STEP_1016("Step1016"),

    @XmlEnumValue("Step1200")
    STEP_1200("Step1200"),

    @XmlEnumValue("Step2032")
    STEP_2032("Step2032"),

    @XmlEnumValue("Step4064")
    STEP_4064("Step4064");
    /**
     * The XML spelling, such as Step1016, set once per constant.
     */
    private final String value;

    StubStepSize(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
