package com.syveno.lombok.business.resources;

/**
 * The attributes of a {@link CutSheetSize} resource.
 * 
 *
 */
public class CutSheetSizeAttributes
        implements MediaSizeAttributes, Cloneable {
    
    /**
     * Fields are assigned before the check, but the throw discards the object. 0x200 or -5x100 is
     * rejected, so both sizes are at least 1.
     */
    public CutSheetSizeAttributes(int size1, int size2) {
        this.size1 = size1;
        this.size2 = size2;
        
        if (size1 <= 0 || size2 <= 0) {
            String errorMsg = "A cut sheet cannot have a width or a length <= 0";
            throw new IllegalArgumentException(errorMsg);
        }
    }
    
    /**
     * Skips validation because the source already passed the public constructor's check.
     */
    private CutSheetSizeAttributes(
            CutSheetSizeAttributes originalCutSheetSizeAttributes) {
        size1 = originalCutSheetSizeAttributes.getSize1();
        size2 = originalCutSheetSizeAttributes.getSize2();
    }
    
    @Override
    public CutSheetSizeAttributes clone() {
        return new CutSheetSizeAttributes(this);
    }
    
    // Getters
    
    /**
     * Returns the first size of the cut sheet size.
     */
    public int getSize1() {
        return size1;
    }
    
    /**
     * Returns the second size of the cut sheet size.
     */
    public int getSize2() {
        return size2;
    }
    
    /**
     * Returns the short edge width of a cut sheet, the smaller of both sizes.
     */
    public int getShortEdgeWidth() {
        // Orientation-independent: 100x200 and 200x100 both give 100 here and 200 for the long
        // edge.
        return Math.min(size1, size2);
    }
    
    /**
     * Returns the long edge length of a cut sheet, the larger of both sizes.
     */
    public int getLongEdgeLength() {
        return Math.max(size1, size2);
    }
    
    /**
     * Determines whether this {@link CutSheetSizeAttributes} is equals to the
     * parameter {@link CutSheetSizeAttributes}.
     * <P>
     * Two {@link CutSheetSizeAttributes} are identical if their sizes match or
     * if their sizes are swapped.
     * <P>
     * 
     * <pre>
     *  Examples:
     *   100x200 == 100x200 returns true
     *   100x200 == 200x100 returns true
     *   100x200 == 100x201 returns false
     * </pre>
     * 
     * @param obj
     *            the object to compare with
     * @return true if they are equals, false otherwise
     */
    @Override
    public boolean equals(Object obj) {
        // Orientation is ignored, so a swapped pair counts as equal. hashCode must stay symmetric
        // in the two sizes to match.
        boolean equals = false;
        
        if (obj == this) {
            equals = true;
        } else if (obj instanceof CutSheetSizeAttributes) {
            CutSheetSizeAttributes other = (CutSheetSizeAttributes) obj;
            equals = (size1 == other.size1 && size2 == other.size2)
                    || (size1 == other.size2 && size2 == other.size1);
        }
        
        return equals;
    }
    
    @Override
    public int hashCode() {
        // Symmetric sum keeps swapped sizes consistent with equals: 100x200 and 200x100 both hash
        // to 300. An overflowing sum still gives the same value for both orders.
        return size1 + size2;
    }
    
    @Override
    public String toString() {
        // Prints the sorted edges, so 200x100 and 100x200 print identically.
        StringBuffer buffer = new StringBuffer();
        buffer.append("CutSheetSizeAttributes(");
        buffer.append("shortEdgeWidth: ");
        buffer.append(getShortEdgeWidth());
        buffer.append(", longEdgeLength: ");
        buffer.append(getLongEdgeLength());
        buffer.append(")");
        return buffer.toString();
    }
    
    // Fields
    
    private int size1;
    private int size2;
}
