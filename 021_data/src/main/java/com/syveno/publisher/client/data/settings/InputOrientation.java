package com.syveno.publisher.client.data.settings;

import com.syveno.publisher.client.data.setting.definition.CadOrientationMode;
import com.syveno.publisher.client.data.setting.definition.CorrectionMode;
import com.syveno.publisher.client.data.setting.definition.ImageOrientation;
import com.syveno.publisher.client.data.setting.definition.LegendPosition;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;

/**
 * Represents the options for the image orientation and mirror.
 * 
 */
public class InputOrientation implements Cloneable {

    /**
     * Each definition object is cloned rather than shared, and the flags are copied by value. Any
     * null component makes the clone call throw NullPointerException.
     */
    private InputOrientation(InputOrientation orientationQuestion) {
        imageOrientation = orientationQuestion.getImageOrientation().clone();
        cadOrientationMode = orientationQuestion.getCadOrientationMode().clone();
        correctionMode = orientationQuestion.getCorrectionMode().clone();
        mirrorMode = orientationQuestion.getMirrorMode().clone();
        legendPosition = orientationQuestion.getLegendPosition().clone();
        legendPositionMode = orientationQuestion.getLegendPositionMode().clone();
        this.isForcedRotation = orientationQuestion.isForcedRotation();
        rotationChangedManually = orientationQuestion.isRotationChangedManually();
    }

    /**
     * Builds the copy through the copy constructor instead of super.clone().
     */
    public InputOrientation clone() {
        return new InputOrientation(this);
    }

    /**
     * Only the six definition values are compared. isForcedRotation and rotationChangedManually
     * are ignored, so orientations that differ only in those flags are equal. A null component on
     * either side throws NullPointerException.
     */
    public boolean equals(Object obj) {
        boolean result = obj == this;
        if (!result && obj instanceof InputOrientation) {
            InputOrientation ioq = (InputOrientation)obj;
            result =
                (ioq.imageOrientation.getValue() == imageOrientation.getValue())
                    && (ioq.cadOrientationMode.getValue() == cadOrientationMode.getValue())
                    && (ioq.correctionMode.getValue() == correctionMode.getValue())
                    && (ioq.mirrorMode.getValue() == mirrorMode.getValue())
                    && (ioq.legendPosition.getValue() == legendPosition.getValue())
                    && (ioq.legendPositionMode.getValue() == legendPositionMode.getValue());
        }

        return result;
    }

    /**
     * Constructs an instance.
     * 
     * @param imageOrientation
     *            the image orientation.
     * @param mirrorMode
     *            the mirror mode.
     * @param legendPosition
     *            the legend position.
     * @param legendPositionMode
     *            the legend position mode.
     * @param isForcedRotation
     *            whether the image orientation is forced or not.
     */
    public InputOrientation(ImageOrientation imageOrientation, CadOrientationMode cadOrientationMode,
        CorrectionMode correctionMode, MirrorMode mirrorMode, LegendPosition legendPosition,
        LegendPositionMode legendPositionMode, boolean isForcedRotation, boolean isManualRotationSet) {
        this.imageOrientation = imageOrientation;
        this.cadOrientationMode = cadOrientationMode;
        this.correctionMode = correctionMode;
        this.mirrorMode = mirrorMode;
        this.legendPosition = legendPosition;
        this.legendPositionMode = legendPositionMode;
        this.isForcedRotation = isForcedRotation;
        this.rotationChangedManually = isManualRotationSet;
    }

    /**
     * Returns the image orientation.
     * 
     * @return the image orientation.
     */
    public ImageOrientation getImageOrientation() {
        return imageOrientation;
    }

    public CadOrientationMode getCadOrientationMode() {
        return cadOrientationMode;
    }

    public CorrectionMode getCorrectionMode() {
        return correctionMode;
    }

    /**
     * Returns the mirror mode.
     * 
     * @return the mirror mode.
     */
    public MirrorMode getMirrorMode() {
        return mirrorMode;
    }

    /**
     * Returns the legend position.
     * 
     * @return the legend position.
     */
    public LegendPosition getLegendPosition() {
        return legendPosition;
    }

    /**
     * Returns the legend position mode.
     * 
     * @return the legend position mode.
     */
    public LegendPositionMode getLegendPositionMode() {
        return legendPositionMode;
    }

    /**
     * Returns the value of the forced rotation property.
     * 
     * @return the value of the forced rotation property. {@code true} if image orientation is forced.
     */
    public boolean isForcedRotation() {
        return isForcedRotation;
    }

    /**
     * Returns the value of the rotation manual change property.
     * 
     * @return the value of the rotation manual change property. {@code true} if image orientation was changed manually.
     */
    public boolean isRotationChangedManually() {
        return rotationChangedManually;
    }

    /**
     * This is the only mutable state. Changing it leaves equals unaffected.
     */
    public void setRotationChangedManually(boolean isRotationSetManually) {
        rotationChangedManually = isRotationSetManually;
    }

    private final ImageOrientation imageOrientation;

    private final CadOrientationMode cadOrientationMode;

    private final CorrectionMode correctionMode;

    private final MirrorMode mirrorMode;

    private final LegendPosition legendPosition;

    private final LegendPositionMode legendPositionMode;

    private final boolean isForcedRotation;

    /**
     * Both constructors assign this field, so the initial false never survives construction.
     */
    private boolean rotationChangedManually = false;

}
