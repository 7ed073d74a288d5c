/*
 * Shows a captioned summary of the selected document's preview: scale factor, printed area size,
 * media size name, page count and legend position. An italic note is added when the media size is
 * chosen automatically. The panel starts hidden with no model. setModel attaches an
 * InteractivePreviewModel, or null, and every change event that model fires leads to updateValues.
 * updateValues makes the panel visible and recomputes all texts from the model, its geometry and
 * the selected document, or clears them all when the model, its media selection or its document
 * model is missing. getLegendPosition turns the document's legend settings into display text and
 * marks some cases in red.
 */
package com.syveno.publisher.client.ui.application.printpreview;

import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.data.setting.definition.LegendPosition;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.data.settings.MediaSelection;
import com.syveno.publisher.client.ui.application.settings.MediaSelectionLocalization;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class InteractivePreviewInformationPanel extends JPanel implements PropertyChangeListener
{
	/**
	 * Each panel has its own model, which its constructor starts at null.
	 */
	private InteractivePreviewModel previewModel;
	
	//////////////////////////////////////
	// Swing widgets displaying the data
	//////////////////////////////////////
	
	private JLabel mediaSize;
	/**
	 * Value labels for column 1. Their captions are created in buildPanel and are not kept as
	 * fields.
	 */
	private JLabel printedSize;
	private JLabel imageScaling;
	private JLabel NbOfPages;
	private JLabel legendPosition;	
	/**
	 * Spans both columns below the captions, and is empty unless the media selection is automatic.
	 */
	private JLabel simulatedPreviewWarning;
	
	/**
	 * Translation keys for the captions and the simulated-preview warning, looked up through
	 * TranslationUtilities.
	 */
	private static final String TEXT_SCALE_FACTOR_LABEL     = "image.imageAttributes.scaleFactor";
	private static final String TEXT_PRINTED_SIZE_LABEL     = "jobComposition.document.preview.printedSize";
	private static final String TEXT_MEDIA_SIZE_LABEL       = "feature.printTemplate.mediaSize";
	private static final String TEXT_NB_OF_PAGES_LABEL      = "document.attributes.page_count";
	private static final String TEXT_LEGEND_POSITION_LABEL  = "editDocument.originalSettings.legend.location.label";
	private static final String SIMULATED_PREVIEW_WARNING   = "jobComposition.document.preview.simulatedPreview.warning";
		
	public InteractivePreviewInformationPanel()
	{
		previewModel = null;
		
		mediaSize               = new JLabel();
		printedSize             = new JLabel();
		imageScaling            = new JLabel();
		NbOfPages               = new JLabel();
		legendPosition          = new JLabel();
		simulatedPreviewWarning = new JLabel();
		
		buildPanel();
	}
	
	public void setModel(final InteractivePreviewModel model)
	{
		// A null current model is allowed here, so the first setModel after construction detaches
		// nothing.
		if (previewModel != null)
		{
			previewModel.removePropertyChangeListener(this);
		}
			
		previewModel = model;
		// Refreshing between detaching and attaching makes the panel visible right away. It shows
		// the new model's state at once, or blank texts when model is null.
		updateValues();
		
		if (previewModel != null)
		{
			previewModel.addPropertyChangeListener(this);
		}
	}
	
	public InteractivePreviewModel getModel()
	{
		return previewModel;
	}
	
	@Override
	public void propertyChange(final PropertyChangeEvent evt)
	{
		// There is no source or property name filter. Every event recomputes everything, including
		// each of the several events one model update can fire.
		updateValues();
	}
	
	private void buildPanel()
	{
		setOpaque(false);
		
		setLayout(new GridBagLayout());
		GridBagConstraints GBC = new GridBagConstraints();
		
		// Column 0 holds the captions at their natural width with no horizontal weight, a 12-pixel
		// left inset and 2 pixels above and below. Each caption is the translated text followed by
		// a colon.
		GBC.weightx = 0f;
		GBC.fill = GridBagConstraints.NONE;
		GBC.gridx = 0;
		GBC.gridy = 0;
		GBC.anchor = GridBagConstraints.FIRST_LINE_START;
		GBC.insets = new Insets(2, 12, 2, 0);
		
		String label = TranslationUtilities.getString(TEXT_SCALE_FACTOR_LABEL) + ":";
		add(new JLabel(label), GBC);
		GBC.gridy++;
		
		label = TranslationUtilities.getString(TEXT_PRINTED_SIZE_LABEL) + ":";
		add(new JLabel(label), GBC);
		GBC.gridy++;
		
		label = TranslationUtilities.getString(TEXT_MEDIA_SIZE_LABEL) + ":";
		add(new JLabel(label), GBC);
		GBC.gridy++;
		
		label = TranslationUtilities.getString(TEXT_NB_OF_PAGES_LABEL) + ":";
		add(new JLabel(label), GBC);
		GBC.gridy++;
		
		label = TranslationUtilities.getString(TEXT_LEGEND_POSITION_LABEL) + ":";
		add(new JLabel(label), GBC);
		GBC.gridy++;
		
		// The warning row sits below the five caption rows, spans both columns and fills
		// horizontally.
		GBC.gridwidth = 2;
		GBC.fill = GridBagConstraints.HORIZONTAL;
		// LABEL_FONT is a static field initialized when the class loads. It is therefore already
		// set here, even though it is declared at the end of the class.
		simulatedPreviewWarning.setFont(LABEL_FONT.deriveFont(Font.ITALIC));
		add(simulatedPreviewWarning, GBC);
		GBC.gridy++;
		
		// Resets to row 0 for the value column. weightx 1 lets column 1 take any spare width, and
		// the right inset of 12 keeps text off the edge. The value rows follow the same order as
		// the captions.
		GBC.gridwidth = 1;
		GBC.gridy = 0;
		GBC.weightx = 1f;
		GBC.fill   = GridBagConstraints.HORIZONTAL;
		GBC.gridx  = 1;
		GBC.insets = new Insets(2, 12, 2, 12);
		add(imageScaling, GBC);
		GBC.gridy++;		
				
		add(printedSize, GBC);
		GBC.gridy++;
		
		add(mediaSize, GBC);		
		GBC.gridy++;
		
		add(NbOfPages, GBC);		
		GBC.gridy++;
		
		add(legendPosition, GBC);		
		GBC.gridy++;
		
		// Kept hidden until updateValues runs for the first time.
		setVisible(false);
	}
	
	// Update values displayed according to document model results
	private void updateValues()
	{
		// Shown on every update, even when all texts are about to be cleared.
		setVisible(true);
		
		MediaSelection mediaSelection = (previewModel != null) ? previewModel.getMediaSelection() : null;
		
		// All three must be present; otherwise the else branch blanks every label.
		if ((previewModel != null) && (mediaSelection != null) && (previewModel.getDocumentModel() != null))
		{
 			PreviewGeometry previewGeometry = previewModel.getGeometry();

			// Values for display
			int realImageScaleFactor = previewGeometry.getImageScaleFactor();
			// The Double round trip yields the same int. The setting-unit factor is turned into a
			// coefficient and multiplied by 100 to give a percentage.
			double scaleFactor = SettingUnits.unitToCoefficient(new Double(realImageScaleFactor).intValue()) * 100f;
			
			Rectangle printedRectangle = previewGeometry.getPrintedArea();
			// Only the width and height of the printed area are shown, formatted by the
			// one-argument formatMetricsSize overload.
			String printedSizeText = TranslationUtilities.formatMetricsSize(new Dimension(printedRectangle.width, printedRectangle.height));
			
			String mediaSizeName = MediaSelectionLocalization.getMediaSizeName(mediaSelection);
			
			DocumentModel dm = previewModel.getDocumentModel();
			DocumentAttributes attributes = dm.getSelectedDocument().getDocumentAttributes();
			String nbOfPagesText = Integer.toString(attributes.getPageCount());
			
			String legendPositionText = getLegendPosition();
			
			// Scale format: at most 3 decimal digits.
			String scaleFormat = "###.###";
			// The pattern keeps up to three fraction digits and drops trailing zeros, e.g.
			// 33.33333 becomes "33.333" and 100.0 becomes "100".
			DecimalFormat formatter = new DecimalFormat(scaleFormat);
			String scaleFactorText = formatter.format(scaleFactor);
			
			imageScaling.setText(scaleFactorText + " %");			
			printedSize.setText(printedSizeText);			
			mediaSize.setText(mediaSizeName);			
			NbOfPages.setText(nbOfPagesText);			
			legendPosition.setText(legendPositionText);
			
			// An automatic media size selection gets the simulated-preview warning; any other
			// selection clears it.
			if (mediaSelection.isAutomaticSizeSelection())
			{
				String warning = TranslationUtilities.getString(SIMULATED_PREVIEW_WARNING);
				simulatedPreviewWarning.setText(warning);
			}
			else
			{
				simulatedPreviewWarning.setText("");
			}
		}
		else
		{
			imageScaling.setText("");
			printedSize.setText("");
			mediaSize.setText("");
			NbOfPages.setText("");
			legendPosition.setText("");
			simulatedPreviewWarning.setText("");
		}
	}
	
	/**
	 * Builds the legend position text from the document's input orientation. It returns an empty
	 * string when that orientation is null, when the mode is none of None, CadStandard or Manual,
	 * or when a Manual position is not one of the four corners.
	 */
	private String getLegendPosition()
	{
		String settingValue;
		
		DocumentModel dm = previewModel.getDocumentModel();
		ComposedDocument doc = dm.getSelectedDocument();
		
		InputOrientation inputOrientation = doc.getPrintSpecification().getImageSpecification().getInputOrientation();
		
		if (inputOrientation != null)
		{
			LegendPositionMode legendPositionMode = inputOrientation.getLegendPositionMode();
			boolean ofa = false;
			
			// Get input orientation from Profile to know if legend position is set to OFA
			InputOrientation io = doc.getPrintIntent().getPrintProfile().getInputOrientationProfile().getInputOrientation();
			// ofa is true only when the print profile's own input orientation sets the legend mode
			// to Automatic. This orientation is read separately from the document's orientation
			// above.
			ofa = (io.getLegendPositionMode().getValue() == LegendPositionMode.Value.Automatic);
				
			boolean fold = false;
			
			// fold is true only when the finishing specification's output delivery is present and
			// equals FoldedDelivery.
			if ((doc.getPrintSpecification() != null) 
			&& (doc.getPrintSpecification().getFinishingSpecification().getOutputDelivery() !=null))
			{
				fold = doc.getPrintSpecification().getFinishingSpecification().getOutputDelivery().equals(OutputDelivery.Value.FoldedDelivery);
			}
						
			if (legendPositionMode.getValue() == LegendPositionMode.Value.None)
			{
				// When both ofa and fold are set, the text is wrapped in HTML so the JLabel draws
				// it in red; otherwise plain translated text is used.
				if (ofa && fold)
				{
					// Display in red and in html format.		
					settingValue = "<html><font color=\"red\">" + TranslationUtilities.getString("editDocument.originalSettings.legend.location.settings.noLogend") 
							+ "</font></html>";
				}
				else
				{
					settingValue = TranslationUtilities.getString("editDocument.originalSettings.legend.location.settings.noLogend");
				}				
			}
			else if (legendPositionMode.getValue() == LegendPositionMode.Value.CadStandard)
			{
				// Applies the same red rule as the None case, here to the CAD-based text.
				if(ofa && fold)
				{
					// Display in red and in html format.
					settingValue = "<html><font color=\"red\">" + TranslationUtilities.getString("editDocument.originalSettings.legend.location.settings.basedOnCad") 
							+ "</font></html>";
				}
				else
				{
					settingValue = TranslationUtilities.getString("editDocument.originalSettings.legend.location.settings.basedOnCad");
				}
			}
			else if (legendPositionMode.getValue() == LegendPositionMode.Value.Manual)
			{
				// Display to user the legend position setting.
				LegendPosition legendPosition = inputOrientation.getLegendPosition();
					
				// In Manual mode the text names the corner chosen in the document's own
				// orientation.
				if (legendPosition.getValue() == LegendPosition.Value.BottomLeft)
				{
					settingValue = TranslationUtilities.getString("editDocument.originalSettings.legend.location.values.bottomLeft");
				}
				else if (legendPosition.getValue() == LegendPosition.Value.BottomRight)
				{
					settingValue = TranslationUtilities.getString("editDocument.originalSettings.legend.location.values.bottomRight");
				}
				else if (legendPosition.getValue() == LegendPosition.Value.TopLeft)
				{
					settingValue = TranslationUtilities.getString("editDocument.originalSettings.legend.location.values.topLeft");
				}
				else if (legendPosition.getValue() == LegendPosition.Value.TopRight)
				{
					settingValue = TranslationUtilities.getString("editDocument.originalSettings.legend.location.values.topRight");
				}
				else
				{
					settingValue = "";
				}
			}
			else
			{
				settingValue = "";
			}
		}
		else
		{
			settingValue = "";
		}
		
		return settingValue;
	}
	
	/**
	 * The current look and feel's default label font, fetched once when the class loads and used
	 * as the base for the italic warning.
	 */
	private static final Font LABEL_FONT = UIManager.getFont("Label.font");
}
