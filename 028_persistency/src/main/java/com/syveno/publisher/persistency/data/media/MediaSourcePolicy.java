/*
 * Binds the five source-policy strings of MediaSelectionPolicy's source element to constants. It
 * is a separate type from MediaSource even though both use the string ManualFeed, so a value read
 * as one cannot be passed where the other is expected without converting through value() and
 * fromValue.
 */
package com.syveno.publisher.persistency.data.media;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MediaSourcePolicy.
 * 
 * <pre>
 * &lt;simpleType name="MediaSourcePolicy">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="AnyMedia"/>
 *     &lt;enumeration value="LoadedMediaOnly"/>
 *     &lt;enumeration value="ExplicitRoll"/>
 *     &lt;enumeration value="ExplicitTray"/>
 *     &lt;enumeration value="ManualFeed"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "MediaSourcePolicy")
@XmlEnum
public enum MediaSourcePolicy {

    @XmlEnumValue("AnyMedia")
    ANY_MEDIA("AnyMedia"),
    @XmlEnumValue("LoadedMediaOnly")
    LOADED_MEDIA_ONLY("LoadedMediaOnly"),
    @XmlEnumValue("ExplicitRoll")
    EXPLICIT_ROLL("ExplicitRoll"),
    @XmlEnumValue("ExplicitTray")
    EXPLICIT_TRAY("ExplicitTray"),
    @XmlEnumValue("ManualFeed")
    MANUAL_FEED("ManualFeed");
    private final String value;

    MediaSourcePolicy(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns the first constant whose string equals v; since all five strings differ, at most one
     * can match. Unknown or null input throws IllegalArgumentException.
     */
    public static MediaSourcePolicy fromValue(String v) {
        for (MediaSourcePolicy c: MediaSourcePolicy.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
