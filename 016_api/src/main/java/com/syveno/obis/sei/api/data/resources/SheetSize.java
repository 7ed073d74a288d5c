package com.syveno.obis.sei.api.data.resources;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * SheetSize resource definitions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SheetSize", propOrder = { "shortEdgeWidth", "longEdgeLength", "mediaSeries" })
public class SheetSize extends Resource {
    // Both edges are primitive and default to 0 when their element is missing. Nothing here checks
    // that the short edge is at most the long edge.
    protected int shortEdgeWidth;
    protected int longEdgeLength;
    // Required is a schema marker only; a null series is omitted when marshalling without
    // validation.
    @XmlElement(required = true)
    protected String mediaSeries;

    /**
     * Return the shortEdgeWidth.
     * @return the shortEdgeWidth.
     */
    public int getShortEdgeWidth() {
        return shortEdgeWidth;
    }

    /**
     * Set the shortEdgeWidth.
     * @param shortEdgeWidth the shortEdgeWidth.
     */
    public void setShortEdgeWidth(int shortEdgeWidth) {
        this.shortEdgeWidth = shortEdgeWidth;
    }

    /**
     * Return the longEdgeLength.
     * @return the longEdgeLength.
     */
    public int getLongEdgeLength() {
        return longEdgeLength;
    }

    /**
     * Set the longEdgeLength.
     * @param longEdgeLength the longEdgeLength.
     */
    public void setLongEdgeLength(int longEdgeLength) {
        this.longEdgeLength = longEdgeLength;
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

}
