/*
 * Defines an observable image-specification model with five get/set pairs: image orientation,
 * CadOrientationMode, legend position, legend position mode and correction mode. Because it
 * extends GenericModel, callers watch for edits through property-change listeners. The
 * implementation in this package fires every event under this interface's class name rather than
 * one name per property.
 */
package com.syveno.publisher.client.ui.model;

import com.syveno.publisher.client.data.setting.definition.CadOrientationMode;
import com.syveno.publisher.client.data.setting.definition.CorrectionMode;
import com.syveno.publisher.client.data.setting.definition.ImageOrientation;
import com.syveno.publisher.client.data.setting.definition.LegendPosition;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;

public interface ImageSpecModel extends GenericModel
{
    public abstract void setImageOrientation (ImageOrientation orientation);

    public abstract ImageOrientation getImageOrientation ();

    public abstract void setCadOrientationMode (CadOrientationMode orientationMode);

    public abstract CadOrientationMode getCadOrientationMode ();

    public abstract void setLegendPosition (LegendPosition position);

    public abstract LegendPosition getLegendPosition ();

    public abstract void setLegendPositionMode (LegendPositionMode positionMode);

    public abstract LegendPositionMode getLegendPositionMode ();

    public abstract void setCorrectionMode (CorrectionMode correctionMode);

    public abstract CorrectionMode getCorrectionMode ();
}
