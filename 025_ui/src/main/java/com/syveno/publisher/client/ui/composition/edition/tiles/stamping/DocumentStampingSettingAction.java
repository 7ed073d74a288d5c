/*
 * The stamping settings tile for the selected composed documents. It starts from a
 * StampingDataModel built from the selected document's print profile. extractComparableVariable
 * flattens each document's stamping specification into a string map keyed by setting labels, and
 * the inherited differentValuesMap is read by those same keys to decide whether the tile shows
 * mixed values. documentModel is swapped on every updateTile call, and later calls read the
 * selection from it. saveSettings builds a new print profile for every selected document before
 * writing any of them back.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.stamping;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.setting.definition.StampFont;
import com.syveno.publisher.client.data.setting.definition.StampFontColorComponent;
import com.syveno.publisher.client.data.setting.definition.StampFontSize;
import com.syveno.publisher.client.data.setting.definition.StampHorizontalShift;
import com.syveno.publisher.client.data.setting.definition.StampPosition;
import com.syveno.publisher.client.data.setting.definition.StampRotationAngle;
import com.syveno.publisher.client.data.setting.definition.StampVerticalShift;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  Perform the document stamping settings action.
 */
public class DocumentStampingSettingAction extends StampingSettingAction {

    /** Caption to display when multiple documents are selected */
    private static final String MIXED_VALUES_STRING = TranslationUtilities.getString("settings.label.summary");

    /** Firs diagonal angle selected value */
    private static final String FIRST_DIAGONAL_SELECTED = "FIRST_DIAGONAL";

    /** Second diagonal angle selected value */
    private static final String SECOND_DIAGONAL_SELECTED = "SECOND_DIAGONAL";

    /** Enabled state */
    private static final String STAMPING_ENABLED = "ENABLED";

    /** Disabled state */
    private static final String STAMPING_DISABLED = "DISABLED";

    /** Document model */
    private DocumentModel documentModel;

    /**
     * Constructor
     * @param printerId : printerId
     * @param documentModel : to manage the composed document
     */
    public DocumentStampingSettingAction(final String printerId, DocumentModel documentModel) {
        super(printerId);
        this.documentModel = documentModel;
        // Seeded only from the single selected document's print profile; updateTile and
        // cancelChanges later reload it from the print spec model.
        stampingDataModel = new StampingDataModel(documentModel.getSelectedDocument().getPrintIntent().getPrintProfile());
        initContent(); // Initialize the content of the tile
    }

    /**
     * Check if the options between the selected documents differ
     * @return true if they differ
     */
    @Override
    public boolean hasMixedValuesOnMultipleSelection() {
        // No recorded differences, whether the map is null or empty, means the selection is not
        // mixed.
        if ((null == differentValuesMap) || (0 == differentValuesMap.size())) {
            return false;
        } else {
            // If the enabled flag matches across the selection, other differing keys count as
            // mixed only when stamping is enabled on the first selected document, so differences
            // under a disabled stamp are not reported.
            if (!differentValuesMap.containsKey("settings.stamping.enabled")) {
                return documentModel.getSelectedDocumentArray()[0].getPrintIntent().getPrintProfile().getStampingProfile().isStampingEnabled();
            } else {
                return true;
            }
        }
    }

    /**
     * Update the tile
     * @param docModel : Document Model
     * @param hasDifferentValues : has different values
     * @param selectionChanged : selection changed
     */
    @Override
    public void updateTile(DocumentModel docModel, boolean hasDifferentValues, boolean selectionChanged) {
        this.documentModel = docModel;
        // Both the caller's flag and a non-empty map are needed; with hasDifferentValues true but
        // an empty map, the else branch runs and loads shared values.
        boolean areDifferences = hasDifferentValues && null != differentValuesMap && differentValuesMap.size() > 0;
        if (areDifferences) {
            // In the mixed case the summary caption is replaced outright and updateTileCaption is
            // not called.
            stampingDataModel.updateStampModelOnDifferentValues(documentModel.getPrintSpecModel());
            updateWidgets(areDifferences);
            setTileCaption(MIXED_VALUES_STRING);
        } else {
            // The model is refreshed before the caption and widgets are updated, so both reflect
            // the new selection.
            stampingDataModel.updateDataModel(documentModel.getPrintSpecModel());
            updateTileCaption(true, selectionChanged);
            updateWidgets(areDifferences);
        }
    }

    /**
     * Cancel the changes done during the modification
     */
    @Override
    public void cancelChanges() {
        // Edits are discarded by reloading the model, then the widgets are redrawn with
        // mixed-value markers if differences are recorded.
        stampingDataModel.updateDataModel(documentModel.getPrintSpecModel());
        updateWidgets(null != differentValuesMap && differentValuesMap.size() > 0);
    }

    /**
     * Save the modifications
     */
    @Override
    protected void saveSettings() {
        // Start progress indicator
        startProgress(documentModel.getSelectedDocumentArray().length);
        // First pass : Generate print profile
        List<PrintProfile> profileList = new ArrayList<>();
        // Every new profile is generated before any document is updated, and profileList index i
        // corresponds to position i of the selected array.
        for (ComposedDocument cd : documentModel.getSelectedDocumentArray()) {
            PrintProfile newPrintProfile = generatePrintProfile(cd.getPrintIntent().getPrintProfile(), cd);
            profileList.add(newPrintProfile);
        }
        // Second pass : Save the print specifications
        for (int i = 0; i < documentModel.getSelectedDocumentArray().length; i++) {
            // This relies on getSelectedDocumentArray returning the documents in the same order as
            // in the first pass, so profileList.get(i) pairs with the right document.
            ComposedDocument composedDocument = documentModel.getSelectedDocumentArray()[i];
            composedDocument.updateDocumentSettings(composedDocument.getStarredTemplateName(), profileList.get(i));
        }
        // Finally update the tile caption
        updateTileCaption(false, false);
    }


