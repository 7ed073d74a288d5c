package com.syveno.publisher.persistency.data.job;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         This indicates the action with the plane printing in docbox.
 *         "Print": The image is printed
 *         "Store": The image is stored in docbox.
 *         "PrintAndStore": The image is printed and stored in the docbox.
 *       
 * 
 * <p>Java class for DocBoxValue.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="DocBoxValue">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Print"/>
 *     &lt;enumeration value="Store"/>
 *     &lt;enumeration value="PrintAndStore"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "DocBoxValue")
@XmlEnum
public enum DocBoxValue {

    /**
     * The XML literals differ from the constant names, so the annotations decide the mapping.
     */
    @XmlEnumValue("Print")
    PRINT("Print"),
    @XmlEnumValue("Store")
    STORE("Store"),
    /**
     * One value is held, so PRINT_AND_STORE stands for both actions together rather than combining
     * the other two.
     */
    @XmlEnumValue("PrintAndStore")
    PRINT_AND_STORE("PrintAndStore");
    private final String value;

    DocBoxValue(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive: "PrintandStore", null or any unlisted string throws IllegalArgumentException
     * naming the input.
     */
    public static DocBoxValue fromValue(String v) {
        for (DocBoxValue c: DocBoxValue.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
