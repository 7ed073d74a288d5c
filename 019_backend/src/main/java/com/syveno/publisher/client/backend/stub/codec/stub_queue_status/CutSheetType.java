/*
 * Binds one tray entry of the queue status XML. The media ids are strings left null when absent,
 * and both flags default to false, so a tray entry without isLoaded reads as unloaded.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_queue_status;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A tray of the demo printer: the media it holds, whether it is loaded and fed portrait.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CutSheetType {

    protected String mediaTypeID;
    protected String mediaSizeID;
    protected boolean isLoaded;
    protected boolean isPortrait;

    public String getMediaTypeID() {
        return mediaTypeID;
    }

    public String getMediaSizeID() {
        return mediaSizeID;
    }

    public boolean isIsLoaded() {
        return isLoaded;
    }

    public boolean isIsPortrait() {
        return isPortrait;
    }

}
