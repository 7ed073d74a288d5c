/*
 * Binds the image orientation and legend section of the template editor to the InputOrientation
 * stored in the edited template's print profile. The constructor loads the FXML with this object
 * as controller, so FXMLLoader injects the widgets and calls initialize. initialize fills the
 * constant-to-text map and the option lists, labels and groups the radio buttons, attaches
 * listeners that enable each combo box only while its radio button is selected, and then copies
 * the model state into the widgets. applyInputOrientation works the other way: it rebuilds an
 * InputOrientation from the widget state and puts a new PrintProfile into the template only when
 * the result differs.
 */
package com.syveno.publisher.client.ui.templatecreator;

import com.syveno.publisher.client.data.setting.definition.CadOrientationMode;
import com.syveno.publisher.client.data.setting.definition.CorrectionMode;
import com.syveno.publisher.client.data.setting.definition.ImageOrientation;
import com.syveno.publisher.client.data.setting.definition.LegendPosition;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.data.template.InputOrientationProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.ui.generic.OpsController;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;

public class TemplateLegendAndOrientationController implements Initializable, OpsController{

    private static final String INPUT_ORIENTATION_FAIL = "Failed to load orientation parameters fxml"; //NOI18N

    /**
     * FXML resource name, resolved relative to this class's package by getClass().getResource.
     */
    private static final String INPUT_ORIENTATION_FXML = "InputOrientationFXML.fxml";
    
/**
 * Root node of the loaded FXML; getContainer hands it to the caller for placement, and setDisabled
 * disables everything inside it at once.
 */
@FXML
private HBox inputOrientationContainer;
    
    @FXML private RadioButton matchCADStandardRB;

    @FXML private RadioButton readingOrientationRB;

    @FXML private RadioButton noRotationRB;

    @FXML private CheckBox extraRotationCB;

    /**
     * Picks the CAD standard; it is enabled only while matchCADStandardRB is selected, as kept by
     * matchListener and updateWidgets.
     */
    @FXML private ComboBox<String> matchCADStandardChoiceBox;

    /**
     * Lists the Portrait and Landscape reading orientation texts; it is enabled only while
     * readingOrientationRB is selected.
     */
    @FXML private ComboBox<String> readingOrientationCheckBox;

    @FXML private Label originalOrientationLabel;
    
    /**
     * Legend-group button meaning the legend position follows the CAD standard; it shows the same
     * text as matchCADStandardRB but belongs to legendGroup, not orientationGroup.
     */
    @FXML
    private RadioButton matchCADRB;

    @FXML
    private RadioButton legendPositionRB;

    @FXML
    private RadioButton noLegendRB;
    
    @FXML
    private RadioButton automaticDetectionRB;
    
    /**
     * Manual legend corner choice; it starts disabled and is enabled only when legendPositionRB is
     * selected.
     */
    @FXML
    private ComboBox<String> legendPositionCB;
    
    @FXML
    private Label legendPositionLabel;

    /**
     * Each group makes its radio buttons mutually exclusive, so selecting one deselects the others
     * and fires their selected-property listeners with false.
     */
    final ToggleGroup orientationGroup = new ToggleGroup();
    final ToggleGroup legendGroup = new ToggleGroup();
    
    /**
     * Display texts are resolved once from the translation resources, per instance here and per
     * class for the static ones; these same strings become the combo box items and the values of
     * mapValues.
     */
    private final String PORTRAIT = TranslationUtilities.getString("image.imageOrientation.portraitChoice"); //NOI18N

    private final String LANDSCAPE = TranslationUtilities.getString("image.imageOrientation.landscapeChoice"); //NOI18N

    private final String STANDARD = TranslationUtilities.getString("image.cadOrientation.standardChoice"); //NOI18N

    private final String ERICSSON = TranslationUtilities.getString("image.cadOrientation.ericssonChoice"); //NOI18N

    private final String AFNOR = TranslationUtilities.getString("image.cadOrientation.afnorChoice"); //NOI18N
    
