/*
 * Lists the four reason codes for an invalid job specification. Each constant is tied to its XML
 * text by @XmlEnumValue and to the same string in value, so value() and fromValue convert between
 * constant and wire text.
 */
package com.syveno.obis.sei.api.faults;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SupportedInvalidJobSpecificationReason")
@XmlEnum
public enum SupportedInvalidJobSpecificationReason {

    @XmlEnumValue("PageProgrammingNotSupported")
    PAGE_PROGRAMMING_NOT_SUPPORTED("PageProgrammingNotSupported"),
    @XmlEnumValue("DocumentTicketListInvalid")
    DOCUMENT_TICKET_LIST_INVALID("DocumentTicketListInvalid"),
    @XmlEnumValue("PrintSettingNotSupported")
    PRINT_SETTING_NOT_SUPPORTED("PrintSettingNotSupported"),
    @XmlEnumValue("PrintResourceNotFound")
    PRINT_RESOURCE_NOT_FOUND("PrintResourceNotFound");
    private final String value;

    SupportedInvalidJobSpecificationReason(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans values() in declaration order and returns the constant whose string equals v exactly,
     * case included. fromValue("PrintResourceNotFound") gives PRINT_RESOURCE_NOT_FOUND, while
     * "printresourcenotfound" or null matches nothing and throws IllegalArgumentException with v
     * as its message.
     */
    public static SupportedInvalidJobSpecificationReason fromValue(String v) {
        for (SupportedInvalidJobSpecificationReason c: SupportedInvalidJobSpecificationReason.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
