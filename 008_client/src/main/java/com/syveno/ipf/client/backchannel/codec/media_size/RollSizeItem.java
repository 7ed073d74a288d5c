/*
 * JAXB-bound record for one roll size. Apart from the id, descriptions and media series, it lists
 * the ids of the sheet sizes the roll supports in portrait and in landscape. The sheets are kept
 * as id strings, not as nested items.
 */
package com.syveno.ipf.client.backchannel.codec.media_size;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The sheet id lists come last in propOrder, with all portrait ids written before all landscape
 * ids.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "id", "shortDescription", "longDescription", "mediaSerie", "portraitSheetId", "landscapeSheetId" })
@XmlRootElement(name = "RollSizeItem")
public class RollSizeItem
{

    @XmlElement(name = "Id", required = true)
    protected String id;

    @XmlElement(name = "ShortDescription", required = true)
    protected String shortDescription;

    @XmlElement(name = "LongDescription")
    protected String longDescription;

    @XmlElement(name = "MediaSerie", required = true)
    protected MediaSerieType mediaSerie;

    // Each string in the list becomes its own repeated PortraitSheetId element, with no wrapper
    // element around them. Duplicates are kept as they are.
    @XmlElement(name = "PortraitSheetId")
    protected List<String> portraitSheetId;

    @XmlElement(name = "LandscapeSheetId")
    protected List<String> landscapeSheetId;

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

    // Lazy creation: the first call stores a new ArrayList and later calls return that same list.
    // GenerateCatalog adds ids straight into it, which is the only way to fill it.
    public List<String> getPortraitSheetId()
    {
        if (portraitSheetId == null)
        {
            portraitSheetId = new ArrayList<String>();
        }
        return this.portraitSheetId;
    }

    public List<String> getLandscapeSheetId()
    {
        if (landscapeSheetId == null)
        {
            landscapeSheetId = new ArrayList<String>();
        }
        return this.landscapeSheetId;
    }

}
