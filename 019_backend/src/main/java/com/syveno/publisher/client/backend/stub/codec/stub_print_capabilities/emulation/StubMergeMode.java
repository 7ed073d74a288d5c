/*
 * Maps Merge or Overwrite in XML onto a constant. For example, MERGE.value() is Merge, giving
 * HpMerge for HPGL, Hp2Merge for HPGL/2 and plain Merge for Calcomp.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.emulation;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Merge modes of the Calcomp, HPGL and HPGL/2 parameters; value() is a StubLookupSetting key (prefixed Hp or Hp2 for HPGL and HPGL/2).
 */
@XmlType(name = "StubMergeMode")
@XmlEnum
public enum StubMergeMode {

    @XmlEnumValue("Merge")
    MERGE("Merge"),

    @XmlEnumValue("Overwrite")
    OVERWRITE("Overwrite");
    private final String value;

    StubMergeMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
