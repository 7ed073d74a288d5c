/*
 * JAXB-bound record for one manual feed sheet size: id, descriptions, media series, the two edge
 * lengths and an orientation. Its fields are the same as those of the tray sheet items that
 * GenerateCatalog builds.
 */
package com.syveno.ipf.client.backchannel.codec.media_size;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Access is by field, so the getters and setters are not used during binding. propOrder fixes the
 * order of the child elements in the XML, whatever order the fields are declared in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "id", "shortDescription", "longDescription", "mediaSerie", "shortEdge", "longEdge", "orientation" })
@XmlRootElement(name = "ManualFeedSheetSizeItem")
public class ManualFeedSheetSizeItem
{

    @XmlElement(name = "Id", required = true)
    protected String id;

    @XmlElement(name = "ShortDescription", required = true)
    protected String shortDescription;

    @XmlElement(name = "LongDescription")
    protected String longDescription;

    @XmlElement(name = "MediaSerie", required = true)
    protected MediaSerieType mediaSerie;

    // The edges are primitive ints, so they are never null: they start at 0 and are always
    // written, even when no setter was called.
    @XmlElement(name = "ShortEdge")
    protected int shortEdge;

    @XmlElement(name = "LongEdge")
    protected int longEdge;

    // defaultValue records Portrait as the element's default for JAXB. The Java field itself
    // starts null until setOrientation is called.
    @XmlElement(name = "Orientation", required = true, defaultValue = "Portrait")
    protected MediaOrientation orientation;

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

    public MediaOrientation getOrientation()
    {
        return orientation;
    }

    public void setOrientation(MediaOrientation value)
    {
        this.orientation = value;
    }

}
