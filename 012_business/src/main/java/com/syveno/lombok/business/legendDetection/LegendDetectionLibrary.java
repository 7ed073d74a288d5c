/*
 * Library contract: find the legend corner of the TIFF page at a file offset.
 */
package com.syveno.lombok.business.legendDetection;

import com.syveno.generic.library.api.Library;

import java.io.File;

public interface LegendDetectionLibrary extends Library {

    public LegendPosition detectLegendPosition(File file, long offset) throws LegendDetectionException;
}
