package com.syveno.publisher.client.ui.application.settings.contradiction;

import com.syveno.publisher.client.data.able.OutputRestriction;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.template.RenderingProfile;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.SettingsHelper;
import com.syveno.publisher.client.ui.application.contradiction.TileContradictionModel;
import com.syveno.publisher.client.ui.application.contradiction.type.MediaTypeAndTdtContradiction;
import com.syveno.publisher.client.ui.application.contradiction.type.MultipleSelectionAndQualityContradiction;
import com.syveno.publisher.client.ui.application.contradiction.type.MultipleSelectionAndTargetContradiction;
import com.syveno.publisher.client.ui.application.contradiction.type.TdtAndMediaTypeContradiction;
import com.syveno.publisher.client.ui.application.settings.ISettingTiles;
import com.syveno.publisher.client.ui.composition.edition.tiles.ListSettingAction;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.model.PrintTargetHelper;

/**
 * Concrete class which is the helper class for checking the contradiction and warning methods for IPF print
 * Application launched in the Job Editing mode
 */
public class IpfPrintSettingsContradictionHelper extends JobEditionSettingsContradictionHelper {

    /** The first selected document rendering profile. */
    private RenderingProfile firstSelectedDocumentRenderingProfile;

    /**
     * Instantiates a new ipf print settings contradiction helper.
     *
     * @param areMultipledocumentsSelected            the are multipledocuments selected
     * @param tileContradictionModelController the tile contradiction controller
     * @param settingTiles            the setting tiles
     */
    public IpfPrintSettingsContradictionHelper(boolean areMultipledocumentsSelected,
            TileContradictionModel tileContradictionModelController, ISettingTiles settingTiles) {
        super(areMultipledocumentsSelected, tileContradictionModelController, settingTiles);
    }

    /**
     * Only media type and delivery edits are checked for a single document. Any other tag, or a
     * null latest action, adds no warning here.
     */
    @Override
    protected void checkContradictionForSingleDocument() {
        DocumentModel documentModel = SettingsEditorContext.getInstance().getDocumentModel();

        if ((latestAction != null) && latestAction.getTag().equals("Media_Type_Action")) {
            checkMediaTypeContradiction(documentModel.getSelectedDocument());
        } else if ((latestAction != null) && latestAction.getTag().equals("Delivery_Action")) {
            checkDeliveryContradiction(documentModel.getSelectedDocument());
        }

    }

    /**
     * Check delivery contradiction.
     * 
     * @param document
     *            composed document object
     */
    private void checkDeliveryContradiction(ComposedDocument document) {

        // The restriction is null when the document has no print specification, finishing
        // specification or output delivery, so no warning is added then.
        OutputRestriction restriction = getOutputRestriction(document);

        boolean hasMultipleDocuments = SettingsHelper
                .hasMultipleDocuments(SettingsEditorContext.getInstance().getDocumentModel());

        // The == comparison lets a null restriction fall through without a warning.
        if (restriction == OutputRestriction.CannotTDTMediaType) {

            tileContradictionModel
                    .addWarning(new TdtAndMediaTypeContradiction(hasMultipleDocuments, settingTiles,
                            shouldHighlightMediaSource(document.getPrintIntent().getPrintProfile())));
        }

    }

    /**
     * Check media type contradiction.
     * 
     * @param document
     *            the composed document object for which ableData is checked for contradiction
     */
    private void checkMediaTypeContradiction(ComposedDocument document) {

        boolean deliveryCanBeReset;
        OutputRestriction restriction = getOutputRestriction(document);

        boolean hasMultipleDocuments = SettingsHelper
                .hasMultipleDocuments(SettingsEditorContext.getInstance().getDocumentModel());

        // This is true only when a delivery tile exists and its reset value is non-empty. It is
        // passed to the warning.
        deliveryCanBeReset = (settingTiles.getDeliveryTile() != null)
                && !(((ListSettingAction) settingTiles.getDeliveryTile().getAction())
                        .getDeliveryTileResetValue().isEmpty());
        if (restriction == OutputRestriction.CannotTDTMediaType) {

            tileContradictionModel
                    .addWarning(new MediaTypeAndTdtContradiction(hasMultipleDocuments,
                            deliveryCanBeReset, settingTiles,
                            shouldHighlightMediaSource(document.getPrintIntent().getPrintProfile())));
        }

    }

    /**
     * Quality and print target are checked once, against the first selected document's rendering
     * profile. Media type and delivery are checked per document, so one warning can be added for
     * each selected document.
     */
    @Override
    protected void checkContradictionForMultipleDocuments() {
        DocumentModel documentModel = SettingsEditorContext.getInstance().getDocumentModel();

        // This requires at least one selected document, because index 0 is read. The field must be
        // set before the quality and print target checks, which read it.
        firstSelectedDocumentRenderingProfile = documentModel.getSelectedDocumentArray()[0].getPrintIntent()
                .getPrintProfile().getRenderingProfile();

        if ((latestAction != null) && latestAction.getTag().equals("Quality_Type_Action")) {
            checkForQualityContradiction();
        } else if ((latestAction != null) && latestAction.getTag().equals("Print_Target_Action")) {
            checkForPrintTargetcontradiction();
        } else {
            // The loop runs for every other tag, but it only adds warnings for media type or
            // delivery actions.
            for (ComposedDocument cd : documentModel.getSelectedDocumentArray()) {
                if ((latestAction != null) && latestAction.getTag().equals("Media_Type_Action")) {
                    checkMediaTypeContradiction(cd);
                } else if ((latestAction != null) && latestAction.getTag().equals("Delivery_Action")) {
                    checkDeliveryContradiction(cd);
                }
            }
        }

    }

    /**
     * Checks for quality contradiction.
     */
    private void checkForQualityContradiction() {

        // A single warning covers the whole selection, whatever the number of documents.
        if (areNotSupportedQualitySettingsByAllDocuments()) {
            tileContradictionModel
                    .addWarning(new MultipleSelectionAndQualityContradiction(areMultipledocumentsSelected, settingTiles));
        }
    }

    /**
     * Checks for print target contradiction.
     */
    private void checkForPrintTargetcontradiction() {

        if (areNotSupportedPrintTargetSettingsByAllDocuments()) {
            tileContradictionModel
                    .addWarning(new MultipleSelectionAndTargetContradiction(areMultipledocumentsSelected, settingTiles));
        }
    }

    /**
     * Are not supported quality settings by all documents.
     *
     * @return true, if all documents does not support supported quality
     */
    private boolean areNotSupportedQualitySettingsByAllDocuments() {
        // The first document's print quality is the reference value, so the result is the negation
        // of PrintTargetHelper.isSupportedByAllSelected for that value.
        return !PrintTargetHelper.isSupportedByAllSelected(
                firstSelectedDocumentRenderingProfile.getPrintModeProfile().getPrintQuality().getValue());
    }

    /**
     * Are not supported print target settings by all documents.
     *
     * @return true, if all documents does not support supported print target
     */
    private boolean areNotSupportedPrintTargetSettingsByAllDocuments() {
        // The first document's rendering print target is the reference value, and its value
        // must be a RenderingPrintTarget.Value.
        return !PrintTargetHelper
                .isSupportedByAllSelected(firstSelectedDocumentRenderingProfile
                        .getColorModeProfile().getRenderingPrintTarget().getValue());
    }

}
