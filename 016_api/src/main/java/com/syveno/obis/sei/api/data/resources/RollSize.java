package com.syveno.obis.sei.api.data.resources;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * RollSize resource definitions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RollSize", propOrder = { "rollWidth", "mediaSeries", "portraitSheetSizeId", "landscapeSheetSizeId" })
public class RollSize extends Resource {
    // Primitive, so an absent element reads as 0 and the width is always written.
    protected int rollWidth;
    @XmlElement(required = true)
    protected String mediaSeries;
    // Repeated elements written after mediaSeries. Order is kept, duplicates are allowed, and
    // nothing checks that the IDs match a SheetSize.
    protected List<String> portraitSheetSizeId;
    protected List<String> landscapeSheetSizeId;

    /**
     * Return the roll width.
     * @return the roll width.
     */
    public int getRollWidth() {
        return rollWidth;
    }

    /**
     * Set the roll width.
     * @param rollWidth the roll width.
     */
    public void setRollWidth(int rollWidth) {
        this.rollWidth = rollWidth;
    }

    /**
     * Return the media series.
     * @return the media series.
     */
    public String getMediaSeries() {
        return mediaSeries;
    }

    /**
     * Set the media series.
     * @param mediaSeries the media series.
     */
    public void setMediaSeries(String mediaSeries) {
        this.mediaSeries = mediaSeries;
    }

    /**
     * Return the portrait sheet identifiers.
     * @return the portrait sheet identifiers.
     */
    public List<String> getPortraitSheetSizeId() {
        // Never returns null. There is no setter, so IDs are added through this live list.
        if (portraitSheetSizeId == null) {
            portraitSheetSizeId = new ArrayList<String>();
        }
        return this.portraitSheetSizeId;
    }

    /**
     * Return the landscape sheet identifiers.
     * @return the landscape sheet identifiers.
     */
    public List<String> getLandscapeSheetSizeId() {
        // Same as the portrait list: created on first call and changed only through the returned
        // list.
        if (landscapeSheetSizeId == null) {
            landscapeSheetSizeId = new ArrayList<String>();
        }
        return this.landscapeSheetSizeId;
    }

}
