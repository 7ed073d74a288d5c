/*
 * Receives the media type document from JAXB and collects each stubMediaTypeItem element into one
 * list, in document order.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_media_type;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root of stub_media_type.xml: the media types of one demo printer model.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "StubMediaTypeList")
public class StubMediaTypeList {

    protected List<StubMediaTypeItem> stubMediaTypeItem;

    /**
     * Creates an empty list on first call if none was read, so the result is never null; it is the
     * live field, not a copy.
     */
    public List<StubMediaTypeItem> getStubMediaTypeItem() {
        if (stubMediaTypeItem == null) {
            stubMediaTypeItem = new ArrayList<StubMediaTypeItem>();
        }
        return this.stubMediaTypeItem;
    }

}