    private static final String LEGEND_POS_TOP_LEFT = TranslationUtilities.getString("imageOrientation.value.topLeft"); //NOI18N

    private static final String LEGEND_POS_TOP_RIGHT = TranslationUtilities.getString("imageOrientation.value.topRight"); //NOI18N

    private static final String LEGEND_POS_BOTTOM_LEFT = TranslationUtilities.getString("imageOrientation.value.bottomLeft"); //NOI18N

    private static final String LEGEND_POS_BOTTOM_RIGHT = TranslationUtilities.getString("imageOrientation.value.bottomRight"); //NOI18N
    
    private static final String MATCH_CAD_STANDARD_STRING = TranslationUtilities.getString("image.imageOrientation.matchCadChoice"); //NOI18N
    
    private static final String READING_ORIENTATION_STRING = TranslationUtilities.getString("image.imageOrientationLabel"); //NOI18N
    
    private static final String NO_ROTATION_STRING = TranslationUtilities.getString("image.imageOrientation.asInFileChoice"); //NOI18N
    
    private static final String ADD_EXTRA_DEGREES_STRING = TranslationUtilities.getString("image.imageOrientation.correctionChoice"); //NOI18N

    private static final String LEGEND_POSITION_STRING= TranslationUtilities.getString("imageOrientation.label.legendPosition"); //NOI18N
    
    private static final String NO_LEGEND_STRING= TranslationUtilities.getString("imageOrientation.value.noLegend"); //NOI18N
    
    private static final String AUTOMATIC_LEGEND_DETECT= TranslationUtilities.getString("ofa.title"); //NOI18N

    /**
     * Option lists filled once by mapValues() and shared with the combo boxes; their order decides
     * what selectFirst picks, e.g. Portrait for reading orientation and AFNOR for the CAD
     * standard.
     */
    ObservableList<String> readingOptions = FXCollections.observableArrayList();
    ObservableList<String> cadOptions = FXCollections.observableArrayList();
    ObservableList<String> legendOptions = FXCollections.observableArrayList();
    
    /**
     * Maps constants of ImageOrientation.Value, CadOrientationMode.Value and LegendPosition.Value
     * to their display texts, hence the Object key; updateWidgets looks up text by constant, and
     * getValue looks up a constant by text.
     */
    private final HashMap<Object, String> mapValues = new HashMap<>();
    
    private static final String ORIENTATION_LABEL_TEXT=TranslationUtilities.getString("editDocument.originalSettings.cad.title"); //NOI18N
    
    private static final String LEGEND_LABEL_TEXT=TranslationUtilities.getString("imageOrientation.label.legendPosition"); //NOI18N
    
    
    /**
     * Source of the template being edited; every read goes through model.getTemplate(), so a
     * PrintProfile replaced by applyInputOrientation is seen on the next read.
     */
    ITemplateEditorModel model;
    
    
    /**
     * model must be assigned before loadFXML, because loading calls initialize, which already
     * reads the template through it.
     */
    public TemplateLegendAndOrientationController(ITemplateEditorModel model) {
        this.model=model;
        
        loadFXML();

    }

    private void loadFXML() {
        try {
            FXMLLoader loader = new FXMLLoader();
            loader.setLocation(getClass().getResource(INPUT_ORIENTATION_FXML));
            loader.setController(this);
            loader.load();
        } catch (IOException e) {
            Log.Trace.log(Level.SEVERE, INPUT_ORIENTATION_FAIL, e);
        }
    }
    
    public HBox getContainer(){
        return inputOrientationContainer;
    }

    /**
     * Each getter walks the chain from the current template on every call instead of caching, so
     * it always reflects the latest print profile.
     */
    private InputOrientation getInputOrientation() {
        return model.getTemplate().getPrintProfile().getInputOrientationProfile().getInputOrientation();
    }
    
    private ImageOrientation getImageOrientation(){
        return model.getTemplate().getPrintProfile().getInputOrientationProfile().getInputOrientation().getImageOrientation();
    }
    
