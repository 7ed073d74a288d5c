/*
 * Models the media capabilities read from XML: an optional media selection leaf and three lists of
 * string ids. JAXB fills the fields through field access. Each list holds ids as plain strings, so
 * a contains() check against it compares exact text.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.media;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Media capabilities of the demo printer configuration: the optional media selection and the media ids excluded from folding and TDT.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Media {

    protected MediaSelection mediaSelection;
    /**
     * Repeated elements collect into these lists. If the XML has none of them, the field stays
     * null until the getter replaces it with an empty list.
     */
    protected List<String> unFoldableMediaTypeID;
    protected List<String> unFoldableRollSizeID;
    protected List<String> unTDTAbleMediaTypeID;

    public MediaSelection getMediaSelection() {
        return mediaSelection;
    }

    /**
     * Returns the live list, so callers that add ids change this object; it never returns null.
     */
    public List<String> getUnFoldableMediaTypeID() {
        if (unFoldableMediaTypeID == null) {
            unFoldableMediaTypeID = new ArrayList<String>();
        }
        return this.unFoldableMediaTypeID;
    }

    public List<String> getUnFoldableRollSizeID() {
        if (unFoldableRollSizeID == null) {
            unFoldableRollSizeID = new ArrayList<String>();
        }
        return this.unFoldableRollSizeID;
    }

    public List<String> getUnTDTAbleMediaTypeID() {
        if (unTDTAbleMediaTypeID == null) {
            unTDTAbleMediaTypeID = new ArrayList<String>();
        }
        return this.unTDTAbleMediaTypeID;
    }

    /**
     * Holds the default and supported media selections, bound inline as an anonymous type; the
     * default isn't checked against the list.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class MediaSelection {

        protected StubMediaSelection defaultValue;
        protected List<StubMediaSelection> supportedValue;

        public StubMediaSelection getDefaultValue() {
            return defaultValue;
        }

        public List<StubMediaSelection> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubMediaSelection>();
            }
            return this.supportedValue;
        }

    }

}
