/*
 * Pairs a MediaType with a MediaSize as the attributes of media resources, with no setters after
 * construction. The factories fix the kind of size: cutSheet and roll through their parameter
 * types, newInstance through a runtime check, while the public constructor accepts any MediaSize.
 */
package com.syveno.lombok.business.resources;

/**
 * The {@link ResourceAttributes} of {@link CutSheet}s and {@link Roll}s.
 *
 */
public class MediaAttributes
        implements ResourceAttributes {
    
    public static final MediaAttributes cutSheet(MediaType mediaType,
            CutSheetSize cutSheetSize) {
        return new MediaAttributes(mediaType,
                cutSheetSize);
    }
    
    public static final MediaAttributes roll(MediaType mediaType,
            RollSize rollSize) {
        return new MediaAttributes(mediaType,
                rollSize);
    }
    
    public static final MediaAttributes newInstance(MediaType mediaType,
            MediaSize mediaSize) {
        // A null size fails both instanceof tests and is rejected here too, as is any MediaSize
        // subclass other than the two listed.
        if (!(mediaSize instanceof CutSheetSize) && !(mediaSize instanceof RollSize)) {
            throw new IllegalArgumentException("Invalid media size : " + mediaSize);
        }
        return new MediaAttributes(mediaType,
                mediaSize);
    }
    
    public MediaAttributes(MediaType mediaType, MediaSize mediaSize) {
        this.mediaType = mediaType;
        this.mediaSize = mediaSize;
    }
    
    public MediaType getMediaType() {
        return mediaType;
    }
    
    public MediaSize getMediaSize() {
        return mediaSize;
    }
    
    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        
        if (obj == this) {
            equals = true;
        } else if (obj instanceof MediaAttributes) {
            MediaAttributes mediaAttributes = (MediaAttributes) obj;
            // Equality needs both the type and the size to be equal by their own equals methods.
            equals = mediaAttributes.mediaType.equals(mediaType)
                    && mediaAttributes.mediaSize.equals(mediaSize);
        }
        
        return equals;
    }
    
    /**
     * Attributes that differ only in media type share a hash; leaving out the type still gives
     * equal objects equal hashes as long as MediaSize's hashCode agrees with its equals.
     */
    @Override
    public int hashCode() {
        // Only the media size contributes to the hash code
        return mediaSize.hashCode();
    }
    
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("MediaAttributes(");
        buffer.append("mediaType: ");
        buffer.append(mediaType);
        buffer.append(", mediaSize: ");
        buffer.append(mediaSize);
        buffer.append(")");
        return buffer.toString();
    }
    
    private MediaType mediaType;
    private MediaSize mediaSize;
}
