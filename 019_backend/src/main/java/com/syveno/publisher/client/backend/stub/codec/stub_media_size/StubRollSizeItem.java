/*
 * Holds one roll size as JAXB reads it from XML. Each field is filled from the child element of
 * the same name and exposed read-only through its getter.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_media_size;

import com.syveno.publisher.client.backend.stub.codec.stub_media_type.StubResourceDescription;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A roll size; width in micrometres.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class StubRollSizeItem {

    protected String id;
    protected StubResourceDescription stubResourceDescription;
    /**
     * A primitive, so a missing width element reads as 0 rather than null.
     */
    protected int width;
    protected long versionNumber;

    public String getId() {
        return id;
    }

    public StubResourceDescription getStubResourceDescription() {
        return stubResourceDescription;
    }

    public int getWidth() {
        return width;
    }

    public long getVersionNumber() {
        return versionNumber;
    }

}
