/*
 * Abstract base for media size resources whose natural order groups sizes by concrete class and
 * then sorts them by friendly name, which toString also returns.
 */
package com.syveno.lombok.business.resources;

/**
 * A {@code MediaSize} resource.
 * <P>
 * {@link MediaType}s and {@link MediaSize}s are {@link Resource}s.
 * 
 * 
 */
public abstract class MediaSize
        extends Resource
        implements Comparable<MediaSize> {
    
    protected MediaSize(String id, ResourceDescription description,
            MediaSizeAttributes mediaSizeAttributes, long versionNumber) {
        super(id, description, mediaSizeAttributes, versionNumber);
    }
    
    public MediaSizeAttributes getMediaSizeAttributes() {
        return (MediaSizeAttributes) getAttributes();
    }
    
    @Override
    public String toString() {
        return getFriendlyName();
    }
    
    public int compareTo(MediaSize object) {
        int compareResult;
        
        if (object == this) {
            compareResult = 0;
        } else {
            // Mixed kinds order by fully qualified class name, so a CutSheetSize sorts before a
            // RollSize because C precedes R after the shared package prefix.
            if (!getClass().equals(object.getClass())) {
                compareResult = getClass().getName().compareTo(object.getClass().getName());
            } else {
                MediaSize mediaSize = object;
                String otherName = mediaSize.getFriendlyName();
                compareResult = getFriendlyName().compareTo(otherName);
                // Returning -1 instead of 0 keeps two distinct sizes with the same friendly name
                // both in a sorted set, with their order depending on which one is compared.
                if (compareResult == 0) {
                    // Different objects should have different compareResults
                    compareResult = -1;
                }
            }
        }
        
        return compareResult;
    }
}
