/*
 * The four page corners a legend may occupy, plus NoLegend when none qualifies.
 */
package com.syveno.lombok.business.legendDetection;

public enum LegendPosition {
    TopLeft, TopRight, BottomLeft, BottomRight, NoLegend
}
