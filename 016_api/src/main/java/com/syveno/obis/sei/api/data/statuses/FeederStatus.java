package com.syveno.obis.sei.api.data.statuses;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Status of a single feeder available to the printer.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FeederStatus", propOrder = {
    "feederType",
    "feederState",
    "mediaId",
    "mediaLevel",
    "mediaLevelSupported"
})
public class FeederStatus {

    // Access is by field, so JAXB reads and writes these fields directly and never calls the
    // accessors; XML element order comes from propOrder. required only marks the element as
    // mandatory in a generated schema, and the setter still accepts null.
    @XmlElement(required = true)
    protected String feederType;
    // Plain String, so any text is accepted here; SupportedFeederState lists the expected values.
    @XmlElement(required = true)
    protected String feederState;
    protected String mediaId;
    // Wrapper types: a null value leaves the element out of the XML, where a primitive would
    // always write a value.
    protected Integer mediaLevel;
    protected Boolean mediaLevelSupported;

    /**
     * The type of feeder to which this status applies. One of: RollFeeder, PortraitSheetFeeder, LandscapeSheetFeeder.
     *
     *
     */
    public String getFeederType() {
        return feederType;
    }

    /**
     * The type of feeder to which this status applies. One of: RollFeeder, PortraitSheetFeeder, LandscapeSheetFeeder.
     *
     *
     */
    public void setFeederType(String value) {
        this.feederType = value;
    }

    /**
     * The state of the feeder. One of: Loaded, Empty, Opened.
     *
     *
     */
    public String getFeederState() {
        return feederState;
    }

    /**
     * The state of the feeder. One of: Loaded, Empty, Opened.
     *
     *
     */
    public void setFeederState(String value) {
        this.feederState = value;
    }

    /**
     * The media id loaded in the feeder.
     *
     *
     */
    public String getMediaId() {
        return mediaId;
    }

    /**
     * The media id loaded in the feeder.
     *
     *
     */
    public void setMediaId(String value) {
        this.mediaId = value;
    }

    /**
     * The amount of media left in the feeder.
     *
     *
     */
    public Integer getMediaLevel() {
        return mediaLevel;
    }

    /**
     * The amount of media left in the feeder.
     *
     *
     */
    public void setMediaLevel(Integer value) {
        this.mediaLevel = value;
    }

    /**
     * True if media level is supported.
     *
     */
    public Boolean isMediaLevelSupported() {
        // Because access is by field, the "is" name on a Boolean wrapper has no effect on the XML
        // element.
        return mediaLevelSupported;
    }

    /**
     * True if media level is supported.
     *
     */
    public void setMediaLevelSupported(Boolean mediaLevelSupported) {
        this.mediaLevelSupported = mediaLevelSupported;
    }
}
