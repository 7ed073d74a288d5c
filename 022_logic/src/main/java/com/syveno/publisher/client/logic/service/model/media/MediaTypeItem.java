package com.syveno.publisher.client.logic.service.model.media;

/**
 * Class representing Print Status model with the media type to be displayed in Media Type tab.
 */
public final class MediaTypeItem {

    /** Object to store media types. */
    private final Object mediaType;

    /**
     * Constructor of the category.
     * 
     * @param mediaType types on input.
     */
    public MediaTypeItem(Object mediaType) {
        super();
        this.mediaType = mediaType;
    }

    @Override
    public String toString() {
        // Display text is the wrapped object's own toString, so the type must not be null when
        // shown.
        return mediaType.toString();
    }

    public Object getMediaType() {
        return mediaType;
    }
}
