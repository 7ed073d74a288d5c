/*
 * Stores five image settings in plain fields, all null at construction, and notifies property
 * listeners after each setter runs. Every event uses ImageSpecModel's class name as its property
 * name. The orientation, CadOrientationMode and correction-mode setters pass real old and new
 * values, so setting an equal non-null value again fires nothing. Both legend setters instead pass
 * false and true, which always differ, so they notify on every call even when the value is
 * unchanged.
 */
package com.syveno.publisher.client.ui.model;

import com.syveno.publisher.client.data.setting.definition.CadOrientationMode;
import com.syveno.publisher.client.data.setting.definition.CorrectionMode;
import com.syveno.publisher.client.data.setting.definition.ImageOrientation;
import com.syveno.publisher.client.data.setting.definition.LegendPosition;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;

public class ImageSpecificationModel
    extends GenericModelHelper
    implements ImageSpecModel
{
    private ImageOrientation imageOrientation;

    private LegendPosition legendPosition;

    private LegendPositionMode legendPositionMode;

    private CadOrientationMode cadOrientationMode;
    
    private CorrectionMode correctionMode;

    /**
     * Package-private, so only classes in this package create instances.
     */
    ImageSpecificationModel()
    {
        imageOrientation = null;
        legendPosition = null;
        legendPositionMode = null;
        cadOrientationMode = null;
        correctionMode= null;
    }

    @Override
    public ImageOrientation getImageOrientation ()
    {
        return imageOrientation;
    }

    @Override
    public LegendPosition getLegendPosition ()
    {
        return legendPosition;
    }

    @Override
    public void setImageOrientation (ImageOrientation imageOrientation)
    {
        // The old value is read before the assignment so the event can report the previous
        // orientation. Setting the same non-null orientation twice fires only once.
        ImageOrientation oldValue = this.imageOrientation;
        this.imageOrientation = imageOrientation;
        firePropertyChange (ImageSpecModel.class.getName (),
                            oldValue,
                            imageOrientation);
    }

    @Override
    public void setLegendPosition (LegendPosition legendPosition)
    {
        // No old value is captured, so listeners must call getLegendPosition to learn what was
        // set.
        this.legendPosition = legendPosition;
        // Fires a generic change notification instead of the old and new values.
        firePropertyChange (ImageSpecModel.class.getName (),
                            false,
                            true);
    }

    @Override
    public LegendPositionMode getLegendPositionMode ()
    {
        return legendPositionMode;
    }

    @Override
    public void setLegendPositionMode (LegendPositionMode legendPositionMode)
    {
        // As with the legend position, listeners must call getLegendPositionMode to see the stored
        // mode, because the event carries only booleans.
        this.legendPositionMode = legendPositionMode;
        // Fires a generic change notification instead of the old and new values.
        firePropertyChange (ImageSpecModel.class.getName (),
                            false,
                            true);
    }

    @Override
    public CadOrientationMode getCadOrientationMode ()
    {
        return cadOrientationMode;
    }

    @Override
    public void setCadOrientationMode (CadOrientationMode cadOrientationMode)
    {
        CadOrientationMode oldValue = this.cadOrientationMode;
        this.cadOrientationMode = cadOrientationMode;
        firePropertyChange (ImageSpecModel.class.getName (),
                            oldValue,
                            cadOrientationMode);
    }

    @Override
    public CorrectionMode getCorrectionMode ()
    {
        return correctionMode;
    }

    @Override
    public void setCorrectionMode (CorrectionMode correctionMode)
    {
        // Same capture-then-assign order as the orientation setters, so an unchanged non-null
        // correction mode produces no event.
        CorrectionMode oldValue = this.correctionMode;
        this.correctionMode = correctionMode;
        firePropertyChange (ImageSpecModel.class.getName (),
                            oldValue,
                            correctionMode);
    }

}
