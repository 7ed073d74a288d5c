package com.syveno.lombok.business.resources;

/**
 * Composition of a cut sheet and his feed orientation.
 * Information on the orientation of the cut sheet may be needed in the reprography domain when
 * a key is associated to a cut sheet resource in order to distinguish two media having the same
 * characteristics except the orientation. For instance two 600-grams coated paper of format A3 will
 * be considered different if one has its orientation set to LANDSCAPE and the other is set to PORTRAIT.
 */
public class OrientedCutSheet extends CutSheet {
    /**
     * Short edge should be the first edge to be fed in the machine.
     */
    public static final int ORIENTATION_SHORT_EDGE_FIRST = 0;
    /**
     * Long edge should be the first edge to be fed in the machine.
     */
    public static final int ORIENTATION_LONG_EDGE_FIRST = 1;

    /**
     * Not validated. The edge methods treat any value other than ORIENTATION_SHORT_EDGE_FIRST as
     * long edge first. isLongEdgeFirst is true only for exactly ORIENTATION_LONG_EDGE_FIRST, so a
     * value such as 2 makes both is-methods return false.
     */
    private int feedOrientation;

    /**
     * @param uniqueId         main identifier of the resource.
     * @param description      friendly name and notes on the resource.
     * @param mediaAttributes  composition of a sheet of paper size, sheet of paper type and media collection.
     * @param feedOrientation  the orientation of the resource.
     * @param versionNumber    object version number (see Resource class).
     */
    public OrientedCutSheet(final String uniqueId,
                            final ResourceDescription description,
                            final MediaAttributes mediaAttributes,
                            final int feedOrientation,
                            final long versionNumber) {
        super(uniqueId, description, mediaAttributes, versionNumber);
        this.feedOrientation = feedOrientation;
    }

    /**
     * @return a constant indicating which edge of the media (short or long) is fed first in the machine.
     *
     * @see #ORIENTATION_SHORT_EDGE_FIRST
     * @see #ORIENTATION_LONG_EDGE_FIRST
     */
    public int getFeedOrientation() {
        return feedOrientation;
    }

    /**
     * This method is intended for algorithms where the paper sheet is seen as
     * a rectangle having one side fixed in size (<code>cross-feed</code>) and
     * another with a variable size (<code>feed</code>).
     * The cross-feed is also called width. The feed length is also called
     * cross-feed sections length.
     *
     * @return the width of cut sheet in the feeding dimension.
     */
    public int getFeedWidth() {
        // The media size must be a CutSheetSize, or this cast throws ClassCastException. For a
        // 595000 x 842000 sheet, short edge first gives 595000 and long edge first gives 842000.
        final MediaAttributes mediaAttributes = (MediaAttributes) getAttributes();
        final CutSheetSize cutSheetSize = (CutSheetSize) mediaAttributes.getMediaSize();

        return feedOrientation == ORIENTATION_SHORT_EDGE_FIRST ?
                cutSheetSize.getShortEdgeWidth() : cutSheetSize.getLongEdgeLength();
    }

    /**
     * This method is intended for algorithms where the paper sheet is seen as
     * a rectangle having one side fixed in size (<code>cross-feed</code>) and
     * another with a variable size (<code>feed</code>).
     * The cross-feed is also called width. The feed length is also called
     * cross-feed sections length.
     *
     * @return the side length of cut sheet in the cross feed dimension.
     */
    public int getSideLength() {
        final MediaAttributes mediaAttributes = (MediaAttributes) getAttributes();
        final CutSheetSize cutSheetSize = (CutSheetSize) mediaAttributes.getMediaSize();

        // Always returns the edge that getFeedWidth does not. With the same sheet, short edge
        // first gives 842000 and long edge first gives 595000.
        return feedOrientation == ORIENTATION_SHORT_EDGE_FIRST ?
               cutSheetSize.getLongEdgeLength() : cutSheetSize.getShortEdgeWidth();

    }

    /**
     * @return true if the feed orientation of the cut sheet is LONG_EDGE_FIRST, false otherwise.
     */
    public boolean isLongEdgeFirst() {
        return feedOrientation == ORIENTATION_LONG_EDGE_FIRST;
    }

    /**
     * @return true if the feed orientation of the cut sheet is SHORT_EDGE_FIRST, false otherwise.
     */
    public boolean isShortEdgeFirst() {
        return feedOrientation == ORIENTATION_SHORT_EDGE_FIRST;
    }

    /**
     * Adds the orientation to the inherited equality, so the same sheet fed two ways gives two
     * different resources.
     */
    public boolean equals(final Object obj) {
        boolean areEqual;

        if (obj == this) {
            areEqual = true;
        } else if (obj instanceof OrientedCutSheet) {
            final OrientedCutSheet orientedCutSheet = (OrientedCutSheet) obj;
            areEqual = super.equals(obj)
                    && orientedCutSheet.feedOrientation == feedOrientation;
        } else {
            areEqual = false;
        }
        return areEqual;
    }
}
