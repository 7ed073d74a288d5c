/*
 * Shows and applies a dialog for a set of documents' image orientation, correction flag and legend
 * position, then writes the choices into each selected document's print profile. Translated labels
 * are built once in static state. mapValues links enum values to those labels both ways. The
 * constructor must load the FXML view with this object as its controller before anything else. It
 * then sets up the widgets and listeners, computes differentValuesMap, and fills the widgets from
 * the model's image spec. A key found in differentValuesMap shows that group as blank or partly
 * blank. extractComparableVariable describes each document with the same string keys.
 * commitChanges rebuilds an InputOrientation per selected document on a background thread.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.data.setting.definition.CadOrientationMode;
import com.syveno.publisher.client.data.setting.definition.CorrectionMode;
import com.syveno.publisher.client.data.setting.definition.ImageOrientation;
import com.syveno.publisher.client.data.setting.definition.LegendPosition;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.data.template.InputOrientationProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.ui.composition.contextualdialogs.ContextualAction;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.model.ImageSpecModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

public class ImageOrientationSettingAction extends ContextualAction {
    /**
     * Stored under IMAGE_ORIENTATION_TYPE for both Landscape and Portrait, so those two count as
     * one orientation type and differ only under IMAGE_ORIENTATION_READING_VALUE.
     */
    private static final String READING_ORIENTATION_TYPE = "reading_orientation_type";

    /**
     * Resolved through getClass().getResource, so the file is looked up relative to this class's
     * package.
     */
    private static final String IMAGE_ORIENTATION_DIALOG_FXML = "ImageOrientationFXML.fxml";
    private static final String ORIENTATION_LABEL_TEXT = "editDocument.originalSettings.cad.title";
    private static final String LEGEND_LABEL_TEXT = "imageOrientation.label.legendPosition";
    private static final String TITLE_TEXT = "legendAndOrientation.title";

    /**
     * Keys of the maps built by extractComparableVariable; the load methods and listeners test
     * differentValuesMap for these same keys to decide which widget group to show as blank.
     */
    private static final String IMAGE_ORIENTATION_TYPE = "img.orientation.type";
    private static final String IMAGE_ORIENTATION_CAD_VALUE = "img.orientation.cad.value";
    private static final String IMAGE_ORIENTATION_READING_VALUE = "img.orientation.reading.value";
    private static final String IMAGE_ORIENTTAION_CORRECTION = "img.orientation.correction";
    private static final String LEGEND_POSITION_TYPE = "leg.position.type";
    private static final String LEGEND_POSITION_VALUE = "leg.position.value";

    /**
     * Shared by every instance and filled once in the static block; their order decides what
     * selectFirst picks, i.e. the portrait label, the standard CAD label and the top-left legend
     * label.
     */
    private static final ObservableList<String> readingOptions = FXCollections.observableArrayList();
    private static final ObservableList<String> cadOptions = FXCollections.observableArrayList();
    private static final ObservableList<String> legendOptions = FXCollections.observableArrayList();

    /**
     * One map for all three enums, from enum value to translated label; getValue searches it in
     * the other direction to turn a combo box label back into an enum value.
     */
    private static final HashMap<Object, String> mapValues = new HashMap<>();

    @FXML
    private RadioButton matchCADStandardRB;
    @FXML
    private RadioButton readingOrientationRB;
    @FXML
    private RadioButton noRotationRB;
    @FXML
    private CheckBox extraRotationCB;
    @FXML
    private ComboBox<String> matchCADStandardChoiceBox;
    @FXML
    private ComboBox<String> readingOrientationCheckBox;
    @FXML
    private Label originalOrientationLabel;
    @FXML
    private RadioButton matchCADRB;
    @FXML
    private RadioButton legendPositionRB;
    @FXML
    private RadioButton noLegendRB;
    @FXML
    private ComboBox<String> legendPositionCB;
    @FXML
    private Label legendPositionLabel;

    /**
     * Each group makes its three radio buttons mutually exclusive; clearing them one by one in the
     * load methods leaves no button selected.
     */
    final ToggleGroup orientationGroup = new ToggleGroup();
    final ToggleGroup legendGroup = new ToggleGroup();
    /**
     * Root of the loaded FXML view, returned as the dialog content; it stays null if loading
     * failed.
     */
    private VBox settingsPane;
    /**
     * Source of the initial widget state and of fallback values at commit time; the documents to
     * update come from SettingsEditorContext instead.
     */
    private final DocumentModel model;

    static {

        // Labels are translated once at class load, so the same strings fill the combo boxes and
        // serve as keys in getValue's reverse lookup.
        String PORTRAIT = TranslationUtilities.getString("image.imageOrientation.portraitChoice");
        String LANDSCAPE = TranslationUtilities.getString("image.imageOrientation.landscapeChoice");

        String STANDARD = TranslationUtilities.getString("image.cadOrientation.standardChoice");
        String ERICSSON = TranslationUtilities.getString("image.cadOrientation.ericssonChoice");
        String AFNOR = TranslationUtilities.getString("image.cadOrientation.afnorChoice");

        String LEGEND_POS_TOP_LEFT = TranslationUtilities.getString("imageOrientation.value.topLeft");
        String LEGEND_POS_TOP_RIGHT = TranslationUtilities.getString("imageOrientation.value.topRight");
        String LEGEND_POS_BOTTOM_LEFT = TranslationUtilities.getString("imageOrientation.value.bottomLeft");
        String LEGEND_POS_BOTTOM_RIGHT = TranslationUtilities.getString("imageOrientation.value.bottomRight");

        // Example: the key ImageOrientation.Value.Landscape maps to the translated landscape
        // label, which setImageOrientationSingleSelectionSettings selects in the reading combo
        // box.
        mapValues.put(ImageOrientation.Value.Portrait, PORTRAIT);
        mapValues.put(ImageOrientation.Value.Landscape, LANDSCAPE);

        mapValues.put(CadOrientationMode.Value.Standard, STANDARD);
        mapValues.put(CadOrientationMode.Value.Ericsson, ERICSSON);
        mapValues.put(CadOrientationMode.Value.Afnor, AFNOR);

        mapValues.put(LegendPosition.Value.TopLeft, LEGEND_POS_TOP_LEFT);
        mapValues.put(LegendPosition.Value.TopRight, LEGEND_POS_TOP_RIGHT);
        mapValues.put(LegendPosition.Value.BottomLeft, LEGEND_POS_BOTTOM_LEFT);
        mapValues.put(LegendPosition.Value.BottomRight, LEGEND_POS_BOTTOM_RIGHT);

        // The lists hold the same String objects as mapValues, so a label picked in a combo box
        // matches a mapValues entry exactly.
        readingOptions.addAll(PORTRAIT, LANDSCAPE);
        cadOptions.addAll(STANDARD, ERICSSON, AFNOR);
        legendOptions.addAll(LEGEND_POS_TOP_LEFT, LEGEND_POS_TOP_RIGHT, LEGEND_POS_BOTTOM_LEFT,
                LEGEND_POS_BOTTOM_RIGHT);
    }

    /**
     * Constructor
     *
     * @param model document model containing document information
     */
    public ImageOrientationSettingAction(final DocumentModel model) {

        // The order matters: loadRoot injects the @FXML fields that initializeWidgets uses. The
        // listeners are installed before updateWidgets, so they react to the selections it makes.
        // computeDifferentValues must run before updateWidgets because every load method reads
        // differentValuesMap.
        this.model = model;

        loadRoot();
        initializeWidgets();
        computeDifferentValues(model);
        updateWidgets();
    }

    private void initializeWidgets() {
        // Sets the translated text on the labels, radio buttons and checkbox. It also groups the
        // radio buttons and gives the static option lists to the combo boxes.
        originalOrientationLabel.setText(TranslationUtilities.getString(ORIENTATION_LABEL_TEXT));
        legendPositionLabel.setText(TranslationUtilities.getString(LEGEND_LABEL_TEXT));

        readingOrientationRB.setText(TranslationUtilities.getString("image.imageOrientationLabel"));
        matchCADStandardRB.setText(TranslationUtilities.getString("image.imageOrientation.matchCadChoice"));
        noRotationRB.setText(TranslationUtilities.getString("image.imageOrientation.asInFileChoice"));
        extraRotationCB.setText(TranslationUtilities.getString("image.imageOrientation.correctionChoice"));

        matchCADRB.setText(TranslationUtilities.getString("image.imageOrientation.matchCadChoice"));
        legendPositionRB.setText(TranslationUtilities.getString("imageOrientation.label.legendPosition"));
        noLegendRB.setText(TranslationUtilities.getString("imageOrientation.value.noLegend"));

        matchCADStandardRB.setToggleGroup(orientationGroup);
        readingOrientationRB.setToggleGroup(orientationGroup);
        noRotationRB.setToggleGroup(orientationGroup);

        matchCADRB.setToggleGroup(legendGroup);
        legendPositionRB.setToggleGroup(legendGroup);
        noLegendRB.setToggleGroup(legendGroup);

        // The legend combo box starts disabled; the legendPositionRB listener enables it only
        // while that radio button is selected.
        legendPositionCB.setDisable(true);

        readingOrientationCheckBox.setItems(readingOptions);
        matchCADStandardChoiceBox.setItems(cadOptions);
        legendPositionCB.setItems(legendOptions);
        // This first selection is only a default; loadLegendPosition may later replace it with the
        // model's value or with no selection.
        legendPositionCB.getSelectionModel().selectFirst();

        // The listeners are added after the items are set so that selectFirst inside them has
        // entries to pick.
        addListeners();

    }

    private void addListeners() {
        // Each combo box is enabled only while its radio button is selected. When the button
        // becomes selected and the documents differ in that group's type key, the first option is
        // preselected, because loading left that combo box blank.
        matchCADStandardRB.selectedProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(final ObservableValue<? extends Boolean> observable, final Boolean oldValue,
                    final Boolean newValue) {
                matchCADStandardChoiceBox.setDisable(!newValue);
                if (newValue && differentValuesMap != null && differentValuesMap
                        .containsKey(IMAGE_ORIENTATION_TYPE)) {
                    matchCADStandardChoiceBox.getSelectionModel().selectFirst();
                }
            }
        });

        // Same pattern for the reading orientation radio button and its combo box, keyed on
        // IMAGE_ORIENTATION_TYPE.
        readingOrientationRB.selectedProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(final ObservableValue<? extends Boolean> observable, final Boolean oldValue,
                    final Boolean newValue) {
                readingOrientationCheckBox.setDisable(!newValue);
                if (newValue && differentValuesMap != null && differentValuesMap
                        .containsKey(IMAGE_ORIENTATION_TYPE)) {
                    readingOrientationCheckBox.getSelectionModel().selectFirst();
                }
            }
        });

        // For the legend group the listener checks LEGEND_POSITION_TYPE, not the orientation key.
        legendPositionRB.selectedProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(final ObservableValue<? extends Boolean> observable, final Boolean oldValue,
                    final Boolean newValue) {
                legendPositionCB.setDisable(!newValue);
                if (newValue && differentValuesMap != null && differentValuesMap.containsKey(LEGEND_POSITION_TYPE)) {
                    legendPositionCB.getSelectionModel().selectFirst();
                }
            }
        });
    }

    /**
     * Get correct widget state from model
     */
    private void updateWidgets() {
        // Resets both orientation combo boxes to their first entry and disables them. The load
        // methods then override this, and the radio listeners re-enable a combo box when its
        // button gets selected.
        readingOrientationCheckBox.getSelectionModel().selectFirst();
        matchCADStandardChoiceBox.getSelectionModel().selectFirst();
        readingOrientationCheckBox.setDisable(true);
        matchCADStandardChoiceBox.setDisable(true);

        loadImageOrientation();
        loadCorrection();
        loadLegendPosition();
    }

    /**
     * Chooses the orientation widgets in order of precedence. No differentValuesMap means a single
     * source, shown from the model. A differing type clears every button and combo box. A
     * differing CAD value or reading value selects that radio button with an empty combo box.
     * Otherwise the model's value is shown.
     */
    private void loadImageOrientation() {

        if (differentValuesMap == null) {
            setImageOrientationSingleSelectionSettings();
        } else if (differentValuesMap.containsKey(IMAGE_ORIENTATION_TYPE)) {
            matchCADStandardRB.setSelected(false);
            readingOrientationRB.setSelected(false);
            noRotationRB.setSelected(false);
            readingOrientationCheckBox.getSelectionModel().select(null);
            matchCADStandardChoiceBox.getSelectionModel().select(null);
        } else if (differentValuesMap.containsKey(IMAGE_ORIENTATION_CAD_VALUE)) {
            // Selecting the radio button fires its listener, which enables the combo box; the type
            // key is absent here, so the listener does not preselect, and select(null) leaves it
            // blank.
            matchCADStandardRB.setSelected(true);
            matchCADStandardRB.setDisable(false);
            matchCADStandardChoiceBox.getSelectionModel().select(null);

        } else if (differentValuesMap.containsKey(IMAGE_ORIENTATION_READING_VALUE)) {
            readingOrientationRB.setSelected(true);
            readingOrientationCheckBox.setDisable(false);
            readingOrientationCheckBox.getSelectionModel().select(null);

        } else {
            setImageOrientationSingleSelectionSettings();
        }
    }

    /**
     * Reads the single orientation from the model's image spec. For example, Portrait selects the
     * reading radio button and the translated portrait label. CadOrientation selects the CAD radio
     * button and the model's CAD mode label, or nothing if the mode is null. AsInFile selects only
     * the no-rotation button.
     */
    private void setImageOrientationSingleSelectionSettings() {
        final ImageOrientation orientation = model.getPrintSpecModel()
                .getImageSpecModel()
                .getImageOrientation();
        switch (orientation.getValue()) {
        case Landscape:
        case Portrait:
            readingOrientationRB.setSelected(true);
            readingOrientationCheckBox.setDisable(false);
            readingOrientationCheckBox.getSelectionModel().select(mapValues.get(orientation.getValue()));
            break;
        case CadOrientation:
            matchCADStandardRB.setSelected(true);
            matchCADStandardRB.setDisable(false);
            final CadOrientationMode oldCadOrientationMode = model.getPrintSpecModel()
                    .getImageSpecModel()
                    .getCadOrientationMode();
            if (oldCadOrientationMode != null) {
                matchCADStandardChoiceBox.getSelectionModel()
                        .select(mapValues.get(oldCadOrientationMode.getValue()));
            } else {
                matchCADStandardChoiceBox.getSelectionModel().select(null);
            }
            break;
        case AsInFile:
            noRotationRB.setSelected(true);
            break;
        default:
            break;
        }
    }

    /**
     * The mixed-value branch is used when the legend mode type differs, or when only the position
     * differs and the model's mode is Manual. A differing type clears all three buttons. A
     * differing position selects the manual button with a blank combo box.
     */
    private void loadLegendPosition() {
        final LegendPositionMode legendPositionMode = this.model.getPrintSpecModel()
                .getImageSpecModel()
                .getLegendPositionMode();
        if (differentValuesMap != null && (differentValuesMap.containsKey(LEGEND_POSITION_TYPE)
                || (differentValuesMap.containsKey(LEGEND_POSITION_VALUE)
                        && LegendPositionMode.Value.Manual == legendPositionMode.getValue()))) {
            if (differentValuesMap.containsKey(LEGEND_POSITION_TYPE)) {
                noLegendRB.setSelected(false);
                matchCADRB.setSelected(false);
                legendPositionRB.setSelected(false);
                legendPositionCB.getSelectionModel().select(null);
            } else if (differentValuesMap.containsKey(LEGEND_POSITION_VALUE)
                    && LegendPositionMode.Value.Manual == legendPositionMode.getValue()) {
                legendPositionRB.setSelected(true);
                legendPositionCB.getSelectionModel().select(null);
            }
        } else {
            // Single-value display: None and CadStandard each select their button. Any other mode
            // value selects the manual button and shows the model's legend position label, with
            // the combo box enabled.
            if (legendPositionMode.getValue() == LegendPositionMode.Value.None) {
                noLegendRB.setSelected(true);
            } else if (legendPositionMode.getValue() == LegendPositionMode.Value.CadStandard) {
                matchCADRB.setSelected(true);
            } else {
                legendPositionRB.setSelected(true);
                legendPositionCB.getSelectionModel()
                        .select(mapValues.get(this.model.getPrintSpecModel()
                                .getImageSpecModel()
                                .getLegendPosition()
                                .getValue()));
                legendPositionCB.setDisable(false);
            }
        }

    }

    /**
     * The checkbox is indeterminate when the model has no correction mode or the documents differ
     * in correction. Otherwise it is checked only for Extra180, so any other correction value
     * shows as unchecked.
     */
    private void loadCorrection() {
        final CorrectionMode correctionMode = this.model.getPrintSpecModel().getImageSpecModel().getCorrectionMode();
        if (correctionMode == null) {
            extraRotationCB.setIndeterminate(true);
        } else if (differentValuesMap != null && differentValuesMap.containsKey(IMAGE_ORIENTTAION_CORRECTION)) {
            extraRotationCB.setIndeterminate(true);
        } else {
            extraRotationCB.setIndeterminate(false);
            extraRotationCB.setSelected(correctionMode.getValue() == CorrectionMode.Value.Extra180);
        }
    }

    /**
     * Nothing to do here; all setup happens in the constructor.
     */
    @Override
    public void initialize() {

        /* Empty body */
    }

    /**
     * Creates view content using
     * {@link ImageOrientationSettingAction#IMAGE_ORIENTATION_DIALOG_FXML}
     */
    protected void loadRoot() {

        // Setting this object as controller makes the FXMLLoader inject the @FXML fields above. A
        // load failure only prints the stack trace, and settingsPane stays null.
        final FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(getClass().getResource(IMAGE_ORIENTATION_DIALOG_FXML));
        fxmlLoader.setController(this);

        try {
            settingsPane = (VBox) fxmlLoader.load();
        } catch (final IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public Region getDialogContent() {
        return settingsPane;
    }

    @Override
    public String getDialogTitle() {
        return TranslationUtilities.getString(TITLE_TEXT);
    }

    @Override
    public void commitChanges() {

        // The work runs on a new thread. The document model and its selected documents come from
        // the SettingsEditorContext singleton, not from the model field. Nothing is done when that
        // model is null. Otherwise progress starts with the number of selected documents and each
        // one is updated in turn.
        final Thread commitThread = new Thread(new Runnable() {

            @Override
            public void run() {
                final DocumentModel documentModel = SettingsEditorContext.getInstance()
                        .getDocumentModel();
                if (documentModel != null) {
                    final ComposedDocument[] selectedDocuments = SettingsEditorContext.getInstance()
                            .getDocumentModel()
                            .getSelectedDocumentArray();
                    SettingsEditorContext.getInstance().getSettingProgressHandler()
                            .startProgress(selectedDocuments.length);

                    for (final ComposedDocument composedDoc : selectedDocuments) {
                        applyInputOrientation(composedDoc);
                    }
                }
            }
        });

        commitThread.start();
    }

    /**
     * The legend attribute is reset first, against the document's current profile, before the new
     * orientation replaces it. The new PrintProfile copies the other seven profiles from the
     * current one and swaps in only the new input orientation profile. It is stored under the
     * document's starred template name.
     */
    private void applyInputOrientation(final ComposedDocument composedDoc) {

        clearLegendDetectionWarning(composedDoc);

        final InputOrientation inputOrientation = getSelectedInputOrientation(composedDoc);

        final PrintProfile printProfile = composedDoc.getPrintIntent()
                .getPrintProfile();
        final InputOrientationProfile newInputOrientationProfile = new InputOrientationProfile(inputOrientation);

        final PrintProfile newPrintProfile = new PrintProfile(printProfile.getMediaSelectionProfile(),
                printProfile.getTransformationProfile(), newInputOrientationProfile,
                printProfile.getEmulationsProfile(), printProfile.getLayoutProfile(),
                printProfile.getRenderingProfile(), printProfile.getFinishingProfile(),
                printProfile.getStampingProfile());

        composedDoc.updateDocumentSettings(composedDoc.getStarredTemplateName(), newPrintProfile);

    }

    /**
     * When the current profile's legend mode is Automatic, the document's detected legend position
     * becomes Unspecified; otherwise the detected position is kept. The attributes are rebuilt
     * through detectedAttributes with every other attribute copied unchanged.
     */
    private void clearLegendDetectionWarning(final ComposedDocument composedDoc) {

        if (composedDoc != null) {
            final DocumentAttributes currentAttributes = composedDoc.getDocumentAttributes();
            DocumentAttributes.LegendPosition legendPosition = currentAttributes.getLegendPosition();
            final InputOrientation inputOrientation = composedDoc.getPrintIntent().getPrintProfile()
                    .getInputOrientationProfile()
                    .getInputOrientation();

            if (inputOrientation.getLegendPositionMode().getValue() == LegendPositionMode.Value.Automatic) {
                legendPosition = DocumentAttributes.LegendPosition.Unspecified;
            }

            final DocumentAttributes updatedDocumentAttributes = DocumentAttributes.detectedAttributes(
                    currentAttributes.getDocumentSource(),
                    currentAttributes.getDataLayout(),
                    currentAttributes.getEmulation(),
                    currentAttributes.getContainsColor(),
                    currentAttributes.getPageAttributesArray(),
                    currentAttributes.getTicket(),
                    legendPosition);
            composedDoc.setAttributes(updatedDocumentAttributes);
        }
    }

    /**
     * Builds the new orientation from three sources in order: the widgets, then the model's image
     * spec values when they and their value are non-null, then the document's current
     * InputOrientation. A group with no radio button selected, as after a mixed display, keeps the
     * value from the model or the document.
     */
    private InputOrientation getSelectedInputOrientation(final ComposedDocument composedDoc) {

        final InputOrientation initialInputOrientation = composedDoc.getPrintIntent()
                .getPrintProfile()
                .getInputOrientationProfile()
                .getInputOrientation();

        // An indeterminate checkbox means the user left a mixed or unset correction alone. If the
        // box was set while the model has no correction mode, the new mode comes from the
        // document's own mode. For example, a null model mode and a checked box give
        // initial.createNewValue(Extra180). Every other case goes through saveCorrectionMode.
        final boolean correctionDefined = !extraRotationCB.isIndeterminate();
        final ImageSpecModel imageSpecModel = model.getPrintSpecModel().getImageSpecModel();
        final CorrectionMode newCorrectionMode = correctionDefined && imageSpecModel.getCorrectionMode() == null
                ? initialInputOrientation.getCorrectionMode().createNewValue(extraRotationCB.isSelected()
                        ? CorrectionMode.Value.Extra180 : CorrectionMode.Value.None)
                : saveCorrectionMode(correctionDefined, imageSpecModel);

        CadOrientationMode newCadOrientationMode = imageSpecModel.getCadOrientationMode() != null
                && imageSpecModel.getCadOrientationMode().getValue() != null
                        ? imageSpecModel.getCadOrientationMode() : initialInputOrientation.getCadOrientationMode();
        ImageOrientation newImageOrientation = imageSpecModel.getImageOrientation() != null
                && imageSpecModel.getImageOrientation().getValue() != null ? imageSpecModel.getImageOrientation()
                        : initialInputOrientation.getImageOrientation();
        // Only the selected orientation button changes the value. For CAD, the CAD mode is also
        // replaced from the combo box, falling back to the document's mode when the combo box is
        // blank.
        if (noRotationRB.isSelected()) {
            newImageOrientation = newImageOrientation.createNewValue(ImageOrientation.Value.AsInFile);
        } else if (readingOrientationRB.isSelected()) {
            newImageOrientation = newImageOrientation
                    .createNewValue(getDefinedReadingOrienttaion(initialInputOrientation));
        } else if (matchCADStandardRB.isSelected()) {
            newImageOrientation = newImageOrientation.createNewValue(ImageOrientation.Value.CadOrientation);
            newCadOrientationMode = newCadOrientationMode
                    .createNewValue(getDefinedCadOrientationMode(initialInputOrientation));
        }

        LegendPositionMode newLegendPositionMode = imageSpecModel.getLegendPositionMode() != null
                && imageSpecModel.getLegendPositionMode().getValue() != null
                        ? imageSpecModel.getLegendPositionMode() : initialInputOrientation.getLegendPositionMode();
        /* init spec value if already set */
        LegendPosition newLegendPosition = imageSpecModel.getLegendPosition() != null
                && imageSpecModel.getLegendPosition().getValue() != null ? imageSpecModel.getLegendPosition()
                        : initialInputOrientation.getLegendPosition();
        // The legend mode follows the selected legend button; only the manual choice also sets a
        // position, taken from the combo box or from the document when it is blank.
        if (matchCADRB.isSelected()) {
            newLegendPositionMode = newLegendPositionMode.createNewValue(LegendPositionMode.Value.CadStandard);
        } else if (legendPositionRB.isSelected()) {
            newLegendPositionMode = newLegendPositionMode.createNewValue(LegendPositionMode.Value.Manual);
            newLegendPosition = newLegendPosition.createNewValue(getDefinedLegendPosition(composedDoc));
        } else if (noLegendRB.isSelected()) {
            newLegendPositionMode = newLegendPositionMode.createNewValue(LegendPositionMode.Value.None);
        }

        // The mirror mode is cloned from the model's layout spec. Forced rotation and the
        // manual-rotation flag are carried over unchanged from the document's current orientation.
        return new InputOrientation(newImageOrientation, newCadOrientationMode,
                newCorrectionMode, model.getPrintSpecModel().getLayoutSpecModel().getMirrorMode().clone(),
                newLegendPosition, newLegendPositionMode, initialInputOrientation.isForcedRotation(),
                initialInputOrientation.isRotationChangedManually());
    }

    /**
     * A blank combo box, as left by a mixed display, keeps each document's own legend position,
     * read from its print specification rather than its print intent.
     */
    private LegendPosition.Value getDefinedLegendPosition(final ComposedDocument composedDoc) {
        final String legendPositionName = legendPositionCB.getSelectionModel().getSelectedItem();
        return legendPositionName == null
                ? composedDoc.getPrintSpecification().getImageSpecification()
                        .getInputOrientation().getLegendPosition().getValue()
                : (LegendPosition.Value) getValue(legendPositionName);
    }

    /**
     * A blank CAD combo box keeps the document's current CAD mode, so each document keeps its own
     * value.
     */
    private CadOrientationMode.Value getDefinedCadOrientationMode(final InputOrientation initalInputOrientation) {
        final String cadImageOrientationName = matchCADStandardChoiceBox.getSelectionModel().getSelectedItem();
        return cadImageOrientationName == null
                ? initalInputOrientation.getCadOrientationMode().getValue()
                : (CadOrientationMode.Value) getValue(matchCADStandardChoiceBox.getSelectionModel().getSelectedItem());
    }

    /**
     * A blank reading combo box keeps the document's current image orientation value.
     */
    private ImageOrientation.Value getDefinedReadingOrienttaion(final InputOrientation initalInputOrientation) {
        final String readingOrientationName = readingOrientationCheckBox.getSelectionModel().getSelectedItem();
        return readingOrientationName == null
                ? initalInputOrientation.getImageOrientation().getValue()
                : (ImageOrientation.Value) getValue(readingOrientationCheckBox.getSelectionModel().getSelectedItem());
    }

    /**
     * Starts from the model's correction mode and replaces its value only when the checkbox is
     * determinate. Otherwise the model's mode is returned as is, which may be null.
     */
    private CorrectionMode saveCorrectionMode(final boolean correctionDefined, final ImageSpecModel imageSpecModel) {
        CorrectionMode newCorrectionMode = imageSpecModel.getCorrectionMode();
        if (correctionDefined) {
            newCorrectionMode = extraRotationCB.isSelected()
                    ? newCorrectionMode.createNewValue(CorrectionMode.Value.Extra180)
                    : newCorrectionMode.createNewValue(CorrectionMode.Value.None);
        }
        return newCorrectionMode;
    }

    /**
     * Nothing to undo: widget changes reach the documents only in commitChanges.
     */
    @Override
    public void cancelChanges() {
        /* Empty body */
    }

    /**
     * Reverse lookup from a translated label to its enum value, scanning every mapValues entry. If
     * two labels were equal, whichever entry the HashMap iteration meets first wins. An unknown
     * label gives null. keyValue must be non-null; every caller checks for a null selection first.
     */
    private Object getValue(final String keyValue) {

        for (Map.Entry<Object, String> entry : mapValues.entrySet()) {
            final Object key = entry.getKey();
            final String value = entry.getValue();
            if (keyValue.equals(value)) {
                return key;
            }
        }
        return null;
    }

    @Override
    protected Map<String, String> extractComparableVariable(final ComposedDocument composedDocument) {
        final InputOrientation inputOrientation = composedDocument.getPrintSpecification()
                .getImageSpecification().getInputOrientation();

        final Map<String, String> values = new HashMap<>();
        switch (inputOrientation.getImageOrientation().getValue()) {
        case Landscape:
        case Portrait:
            values.put(IMAGE_ORIENTATION_TYPE, READING_ORIENTATION_TYPE);
            values.put(IMAGE_ORIENTATION_READING_VALUE, inputOrientation.getImageOrientation().getValueName());
            break;
        case CadOrientation:
            values.put(IMAGE_ORIENTATION_CAD_VALUE, inputOrientation.getCadOrientationMode().getValueName());
            values.put(IMAGE_ORIENTATION_TYPE, inputOrientation.getImageOrientation().getValueName());
            break;
        case AsInFile:
            values.put(IMAGE_ORIENTATION_TYPE, inputOrientation.getImageOrientation().getValueName());
            break;
        default:
            break;
        }

        // The legend mode and correction keys are written for every document. The legend position
        // is added only for Manual, so the position of a non-manual document is never compared.
        values.put(LEGEND_POSITION_TYPE, inputOrientation.getLegendPositionMode().getValueName());

        switch (inputOrientation.getLegendPositionMode().getValue()) {
        case Manual:
            values.put(LEGEND_POSITION_VALUE, inputOrientation.getLegendPosition().getValueName());
            break;
        default:
            break;
        }

        values.put(IMAGE_ORIENTTAION_CORRECTION, inputOrientation.getCorrectionMode().getValueName());

        return values;
    }

}
