/*
 * Turns the legend position reported by a detection monitor into the matching document-attributes
 * legend position, separating three cases: no monitor, a monitor that reports no position, and a
 * reported position, with the result logged at fine level before it is returned.
 */
package com.syveno.publisher.client.logic.composition;

import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.logic.api.image.LegendDetectionMonitor;
import com.syveno.util.Log;

import java.util.logging.Logger;

/**
 * 
 * The legend position helper.
 */
public class LegendPositionHelper {

    private static final Logger LOG = Log.Trace;

    /**
     * This method converts the given legend position.
     *
     * @param detectionMonitor the given detection monitor
     * @return the converted legend position
     */
    public static DocumentAttributes.LegendPosition convertLegendPosition(LegendDetectionMonitor detectionMonitor) {

        // Declared final without a value, so the compiler checks that every branch below assigns
        // it exactly once.
        final DocumentAttributes.LegendPosition convertedLegendPosition;
        if (detectionMonitor != null) {
            if (detectionMonitor.getLegendPosition() != null) {
                switch (detectionMonitor.getLegendPosition()) {
                    case TopLeft:
                        convertedLegendPosition = DocumentAttributes.LegendPosition.TopLeft;
                        break;
                    case TopRight:
                        convertedLegendPosition = DocumentAttributes.LegendPosition.TopRight;
                        break;
                    case BottomLeft:
                        convertedLegendPosition = DocumentAttributes.LegendPosition.BottomLeft;
                        break;
                    case BottomRight:
                        convertedLegendPosition = DocumentAttributes.LegendPosition.BottomRight;
                        break;
                    // Any reported value other than the four corners maps to NoLegend.
                    default:
                        convertedLegendPosition = DocumentAttributes.LegendPosition.NoLegend;
                }
            } else {
                // A monitor that reports no position gives Failed, which is kept apart from
                // NoLegend.
                convertedLegendPosition = DocumentAttributes.LegendPosition.Failed;
            }
        } else {
            // With no monitor at all the result is Unspecified, not Failed.
            convertedLegendPosition = DocumentAttributes.LegendPosition.Unspecified;
        }
        LOG.fine("Legend Position: " + convertedLegendPosition);
        return convertedLegendPosition;
    }
}