    /**
     * Check if the printer is bw
     * @return true if the printer is bw else false
     */
    @Override
    protected boolean isBwPrinter() {
        // Only the primary selected document's rendering profile decides whether the
        // black-and-white mode applies.
        return documentModel.getSelectedDocument().getPrintIntent().getPrintProfile().getRenderingProfile().isBWPrinter();
    }

    /**
     * Update the rotation angle, hiding the angle shift
     * when the selected documents have different angles
     */
    @Override
    protected void updateAngleValue() {
        // At least one document must be selected, because docs[0] is read unconditionally.
        ComposedDocument[] docs = documentModel.getSelectedDocumentArray();
        // For the second diagonal the angle is ANGLE_VALUE_360 minus the first-diagonal angle; if
        // that constant is 360, a first-diagonal angle of 45 gives 315.
        int prevValue = stampingDataModel.isFirstDiagonalSelected() ? StampingActionHelper.computeFirstDiagonalAngle(docs[0])
                : (ANGLE_VALUE_360 - StampingActionHelper.computeFirstDiagonalAngle(docs[0]));
        // Each document is compared with the first; the first mismatch hides the angle shift and
        // returns, and only a fully matching selection resets the shift to the common value.
        for (int i = 1; i < docs.length; i++) {
            int value = stampingDataModel.isFirstDiagonalSelected() ? StampingActionHelper.computeFirstDiagonalAngle(docs[i])
                    : (ANGLE_VALUE_360 - StampingActionHelper.computeFirstDiagonalAngle(docs[i]));
            if (value != prevValue) {
                hideAngleShift();
                return;
            }
        }
        resetAngleShift(prevValue);
    }

    /**
     * Extract the comparable value from the documents modification data
     * @param cd : selected document
     * @return map of extracted values
     */
    @Override
    protected Map<String, String> extractComparableVariable (ComposedDocument cd) {
        StampFont font = cd.getPrintSpecification().getStampingSpecification().getFont();
        StampFontSize fontSize = cd.getPrintSpecification().getStampingSpecification().getFontSize();
        StampPosition position = cd.getPrintSpecification().getStampingSpecification().getPosition();
        StampFontColorComponent greyLevel = cd.getPrintSpecification().getStampingSpecification().getFontColorBlueComponent();
        StampFontColorComponent redLevel = cd.getPrintSpecification().getStampingSpecification().getFontColorRedComponent();
        StampFontColorComponent greenLevel = cd.getPrintSpecification().getStampingSpecification().getFontColorGreenComponent();
        StampFontColorComponent blueLevel = cd.getPrintSpecification().getStampingSpecification().getFontColorBlueComponent();
        StampHorizontalShift horizontalShift = cd.getPrintSpecification().getStampingSpecification().getHorizontalShift();
        StampVerticalShift verticalShift = cd.getPrintSpecification().getStampingSpecification().getVerticalShift();
        StampRotationAngle angle = cd.getPrintSpecification().getStampingSpecification().getRotationAngle();
        boolean firstDiagonal = cd.getPrintSpecification().getStampingSpecification().isFirstDiagonalSelected();
        boolean secondDiagonal = cd.getPrintSpecification().getStampingSpecification().isSecondDiagonalSelected();
        String text = cd.getPrintSpecification().getStampingSpecification().getText();

         // Find out if stamp is enabled or not
        boolean isEnabled = cd.getPrintSpecification().getStampingSpecification().isStampEnabled();

        // Values are stored as strings so that documents can be compared by plain equality. Each
        // specification component is assumed non-null, because getValue is called on every one.
        Map<String, String> values = new HashMap<>(2);
        values.put("settings.stamping.dialog.font", "" + font.getValue());
        values.put("settings.stamping.font.size", "" + fontSize.getValue());
        values.put("settings.stamping.position", "" + position.getValue());
        values.put("settings.stamping.greyLevel", "" + greyLevel.getValue());
        values.put("settings.stamping.redLevel", "" + redLevel.getValue());
        values.put("settings.stamping.greenLevel", "" + greenLevel.getValue());
        values.put("settings.stamping.blueLevel", "" + blueLevel.getValue());
        values.put("settings.stamping.shifts.horizontal", "" + horizontalShift.getValue());
        values.put("settings.stamping.shifts.vertical", "" + verticalShift.getValue());
        // If both flags are set, the first diagonal wins; if neither is set, the entry is the
        // empty string.
        values.put("settings.stamping.selected.diagonal", firstDiagonal ? FIRST_DIAGONAL_SELECTED : secondDiagonal ? SECOND_DIAGONAL_SELECTED : "");
        values.put("settings.stamping.angle", "" + angle.getValue());
        // Null and empty text both become "", and other text is trimmed, so differences only in
        // surrounding whitespace do not count as mixed.
        values.put("settings.stamping.text", (text == null || text.isEmpty()) ? "" : text.trim());
        // hasMixedValuesOnMultipleSelection looks for exactly this key to tell whether the enabled
        // state itself differs.
        values.put("settings.stamping.enabled", isEnabled ? STAMPING_ENABLED : STAMPING_DISABLED);
        return values;
    }
}
