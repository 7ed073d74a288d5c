/*
 * Shows four read-only facts about a print preview in a two-column grid: the original image size,
 * the produced image size, the applied scale as a percentage and the output media size. Only the
 * original image size is pushed in from outside, through setOriginalImageSize. The other three
 * values are pulled from the attached InteractivePreviewModel each time it fires a change event.
 * Both paths end in updateContents, which reformats every value label from the panel's fields
 * using the current metrics unit. The constructor only builds the labels, so the value labels stay
 * empty until one of those two calls happens.
 */
package com.syveno.publisher.client.ui.application.printpreview;

import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel showing various information about the current preview.
 */
public class InteractivePreviewInfoPanel extends JPanel implements PropertyChangeListener
{
	/**
	 * Set in the constructor and replaced through setModel, which moves this panel's listener to
	 * the new model.
	 */
	private InteractivePreviewModel model;

	// Image scale factor of the preview geometry, in setting units.
    private int zoom;

    // Original image size (xdim, ydim).
    private Dimension originalImageSize;

    // produced image size (xdim, ydim).
    private Dimension outputImageSize;

    // Size of media in final output.
    private Dimension outputMediaSize;

	///////////////////
    // Swing widgets.
	///////////////////

	private JLabel originalImageSizeLabel;
    private JLabel originalImageSizeValue;

    private JLabel zoomLabel;
    private JLabel zoomValue;

    private JLabel outputMediaSizeLabel;
    private JLabel outputMediaSizeValue;

    private JLabel outputImageSizeLabel;
    private JLabel outputImageSizeValue;

    /**
     * Default constructor.
     */
    public InteractivePreviewInfoPanel()
    {
        originalImageSize = new Dimension();
        // Starts from the model of a fresh InteractivePreviewLogic. That model has no document
        // model yet, so it reports itself as not previewable.
        model = new InteractivePreviewLogic().getModel();
        model.addPropertyChangeListener(this);

        initUI();
    }

    /**
     * Initialize user interface.
     */
    private void initUI()
    {
        setOpaque(false);

        setLayout(new GridBagLayout());

        originalImageSizeLabel = new JLabel();
        zoomLabel              = new JLabel();
        outputMediaSizeLabel   = new JLabel();
        outputImageSizeLabel   = new JLabel();

        originalImageSizeValue = new JLabel();
        zoomValue              = new JLabel();
        outputMediaSizeValue   = new JLabel();
        outputImageSizeValue   = new JLabel();

        applyTranslations();

        // Each value label sits 6 pixels right of its caption, and every row gets a 2-pixel top
        // inset.
        int hGap = 6;
        int y = 0;
        final GridBagConstraints constraints = new GridBagConstraints();

        constraints.gridx   = 0;
        constraints.gridy   = y;
        constraints.insets  = new Insets(2, 0, 0, 0);
        constraints.anchor  = GridBagConstraints.NORTHWEST;
        add(originalImageSizeLabel, constraints);
        constraints.gridx  = 1;
        // The post-increment puts the value on the same row as its caption and then moves y to the
        // next row. Rows come out as original size, output image size, scale, then media size.
        constraints.gridy  = y++;
        constraints.insets = new Insets(2, hGap, 0, 0);
        add(originalImageSizeValue, constraints);

        constraints.gridx   = 0;
        constraints.gridy   = y;
        constraints.insets  = new Insets(2, 0, 0, 0);
        add(outputImageSizeLabel, constraints);
        constraints.gridx   = 1;
        constraints.gridy   = y++;
        constraints.insets  = new Insets(2, hGap, 0, 0);
        add(outputImageSizeValue, constraints);

        constraints.gridx   = 0;
        constraints.gridy   = y;
        constraints.insets  = new Insets(2, 0, 0, 0);
        add(zoomLabel, constraints);
        constraints.gridx   = 1;
        constraints.gridy   = y++;
        constraints.insets  = new Insets(2, hGap, 0, 0);
        add(zoomValue, constraints);

        constraints.gridx   = 0;
        constraints.gridy   = y;
        constraints.insets  = new Insets(2, 0, 0, 0);
        add(outputMediaSizeLabel, constraints);
        constraints.gridx  = 1;
        constraints.gridy  = y++;
        constraints.insets = new Insets(2, hGap, 0, 0);
        add(outputMediaSizeValue, constraints);
    }

