/*
 * XML enum of media series names. Each constant keeps the literal XML token, which differs from
 * the Java name, for example ARCH_1 is written as Arch1.
 */
package com.syveno.ipf.client.backchannel.codec.media_size;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MediaSerieType")
@XmlEnum
public enum MediaSerieType
{

    /**
     * Declaration order is the order values() returns, and so the order fromValue searches.
     */
    @XmlEnumValue("IsoA")
    ISO_A("IsoA")
    , @XmlEnumValue("IsoSRA")
    ISO_SRA("IsoSRA")
    , @XmlEnumValue("UntrimmedA")
    UNTRIMMED_A("UntrimmedA")
    , @XmlEnumValue("IsoB")
    ISO_B("IsoB")
    , @XmlEnumValue("CartoB")
    CARTO_B("CartoB")
    , @XmlEnumValue("Poster")
    POSTER("Poster")
    , @XmlEnumValue("Ansi")
    ANSI("Ansi")
    , @XmlEnumValue("Arch")
    ARCH("Arch")
    , @XmlEnumValue("Arch1")
    ARCH_1("Arch1")
    , @XmlEnumValue("Arch2")
    ARCH_2("Arch2")
    , @XmlEnumValue("Arch3")
    ARCH_3("Arch3")
    , @XmlEnumValue("Din")
    DIN("Din")
    , @XmlEnumValue("Other")
    OTHER("Other");
    private final String value;

    MediaSerieType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Linear, case-sensitive search over all 13 constants. A string with no matching constant, or
     * null, ends in IllegalArgumentException.
     */
    public static MediaSerieType fromValue(String v)
    {
        for (MediaSerieType c : MediaSerieType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
