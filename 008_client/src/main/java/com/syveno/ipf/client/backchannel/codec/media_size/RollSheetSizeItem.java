/*
 * JAXB-bound record for one sheet size in the roll sheet list. It is filled by GenerateCatalog
 * with id, descriptions, media series and both edge lengths, and has no orientation.
 */
package com.syveno.ipf.client.backchannel.codec.media_size;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means the annotated fields, not the accessors, are bound. propOrder sets the order
 * of the six child elements in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "id", "shortDescription", "longDescription", "mediaSerie", "shortEdge", "longEdge" })
@XmlRootElement(name = "RollSheetSizeItem")
public class RollSheetSizeItem
{

    @XmlElement(name = "Id", required = true)
    protected String id;

    @XmlElement(name = "ShortDescription", required = true)
    protected String shortDescription;

    @XmlElement(name = "LongDescription")
    protected String longDescription;

    // A null mediaSerie, which getMediaSerie returns for an unmapped series, leaves this required
    // element out of the output.
    @XmlElement(name = "MediaSerie", required = true)
    protected MediaSerieType mediaSerie;

    // Primitive edge values default to 0 and are always written, so an edge that was never set
    // appears as 0, not as an absent element.
    @XmlElement(name = "ShortEdge")
    protected int shortEdge;

    @XmlElement(name = "LongEdge")
    protected int longEdge;

    public String getId()
    {
        return id;
    }

    public void setId(String value)
    {
        this.id = value;
    }

    public String getShortDescription()
    {
        return shortDescription;
    }

    public void setShortDescription(String value)
    {
        this.shortDescription = value;
    }

    public String getLongDescription()
    {
        return longDescription;
    }

    public void setLongDescription(String value)
    {
        this.longDescription = value;
    }

    public MediaSerieType getMediaSerie()
    {
        return mediaSerie;
    }

    public void setMediaSerie(MediaSerieType value)
    {
        this.mediaSerie = value;
    }

    public int getShortEdge()
    {
        return shortEdge;
    }

    public void setShortEdge(int value)
    {
        this.shortEdge = value;
    }

    public int getLongEdge()
    {
        return longEdge;
    }

    public void setLongEdge(int value)
    {
        this.longEdge = value;
    }

}