    /**
     * Apply translations.
     */
    private void applyTranslations()
    {
        originalImageSizeLabel.setText(TranslationUtilities.getString("composition.document.preview.information.originalImageSize"));

        zoomLabel.setText(TranslationUtilities.getString("composition.document.preview.information.appliedScale"));

        outputImageSizeLabel.setText(TranslationUtilities.getString("composition.document.preview.information.outputImageSize"));

        outputMediaSizeLabel.setText(TranslationUtilities.getString("composition.document.preview.information.outputMediaSize"));
    }

    /**
     * Set the original image size.
     *
     * @param originalImageSize the new original image size.
     */
    public void setOriginalImageSize(final Dimension originalImageSize)
    {
        // Stores a copy so that later changes to the caller's Dimension do not alter the displayed
        // size. A null argument fails in the Dimension copy constructor.
        this.originalImageSize = new Dimension(originalImageSize);
        updateContents();
    }

    /**
     * Get the original image size.
     *
     * @return the original image size.
     */
    public Dimension getOriginalImageSize()
    {
        // Returns a copy, so callers cannot change the panel's state through it.
        return new Dimension(originalImageSize);
    }

    /**
     * Set a new preview model.
     *
     * @param model the new preview model in use.
     */
    public void setModel(final InteractivePreviewModel model)
    {
        // The listener is removed from the old model before the switch and added to the new one
        // after the refresh. The new model must not be null, because both the refresh and the
        // listener call dereference it.
        this.model.removePropertyChangeListener(this);
        this.model = model;
        previewInfoUpdated();
        this.model.addPropertyChangeListener(this);
    }

    /**
     * @return the preview model used by this information panel.
     */
    public InteractivePreviewModel getModel()
    {
        return model;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent event)
    {
        Object source = event.getSource();
        // Events from any other source, such as a model this panel has since left, are ignored.
        // The property name is not checked, so each change event fired during one model update
        // triggers a full refresh.
        if (source == model)
        {
            previewInfoUpdated();
        }
    }

    /**
     * Handle a model update.
     */
    protected void previewInfoUpdated()
    {
        // When the model is not previewable, the three model-derived values are reset to zero so
        // the labels show zero sizes and 0% instead of stale numbers. originalImageSize is left
        // untouched because only its setter owns it.
        if (model.isPreviewable())
        {
            PreviewGeometry geometry = model.getGeometry();
            zoom = geometry.getImageScaleFactor();
            outputMediaSize = geometry.getOutputMediaSize();
            outputImageSize = getImageSize();
        }
        else
        {
            zoom = 0;
            outputMediaSize = new Dimension(0, 0);
            outputImageSize = new Dimension(0, 0);
        }
        updateContents();
    }

    ///////////////////////////
    // Private implementation.
    ///////////////////////////

    /**
     * Update panel contents.
     */
    private void updateContents()
    {
        // obtain default unit to display images sizes
        int metricsUnit = TranslationUtilities.getMetricsUnit();

        // All three sizes are formatted with the same unit, fetched once per refresh. A unit
        // change therefore shows up on the next model event or setOriginalImageSize call.
        String text = TranslationUtilities.formatMetricsSize(originalImageSize, metricsUnit);
        originalImageSizeValue.setText(text);

        text = TranslationUtilities.formatMetricsSize(outputImageSize, metricsUnit);
        outputImageSizeValue.setText(text);

        text = TranslationUtilities.formatMetricsSize(outputMediaSize, metricsUnit);
        outputMediaSizeValue.setText(text);

        // make a ratio in percentage and displays it
        int zoom = Math.round(SettingUnits.unitToCoefficient(this.zoom) * 100f);
        // The local zoom shadows the field. The stored setting-unit value is turned into a
        // coefficient and rounded to a whole percent, e.g. a coefficient of 1.25 gives 125, shown
        // as "125%".
        text = String.valueOf(zoom);
        text = text + "%";
        zoomValue.setText(text);
    }

    /**
     * Get the produced image size.
     *
     * @return the produced image size.
     */
	private Dimension getImageSize()
	{
		// Only the width and height of the geometry's image area are used; its x and y position is
		// dropped.
		PreviewGeometry geometry = model.getGeometry();
		Rectangle area = geometry.getImageArea();
		
		int xdim = area.width;
		int ydim = area.height;
		return new Dimension(xdim, ydim);
	}
}
