/*
 * Abstract base for media resources whose attributes are a MediaAttributes pairing a media type
 * with a media size. Type properties such as material, weight, thickness and colour are resolved
 * in two hops, from the attributes to the MediaType and then to its MediaTypeAttributes, while the
 * size comes straight from the attributes. The special-handling flag is the only state held here
 * rather than in the attributes.
 */
package com.syveno.lombok.business.resources;

/**
 * A {@code Media} resource.
 * <P>
 * {@link MediaType}s and {@link MediaSize}s are {@link Resource}s.
 * 
 * 
 */
public abstract class Media
        extends Resource {
    
    protected Media(String id, ResourceDescription description,
            MediaAttributes mediaAttributes, long versionNumber) {
        super(id, description, mediaAttributes, versionNumber);
    }
    
    public MediaAttributes getMediaAttributes() {
        return (MediaAttributes) getAttributes();
    }
    
    public MediaType getMediaType() {
        MediaAttributes mediaAttributes = (MediaAttributes) getAttributes();
        return mediaAttributes.getMediaType();
    }
    
    /**
     * Each type getter re-reads the type from the attributes on every call, so nothing is cached
     * in this class.
     */
    public String getMaterial() {
        MediaType mediaType = getMediaType();
        MediaTypeAttributes mediaTypeAttributes = mediaType
                .getMediaTypeAttributes();
        return mediaTypeAttributes.getMaterial();
    }
    
    public String getMaterialSpecificity() {
        MediaType mediaType = getMediaType();
        MediaTypeAttributes mediaTypeAttributes = mediaType
                .getMediaTypeAttributes();
        return mediaTypeAttributes
                .getMaterialSpecificity();
    }
    
    public int getWeight() {
        MediaType mediaType = getMediaType();
        MediaTypeAttributes mediaTypeAttributes = mediaType
                .getMediaTypeAttributes();
        return mediaTypeAttributes.getWeight();
    }
    
    public int getThickness() {
        MediaType mediaType = getMediaType();
        MediaTypeAttributes mediaTypeAttributes = mediaType
                .getMediaTypeAttributes();
        return mediaTypeAttributes.getThickness();
    }
    
    public String getColor() {
        MediaType mediaType = getMediaType();
        MediaTypeAttributes mediaTypeAttributes = mediaType
                .getMediaTypeAttributes();
        return mediaTypeAttributes.getColor();
    }
    
    public MediaSize getMediaSize() {
        MediaAttributes mediaAttributes = (MediaAttributes) getAttributes();
        return mediaAttributes.getMediaSize();
    }
    
    public boolean hasSpecialHandling() {
        return hasSpecialHandling;
    }
    
    public void setSpecialHandling(boolean value) {
        hasSpecialHandling = value;
    }
    
    /**
     * Not set by the constructor, so it starts false until setSpecialHandling is called, and it is
     * not part of the MediaAttributes.
     */
    private boolean hasSpecialHandling;
}
