/*
 * Binds one roll entry of the queue status XML: media type and size ids, null when absent, and a
 * loaded flag that defaults to false. Unlike a tray, a roll has no portrait flag.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_queue_status;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A roll feeder of the demo printer: the media it holds and whether it is loaded.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class RollType {

    protected String mediaTypeID;
    protected String mediaSizeID;
    protected boolean isLoaded;

    public String getMediaTypeID() {
        return mediaTypeID;
    }

    public String getMediaSizeID() {
        return mediaSizeID;
    }

    public boolean isIsLoaded() {
        return isLoaded;
    }

}
