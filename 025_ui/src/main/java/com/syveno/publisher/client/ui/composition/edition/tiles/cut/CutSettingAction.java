/*
 * Drives the cut settings tile and dialog. A combo box chooses between synchro cut
 * (MediaSizeCutPolicy.CutToImageSize) and standard cut, and two number spinners set the leading
 * and trailing edge strips. The nested CutSettingsModel holds the policy and edge values read from
 * a print profile. It exposes a string property bound two-way to the combo, and a listener maps
 * each change back to a policy. Spinner limits come from the first submission queue's
 * capabilities, or default to 0 to 400 mm when there are none. checkBeforeOpen snapshots the
 * policy that cancelChanges restores, and keys in differentValuesMap blank the combo or hide
 * spinner values when selected documents differ.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.cut;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.lombok.business.capabilities.Capability;
import com.syveno.lombok.business.capabilities.ConstrainedSettingRange;
import com.syveno.lombok.business.capabilities.NumericValueRange;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.template.FinishingProfile;
import com.syveno.publisher.client.data.template.MediaSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSizeCutPolicy;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.NumberSpinner;
import com.syveno.publisher.client.ui.application.SettingSpinnerVisualDefinition;
import com.syveno.publisher.client.ui.application.SpinnerModel;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentActionBarSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.mediasize.MediaSizeAdapter;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.model.PrintSpecModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javafx.beans.property.SimpleStringProperty;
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
import javafx.scene.layout.VBox;

public abstract class CutSettingAction extends DocumentActionBarSettingAction {
    /**
     * Preferred width applied to both edge spinners when they are created in setUpEdgeWidget.
     */
    private static final double SPINNER_PREF_WIDTH = 100.0;
    /**
     * Keys looked up in the inherited differentValuesMap by selectivEnable; each one present means
     * the selected documents disagree on that setting.
     */
    public static final String CUT_POLICY_KEY = "settings.cut.policy";
    public static final String CUT_TRAILING_KEY = "settings.cut.trailing";
    public static final String CUT_LEADING_KEY = "settings.cut.leading";
    
    private static final String CUT_METHOD_KEY = "settings.cutSettings.dialog.cutMethod";
    private static final String MEDIA_NO_EDGE_LABEL = "settings.cut.strips.noStrips";
    private static final String MEDIA_LEADING_EDGE_LABEL = "MediaLeadingEdgeLabel";
    private static final String MEDIA_TRAILING_EDGE_LABEL = "MediaTrailingEdgeLabel";
    /**
     * Resolved once when the class is initialized, not on each use; setMixedValueTitle puts it in
     * the tile caption.
     */
    private static final String MIXED_VALUES_STRING = TranslationUtilities.getString("settings.label.summary");
    private static final String DIALOG_TITLE_KEY = "settings.cutSettings.dialog.title";
    private static final String CUT_LABEL_KEY = "settings.cutSettings.dialog.title";
    private static final String UNIT_INCH = "unit.inch.name";
    private static final String UNIT_MM = "unit.millimeter";
    private static final String CUT_TILE_ID = "cutTileId";
    private static final String SETTING_DIALOG_FXML = "CutSettingsPane.fxml";

    /**
     * Created in initContent from getPrintProfile(), so every method that reads it must run after
     * initContent.
     */
    protected CutSettingsModel cutSettingsModel; 
    
    /**
     * Built in setUpEdgeWidget and added to the FXML boxes; updateLeadingStripsWidgets checks them
     * for null because checkBeforeOpen may run before they exist.
     */
    protected NumberSpinner leadingEdgeSpinner;
    protected NumberSpinner trailingEdgeSpinner;
    
    /**
     * Carry the min and max limits that setUpEdgeWidget copies from the model's edge ranges before
     * the spinners are built on them.
     */
    private final SpinnerModel leadingEdgeSpinnerModel = new SpinnerModel();
    private final SpinnerModel trailingEdgeSpinnerModel = new SpinnerModel();
    
    protected final MediaSizeAdapter mediaSizeAdapter;
    
    @FXML
    private ComboBox<String> cutMethodComboBox;

    @FXML
    private HBox leadingEdgeHBox;
    @FXML
    private Label leadingStripUnitLabel;
  
    @FXML
    private HBox trailingEdgeHBox;
    @FXML
    private Label trailingStripUnitLabel;

    @FXML
    private Label cutMethodLabel;
    
    @FXML
    private Label sizeLabel;

    @FXML
    private Label stripsLabel;

    @FXML
    private Label trailingStripLabel;
    @FXML
    private Label leadingStripLabel;
    
    @FXML
    private VBox stripVBox;   
    
    @FXML
    private VBox cutVBox;
    
    /**
     * Translated unit name, inch or millimeter, chosen from TranslationUtilities.getMetricsUnit();
     * used as the spinner unit label and appended to edge values in the tile caption.
     */
    private String measurementUnit;
    /**
     * Tooltip texts formatted from the retrieved edge ranges in computeTrailingEdgeCapabilities.
     */
    private String leadingEdgeRangeText;
    private String trailingEdgeRangeText;
    
    private static final String STANDARD_ICON = "cut.standardcut";
    private static final String STANDARD_LEADING_ICON = "cut.standardcut-leading";
    private static final String STANDARD_TRAILING_ICON = "cut.standardcut-trailing";
    private static final String STANDARD_LEADING_TRAILING_ICON = "cut.standardcut-leading-trailing";
    private static final String SYNCRO_ICON = "cut.synchrocut";
    private static final String SYNCRO_LEADING_ICON = "cut.synchrocut-leading";
    private static final String SYNCRO_TRAILING_ICON = "cut.synchrocut-trailing";
    private static final String SYNCRO_LEADING_TRAILING_ICON = "cut.synchrocut-leading-trailing";
    /**
     * Starts as the plain standard cut icon and is replaced only when setTileIconName runs.
     */
    private String iconName = STANDARD_ICON;
    /**
     * Policy captured by checkBeforeOpen so that cancelChanges can put the model back to it.
     */
    private MediaSizeCutPolicy cutPolicyOnOpen;
    
    /**
     * One tooltip per edge, each installed on all three parts of its spinner: increment button,
     * decrement button and number field.
     */
    private final Tooltip leadingSpinnerTooltip = new Tooltip();
    private final Tooltip trailingSpinnerTooltip = new Tooltip();
    
    
    public CutSettingAction(final String printerId, MediaSizeAdapter mediaSizeAdapter) { 
        super(printerId, TranslationUtilities.getString(DIALOG_TITLE_KEY)); 
        // The FXML name is assigned before loadRoot so the root is loaded from the cut settings
        // pane; mediaSizeAdapter is only stored afterwards.
        fxmlDialog = SETTING_DIALOG_FXML;
        loadRoot();
        this.mediaSizeAdapter = mediaSizeAdapter;
    }

    protected abstract PrintProfile getPrintProfile();
    
    
    /**
     * True whenever the combo has any selection; it is false only when nothing is selected, as can
     * happen after the mixed-values list is installed.
     */
    protected boolean isCutPolicyChanged() {
        return (cutMethodComboBox.getSelectionModel().getSelectedItem() != null);
    }
    
    @Override
    protected void initContent() {
        // The model must exist before both setup steps, since they read its cut methods, its
        // property and its edge ranges.
        cutSettingsModel = new CutSettingsModel(getPrintProfile());
        setUpCutMethodWidget(); 
        setUpEdgeWidget();
    }

    private void setUpCutMethodWidget(){
        cutMethodComboBox.setItems(cutSettingsModel.getCutMethods());
        // Two-way binding: choosing an item updates the model property, and the model's
        // setCutMethodProperty (via update in cancelChanges) updates the combo.
        cutMethodComboBox.valueProperty().bindBidirectional(cutSettingsModel.getCutMethodProperty());
        // On click the list without the null entry replaces the mixed-values list that
        // selectivEnable may have installed. The previously selected index is then reselected;
        // clearing first makes the selection change fire even when the index is the same.
        cutMethodComboBox.setOnMouseClicked(new EventHandler<MouseEvent>(){
            @Override
            public void handle(MouseEvent event) {
                cutMethodComboBox.setItems(cutSettingsModel.getCutMethods());
                int i = cutMethodComboBox.getSelectionModel().getSelectedIndex();
                cutMethodComboBox.getSelectionModel().clearSelection();
                cutMethodComboBox.getSelectionModel().select(i);
            }
        });

        cutMethodLabel.setText(TranslationUtilities.getString(CUT_METHOD_KEY));
        leadingStripLabel.setText(TranslationUtilities.getString(MEDIA_LEADING_EDGE_LABEL));
        trailingStripLabel.setText(TranslationUtilities.getString(MEDIA_TRAILING_EDGE_LABEL));
    }
    
    private void setUpEdgeWidget(){        
        // The unit constant is compared by reference with ==, so getMetricsUnit must return that
        // same constant for the inch branch to be taken.
        if (TranslationUtilities.getMetricsUnit() == TranslationUtilities.UNIT_INCH) {
            measurementUnit = TranslationUtilities.getString(UNIT_INCH);
        } else {
            measurementUnit = TranslationUtilities.getString(UNIT_MM);
        }
        
        // Must come before the min and max reads below: until the ranges are retrieved the model
        // holds the all-zero default ranges, which would make both spinners 0 to 0, and the
        // tooltip texts would still be unset.
        computeTrailingEdgeCapabilities();
        
        int minLeadingEdge = cutSettingsModel.getMinSpinnerLeadingEdge();
        int maxLeadingEdge = cutSettingsModel.getMaxSpinnerLeadingEdge();
        leadingEdgeSpinnerModel.setMinValue(minLeadingEdge);
        leadingEdgeSpinnerModel.setMaxValue(maxLeadingEdge);
        leadingEdgeSpinner = new NumberSpinner(leadingEdgeSpinnerModel,
                new SettingSpinnerVisualDefinition());
        leadingEdgeSpinner.setPrefWidth(SPINNER_PREF_WIDTH);

        trailingEdgeSpinnerModel.setMinValue(cutSettingsModel.getMinSpinnerTrailingEdge());
        trailingEdgeSpinnerModel.setMaxValue(cutSettingsModel.getMaxSpinnerTrailingEdge());
        trailingEdgeSpinner = new NumberSpinner(trailingEdgeSpinnerModel,
                new SettingSpinnerVisualDefinition());
        trailingEdgeSpinner.setPrefWidth(SPINNER_PREF_WIDTH);
        
        leadingSpinnerTooltip.setText(leadingEdgeRangeText);
        trailingSpinnerTooltip.setText(trailingEdgeRangeText);
        
        Tooltip.install(leadingEdgeSpinner.getIncrementButton(), leadingSpinnerTooltip);
        Tooltip.install(leadingEdgeSpinner.getDecrementButton(), leadingSpinnerTooltip);
        Tooltip.install(leadingEdgeSpinner.getNumberField(), leadingSpinnerTooltip);
        Tooltip.install(trailingEdgeSpinner.getIncrementButton(), trailingSpinnerTooltip);
        Tooltip.install(trailingEdgeSpinner.getDecrementButton(), trailingSpinnerTooltip);
        Tooltip.install(trailingEdgeSpinner.getNumberField(), trailingSpinnerTooltip);
        
        leadingEdgeHBox.getChildren().add(leadingEdgeSpinner);
        leadingStripUnitLabel.setText(measurementUnit);
        
        trailingEdgeHBox.getChildren().add(trailingEdgeSpinner);
        trailingStripUnitLabel.setText(measurementUnit);
        
        // Wires the cut method property to the model's policy only after the widgets exist.
        addListener();
    }


    private void computeTrailingEdgeCapabilities() {
        // Replaces the model's default ranges with those retrieved for this printer, then formats
        // both min..max pairs as tooltip text.
        cutSettingsModel.initEdgeStripsRanges(printerName);
        leadingEdgeRangeText = TranslationUtilities.formatMetricsRange(cutSettingsModel.edgeRanges.minLeadingEdge, cutSettingsModel.edgeRanges.maxLeadingEdge);
        trailingEdgeRangeText = TranslationUtilities.formatMetricsRange(cutSettingsModel.edgeRanges.minTrailingEdge, cutSettingsModel.edgeRanges.maxTrailingEdge);
    }
    /**
     * Returns the capabilities of the first submission queue, or null when the configuration has
     * no queues or a null array. A null result sends retrieveEdgeStripsRanges to its fallback
     * limits.
     */
    private static QueueCapabilities getDefaultCapabilitiesManager(ServerConfiguration serverConfiguration) {
        QueueCapabilities capabilities;
        SubmissionQueue[] queues = serverConfiguration.getSubmissionQueues();
        if ((queues == null) || (queues.length == 0)) {
            capabilities = null;
        } else {        
            capabilities = queues[0].getQueueCapabilities();
        }        
        return capabilities;
    }

        
    @Override
    public ObservableValue<String> getCaptionProperty() {
    	// The caption is the model's tile string property, which setTileCaptionProperty and
    	// setMixedValueTitle write.
    	return (ObservableValue<String>) cutSettingsModel.getTileCaptionProperty();   	
    }
    
    @Override
    public String getTileCaption() {
        return cutSettingsModel.getTileCaptionProperty().getValue();
    }

    @Override
    public void setTileCaption(String value) {
        cutSettingsModel.getTileCaptionProperty().setValue(value);
    }


    /** Listener methods
    *****************************************************************************************/
    @Override
    protected void addListener() {
        // Each combo change, including a change to null, reaches cutPolicyChanged, which ignores
        // null and otherwise maps the translated label back to a MediaSizeCutPolicy.
        cutSettingsModel.getCutMethodProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue,
                    String newValue) {
                cutSettingsModel.cutPolicyChanged();
            };
        });
    }
    
    /**
     * Creates a print profile for a composed document from its current one. The media selection is
     * replaced when a non-null one is given, and the finishing profile is replaced with one
     * carrying the requested edge values. Every other sub-profile is passed through from the old
     * profile.
     */
    protected PrintProfile buildNewPrintProfile(final ComposedDocument cd, 
            final MediaSelectionProfile mediaSelectionProfile,
            final boolean changeLeadingEdge,
            final boolean changeTrailingEdge,
            final int leadingEdgeValue,
            final int trailingEdgeValue){
        final PrintProfile oldPrintProfile = cd.getPrintIntent().getPrintProfile();
        final FinishingProfile oldFinishingProfile = oldPrintProfile.getFinishingProfile();
        // The edge flags decide which of the two values are written; a false flag keeps the old
        // edge value in the new finishing profile.
        final FinishingProfile newFinishingProfile=computeFinishingProfile(oldFinishingProfile, changeLeadingEdge, changeTrailingEdge, leadingEdgeValue, trailingEdgeValue);

        // in default case, copy print profile data from old print profile 
        return new PrintProfile(mediaSelectionProfile != null ? mediaSelectionProfile : oldPrintProfile.getMediaSelectionProfile(),
                        oldPrintProfile.getTransformationProfile(),
                        oldPrintProfile.getInputOrientationProfile(),
                        oldPrintProfile.getEmulationsProfile(),
                        oldPrintProfile.getLayoutProfile(),
                        oldPrintProfile.getRenderingProfile(),
                        newFinishingProfile,
                        oldPrintProfile.getStampingProfile());
    }
    
    
    /**
     * Applies the edge edits to the result of oldFinishingProfile.clone() rather than to the old
     * profile itself. Example: changeLeadingEdge true, changeTrailingEdge false, leadingEdgeValue
     * 50 sets only the leading edge to 50 and keeps the cloned trailing edge.
     */
    private FinishingProfile computeFinishingProfile(final FinishingProfile oldFinishingProfile,final boolean changeLeadingEdge,final boolean changeTrailingEdge,final int leadingEdgeValue, final int trailingEdgeValue){
        final FinishingProfile newFinishingProfile=oldFinishingProfile.clone();
        if(changeLeadingEdge){
            newFinishingProfile.getAddtionalEdgesProfile().setLeadingEdge(leadingEdgeValue);
        }
        if(changeTrailingEdge){
            newFinishingProfile.getAddtionalEdgesProfile().setTrailingEdge(trailingEdgeValue);
        }
        return newFinishingProfile;
    }
    
    
    @Override 
    public String getTileTitle() {
        return TranslationUtilities.getString(DIALOG_TITLE_KEY);
    }

    @Override
    public boolean checkBeforeOpen() {
        // Snapshot taken before any editing so cancel can restore the policy in effect at open
        // time.
        cutPolicyOnOpen = cutSettingsModel.getCutMethodPolicy();
        // Pushes the model's stored edge values into the spinners, then blanks whichever settings
        // differ across the selection.
        updateLeadingStripsWidgets();
        selectivEnable();
        return true;
    }


    private void updateLeadingStripsWidgets() {
        if (leadingEdgeSpinner != null) {
            // setAndConvert receives the raw stored edge value; the spinner converts it for
            // display.
            leadingEdgeSpinner.setAndConvert(cutSettingsModel.leadingEdge);
        }
        if (trailingEdgeSpinner != null) {
            trailingEdgeSpinner.setAndConvert(cutSettingsModel.trailingEdge);
        }
    }
   
    @Override
    public void loadFromTemplate(Template template, boolean selectionChanged) {
    }

    /**
     * Overwrite this method to avoid the change of cutter settings 
     * if no cutter settings are found 
     */
    @Override
    public void commitChanges(){
        // Returns without committing when every control is in its mixed-values state: the combo
        // shows the null entry and both spinners still hide their values, so no setting has been
        // chosen.
        if(cutMethodComboBox.getValue() == null && leadingEdgeSpinner.isHiddenValue() && trailingEdgeSpinner.isHiddenValue()){
            return;
        }
        
        super.commitChanges();
    }
    
    //Nothing needs to be done here.
    @Override
    public void updateTile(DocumentModel docModel, boolean hasDifferentValues, boolean selectionChanged) {
    }

    @Override
    public String getIconName() {
        return iconName;
    }

    @Override
    protected String getMultipleSelectionIconName() {
        return null;
    }

    /**
     * Builds the caption from the cut method label plus a second line about edge strips. Both
     * strips 0 gives the "no strips" label; otherwise each edge is converted to inch or millimeter
     * and shown with its label and unit. Example: leading non-zero and trailing 0 still prints
     * both edges, the trailing one as its converted zero.
     */
    public void setTileCaptionProperty(final boolean selectionChanged) {
        String tileText = cutSettingsModel.cutMethodProperty.get();
        Number leadingEdge,trailingEdge;
        if(TranslationUtilities.getMetricsUnit() == TranslationUtilities.UNIT_INCH) {
            leadingEdge = TranslationUtilities.getInchValue(cutSettingsModel.leadingEdge);
            trailingEdge = TranslationUtilities.getInchValue(cutSettingsModel.trailingEdge);
        } else {
            leadingEdge = TranslationUtilities.getMillimeterValue(cutSettingsModel.leadingEdge);
            trailingEdge = TranslationUtilities.getMillimeterValue(cutSettingsModel.trailingEdge);
        }
        String additionalStrips = "";
        
        // The test uses the raw stored values, so any non-zero raw edge selects the detailed line
        // even if its converted figure rounds to zero.
        if(cutSettingsModel.leadingEdge == 0 && cutSettingsModel.trailingEdge == 0) {
            additionalStrips = "\n" + TranslationUtilities.getString(MEDIA_NO_EDGE_LABEL);
        } else {
            additionalStrips = "\n" + TranslationUtilities.getString(MEDIA_LEADING_EDGE_LABEL) + ": " + leadingEdge + 
                    measurementUnit + "; " + TranslationUtilities.getString(MEDIA_TRAILING_EDGE_LABEL) + ": " + trailingEdge + measurementUnit;
        }
        
        // The setting tile may be absent or have no representation string, in which case only the
        // model caption below is updated.
        if(settingTile != null && settingTile.representaionString != null) { 
            // Highlighting is allowed only when the caption changed by editing rather than by a
            // new selection and the tile already showed text; the check reads the old string
            // before it is overwritten.
            settingTile.highlightAllowed = !selectionChanged && !settingTile.representaionString.get().isEmpty();
            // This tile text uses the combo's current value, while the model caption below uses
            // the model's cut method property.
            settingTile.representaionString.set(cutMethodComboBox.getValue()+additionalStrips);
        }
        
        tileText += additionalStrips;
        cutSettingsModel.tileProperty.set(tileText);

    }

    /**
     * Chooses one of eight icons: the cut method picks the synchro or standard family, and which
     * edges are non-zero picks the variant. Example: synchro with leading 5 and trailing 0 gives
     * SYNCRO_LEADING_ICON; standard with both 0 gives STANDARD_ICON.
     */
    protected void setTileIconName() {
        // The method is recognized by comparing its translated label, so any label other than the
        // synchro one, including the standard label, falls into the standard branch.
        if(cutSettingsModel.getCutMethodProperty().get().equals(TranslationUtilities.getString(CutSettingsModel.CUT_METHOD_SYNCHRO_KEY))){
            if(cutSettingsModel.leadingEdge != 0 && cutSettingsModel.trailingEdge != 0) {
                iconName = SYNCRO_LEADING_TRAILING_ICON;
            } else if(cutSettingsModel.leadingEdge != 0) {
                iconName = SYNCRO_LEADING_ICON;
            } else if(cutSettingsModel.trailingEdge != 0) {
                iconName = SYNCRO_TRAILING_ICON;
            } else {
                iconName = SYNCRO_ICON;
            }
        } else {
            if(cutSettingsModel.leadingEdge != 0 && cutSettingsModel.trailingEdge != 0) {
                iconName = STANDARD_LEADING_TRAILING_ICON;
            } else if(cutSettingsModel.leadingEdge != 0) {
                iconName = STANDARD_LEADING_ICON;
            } else if(cutSettingsModel.trailingEdge != 0) {
                iconName = STANDARD_TRAILING_ICON;
            } else {
                iconName = STANDARD_ICON;
            }
        }
    }
    
    @Override
    public void undoAction(){
    }

    /**
     * Maps each cut policy to its display item, pairing the translated label with the base icon
     * name.
     */
    public static class CutSettingsViewModel {
        private static final Map<MediaSizeCutPolicy, CutMethodDisplayItem> CutMethodDisplayItems;

        static {
            // A LinkedHashMap keeps insertion order, so getCutMethodsDisplayItems yields synchro
            // first, then standard, the same order as the model's cutMethods list.
            CutMethodDisplayItems = new LinkedHashMap<>(2);
            CutMethodDisplayItems.put(
                    MediaSizeCutPolicy.CutToImageSize,
                    new CutMethodDisplayItem(MediaSizeCutPolicy.CutToImageSize,
                            TranslationUtilities.getString(CutSettingsModel.CUT_METHOD_SYNCHRO_KEY), 
                            CutSettingAction.SYNCRO_ICON));
            CutMethodDisplayItems.put(
                    MediaSizeCutPolicy.CutToStandardSize,
                    new CutMethodDisplayItem(MediaSizeCutPolicy.CutToStandardSize,
                            TranslationUtilities.getString(CutSettingsModel.CUT_METHOD_STANDARD_KEY),
                            CutSettingAction.STANDARD_ICON));
        }

        /**
         * Returns null for any policy not put in the map above, including null.
         */
        public static CutMethodDisplayItem getDisplayItem(MediaSizeCutPolicy cutPolicy) {
            return CutMethodDisplayItems.get(cutPolicy);
        }
        
        public static Collection<CutMethodDisplayItem> getCutMethodsDisplayItems() {
            return CutMethodDisplayItems.values();
        }
        
    }

    /**
     * Holds the cut state the dialog edits: the policy, the raw leading and trailing edge values,
     * their allowed ranges, the cut method label property bound to the combo, and the tile caption
     * property.
     */
    public static class CutSettingsModel {
        /**
         * Fallback upper edge limit in millimeters, converted with SettingUnits.mmToUnit wherever
         * it is used.
         */
        private static final int EDGE_MAX_VALUE_RANGE = 400;
        private static final String CUT_METHOD_STANDARD_KEY = "settings.cut.method.standard";
        private static final String CUT_METHOD_SYNCHRO_KEY = "settings.cut.method.synchro";
        
        /**
         * Both lists keep synchro before standard; the second adds a leading null entry so
         * selecting the first item shows a blank combo for mixed values.
         */
        private final ObservableList<String> cutMethods = FXCollections.observableArrayList();
        private final ObservableList<String> cutMethodsWithNull = FXCollections.observableArrayList();
        private MediaSizeCutPolicy cutPolicy;  
        private int leadingEdge;
        private int trailingEdge;
        /**
         * Starts as all-zero ranges until initEdgeStripsRanges replaces it with retrieved limits.
         */
        private EdgeStripsRanges edgeRanges=new EdgeStripsRanges();
        
        private final SimpleStringProperty cutMethodProperty = new SimpleStringProperty();

        private final SimpleStringProperty tileProperty = new SimpleStringProperty();

        public CutSettingsModel(PrintProfile printProfile) {
            cutMethods.addAll(
                    TranslationUtilities.getString(CUT_METHOD_SYNCHRO_KEY), 
                    TranslationUtilities.getString(CUT_METHOD_STANDARD_KEY));

            cutMethodsWithNull.addAll(
                    null,
                    TranslationUtilities.getString(CUT_METHOD_SYNCHRO_KEY), 
                    TranslationUtilities.getString(CUT_METHOD_STANDARD_KEY));

            // Initializing sets the method property, so the combo's first value reflects the
            // profile's policy.
            initializeWithPrintProfile(printProfile);
        }
        
        /**
         * Reads policy and both edge values from the given profile and refreshes the method label;
         * edges are read from the finishing profile, policy from the media size selection profile.
         */
        public void initializeWithPrintProfile(PrintProfile printProfile) {
            this.cutPolicy = printProfile.getMediaSizeSelectionProfile().getMediaSizeCutPolicy();
            this.leadingEdge = printProfile.getFinishingProfile().getAddtionalEdgesProfile().getLeadingEdge();
            this.trailingEdge = printProfile.getFinishingProfile().getAddtionalEdgesProfile().getTrailingEdge();
            setProperties();
        }
        
        /**
         * A null label leaves the policy unchanged. The standard label selects CutToStandardSize
         * and every other label selects CutToImageSize.
         */
        public void cutPolicyChanged() {
            if(cutMethodProperty.get() != null) {
                if(cutMethodProperty.get().equals(TranslationUtilities.getString(CUT_METHOD_STANDARD_KEY))) {
                    this.cutPolicy = MediaSizeCutPolicy.CutToStandardSize;
                } else {
                    this.cutPolicy = MediaSizeCutPolicy.CutToImageSize;
                }
            }
        }

        /**
         * Returns the translated label: the synchro label only for CutToImageSize, the standard
         * label for any other policy, including null.
         */
        public String getCutPolicy() {
            if(this.cutPolicy == MediaSizeCutPolicy.CutToImageSize)
                return TranslationUtilities.getString(CUT_METHOD_SYNCHRO_KEY);
            else
                return TranslationUtilities.getString(CUT_METHOD_STANDARD_KEY);
        }
        
        public MediaSizeCutPolicy getCutMethodPolicy() {
            return this.cutPolicy;
        }
        
        /**
         * True only for CutToImageSize, the policy shown as synchro cut.
         */
        public boolean isCutToDrawingSize() {
            return CutSettingsModel.isCutToDrawingSize(this.cutPolicy);
        }

        public static boolean isCutToDrawingSize(MediaSizeCutPolicy cutPolicy) {
            return (cutPolicy == MediaSizeCutPolicy.CutToImageSize);
        }

        public ObservableList<String> getCutMethodsWithNull(){
            return cutMethodsWithNull;
        }
        
        public ObservableList<String> getCutMethods(){
            return cutMethods;
        }
        
        private void setProperties(){
            setCutMethodProperty();
        }
        
        public SimpleStringProperty getCutMethodProperty(){
            return cutMethodProperty;
        }
        
        /**
         * Same mapping as getCutPolicy. Setting the property fires the listener from addListener,
         * whose cutPolicyChanged maps the label back to the same policy, so the round trip keeps
         * the policy stable.
         */
        private void setCutMethodProperty(){
            if(this.cutPolicy == MediaSizeCutPolicy.CutToImageSize) {
                this.cutMethodProperty.set(TranslationUtilities.getString(CUT_METHOD_SYNCHRO_KEY));
            } else {
                this.cutMethodProperty.set(TranslationUtilities.getString(CUT_METHOD_STANDARD_KEY));
            }
        }
        
        /**
         * Stores the values only; neither the method property nor the tile caption is refreshed
         * here.
         */
        public void setAdditionalEdges(int leadingEdge, int trailingEdge) {
            this.leadingEdge=leadingEdge;
            this.trailingEdge=trailingEdge;
        }
        
        public SimpleStringProperty getTileCaptionProperty() {
            return this.tileProperty;
        }

        /**
         * Sets the policy from the argument and takes each edge from the finishing spec only when
         * it is non-null, keeping the current value otherwise. With a null spec, as in
         * cancelChanges, only the policy and its label change.
         */
        public void update(MediaSizeCutPolicy sizeCutPolicy, PrintSpecModel psm) {
            this.cutPolicy = sizeCutPolicy;
            if (psm != null){
                if (psm.getFinishingSpecModel().getLeadingEdge() != null)
                    this.leadingEdge = psm.getFinishingSpecModel().getLeadingEdge();
                if (psm.getFinishingSpecModel().getTrailingEdge() != null)
                    this.trailingEdge = psm.getFinishingSpecModel().getTrailingEdge();
            }
            setProperties();
        }
        
        /**
         * Spinner limits come from the current edgeRanges, which are all zero until
         * initEdgeStripsRanges has run.
         */
        protected Integer getMinSpinnerLeadingEdge(){
            return edgeRanges.minLeadingEdge;
        }
        
        protected Integer getMaxSpinnerLeadingEdge(){
            return edgeRanges.maxLeadingEdge;
        }
        
        protected Integer getMinSpinnerTrailingEdge(){
            return edgeRanges.minTrailingEdge;
        }
              
        protected Integer getMaxSpinnerTrailingEdge(){
            return edgeRanges.maxTrailingEdge;
        }

        private void initEdgeStripsRanges(String printerName){
            edgeRanges=retrieveEdgeStripsRanges(printerName);
        }
        
           
        /**
         * Edge strips are adjustable when at least one edge has a range wider than a single value.
         * Example: leading 0..0 and trailing 0..100 returns true; both 0..0 returns false.
         */
        private static boolean isEdgeStripsChangeSupported(final EdgeStripsRanges edgeRanges) {
            return ((edgeRanges.minLeadingEdge != edgeRanges.maxLeadingEdge) || (edgeRanges.minTrailingEdge != edgeRanges.maxTrailingEdge));
        }
        
        /**
         * Looks up the printer's ranges afresh on each call rather than using a model's stored
         * ranges.
         */
        public static boolean isEdgeStripsChangeSupported(final String printerName) {
            final EdgeStripsRanges edgeRanges=retrieveEdgeStripsRanges(printerName);
            return isEdgeStripsChangeSupported(edgeRanges);

        }
        
        /**
         * Immutable min and max pairs for the two edges, in the same units the spinners and
         * capabilities use.
         */
        public static class EdgeStripsRanges{
            private final int minLeadingEdge;
            private final int maxLeadingEdge;
            private final int minTrailingEdge;
            private final int maxTrailingEdge;
            
            public EdgeStripsRanges(final int minLeadingEdge, final int maxLeadingEdge, final int minTrailingEdge, final int maxTrailingEdge){
                this.minLeadingEdge=minLeadingEdge;
                this.maxLeadingEdge=maxLeadingEdge;
                this.minTrailingEdge=minTrailingEdge;
                this.maxTrailingEdge=maxTrailingEdge;
            }
            
            /**
             * The all-zero ranges a model starts with before real limits are retrieved.
             */
            private EdgeStripsRanges(){
                this(0,0,0,0);
            }
            
        }
        

        /**
         * Resolves the printer's context, reads the first queue's leading and trailing edge
         * capabilities, and uses the first allowed range of each.
         */
        private static EdgeStripsRanges retrieveEdgeStripsRanges(final String printerName){
            final ContextManager contextManager = PublisherContextManager.getInstance(printerName);
            final ServerConfiguration serverConfiguration = contextManager.getServerConfiguration();
            final QueueCapabilities defaultQueueCapabilities = getDefaultCapabilitiesManager (serverConfiguration);
            // Without queue capabilities, a single null range selects the fallback limits below.
            ConstrainedSettingRange[] leadingSettingRange = new ConstrainedSettingRange[1];
            ConstrainedSettingRange[] trialingSettingRange = new ConstrainedSettingRange[1];
            if (defaultQueueCapabilities != null) {
                final CapabilitiesManager capabilitiesManager = defaultQueueCapabilities.getCapabilitiesManager();
                final Capability leadingEdgeCapability = capabilitiesManager.getCapability("ID_LeadingEdge");
                leadingSettingRange = leadingEdgeCapability.getAllowedRanges();
                final Capability trailingEdgeCapability = capabilitiesManager.getCapability("ID_TrailingEdge");
                trialingSettingRange = trailingEdgeCapability.getAllowedRanges();
            }
            // Each edge is resolved independently: a present range gives its own min and max, a
            // missing one gives the defaults.
            final int minLeadingEdge = (leadingSettingRange[0] != null) ? getMinimumValue(leadingSettingRange[0]) : SettingUnits.mmToUnit(0.0f);
            final int maxLeadingEdge = (leadingSettingRange[0] != null) ? getMaximumValue(leadingSettingRange[0]) : SettingUnits.mmToUnit(CutSettingsModel.EDGE_MAX_VALUE_RANGE);
            
            final int minTrailingEdge = (trialingSettingRange[0] != null) ? getMinimumValue(trialingSettingRange[0]) : SettingUnits.mmToUnit(0.0f);
            final int maxTrailingEdge = (trialingSettingRange[0] != null) ? getMaximumValue(trialingSettingRange[0]) : SettingUnits.mmToUnit(CutSettingsModel.EDGE_MAX_VALUE_RANGE);


            return new EdgeStripsRanges(minLeadingEdge,maxLeadingEdge,minTrailingEdge,maxTrailingEdge);
        }
        /**
         * Non-numeric ranges give 0; only a NumericValueRange supplies its own minimum.
         */
        private static int getMinimumValue(final ConstrainedSettingRange settingRange) {
            assert (settingRange != null);
            int min = 0;
            if (settingRange instanceof NumericValueRange) {
                final NumericValueRange numericValueRange = (NumericValueRange) settingRange;
                min = numericValueRange.getMin();
            }
            return min;
        }

        /**
         * Non-numeric ranges give the 400 mm default converted with SettingUnits; only a
         * NumericValueRange supplies its own maximum.
         */
        private static int getMaximumValue(final ConstrainedSettingRange settingRange) {
            assert (settingRange != null);
            int max = SettingUnits.mmToUnit(CutSettingsModel.EDGE_MAX_VALUE_RANGE);
            if (settingRange instanceof NumericValueRange) {
                final NumericValueRange numericValueRange = (NumericValueRange) settingRange;
                max = numericValueRange.getMax();
            }
            return max;
        }
        

    }

    @Override
    public void cancelChanges() {
       // Restores the policy captured at open and, through the bound property, the combo
       // selection; the null spec leaves both edge values untouched.
       cutSettingsModel.update(cutPolicyOnOpen, null);
       // Reapplies the mixed-values display so the restored state still shows blanks where the
       // selection differs.
       selectivEnable();
    }

    /**
     * Acts only when some settings differ. A differing policy switches the combo to the list with
     * a leading null and selects that blank entry; a differing edge hides that spinner's value.
     * commitChanges later treats this all-blank state as nothing to commit.
     */
    protected void selectivEnable() {
        if(differentValuesMap != null && differentValuesMap.size() > 0) {
            if(differentValuesMap.containsKey(CUT_POLICY_KEY)){
                cutMethodComboBox.setItems(cutSettingsModel.getCutMethodsWithNull());
                cutMethodComboBox.getSelectionModel().selectFirst();
            }
            if(differentValuesMap.containsKey(CUT_TRAILING_KEY)){
                trailingEdgeSpinner.hideValue();
            }
            if(differentValuesMap.containsKey(CUT_LEADING_KEY)){
                leadingEdgeSpinner.hideValue();
            } 
        }
    }
        
        
    protected void setMixedValueTitle(){
        // Replaces the caption with the translated summary text shown when documents disagree.
        cutSettingsModel.tileProperty.set(MIXED_VALUES_STRING);
    }
    
    @Override
    protected Map<String, String> extractComparableVariable(ComposedDocument cd) {
        // Returns a fresh empty map on each call, so this action reports no variables for the
        // given document.
        return new HashMap<>();
    }
    
    @Override
    public String getTileId() {
        return CUT_TILE_ID;
    }

    @Override
    public boolean canRunAction() {
        return true;
    }
}
