/*
 * Stores at most one title block per page corner in a map keyed by TitleBlock.Position. Each
 * setter builds a block from two corner points and files it under its corner, and getTitleBlocks
 * hands the stored blocks to LegendDecisionEngineImpl as an array.
 */
package com.syveno.lombok.business.legendDetection;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

class TitleBlockCollection {

    /**
     * Each setter replaces any earlier block for its corner, so at most four blocks exist.
     */
    void setTopRightTitleBlock(int x1, int y1, int x2, int y2) {
        final TitleBlock value = new TitleBlock(TitleBlock.Position.TopRight, x1, y1, x2, y2);
        map.put(TitleBlock.Position.TopRight, value);
    }
    
    void setTopLeftTitleBlock(int x1, int y1, int x2, int y2) {
        final TitleBlock value = new TitleBlock(TitleBlock.Position.TopLeft, x1, y1, x2, y2);
        map.put(TitleBlock.Position.TopLeft, value);
    }

    void setBottomRightTitleBlock(int x1, int y1, int x2, int y2) {
        final TitleBlock value = new TitleBlock(TitleBlock.Position.BottomRight, x1, y1, x2, y2);
        map.put(TitleBlock.Position.BottomRight, value);
    }
    
    void setBottomLeftTitleBlock(int x1, int y1, int x2, int y2) {
        final TitleBlock value = new TitleBlock(TitleBlock.Position.BottomLeft, x1, y1, x2, y2);
        map.put(TitleBlock.Position.BottomLeft, value);
    }

    /**
     * Copies the stored blocks into a new array in HashMap order; with no setter called it is
     * empty.
     */
    TitleBlock[] getTitleBlocks() {
        final Collection<TitleBlock> c = map.values();
        return c.toArray(new TitleBlock[c.size()]);
    }

    private final Map<TitleBlock.Position, TitleBlock> map = new HashMap<TitleBlock.Position, TitleBlock>();
}
