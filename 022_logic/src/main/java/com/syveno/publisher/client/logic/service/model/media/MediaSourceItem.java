package com.syveno.publisher.client.logic.service.model.media;

/**
 * Class representing Print Status model with the media source to be displayed in Media Source tab.
 */
public class MediaSourceItem {

    /** Object to store media source types. */
    private final Object mediaSource;

    /**
     * Constructor of the category.
     * 
     * @param mediaSource source of input.
     */
    public MediaSourceItem(final Object mediaSource) {
        super();
        this.mediaSource = mediaSource;
    }

    @Override
    public String toString() {
        // Display text is the wrapped object's own toString, so the source must not be null when
        // shown.
        return mediaSource.toString();
    }

    public Object getMediaSource() {
        return mediaSource;
    }
}
