package com.syveno.publisher.client.data.specification;

import com.syveno.lombok.business.capabilities.NumericValueRange;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.settings.ImageAlignment;
import com.syveno.publisher.client.data.settings.OutputOrientation;
import com.syveno.publisher.client.data.settings.ShiftSettings;
import com.syveno.publisher.client.data.settings.Transformation;
import com.syveno.publisher.client.data.settings.proxima.LayoutSettings;

/**
 * Wrap the layout settings to specify the layout option for submission.
 */
public class LayoutSpecification implements Cloneable
    {
    /** custom scale value range */
    private NumericValueRange scaleRange;

    /** current user accepted transformation, its setter may do layout settings update */
    private Transformation transformation;

    /** current portrait/landscape output orientation setting */
    private OutputOrientation outputOrientation;

    /** current orientation preference setting */
    private int orientationPreference;

    /** current alignment setting */
    private ImageAlignment alignment;

    /** current shift settings */
    private ShiftSettings shiftSettings;

    /** current leading edge range */
    private NumericValueRange leadingEdgeRange;

    /** current trailing edge range */
    private NumericValueRange trailingEdgeRange;

    /** leading edge value */
    private int leadingEdge;

    /** trailing edge value */
    private int trailingEdge;

    /** wrapped layout settings */
    private transient LayoutSettings layoutSettings;

    /**
     * Create a layout specification for the given queue.
     * 
     * @param submissionQueue
     * @return the newly create layout specification
     */
    public final static LayoutSpecification createSpecification(SubmissionQueue submissionQueue)
        {
        // Every field below is read from these settings once; the setters then keep both in step.
        QueueCapabilities queueCapabilities = submissionQueue.getQueueCapabilities();

        LayoutSettings layoutSettings = LayoutSettings.createLayoutSettings(queueCapabilities);

        return new LayoutSpecification(layoutSettings);
        }

    @Override
    public LayoutSpecification clone()
        {
        // Builds through the copy constructor, so the wrapped settings and shift settings are
        // copied while ranges and the other value objects are shared.
        return new LayoutSpecification(this);
        }

    /**
     * Constructor used to create a specification.
     * 
     * @param layoutSettings
     *            the reference layout settings.
     */
    protected LayoutSpecification(LayoutSettings layoutSettings)
        {
        // Must be non-null: every field below and every setter goes through it.
        this.layoutSettings = layoutSettings;

        /* Get scaling ranges */
        scaleRange = layoutSettings.importScaleRange();

        /* get current options */
        transformation = layoutSettings.importTransformation();
        outputOrientation = layoutSettings.importOutputOrientation();
        alignment = layoutSettings.importImageAlignment();
        shiftSettings = layoutSettings.importShiftSettings();

        orientationPreference = layoutSettings.importOrientationPreference();

        /* Get edge ranges */
        leadingEdgeRange = layoutSettings.importLeadingEdgeRange();
        trailingEdgeRange = layoutSettings.importTrailingEdgeRange();

        /* Get edge values */
        leadingEdge = layoutSettings.importLeadingEdge();
        trailingEdge = layoutSettings.importTrailingEdge();
        }

    /**
     * Constructor used to clone a specification.
     * 
     * @param layoutSpecification
     *            the reference layout specification.
     */
    protected LayoutSpecification(LayoutSpecification layoutSpecification)
        {
        // A separate copy, so setters on the clone do not export into the source's settings.
        layoutSettings = LayoutSettings.createCopy(layoutSpecification.layoutSettings);

        // Shared by reference with the source.
        scaleRange = layoutSpecification.scaleRange;
        transformation = layoutSpecification.transformation;
        outputOrientation = layoutSpecification.outputOrientation;
        alignment = layoutSpecification.alignment;

        // Rebuilt field by field so the two specifications do not share one ShiftSettings; the
        // source's shift settings must not be null.
        shiftSettings = new ShiftSettings(layoutSpecification.shiftSettings.getShiftEnabled(), layoutSpecification.shiftSettings.getVerticalShift(),
                layoutSpecification.shiftSettings.getHorizontalShift(), layoutSpecification.shiftSettings.getVerticalShiftAllowed());

        orientationPreference = layoutSpecification.orientationPreference;

        leadingEdgeRange = layoutSpecification.leadingEdgeRange;
        trailingEdgeRange = layoutSpecification.trailingEdgeRange;

        leadingEdge = layoutSpecification.leadingEdge;
        trailingEdge = layoutSpecification.trailingEdge;
        }

    /**
     * Gets the custom scaling value range as imported from the layout settings.
     * 
     * @return the custom scale value range.
     */
    public NumericValueRange getCustomScaleRange()
        {
        return scaleRange;
        }

    /**
     * Set the user selected transformation mode.
     * 
     * @param transformation
     *            the new transformation mode to use for the layout settings.
     */
    public void setTransformation(Transformation transformation)
        {
        // Compared by reference; an equal but distinct object is still stored and exported, while
        // the same object skips the export.
        if (this.transformation != transformation)
            {
            this.transformation = transformation;
            layoutSettings.exportTransformation(transformation);
            }
        }

    /**
     * @return the currently transformation mode.
     */
    public Transformation getTransformation()
        {
        return transformation;
        }

    /**
     * Sets the output orientation mode.
     * 
     * @param outputOrientation
     *            the new output orientation mode to use for the layout settings.
     */
    public void setOutputOrientation(OutputOrientation outputOrientation)
        {
        if (this.outputOrientation != outputOrientation)
            {
            this.outputOrientation = outputOrientation;
            layoutSettings.exportOutputOrientation(outputOrientation);
            }
        }

    /**
     * @return the currently used portrait/landscape output orientation mode.
     */
    public OutputOrientation getOutputOrientation()
        {
        return outputOrientation;
        }

    /**
     * Set the new alignment mode to use for the layout settings.
     * 
     * @param alignment
     *            a layout mode.
     */
    public void setImageAlignment(ImageAlignment alignment)
        {
        if (this.alignment != alignment)
            {
            this.alignment = alignment;
            layoutSettings.exportImageAlignment(alignment);
            }
        }

    /**
     * Gets the currently used layout mode.
     * 
     * @return the currently used layout mode.
     */
    public ImageAlignment getImageAlignment()
        {
        return alignment;
        }

    /**
     * Sets the shift settings to use for job layout.
     * 
     * @param shiftSettings
     *            the settings to use.
     */
    public void setShiftSettings(ShiftSettings shiftSettings)
        {
        // Unlike the other setters, always exports, even when given the current object.
        this.shiftSettings = shiftSettings;
        layoutSettings.exportShiftSettings(shiftSettings);
        }

    /**
     * Gets the current shift settings to use for job layout.
     * 
     * @return the current shift settings settings.
     */
    public ShiftSettings getShiftSettings()
        {
        return shiftSettings;
        }

    /**
     * Gets the leading edge value range.
     * 
     * @return the leading edge range.
     */
    public NumericValueRange getLeadingEdgeRange()
        {
        return leadingEdgeRange;
        }

    /**
     * Sets the leading edge value.
     * 
     * @param leadingEdge
     *            the new leading edge value to use.
     */
    public void setLeadingEdge(int leadingEdge)
        {
        // Not checked against getLeadingEdgeRange here.
        if (this.leadingEdge != leadingEdge)
            {
            this.leadingEdge = leadingEdge;
            layoutSettings.exportLeadingEdge(leadingEdge);
            }
        }

    /**
     * Gets the leading edge value.
     * 
     * @return the leading edge value.
     */
    public int getLeadingEdge()
        {
        return leadingEdge;
        }

    /**
     * Gets the trailing edge value range.
     * 
     * @return the trailing edge range.
     */
    public NumericValueRange getTrailingEdgeRange()
        {
        return trailingEdgeRange;
        }

    /**
     * Sets the trailing edge value.
     * 
     * @param trailingEdge
     *            the new trailing edge value to use.
     */
    public void setTrailingEdge(int trailingEdge)
        {
        // Not checked against getTrailingEdgeRange here.
        if (this.trailingEdge != trailingEdge)
            {
            this.trailingEdge = trailingEdge;
            layoutSettings.exportTrailingEdge(trailingEdge);
            }
        }

    /**
     * Gets the trailing edge value.
     * 
     * @return the trailing edge value.
     */
    public int getTrailingEdge()
        {
        return trailingEdge;
        }

    /**
     * Loads the "layout" settings from external storage.
     * 
     * @param source
     *            the reference setting pool used to load settings.
     */
    public void loadSettings(SettingPool source)
        {
        // Must run before the imports below, or the cached fields would keep their old values; the
        // ranges are re-read too, since loaded settings may change them.
        layoutSettings.loadSettings(source);

        /* reflects new data in dedicated fields */
        scaleRange = layoutSettings.importScaleRange();

        transformation = layoutSettings.importTransformation();
        outputOrientation = layoutSettings.importOutputOrientation();
        this.orientationPreference = layoutSettings.importOrientationPreference();
        alignment = layoutSettings.importImageAlignment();
        shiftSettings = layoutSettings.importShiftSettings();

        leadingEdgeRange = layoutSettings.importLeadingEdgeRange();
        leadingEdge = layoutSettings.importLeadingEdge();

        trailingEdgeRange = layoutSettings.importTrailingEdgeRange();
        trailingEdge = layoutSettings.importTrailingEdge();
        }

    /**
     * Saves the "layout" settings to their final destination.
     * 
     * @param target
     *            the reference setting pool used to store settings.
     */
    public void saveSettings(SettingPool target)
        {
        // Only the wrapped settings are saved; the fields matter only through the exports done by
        // the setters.
        layoutSettings.saveSettings(target);
        }

    public int getOrientationPreference()
        {
        return orientationPreference;
        }

    public void setOrientationPreference(int orientationPreference)
        {
        // Same value skips the export.
        if (this.orientationPreference != orientationPreference)
            {
            this.orientationPreference = orientationPreference;
            layoutSettings.exportOrientationPreference(orientationPreference);
            }
        }
    }
