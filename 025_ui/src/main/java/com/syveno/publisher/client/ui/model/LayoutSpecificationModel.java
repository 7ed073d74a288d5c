/*
 * Holds the layout settings of a print specification as plain fields: output orientation, image
 * alignment, shift, margins, mirror mode, scale and an orientation preference. Each public setter
 * writes its fields and then calls the inherited firePropertyChange, always with the
 * LayoutSpecModel interface name as the property name. Listeners therefore learn that some layout
 * setting changed, but not which one, and must re-read the getters. The combined setters for
 * alignment, orientation and shift write two or three fields under a single event. The scale range
 * is the one value that changes without any event.
 */
package com.syveno.publisher.client.ui.model;

import com.syveno.lombok.business.capabilities.NumericValueRange;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;
import com.syveno.publisher.client.data.settings.ImageAlignment;
import com.syveno.publisher.client.data.settings.Margins;
import com.syveno.publisher.client.data.settings.OutputOrientation;

public class LayoutSpecificationModel extends GenericModelHelper implements LayoutSpecModel {

    /**
     * Stays null until package code calls setCustomScaleRange, which fires no event.
     */
    private NumericValueRange   customScaleRange         = null;
    /**
     * Written together with outputOrientationValue by setOutputOrientation, so mode and value
     * always change as a pair.
     */
    private OutputOrientationMode outputOrientationMode = null;
    private OutputOrientation   outputOrientationValue = null;
    /**
     * Written together with alignmentValue by setImageAlignment.
     */
    private ImageAlignmentMode   alignmentMode = null;
    private ImageAlignment       alignmentValue = null;
    /**
     * Boxed Boolean, so null (never set) stays distinct from false until setShift is called.
     */
    private Boolean shiftEnabled = null;
    /**
     * Both shift values are written only through setShift, together with shiftEnabled.
     */
    private Integer           verticalShift = null;
    private Integer           horizontalShift = null;
    private Margins             margins = null;
    private boolean             marginsSupport = false;
    private MirrorMode          mirrorMode = null;
    private ScaleMode           scaleMode = null;
    private Integer customScale = null;
    private Integer scaleToCustomWidth = null;
    private Integer customWidth = null;
    /**
     * Primitive int, so it reads 0 until setOrientationPreference is called.
     */
    private int orientationPreference;
    
    @Override
    public Integer getHorizontalShiftValue() {
        return horizontalShift;
    }

    @Override
    public ImageAlignmentMode getImageAlignmentMode() {
        return alignmentMode;
    }

    @Override
    public ImageAlignment getImageAlignmentValue() {
        return alignmentValue;
    }

    @Override
    public OutputOrientationMode getOutputOrientationMode() {
        return outputOrientationMode;
    }

    @Override
    public OutputOrientation getOutputOrientationValue() {
        return outputOrientationValue;
    }

    @Override
    public Boolean getShiftEnabled() {
        return shiftEnabled;
    }

    @Override
    public Integer getVerticalShiftValue() {
        return verticalShift;
    }

    @Override
    public void setImageAlignment(final ImageAlignmentMode mode, final ImageAlignment value) {
        this.alignmentMode = mode;
        this.alignmentValue = value;
        this.firePropertyChange(LayoutSpecModel.class.getName(), false, true);
    }

    @Override
    public void setOutputOrientation(final OutputOrientationMode mode, final OutputOrientation value) {
        this.outputOrientationMode = mode;
        this.outputOrientationValue = value;
        this.firePropertyChange(LayoutSpecModel.class.getName(), false, true);
    }

    @Override
    public void setShift(final Boolean enabled, final Integer horizontalValue, final Integer verticalValue) {
        this.shiftEnabled = enabled;
        this.horizontalShift = horizontalValue;
        this.verticalShift = verticalValue;
        this.firePropertyChange(LayoutSpecModel.class.getName(), false, true);
    }

    @Override
    public Margins getMargins() {
        return margins;
    }

    @Override
    public void setMargins(Margins margins) {
        Margins oldValue = this.margins;
        this.margins = margins;

        this.firePropertyChange(LayoutSpecModel.class.getName(), oldValue, margins);
    }

    @Override
    public boolean areMarginsSupported() {
        return marginsSupport;
    }

    public void setMarginsSupported(boolean marginsSupport) {
        boolean oldValue = this.marginsSupport;
        this.marginsSupport = marginsSupport;

        this.firePropertyChange(LayoutSpecModel.class.getName(), oldValue, marginsSupport);
    }

    @Override
    public MirrorMode getMirrorMode() {
        return mirrorMode;
    }

    @Override
    public void setMirrorMode(MirrorMode mirrorMode) {
        MirrorMode oldValue = this.mirrorMode;
        this.mirrorMode = mirrorMode;
        this.firePropertyChange(LayoutSpecModel.class.getName(), oldValue, mirrorMode);
    }

    @Override
    public Integer getCustomScale() {
        return customScale;
    }

    public Integer getScaleToCustomWidth() {
        return scaleToCustomWidth;
    }

    public Integer getCustomWidth() {
        return customWidth;
    }

    @Override
    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    @Override
    public void setCustomScale(Integer customScale) {
        // The old value is captured before the field is overwritten, so the event reports the real
        // previous scale.
        Integer oldValue = this.customScale;
        this.customScale = customScale;

        this.firePropertyChange(LayoutSpecModel.class.getName(), oldValue, customScale);
    }

    @Override
    public void setScaleMode(ScaleMode scaleMode) {
        ScaleMode oldValue = this.scaleMode;
        this.scaleMode = scaleMode;

        this.firePropertyChange(LayoutSpecModel.class.getName(), oldValue, scaleMode);
    }

    @Override
    public NumericValueRange getCustomScaleRange() {
        return customScaleRange;
    }

    /**
     * Package-private and fires no event, so a listener is not told when the allowed scale range
     * changes.
     */
    void setCustomScaleRange(NumericValueRange customScaleRange) {
        this.customScaleRange = customScaleRange;
    }

    @Override
    public void setOrientationPreference(int orientationPreference) {
        // The old int is boxed into the event together with the new one. For example, a change
        // from 0 to 1 reports the pair 0 and 1.
        int oldValue = this.orientationPreference;
        this.orientationPreference = orientationPreference;
        this.firePropertyChange(LayoutSpecModel.class.getName(), oldValue, orientationPreference);
    }

    @Override
    public int getOrientationPreference() {
        return this.orientationPreference;
    }

}
