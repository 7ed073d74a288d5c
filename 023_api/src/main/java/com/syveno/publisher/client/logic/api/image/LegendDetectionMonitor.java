/*
 * Monitor for a legend detection task that also exposes the detected legend position.
 */
package com.syveno.publisher.client.logic.api.image;

import com.syveno.lombok.business.legendDetection.LegendPosition;

public interface LegendDetectionMonitor extends ImageProcessingMonitor {
  
  public LegendPosition getLegendPosition();
  
}
