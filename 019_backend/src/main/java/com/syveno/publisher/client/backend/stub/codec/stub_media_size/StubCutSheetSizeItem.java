/*
 * Holds one cut sheet size as JAXB reads it from XML. Under field access each field is filled from
 * the child element of the same name, and the getters only return what the unmarshaller set.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_media_size;

import com.syveno.publisher.client.backend.stub.codec.stub_media_type.StubResourceDescription;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A cut sheet size; sizes in micrometres.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class StubCutSheetSizeItem {

    protected String id;
    protected StubResourceDescription stubResourceDescription;
    /**
     * size1 and size2 are primitives, so a missing element reads as 0 rather than null; the code
     * does not say which of the two is the longer edge.
     */
    protected int size1;
    protected int size2;
    protected long versionNumber;

    public String getId() {
        return id;
    }

    public StubResourceDescription getStubResourceDescription() {
        return stubResourceDescription;
    }

    public int getSize1() {
        return size1;
    }

    public int getSize2() {
        return size2;
    }

    public long getVersionNumber() {
        return versionNumber;
    }

}
