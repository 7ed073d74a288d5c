/*
 * A sheet size resource built on CutSheetSizeAttributes: each dimension getter fetches those
 * attributes from the Resource base and delegates to them, and clone builds a separate object
 * through the private copy constructor.
 */
package com.syveno.lombok.business.resources;

/**
 * A cut sheet size resource.
 * 
 */
public class CutSheetSize
        extends MediaSize
        implements Cloneable {
    
    public CutSheetSize(String id, ResourceDescription description,
            CutSheetSizeAttributes cutSheetSizeAttributes, long versionNumber) {
        super(id, description, cutSheetSizeAttributes, versionNumber);
    }
    
    /**
     * The copy keeps the same unique id and version number, but takes a clone of the description
     * and a fresh CutSheetSizeAttributes holding the same two sizes.
     */
    private CutSheetSize(CutSheetSize originalCutSheetSize) {
        super(originalCutSheetSize.getUniqueId(), originalCutSheetSize
                .getDescription().clone(), originalCutSheetSize
                .getCutSheetSizeAttributes().clone(), originalCutSheetSize
                .getVersionNumber());
    }
    
    @Override
    public CutSheetSize clone() {
        return new CutSheetSize(this);
    }
    
    public CutSheetSizeAttributes getCutSheetSizeAttributes() {
        return (CutSheetSizeAttributes) getAttributes();
    }
    
    public int getSize1() {
        CutSheetSizeAttributes cutSheetSizeAttributes = getCutSheetSizeAttributes();
        return cutSheetSizeAttributes.getSize1();
    }
    
    public int getSize2() {
        CutSheetSizeAttributes cutSheetSizeAttributes = getCutSheetSizeAttributes();
        return cutSheetSizeAttributes.getSize2();
    }
    
    /**
     * The attributes take the minimum of the two sizes, so a 200 by 100 sheet gives 100 here and
     * 200 from getLongEdgeLength, the same as 100 by 200.
     */
    public int getShortEdgeWidth() {
        CutSheetSizeAttributes cutSheetSizeAttributes = getCutSheetSizeAttributes();
        return cutSheetSizeAttributes.getShortEdgeWidth();
    }
    
    public int getLongEdgeLength() {
        CutSheetSizeAttributes cutSheetSizeAttributes = getCutSheetSizeAttributes();
        return cutSheetSizeAttributes.getLongEdgeLength();
    }
}