    private LegendPositionMode getLegendPositionMode() {
        return model.getTemplate().getPrintProfile().getInputOrientationProfile().getInputOrientation().getLegendPositionMode();
    }

    /**
     * Order matters: the option lists must be filled before initializeWidgets assigns them to the
     * combo boxes, and the listeners are attached before updateWidgets so its selections also
     * drive the combo enable states.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        mapValues();
        
        initializeWidgets();
        
        addListeners();
        
        updateWidgets();
        
    }
    
    /**
     * Called only from initialize; reopen and initDefaultValues skip it, so the option lists are
     * never appended to a second time.
     */
    private void mapValues() {
        mapValues.put(ImageOrientation.Value.Portrait, PORTRAIT);
        mapValues.put(ImageOrientation.Value.Landscape, LANDSCAPE);
        mapValues.put(CadOrientationMode.Value.Standard, STANDARD);
        mapValues.put(CadOrientationMode.Value.Ericsson, ERICSSON);
        mapValues.put(CadOrientationMode.Value.Afnor, AFNOR);
        mapValues.put(LegendPosition.Value.TopLeft, LEGEND_POS_TOP_LEFT);
        mapValues.put(LegendPosition.Value.TopRight, LEGEND_POS_TOP_RIGHT);
        mapValues.put(LegendPosition.Value.BottomLeft, LEGEND_POS_BOTTOM_LEFT);
        mapValues.put(LegendPosition.Value.BottomRight, LEGEND_POS_BOTTOM_RIGHT);
        
        readingOptions.addAll(
                PORTRAIT,
                LANDSCAPE);
        
        cadOptions.addAll(
                AFNOR,
                STANDARD,
                ERICSSON);
        
        legendOptions.addAll(LEGEND_POS_TOP_LEFT,LEGEND_POS_TOP_RIGHT,LEGEND_POS_BOTTOM_LEFT,LEGEND_POS_BOTTOM_RIGHT);
    }

    /**
     * Can run again from reopen: it only sets texts, toggle groups, item lists and initial states,
     * and it resets the legend combo to disabled with the first corner selected.
     */
    private void initializeWidgets() {
        originalOrientationLabel.setText(ORIENTATION_LABEL_TEXT);
        
        legendPositionLabel.setText(LEGEND_LABEL_TEXT);
        
        readingOrientationRB.setText(READING_ORIENTATION_STRING);
        
        matchCADStandardRB.setText(MATCH_CAD_STANDARD_STRING);
        
        noRotationRB.setText(NO_ROTATION_STRING);
        
        extraRotationCB.setText(ADD_EXTRA_DEGREES_STRING);
        
        matchCADRB.setText(MATCH_CAD_STANDARD_STRING);
        
        legendPositionRB.setText(LEGEND_POSITION_STRING);
        
        noLegendRB.setText(NO_LEGEND_STRING);
        
        automaticDetectionRB.setText(AUTOMATIC_LEGEND_DETECT);
        
        // The three image orientation buttons share one group and the four legend buttons another,
        // so at most one choice of each kind is selected.
        matchCADStandardRB.setToggleGroup(orientationGroup);
        
        readingOrientationRB.setToggleGroup(orientationGroup);
        
        noRotationRB.setToggleGroup(orientationGroup);
        
        matchCADRB.setToggleGroup(legendGroup);
        
        legendPositionRB.setToggleGroup(legendGroup);

        noLegendRB.setToggleGroup(legendGroup);

        automaticDetectionRB.setToggleGroup(legendGroup);
        
        legendPositionCB.setDisable(true);
        
        readingOrientationCheckBox.setItems(readingOptions);

        matchCADStandardChoiceBox.setItems(cadOptions);

        legendPositionCB.setItems(legendOptions);
        
        legendPositionCB.getSelectionModel().selectFirst();
    }
    
    
    
