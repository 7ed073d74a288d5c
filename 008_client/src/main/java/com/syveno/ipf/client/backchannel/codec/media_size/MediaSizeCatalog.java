/*
 * JAXB root element of the media size catalog, holding four list elements. GenerateCatalog builds
 * and fills three of them; the getters and setters pass the list objects by reference, with no
 * copying.
 */
package com.syveno.ipf.client.backchannel.codec.media_size;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder makes the lists appear in the XML in the order roll, roll sheet, tray sheet, manual
 * feed, whatever order the setters were called in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "rollSizeList", "rollSheetSizeList", "traySheetSizeList", "manualFeedSheetSizeList" })
@XmlRootElement(name = "MediaSizeCatalog")
public class MediaSizeCatalog
{

    @XmlElement(name = "RollSizeList", required = true)
    protected RollSizeListType rollSizeList;

    @XmlElement(name = "RollSheetSizeList", required = true)
    protected RollSheetSizeListType rollSheetSizeList;

    @XmlElement(name = "TraySheetSizeList", required = true)
    protected TraySheetSizeListType traySheetSizeList;

    // Unlike the item lists inside the wrapper types, these four fields have no lazy creation.
    // Each stays null until its setter is called, and a null list is not written to the XML.
    @XmlElement(name = "ManualFeedSheetSizeList", required = true)
    protected ManualFeedSheetSizeListType manualFeedSheetSizeList;

    public RollSizeListType getRollSizeList()
    {
        return rollSizeList;
    }

    public void setRollSizeList(RollSizeListType value)
    {
        this.rollSizeList = value;
    }

    public RollSheetSizeListType getRollSheetSizeList()
    {
        return rollSheetSizeList;
    }

    public void setRollSheetSizeList(RollSheetSizeListType value)
    {
        this.rollSheetSizeList = value;
    }

    public TraySheetSizeListType getTraySheetSizeList()
    {
        return traySheetSizeList;
    }

    public void setTraySheetSizeList(TraySheetSizeListType value)
    {
        this.traySheetSizeList = value;
    }

    public ManualFeedSheetSizeListType getManualFeedSheetSizeList()
    {
        return manualFeedSheetSizeList;
    }

    public void setManualFeedSheetSizeList(ManualFeedSheetSizeListType value)
    {
        this.manualFeedSheetSizeList = value;
    }

}
