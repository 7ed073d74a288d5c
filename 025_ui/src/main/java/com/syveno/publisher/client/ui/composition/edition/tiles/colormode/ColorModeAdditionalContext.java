/*
 * Builds the color-mode settings panel for a print profile and keeps its selections in a
 * ColorModeAdditionalData. The converter turns the profile, an optional map of differing values
 * and the printer name into that data, which is loaded before the UI is set up. initializeUI then
 * fills the combo boxes with the supported profiles and intents and selects the current values.
 * Only after that does it attach listeners that write each non-null new selection back into the
 * data. Hover handlers on the labels show the full caption as a tooltip when a label is too narrow
 * to show it whole.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.colormode;

import com.syveno.publisher.client.data.settings.ColorManagement;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.ui.composition.edition.tiles.AdditionalContext;
import com.syveno.publisher.client.ui.composition.edition.tiles.AdditionalContextData;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.Map;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;

public class ColorModeAdditionalContext extends AdditionalContext
{
    private static String FXML_LAYOUT = "ColorModeSettingsComponent.fxml";
    @FXML
    private Label advancedColorOptionLabel;
    @FXML
    private Label RGBInputProfileLabel;
    @FXML
    private Label CMYKInputProfileLabel;
    @FXML
    private Label GreyScaleInputProfileLabel;
    @FXML
    private Label renderingIntentLabel;
    @FXML
    private ComboBox<ColorManagement.RGB> RGBInputProfileComboBox;
    @FXML
    private ComboBox<ColorManagement.CMYK> CMYKInputProfileComboBox;
    @FXML
    private ComboBox<ColorManagement.Grey> GreyScaleInputProfileComboBox;
    @FXML
    private ComboBox<ColorManagement.ColorIntent> renderingIntentComboBox;
    @FXML
    private HBox GreyScaleInputProfileHBox;
    @FXML
    private HBox CMYKInputProfileHBox;

    /**
     * These fields are null until createListeners runs, so it must run before addListeners.
     */
    private EventHandler<MouseEvent> advancedColorOptionLabelMouseEnter;
    private EventHandler<MouseEvent> rGBInputProfileLabelMouseEnter;
    private EventHandler<MouseEvent> cMYKInputProfileLabelMouseEnter;
    private EventHandler<MouseEvent> greyScaleInputProfileLabelMouseEnter;
    private EventHandler<MouseEvent> renderingIntentLabellMouseEnter;

    /**
     * Translation keys for the five label captions, read in setTextOnComponents.
     */
    private final String ADVANCED_COLOR_OPTION_KEY = "settings.image.colorMode.advancedColorOption";
    private final String RGB_INPUT_PROFILE_KEY = "settings.image.colorMode.inputProfile.RGB";
    private final String CMYK_INPUT_PROFILE_KEY = "settings.image.colorMode.inputProfile.CMYK";
    private final String GREY_INPUT_PROFILE_KEY = "settings.image.colorMode.inputProfile.GREY";
    private final String RENDERING_INTENT_KEY = "settings.image.colorMode.renderingIntent";

    private ChangeListener<ColorManagement.RGB> rgbInputListener;
    private ChangeListener<ColorManagement.CMYK> cmykInputListener;
    private ChangeListener<ColorManagement.Grey> greyScaleInputListener;
    private ChangeListener<ColorManagement.ColorIntent> renderingScaleInputListener;

    private ColorModeDataConverter colorModeDataConverter;

    public ColorModeAdditionalContext(final PrintProfile printProfile,
            final ColorModeDataConverter colorModeDataConverter,
            final String printerName)
    {
        // Without a map of differing values, the converter receives null in its place.
        this(printProfile, null, colorModeDataConverter, printerName);
    }

    public ColorModeAdditionalContext(final PrintProfile printProfile, final Map<String, String> differentValuesMap,
            final ColorModeDataConverter colorModeDataConverter,
            final String printerName)
    {
        super(printProfile);
        // Must be assigned before initializeData, which calls convertData and therefore uses the
        // converter.
        this.colorModeDataConverter = colorModeDataConverter;
        // Data is loaded first because each step of initializeUI reads it through
        // getColorModeData; by then the label and combo box fields must already be injected from
        // the layout.
        initializeData(printProfile, differentValuesMap, printerName);
        initializeUI();
    }

    private void initializeData(final PrintProfile printProfile, final Map<String, String> differentValuesMap,
            final String printerName)
    {
        // The cast requires the converter to return a ColorModeAdditionalData; any other type
        // throws a ClassCastException here.
        final ColorModeAdditionalData colorModeData = (ColorModeAdditionalData) convertData(printProfile,
                differentValuesMap, printerName);
        loadData(colorModeData);
    }

    /**
     * update data and components
     */
    @Override
    protected void initializeUI()
    {
        setTextOnComponents();
        // Listeners are created before anything is selected but attached only in the last step, so
        // filling and selecting the combo boxes from the data does not write back into it.
        createListeners();
        updateSupportedValues(getColorModeData());
        updateWidgets(getColorModeData());
        addListeners();
    }

    private void setTextOnComponents()
    {
        advancedColorOptionLabel.setText(TranslationUtilities.getString(ADVANCED_COLOR_OPTION_KEY));
        RGBInputProfileLabel.setText(TranslationUtilities.getString(RGB_INPUT_PROFILE_KEY));
        CMYKInputProfileLabel.setText(TranslationUtilities.getString(CMYK_INPUT_PROFILE_KEY));
        GreyScaleInputProfileLabel.setText(TranslationUtilities.getString(GREY_INPUT_PROFILE_KEY));
        renderingIntentLabel.setText(TranslationUtilities.getString(RENDERING_INTENT_KEY));
    }

    private void checkIfTooltipIsNeeded(final Label targetLabel)
    {
        final String labelOriginalCaption = targetLabel.getText();
        // The label's text is its full caption, while the Text node of its skin holds what is
        // actually drawn, shortened with an ellipsis when space runs out. For example, a caption
        // "Rendering intent" drawn as "Rendering..." differs and gets a tooltip; an identical or
        // null caption removes any tooltip.
        final boolean isTooltipNeeded = labelOriginalCaption != null
                && !labelOriginalCaption.equals(getShowedLabelCaption(targetLabel));
        if (isTooltipNeeded)
        {
            installTooltip(targetLabel, labelOriginalCaption);
        }
        else
        {
            uninstallTooltip(targetLabel);
        }
    }

    private String getShowedLabelCaption(final Label targetLabel)
    {
        // Finds the Text node the label's skin draws, by its "text" style class; it exists only
        // once the label has a skin, as it does by the time the mouse enters it.
        final Text labelCaptionNode = (Text) targetLabel.lookup(".text");
        return labelCaptionNode.getText();
    }

    private void installTooltip(final Label targetLabel, final String tooltipContent)
    {
        // A new tooltip is created on each qualifying hover, so its text follows the current
        // caption.
        final Tooltip labelTooltip = new Tooltip(tooltipContent);
        Tooltip.install(targetLabel, labelTooltip);
    }

    private void uninstallTooltip(final Label targetLabel)
    {
        Tooltip.uninstall(targetLabel, targetLabel.getTooltip());
    }

    private void createListeners()
    {
        rgbInputListener = new ChangeListener<ColorManagement.RGB>()
        {
            @Override
            public void changed(final ObservableValue<? extends ColorManagement.RGB> observable,
                    final ColorManagement.RGB oldValue, final ColorManagement.RGB rgbValue)
            {
                // A null value, which the combo box reports when its selection is cleared, is
                // skipped so the stored profile is kept.
                if (rgbValue != null)
                {
                    getColorModeData().setRGBColorProfile(rgbValue);
                }
            }
        };
        cmykInputListener = new ChangeListener<ColorManagement.CMYK>()
        {
            @Override
            public void changed(final ObservableValue<? extends ColorManagement.CMYK> observable,
                    final ColorManagement.CMYK oldValue, final ColorManagement.CMYK cmykValue)
            {
                if (cmykValue != null)
                {
                    getColorModeData().setCMYKColorProfile(cmykValue);
                }
            }
        };
        greyScaleInputListener = new ChangeListener<ColorManagement.Grey>()
        {
            @Override
            public void changed(final ObservableValue<? extends ColorManagement.Grey> observable,
                    final ColorManagement.Grey oldValue, final ColorManagement.Grey greyScaleValue)
            {
                if (greyScaleValue != null)
                {
                    getColorModeData().setGreyScaleProfile(greyScaleValue);
                }
            }
        };
        renderingScaleInputListener = new ChangeListener<ColorManagement.ColorIntent>()
        {
            @Override
            public void changed(final ObservableValue<? extends ColorManagement.ColorIntent> observable,
                    final ColorManagement.ColorIntent oldValue, final ColorManagement.ColorIntent renderingIntentValue)
            {
                if (renderingIntentValue != null)
                {
                    getColorModeData().setRenderingIntent(renderingIntentValue);
                }
            }
        };
        // Each hover handler rechecks its own label, so the tooltip follows the label's current
        // width rather than its width at setup.
        advancedColorOptionLabelMouseEnter = new EventHandler<MouseEvent>()
        {
            @Override
            public void handle(final MouseEvent event)
            {
                checkIfTooltipIsNeeded(advancedColorOptionLabel);
            }
        };

        rGBInputProfileLabelMouseEnter = new EventHandler<MouseEvent>()
        {
            @Override
            public void handle(final MouseEvent event)
            {
                checkIfTooltipIsNeeded(RGBInputProfileLabel);
            }
        };

        cMYKInputProfileLabelMouseEnter = new EventHandler<MouseEvent>()
        {
            @Override
            public void handle(final MouseEvent event)
            {
                checkIfTooltipIsNeeded(CMYKInputProfileLabel);
            }
        };

        greyScaleInputProfileLabelMouseEnter = new EventHandler<MouseEvent>()
        {
            @Override
            public void handle(final MouseEvent event)
            {
                checkIfTooltipIsNeeded(GreyScaleInputProfileLabel);
            }
        };

        renderingIntentLabellMouseEnter = new EventHandler<MouseEvent>()
        {
            @Override
            public void handle(final MouseEvent event)
            {
                checkIfTooltipIsNeeded(renderingIntentLabel);
            }
        };
    }

    private void updateSupportedValues(final ColorModeAdditionalData colorModeData)
    {
        // RGB profiles and rendering intents are always offered; the CMYK and grey-scale rows
        // appear only when the data supports them.
        final ObservableList<ColorManagement.RGB> supportedRGBprofiles = FXCollections
                .observableArrayList(colorModeData.getSupportedRGBprofiles());
        RGBInputProfileComboBox.setItems(supportedRGBprofiles);
        CMYKInputProfileHBox.setVisible(colorModeData.isCMYKsupported());
        // setManaged follows visibility, so a hidden row also leaves no empty space in the layout.
        CMYKInputProfileHBox.setManaged(colorModeData.isCMYKsupported());
        // Items are replaced only when the format is supported, so an unsupported combo box keeps
        // whatever items it already had.
        if (colorModeData.isCMYKsupported())
        {
            final ObservableList<ColorManagement.CMYK> supportedCMYKprofiles = FXCollections
                    .observableArrayList(colorModeData.getSupportedCMYKprofiles());
            CMYKInputProfileComboBox.setItems(supportedCMYKprofiles);
        }
        GreyScaleInputProfileHBox.setVisible(colorModeData.isGreyScaleSupported());
        GreyScaleInputProfileHBox.setManaged(colorModeData.isGreyScaleSupported());
        if (colorModeData.isGreyScaleSupported())
        {
            final ObservableList<ColorManagement.Grey> supportedGreyScaleProfiles = FXCollections
                    .observableArrayList(colorModeData.getSupportedGreyScaleprofiles());
            GreyScaleInputProfileComboBox.setItems(supportedGreyScaleProfiles);
        }
        final ObservableList<ColorManagement.ColorIntent> supportedColorIntentProfiles = FXCollections
                .observableArrayList(colorModeData.getSupportedColorIntents());
        renderingIntentComboBox.setItems(supportedColorIntentProfiles);
    }

    private void updateWidgets(final ColorModeAdditionalData colorModeData)
    {
        // Selects the values stored in the data; CMYK and grey-scale are selected only when
        // supported, matching the rows shown by updateSupportedValues.
        RGBInputProfileComboBox.getSelectionModel().select(colorModeData.getRGBColorProfile());
        if (colorModeData.isCMYKsupported())
        {
            CMYKInputProfileComboBox.getSelectionModel().select(colorModeData.getCMYKColorProfile());
        }
        if (colorModeData.isGreyScaleSupported())
        {
            GreyScaleInputProfileComboBox.getSelectionModel().select(colorModeData.getGreyScaleProfile());
        }
        renderingIntentComboBox.getSelectionModel().select(colorModeData.getColorIntent());
    }

    private ColorModeAdditionalData getColorModeData()
    {
        // Reads getData() on each call rather than caching it, so listeners write into whatever
        // data object the base class holds at that moment.
        return ((ColorModeAdditionalData) getData());
    }

    private void addListeners()
    {
        RGBInputProfileComboBox.getSelectionModel().selectedItemProperty().addListener(rgbInputListener);
        CMYKInputProfileComboBox.getSelectionModel().selectedItemProperty().addListener(cmykInputListener);
        GreyScaleInputProfileComboBox.getSelectionModel().selectedItemProperty().addListener(greyScaleInputListener);
        renderingIntentComboBox.getSelectionModel().selectedItemProperty().addListener(renderingScaleInputListener);

        // setOnMouseEntered replaces any earlier mouse-entered handler on these labels instead of
        // adding a second one.
        advancedColorOptionLabel.setOnMouseEntered(advancedColorOptionLabelMouseEnter);
        RGBInputProfileLabel.setOnMouseEntered(rGBInputProfileLabelMouseEnter);
        CMYKInputProfileLabel.setOnMouseEntered(cMYKInputProfileLabelMouseEnter);
        GreyScaleInputProfileLabel.setOnMouseEntered(greyScaleInputProfileLabelMouseEnter);
        renderingIntentLabel.setOnMouseEntered(renderingIntentLabellMouseEnter);
    }

    @Override
    protected AdditionalContextData convertData(final PrintProfile printProfile, final String printerName)
    {
        // Delegates to the three-argument form with a null map of differing values.
        return convertData(printProfile, null, printerName);
    }

    @Override
    protected AdditionalContextData convertData(final PrintProfile printProfile,
            final Map<String, String> differentValuesMap, final String printerName)
    {
        // The conversion, including how differing values and the printer name are used, is left
        // entirely to the converter.
        return colorModeDataConverter.convertToAdditionalData(printProfile, differentValuesMap, printerName);
    }

    @Override
    protected String getLayout()
    {
        return FXML_LAYOUT;
    }

    @Override
    protected void onDataReceived(final AdditionalContextData data)
    {
        // Only reselects the combo boxes; the supported item lists are not rebuilt. Because the
        // listeners are attached by this point, each selection that changes is also written into
        // the data returned by getColorModeData.
        updateWidgets((ColorModeAdditionalData) data);
    }
}
