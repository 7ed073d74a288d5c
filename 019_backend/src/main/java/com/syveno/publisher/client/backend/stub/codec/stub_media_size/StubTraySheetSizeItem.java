/*
 * Holds one tray sheet size as JAXB reads it. The two edges, a version number and a feed
 * orientation come from the child elements of the same names. The name and annotation block has
 * the same shape as in the roll and cut sheet items.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_media_size;

import com.syveno.publisher.client.backend.stub.codec.stub_media_type.StubResourceDescription;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A tray sheet size; edges in micrometres.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class StubTraySheetSizeItem {

    protected String id;
    protected StubResourceDescription stubResourceDescription;
    /**
     * Both edges read as 0 when their elements are missing; the class stores them as read and does
     * not compare them.
     */
    protected int shortEdge;
    protected int longEdge;
    protected long versionNumber;
    /**
     * Null when the XML has no orientation element, so callers check before calling value().
     */
    protected StubMediaOrientation orientation;

    public String getId() {
        return id;
    }

    public StubResourceDescription getStubResourceDescription() {
        return stubResourceDescription;
    }

    public int getShortEdge() {
        return shortEdge;
    }

    public int getLongEdge() {
        return longEdge;
    }

    public long getVersionNumber() {
        return versionNumber;
    }

    public StubMediaOrientation getOrientation() {
        return orientation;
    }

}
