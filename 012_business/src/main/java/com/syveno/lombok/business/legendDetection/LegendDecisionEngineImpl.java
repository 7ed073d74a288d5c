/*
 * Picks the page corner holding the legend from detected title blocks. detectLegendPosition hands
 * over to applyHeuristics, which keeps non-empty blocks, filters them by page orientation and by
 * shape through isBlockTooLarger, and, if several remain, lets getTheFarthestFromBorders choose
 * the one lying tightest against its corner. getLegendPosition translates TitleBlock.Position into
 * LegendPosition; NoLegend comes back when no candidate survives.
 */
package com.syveno.lombok.business.legendDetection;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LegendDecisionEngineImpl implements LegendDecisionEngine {

    public LegendPosition detectLegendPosition(Image image, TitleBlockCollection blockCollection) throws LegendDetectionException {
        return applyHeuristics(image, blockCollection);
    }

    /**
     * Candidates are keyed by corner, so each corner has at most one block; a single non-empty
     * block is accepted as is, without orientation or shape tests.
     */
    private LegendPosition applyHeuristics(Image image, TitleBlockCollection collection) throws LegendDetectionException {

        TitleBlock[] blocks = collection.getTitleBlocks();

        final Map<LegendPosition,TitleBlock> availableBlocks = new HashMap<LegendPosition, TitleBlock>();
        // Blocks with zero width or height are left out entirely.
        for (TitleBlock b : blocks) {
            if (!b.isEmpty()) {
                final LegendPosition position = getLegendPosition(b.position);
                availableBlocks.put(position, b);
            }
        }

        final LegendPosition legendPosition;
        if (availableBlocks.size() == 1) {

            final Iterator<LegendPosition> it = availableBlocks.keySet().iterator();
            legendPosition = it.next();

        } else if (availableBlocks.size() > 1) {

            // Landscape page: only TopLeft and BottomRight stay eligible, and each is then dropped
            // if its long side, divided in integers by its short side, exceeds 10.
            if (image.getWidth() > image.getHeight()) {

                availableBlocks.remove(LegendPosition.TopRight);
                availableBlocks.remove(LegendPosition.BottomLeft);

                if (availableBlocks.containsKey(LegendPosition.TopLeft)) {

                    final TitleBlock b = availableBlocks.get(LegendPosition.TopLeft);
                    if (isBlockTooLarger(b)) {
                        availableBlocks.remove(LegendPosition.TopLeft);
                    }
                }
                if (availableBlocks.containsKey(LegendPosition.BottomRight)) {

                    final TitleBlock b = availableBlocks.get(LegendPosition.BottomRight);
                    if (isBlockTooLarger(b)) {
                        availableBlocks.remove(LegendPosition.BottomRight);
                    }
                }

            } else {

                // Portrait or square page (width not greater than height): only TopRight and
                // BottomLeft stay eligible, with the same shape test.
                availableBlocks.remove(LegendPosition.TopLeft);
                availableBlocks.remove(LegendPosition.BottomRight);

                if (availableBlocks.containsKey(LegendPosition.TopRight)) {

                    final TitleBlock b = availableBlocks.get(LegendPosition.TopRight);
                    if (isBlockTooLarger(b)) {
                        availableBlocks.remove(LegendPosition.TopRight);
                    }
                }

                if (availableBlocks.containsKey(LegendPosition.BottomLeft)) {

                    final TitleBlock b = availableBlocks.get(LegendPosition.BottomLeft);
                    if (isBlockTooLarger(b)) {
                        availableBlocks.remove(LegendPosition.BottomLeft);
                    }
                }
            }

            // Filtering can leave one, several or no corners; a landscape page with blocks only at
            // TopRight and BottomLeft ends with none and yields NoLegend.
            if (availableBlocks.size() == 1) {

                final Iterator<LegendPosition> it = availableBlocks.keySet().iterator();
                legendPosition = it.next();

            } else if (availableBlocks.size() > 1) { // remaining block candidates > 1, pick the shortest distance

                legendPosition = getTheFarthestFromBorders(image, availableBlocks);

            } else {

                legendPosition = LegendPosition.NoLegend;
            }

        } else { // no available block

            legendPosition = LegendPosition.NoLegend;
        }

        return legendPosition;
    }

    /**
     * Integer division makes a block too elongated only from a ratio of 11: 220x20 gives 11 and is
     * dropped, 219x20 gives 10 and stays. Only non-empty blocks get here, so the short side is not
     * zero.
     */
    private boolean isBlockTooLarger(TitleBlock b) {

        final int length = Math.max(b.height, b.width);
        final int width = Math.min(b.height, b.width);

        assert width > 0;

        return (length / width) > 10;
    }

    /**
     * Measures each block's gap to its own page corner, for BottomRight the space right of and
     * below it, and keeps the smallest squared distance: on a 1000x800 page a BottomRight block at
     * (900,700) sized 80x80 scores 20*20+20*20=800 and beats a TopLeft block at (5,40) scoring
     * 1625. Ties keep the block met first in HashMap order.
     */
    private LegendPosition getTheFarthestFromBorders(Image image, Map<LegendPosition,TitleBlock> availableBlocks) throws LegendDetectionException {
        LegendPosition legendPosition = LegendPosition.NoLegend;
        float distance = Float.MAX_VALUE;
        for (TitleBlock block: availableBlocks.values()) {

            final LegendPosition position = getLegendPosition(block.position);

            final float xCorner;
            final float yCorner;
            switch (position) {
                case TopLeft: {
                    xCorner = block.x;
                    yCorner = block.y;
                    break;
                }
                case TopRight: {
                    xCorner = image.getWidth() - (block.x + block.width);
                    yCorner = block.y;
                    break;
                }
                case BottomLeft: {
                    xCorner = block.x;
                    yCorner = image.getHeight() - (block.y + block.height);
                    break;
                }
                case BottomRight: {
                    xCorner = image.getWidth() - (block.x + block.width);
                    yCorner = image.getHeight() - (block.y + block.height);
                    break;
                }
                default:
                    throw new LegendDetectionException();
            }

            final float distanceCorner = (xCorner * xCorner) + (yCorner * yCorner);
            if (distanceCorner < distance) {

                distance = distanceCorner;
                legendPosition = position;
            }
        }
        return legendPosition;
    }

    /**
     * TopLeft is reached through the default branch, so every Position maps to a corner and
     * NoLegend never comes from here.
     */
    private LegendPosition getLegendPosition(TitleBlock.Position position) {
        final LegendPosition result;
        switch (position) {
            case TopRight: {
                result = LegendPosition.TopRight;
                break;
            }
            case BottomLeft: {
                result = LegendPosition.BottomLeft;
                break;
            }
            case BottomRight: {
                result = LegendPosition.BottomRight;
                break;
            }
            default:
                result = LegendPosition.TopLeft;
        }
        return result;
    }
}
