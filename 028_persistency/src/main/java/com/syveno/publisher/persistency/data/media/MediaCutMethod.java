/*
 * Maps the two XML cut-method strings to Java constants for MediaSelection and MediaSizePolicy,
 * which both hold a cutMethod element. JAXB binds through the @XmlEnumValue strings, while value()
 * and fromValue give code the same string in each direction.
 */
package com.syveno.publisher.persistency.data.media;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MediaCutMethod.
 * 
 * <pre>
 * &lt;simpleType name="MediaCutMethod">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="CutImageSize"/>
 *     &lt;enumeration value="CutStandardSize"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "MediaCutMethod")
@XmlEnum
public enum MediaCutMethod {

    @XmlEnumValue("CutImageSize")
    CUT_IMAGE_SIZE("CutImageSize"),
    @XmlEnumValue("CutStandardSize")
    CUT_STANDARD_SIZE("CutStandardSize");
    private final String value;

    MediaCutMethod(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static MediaCutMethod fromValue(String v) {
        for (MediaCutMethod c: MediaCutMethod.values()) {
            // Matching is exact and case-sensitive, so "cutImageSize" finds nothing, and a null
            // argument never matches.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