    /**
     * Both orientation combos are first reset to their first item and disabled, and then only the
     * one matching the stored ImageOrientation value is enabled and set. Landscape or Portrait
     * selects the reading option, CadOrientation selects the CAD option from the stored
     * CadOrientationMode, and any other value selects noRotationRB.
     */
    private void updateWidgets() {
        
        readingOrientationCheckBox.getSelectionModel().selectFirst();
        matchCADStandardChoiceBox.getSelectionModel().selectFirst();

        readingOrientationCheckBox.setDisable(true);

        matchCADStandardChoiceBox.setDisable(true);

        // For example, a stored Landscape value selects readingOrientationRB, enables its combo
        // and selects the LANDSCAPE text found through mapValues.
        if (getImageOrientation().getValue() == ImageOrientation.Value.Landscape
                || getImageOrientation().getValue() == ImageOrientation.Value.Portrait) {

            readingOrientationRB.setSelected(getImageOrientation() != null);
            readingOrientationCheckBox.setDisable(false);

            if (getImageOrientation() != null) {
                readingOrientationCheckBox.getSelectionModel().select(mapValues.get(getImageOrientation().getValue()));
            } else {
                readingOrientationCheckBox.getSelectionModel().select(null);
            }

        } else if (getImageOrientation().getValue() == ImageOrientation.Value.CadOrientation) {

            matchCADStandardRB.setSelected(getImageOrientation() != null);
            matchCADStandardRB.setDisable(false);
            matchCADStandardChoiceBox.setDisable(false);
            if (getInputOrientation().getCadOrientationMode() != null) {
                matchCADStandardChoiceBox.getSelectionModel().select(mapValues.get(getInputOrientation().getCadOrientationMode().getValue()));
            } else {
                matchCADStandardChoiceBox.getSelectionModel().select(null);
            }
        } else {
            noRotationRB.setSelected(getImageOrientation() != null);
        }
        
        // A missing correction mode leaves the checkbox indeterminate, which
        // getSelectedInputOrientation later reads as undefined, so the stored mode is kept.
        if (getInputOrientation().getCorrectionMode() != null) {

            extraRotationCB.setSelected(getInputOrientation().getCorrectionMode().getValue() == CorrectionMode.Value.Extra180);

        } else {
            extraRotationCB.setIndeterminate(true);
        }

        // None, CadStandard and Automatic each map to their own button; any other mode is treated
        // as a manual position, whose stored corner is shown in legendPositionCB and enabled.
        if (getLegendPositionMode().getValue() == LegendPositionMode.Value.None) {

            noLegendRB.setSelected(true);
        } else if (getLegendPositionMode().getValue() == LegendPositionMode.Value.CadStandard) {

            matchCADRB.setSelected(true);
        } else if (getLegendPositionMode().getValue() == LegendPositionMode.Value.Automatic) {

            automaticDetectionRB.setSelected(true);
        } else {

            legendPositionRB.setSelected(true);
            legendPositionCB.getSelectionModel().
                    select(mapValues.get(model.getTemplate().getPrintProfile().getInputOrientationProfile().getInputOrientation().getLegendPosition().getValue()));
            legendPositionCB.setDisable(false);
        }
       
        
    }
    
    /**
     * Only the three buttons that own a combo box get listeners; the other buttons need none,
     * because selecting them deselects the owning button, whose listener then disables its combo.
     */
    private void addListeners() {
        
        matchCADStandardRB.selectedProperty().addListener(matchListener);
        
        readingOrientationRB.selectedProperty().addListener(readingListener);
        
        legendPositionRB.selectedProperty().addListener(legendListener);
        
    }
    
    /**
     * Used by reopen so that selection changes made while re-reading the model do not toggle combo
     * states; initializeWidgets and updateWidgets set those states explicitly instead.
     */
    private void removeListeners() {
        
        matchCADStandardRB.selectedProperty().removeListener(matchListener);
        
        readingOrientationRB.selectedProperty().removeListener(readingListener);
        
        legendPositionRB.selectedProperty().removeListener(legendListener);
        
    }
    
