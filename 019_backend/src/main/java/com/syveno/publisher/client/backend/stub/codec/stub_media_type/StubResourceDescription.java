/*
 * Used by the size and media type items as their stubResourceDescription element. JAXB fills both
 * strings from the child elements of the same names and leaves null where one is missing.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_media_type;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Name and annotation of a demo media type or size.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class StubResourceDescription {

    protected String friendlyName;
    protected String friendlyAnnotation;

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getFriendlyAnnotation() {
        return friendlyAnnotation;
    }

}
