/*
 * Lists the four media sources a MediaSelection can name and binds each XML string to a constant;
 * the schema default for that element is Auto, which maps to AUTO.
 */
package com.syveno.publisher.persistency.data.media;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MediaSource.
 * 
 * <pre>
 * &lt;simpleType name="MediaSource">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Auto"/>
 *     &lt;enumeration value="Roll"/>
 *     &lt;enumeration value="Tray"/>
 *     &lt;enumeration value="ManualFeed"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "MediaSource")
@XmlEnum
public enum MediaSource {

    @XmlEnumValue("Auto")
    AUTO("Auto"),
    @XmlEnumValue("Roll")
    ROLL("Roll"),
    @XmlEnumValue("Tray")
    TRAY("Tray"),
    @XmlEnumValue("ManualFeed")
    MANUAL_FEED("ManualFeed");
    private final String value;

    MediaSource(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear, exact-match lookup: "Tray" returns TRAY, while "tray" or null falls through the loop
     * and throws IllegalArgumentException with the given text as its message.
     */
    public static MediaSource fromValue(String v) {
        for (MediaSource c: MediaSource.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
