/*
 * XML enum for sheet orientation. Each constant carries the exact string written to and read from
 * the XML.
 */
package com.syveno.ipf.client.backchannel.codec.media_size;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MediaOrientation")
@XmlEnum
public enum MediaOrientation
{

    @XmlEnumValue("Portrait")
    PORTRAIT("Portrait")
    , @XmlEnumValue("Landscape")
    LANDSCAPE("Landscape");
    private final String value;

    MediaOrientation(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Matches the XML string exactly and is case-sensitive, so "portrait" is rejected. Unknown
     * strings throw IllegalArgumentException; a null argument throws as well, because no stored
     * value equals null.
     */
    public static MediaOrientation fromValue(String v)
    {
        for (MediaOrientation c : MediaOrientation.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