    /**
     * Enables the CAD choice while matchCADStandardRB is selected and disables it otherwise; the
     * two listeners below do the same for their own buttons.
     */
    private final ChangeListener<Boolean> matchListener
            = new ChangeListener<Boolean>() {
        
        @Override
        public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
            matchCADStandardChoiceBox.setDisable(!newValue);
        }
    };

    private final ChangeListener<Boolean> readingListener
            = new ChangeListener<Boolean>() {
        
        @Override
        public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
            readingOrientationCheckBox.setDisable(!newValue);
        }
    };

    private final ChangeListener<Boolean> legendListener
            = new ChangeListener<Boolean>() {
        
        @Override
        public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
            legendPositionCB.setDisable(!newValue);
        }
    };
    
    

    
    /**
     * Compares the rebuilt InputOrientation with the stored one through equals. Only when they
     * differ does it build a new InputOrientationProfile and a new PrintProfile that reuses every
     * other profile of the current one, then installs that on the template.
     */
    public void applyInputOrientation() {
        
        InputOrientation inputOrientation = getSelectedInputOrientation();

        PrintProfile printProfile = model.getTemplate().getPrintProfile();

        if(!printProfile.getInputOrientationProfile().getInputOrientation().equals(inputOrientation)) {

            InputOrientationProfile newInputOrientationProfile = 
                    new InputOrientationProfile(inputOrientation);

            PrintProfile newPrintProfile = new PrintProfile(
                    printProfile.getMediaSelectionProfile(),
                    printProfile.getTransformationProfile(),
                    newInputOrientationProfile,
                    printProfile.getEmulationsProfile(),
                    printProfile.getLayoutProfile(),
                    printProfile.getRenderingProfile(),
                    printProfile.getFinishingProfile(),
                    printProfile.getStampingProfile()
                    );

            model.getTemplate().setPrintProfile(newPrintProfile);
       }
    }
    
    /**
     * Starts from the stored values and overrides only what the widget state defines.
     */
    private InputOrientation getSelectedInputOrientation(){
        
        // The correction mode is rewritten only when the checkbox is determinate and a mode
        // already exists, through createNewValue on that mode: checked gives Extra180, unchecked
        // gives None. Otherwise the stored mode, possibly null, is kept.
        boolean correctionDefined = !extraRotationCB.isIndeterminate();
        
        CorrectionMode newCorrectionMode = getInputOrientation().getCorrectionMode();

        if (correctionDefined && newCorrectionMode != null) {

            if (extraRotationCB.isSelected()) {

                newCorrectionMode = newCorrectionMode.createNewValue(CorrectionMode.Value.Extra180);

            } else {
                newCorrectionMode = newCorrectionMode.createNewValue(CorrectionMode.Value.None);
            }
        }
        
        CadOrientationMode newCadOrientationMode = getInputOrientation().getCadOrientationMode();
        
        ImageOrientation newImageOrientation = model.getTemplate().getPrintProfile().getInputOrientationProfile().getInputOrientation().getImageOrientation();
        
        // When forced rotation is set, none of the branches below apply, so image orientation and
        // CAD mode stay as stored whatever button is selected.
        boolean isForcedRotation = model.getTemplate().getPrintProfile().getInputOrientationProfile().getInputOrientation().isForcedRotation();
        
        if (noRotationRB.isSelected() && !isForcedRotation) {

            newImageOrientation = newImageOrientation.createNewValue(ImageOrientation.Value.AsInFile);
          
        } else if (readingOrientationRB.isSelected() && !isForcedRotation) {
            
            // Turns the selected combo text back into an ImageOrientation.Value through getValue;
            // e.g. selecting the LANDSCAPE text yields ImageOrientation.Value.Landscape.
            ImageOrientation.Value selectedOrientation = (ImageOrientation.Value) getValue(readingOrientationCheckBox.getSelectionModel().getSelectedItem());
            
            newImageOrientation = newImageOrientation.createNewValue(selectedOrientation);

        } else if (matchCADStandardRB.isSelected() && !isForcedRotation) {
            
            newImageOrientation = newImageOrientation.createNewValue(ImageOrientation.Value.CadOrientation);

            // The CAD standard is replaced only if a mode exists and a text is selected; otherwise
            // the stored mode stays, while the image orientation still becomes CadOrientation.
            if (newCadOrientationMode != null && matchCADStandardChoiceBox.getSelectionModel().getSelectedItem() != null) {
                CadOrientationMode.Value selectedCadOrientation = (CadOrientationMode.Value) getValue(matchCADStandardChoiceBox.getSelectionModel().getSelectedItem());

                newCadOrientationMode = newCadOrientationMode.createNewValue(selectedCadOrientation);
            }
            

        }
        
        LegendPositionMode newLegendPositionMode = getInputOrientation().getLegendPositionMode();

        LegendPosition newLegendPosition = getInputOrientation().getLegendPosition();
        
        
        // If no legend button is selected, the stored mode and position are kept; only the manual
        // branch changes the position itself, so other modes carry over the previously stored
        // corner.
        if (matchCADRB.isSelected()) {

            newLegendPositionMode = newLegendPositionMode.createNewValue(LegendPositionMode.Value.CadStandard);

        } else if (legendPositionRB.isSelected()) {
            
            newLegendPositionMode = newLegendPositionMode.createNewValue(LegendPositionMode.Value.Manual);

            LegendPosition.Value selectedLegendPosition = (LegendPosition.Value) getValue(legendPositionCB.getSelectionModel().getSelectedItem());

            newLegendPosition = newLegendPosition.createNewValue(selectedLegendPosition);


        } else if (noLegendRB.isSelected()) {
            
            newLegendPositionMode = newLegendPositionMode.createNewValue(LegendPositionMode.Value.None);
            
        } else if (automaticDetectionRB.isSelected()) {

            newLegendPositionMode = newLegendPositionMode.createNewValue(LegendPositionMode.Value.Automatic);
        }
        
        
        // The mirror mode is passed as a clone() of the stored one, and forced rotation is copied
        // unchanged, so the widgets never alter either of them.
        InputOrientation newInputOrientation = new InputOrientation(
                newImageOrientation,
                newCadOrientationMode,
                newCorrectionMode,
                model.getTemplate().getPrintProfile().getInputOrientationProfile().getInputOrientation().getMirrorMode().clone(),
                newLegendPosition,
                newLegendPositionMode,
                model.getTemplate().getPrintProfile().getInputOrientationProfile().getInputOrientation().isForcedRotation(),
                false
        );
        return( newInputOrientation );
    }
        
    
    /**
     * Reverse lookup over mapValues by a linear scan of its entries, comparing texts with equals;
     * it returns the first matching constant in HashMap iteration order, or null when no text
     * matches.
     */
    private Object getValue(String keyValue) {
        
        for (Map.Entry<Object, String> entry : mapValues.entrySet()) {
             
            Object key = entry.getKey();
            
            String value = entry.getValue();
            
            if (keyValue.equals(value)) {
                
                return key;
            }
        }
        //key not found
        return null;
    }

    /**
     * Re-reads the model into the widgets with the listeners still attached, so selection changes
     * also update the combo enable states.
     */
    @Override
    public void initDefaultValues() {
        
        updateWidgets();
        
    }

    /**
     * Detaches the listeners, re-applies widget setup and model state, then reattaches them;
     * mapValues and the option lists are not rebuilt.
     */
    @Override
    public void reopen() {
       
        removeListeners();
       
        initializeWidgets();
       
        updateWidgets();
       
        addListeners();
    }

    /**
     * Disables the whole container, which JavaFX propagates to all of its child controls.
     */
    public void setDisabled(boolean disabled) {
        
        inputOrientationContainer.setDisable(disabled);
    }
    
    
}
