/*
 * A media resource whose size is a cut sheet: each size accessor reads the MediaAttributes held by
 * the Resource base and casts its media size to CutSheetSize before asking it for a dimension.
 */
package com.syveno.lombok.business.resources;

/**
 * A CutSheet resource.
 * 
 *
 */
public class CutSheet
        extends Media {
    
    public CutSheet(String id, ResourceDescription description,
            MediaAttributes mediaAttributes, long versionNumber) {
        super(id, description, mediaAttributes, versionNumber);
    }
    
    public CutSheetSize getCutSheetSize() {
        MediaAttributes mediaAttributes = (MediaAttributes) getAttributes();
        return (CutSheetSize) mediaAttributes
                .getMediaSize();
    }
    
    /**
     * Returns the smaller of the two sheet sizes through CutSheetSize; if the attributes carry
     * another MediaSize subclass, the cast throws ClassCastException.
     */
    public int getShortEdgeWidth() {
        MediaAttributes mediaAttributes = (MediaAttributes) getAttributes();
        CutSheetSize cutSheetSize = (CutSheetSize) mediaAttributes
                .getMediaSize();
        return cutSheetSize.getShortEdgeWidth();
    }
    
    public int getLongEdgeLength() {
        MediaAttributes mediaAttributes = (MediaAttributes) getAttributes();
        CutSheetSize cutSheetSize = (CutSheetSize) mediaAttributes
                .getMediaSize();
        return cutSheetSize.getLongEdgeLength();
    }
}
