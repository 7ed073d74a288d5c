package com.syveno.publisher.persistency.data.layout;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per ImageAlignment.
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * <p>
 * <pre>
 * &lt;simpleType name="ImageAlignment">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="TopLeft"/>
 *     &lt;enumeration value="Left"/>
 *     &lt;enumeration value="BottomLeft"/>
 *     &lt;enumeration value="TopRight"/>
 *     &lt;enumeration value="Right"/>
 *     &lt;enumeration value="BottomRight"/>
 *     &lt;enumeration value="Top"/>
 *     &lt;enumeration value="Bottom"/>
 *     &lt;enumeration value="Center"/>
 *     &lt;enumeration value="Automatic"/>
 *     &lt;enumeration value="Off"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ImageAlignment")
@XmlEnum
public enum ImageAlignment {

    /**
     * The XML text is what gets stored, not the constant name. Renaming a constant is harmless,
     * but changing a string means existing documents no longer match.
     */
    @XmlEnumValue("TopLeft")
    TOP_LEFT("TopLeft"),
    @XmlEnumValue("Left")
    LEFT("Left"),
    @XmlEnumValue("BottomLeft")
    BOTTOM_LEFT("BottomLeft"),
    @XmlEnumValue("TopRight")
    TOP_RIGHT("TopRight"),
    @XmlEnumValue("Right")
    RIGHT("Right"),
    @XmlEnumValue("BottomRight")
    BOTTOM_RIGHT("BottomRight"),
    @XmlEnumValue("Top")
    TOP("Top"),
    @XmlEnumValue("Bottom")
    BOTTOM("Bottom"),
    @XmlEnumValue("Center")
    CENTER("Center"),
    @XmlEnumValue("Automatic")
    AUTOMATIC("Automatic"),
    @XmlEnumValue("Off")
    OFF("Off");
    /**
     * Must equal each constant's XmlEnumValue so that value() and fromValue round-trip:
     * fromValue(TOP_LEFT.value()) returns TOP_LEFT.
     */
    private final String value;

    ImageAlignment(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear scan over eleven values. An unknown or differently cased string, or null, ends in
     * IllegalArgumentException rather than returning null.
     */
    public static ImageAlignment fromValue(String v) {
        for (ImageAlignment c: ImageAlignment.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
