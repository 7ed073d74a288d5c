/*
 * Chooses the legend corner of a page image from its detected title blocks.
 */
package com.syveno.lombok.business.legendDetection;

public interface LegendDecisionEngine {

    public LegendPosition detectLegendPosition(Image image, TitleBlockCollection blockCollection) throws LegendDetectionException;

}
