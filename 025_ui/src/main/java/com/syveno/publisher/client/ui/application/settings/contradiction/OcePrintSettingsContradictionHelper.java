/*
 * Checks a document's print settings for conflicts after a setting is edited, and queues a warning
 * object for each conflict in the shared tileContradictionModel. The inherited
 * checkForContradiction stores latestAction, calls the single- or multiple-document check below,
 * and then showWarning displays what was queued. A media-versus-delivery conflict takes
 * precedence. Otherwise the tag of the latest action chooses between the media-size check, the
 * media-type check and the delivery check. Fold restrictions are queried only for folded delivery,
 * and output restrictions come from the base class.
 */
package com.syveno.publisher.client.ui.application.settings.contradiction;

import com.syveno.publisher.client.data.able.FoldRestriction;
import com.syveno.publisher.client.data.able.MediaRestriction;
import com.syveno.publisher.client.data.able.OutputRestriction;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.logic.api.AutoBehaviorManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.SettingsHelper;
import com.syveno.publisher.client.ui.application.contradiction.TileContradictionModel;
import com.syveno.publisher.client.ui.application.contradiction.type.FoldAndMediaSizeAndTypeContradiction;
import com.syveno.publisher.client.ui.application.contradiction.type.FoldAndMediaSizeContradiction;
import com.syveno.publisher.client.ui.application.contradiction.type.FoldAndMediaTypeContradiction;
import com.syveno.publisher.client.ui.application.contradiction.type.MediaAndDeliveryContradiction;
import com.syveno.publisher.client.ui.application.contradiction.type.MediaSizeAndFoldContradiction;
import com.syveno.publisher.client.ui.application.contradiction.type.MediaTypeAndFoldContradiction;
import com.syveno.publisher.client.ui.application.contradiction.type.MediaTypeAndTdtContradiction;
import com.syveno.publisher.client.ui.application.contradiction.type.TdtAndMediaTypeContradiction;
import com.syveno.publisher.client.ui.application.settings.ISettingTiles;
import com.syveno.publisher.client.ui.composition.edition.tiles.ListSettingAction;
import com.syveno.publisher.client.ui.model.DocumentModel;

import java.util.Arrays;
import java.util.List;

/**
 * Concrete class which is the helper class for checking the contradiction and warning methods for OCE print
 * Application launched in the Job Editing mode
 */
public class OcePrintSettingsContradictionHelper extends JobEditionSettingsContradictionHelper {

    /**
     * Instantiates a new oce print settings contradiction helper.
     *
     * @param areMultipledocumentsSelected            the are multipledocuments selected
     * @param tileContradictionModelController the tile contradiction controller
     * @param settingTiles            the setting tiles
     */
    public OcePrintSettingsContradictionHelper(boolean areMultipledocumentsSelected,
            TileContradictionModel tileContradictionModelController, ISettingTiles settingTiles) {
        // The flag is fixed at construction, so it alone decides whether the multiple-document or
        // the single-document check runs.
        super(areMultipledocumentsSelected, tileContradictionModelController, settingTiles);
    }

    @Override
    protected void checkContradictionForSingleDocument() {
        DocumentModel documentModel = SettingsEditorContext.getInstance().getDocumentModel();

        // When this holds, no tag-specific check runs for the document.
        if (hasMediaAndDeliveryContradiction()) {
            tileContradictionModel.addWarning(new MediaAndDeliveryContradiction(false, settingTiles));
        } else if ((latestAction != null) && !latestAction.getTag().equals("Delivery_Action")
                && !latestAction.getTag().equals("PLC Delivery_Action")) {

            // Tags other than size, type or source add no warning in this branch.
            if (latestAction.getTag().equals("Media_Size_Action")) {

                checkMediaSizeContradiction(documentModel.getSelectedDocument());
            } else if (latestAction.getTag().equals("Media_Type_Action")
                    || latestAction.getTag().equals("Media_Source_Action")) {

                checkMediaTypeContradiction(documentModel.getSelectedDocument());
            }

        } else {
            // Reached for "Delivery_Action", for "PLC Delivery_Action", and when latestAction is
            // null, because the branch above tests for null first.
            checkDeliveryContradiction(documentModel.getSelectedDocument());
        }
    }

    @Override
    protected void checkContradictionForMultipleDocuments() {

        DocumentModel documentModel = SettingsEditorContext.getInstance().getDocumentModel();

        // Each selected document may add its own warning, so several documents can queue several
        // contradictions before showWarning runs.
        for (ComposedDocument cd : documentModel.getSelectedDocumentArray()) {

            // This reads the model's selected document, not cd, so it gives the same result on
            // every pass of the loop.
            if (hasMediaAndDeliveryContradiction()) {
                tileContradictionModel.addWarning(new MediaAndDeliveryContradiction(false, settingTiles));
            } else if ((latestAction != null) && !latestAction.getTag().equals("Delivery_Action")
                    && !latestAction.getTag().equals("PLC Delivery_Action")) {

                if (latestAction.getTag().equals("Media_Size_Action")) {

                    checkMediaSizeContradiction(cd);
                } else if (latestAction.getTag().equals("Media_Type_Action")
                        || latestAction.getTag().equals("Media_Source_Action")) {

                    checkMediaTypeContradiction(cd);
                }

            } else {
                checkDeliveryContradiction(cd);
            }
        }

    }

    /**
     * Check delivery contradiction.
     * 
     * @param composedDocument
     *            object
     */
    private void checkDeliveryContradiction(ComposedDocument composedDocument) {

        // Null unless the document uses folded delivery; a null value matches none of the fold
        // cases below.
        FoldRestriction fr = getFoldRestriction(composedDocument);
        boolean hasMultipleDocuments = SettingsHelper
                .hasMultipleDocuments(SettingsEditorContext.getInstance().getDocumentModel());

        OutputRestriction outputRestriction = getOutputRestriction(composedDocument);

        // Fold restrictions are tested before the output restriction, so a document gets at most
        // one warning from this method.
        if (fr == FoldRestriction.CannotFoldMediaTypeAndSize) {
            // The automatic side cannot be blamed, so only the explicit setting is named. Media
            // type is tested first, so when both type and size are automatic the size warning is
            // chosen.
            if (isMediaTypeAutomaticForDoc(composedDocument)) {

                tileContradictionModel.addWarning(new FoldAndMediaSizeContradiction(hasMultipleDocuments, settingTiles));

            } else if (isMediaSizeAutomaticForDoc(composedDocument)) {

                tileContradictionModel
                        .addWarning(new FoldAndMediaTypeContradiction(hasMultipleDocuments, settingTiles,
                                shouldHighlightMediaSource(composedDocument.getPrintIntent().getPrintProfile())));
            } else {

                // Both media size and media type are explicit, so both are named in the warning.
                tileContradictionModel.addWarning(new FoldAndMediaSizeAndTypeContradiction(hasMultipleDocuments,
                        settingTiles, shouldHighlightMediaSource(composedDocument.getPrintIntent().getPrintProfile())));
            }
        } else if (fr == FoldRestriction.CannotFoldMediaSize) {

            tileContradictionModel.addWarning(new FoldAndMediaSizeContradiction(hasMultipleDocuments, settingTiles));
        } else if (fr == FoldRestriction.CannotFoldMediaType) {

            tileContradictionModel.addWarning(new FoldAndMediaTypeContradiction(hasMultipleDocuments, settingTiles,
                    shouldHighlightMediaSource(composedDocument.getPrintIntent().getPrintProfile())));
        } else if (outputRestriction == OutputRestriction.CannotTDTMediaType) {

            tileContradictionModel
                    .addWarning(new TdtAndMediaTypeContradiction(hasMultipleDocuments, settingTiles,
                            shouldHighlightMediaSource(composedDocument.getPrintIntent().getPrintProfile())));
        }

    }

    /**
     * Check contradiction for media size.
     * 
     * @param composedDocument
     *            object
     */
    private void checkMediaSizeContradiction(ComposedDocument composedDocument) {

        // Only the size-specific fold restriction is reported here; the combined type-and-size
        // restriction is left to the delivery check.
        boolean hasMultipleDocuments = SettingsHelper
                .hasMultipleDocuments(SettingsEditorContext.getInstance().getDocumentModel());
        FoldRestriction fr = getFoldRestriction(composedDocument);

        if (fr == FoldRestriction.CannotFoldMediaSize) {
            tileContradictionModel.addWarning(new MediaSizeAndFoldContradiction(hasMultipleDocuments, settingTiles));
        }

    }

    /**
     * Check contradiction for media type.
     * 
     * @param composedDocument
     *            object
     */
    private void checkMediaTypeContradiction(ComposedDocument composedDocument) {

        boolean hasMultipleDocuments = SettingsHelper
                .hasMultipleDocuments(SettingsEditorContext.getInstance().getDocumentModel());

        FoldRestriction fr = getFoldRestriction(composedDocument);

        OutputRestriction outputRestriction = getOutputRestriction(composedDocument);

        // True only when a delivery tile exists and its reset value is not empty. The cast
        // requires the tile's action to be a ListSettingAction, otherwise it throws a
        // ClassCastException.
        boolean deliveryCanBeReset = (settingTiles.getDeliveryTile() != null)
                && !(((ListSettingAction) settingTiles.getDeliveryTile().getAction())
                        .getDeliveryTileResetValue().isEmpty());

        // The fold restriction wins over the output restriction, so at most one warning is added
        // for the document.
        if (fr == FoldRestriction.CannotFoldMediaType) {

            tileContradictionModel.addWarning(new MediaTypeAndFoldContradiction(hasMultipleDocuments,
                    deliveryCanBeReset, settingTiles,
                    shouldHighlightMediaSource(composedDocument.getPrintIntent().getPrintProfile())));
        } else if (outputRestriction == OutputRestriction.CannotTDTMediaType) {
            tileContradictionModel.addWarning(new MediaTypeAndTdtContradiction(hasMultipleDocuments, deliveryCanBeReset,
                    settingTiles, shouldHighlightMediaSource(composedDocument.getPrintIntent().getPrintProfile())));
        }

    }

    /**
     * Checks for document.
     * 
     * @return true, if successful
     */
    private boolean hasDocument() {
        // Both the model and its selected document must be non-null before any selected-document
        // data is read.
        return SettingsEditorContext.getInstance().getDocumentModel() != null
                && SettingsEditorContext.getInstance().getDocumentModel().getSelectedDocument() != null;
    }

    /**
     * Checks for media and delivery contradiction.
     * 
     * @return true, if successful
     */
    private boolean hasMediaAndDeliveryContradiction() {

        // Defaults to false when there is no document model or no selected document.
        boolean result = false;
        if (hasDocument()) {
            PrintSpecification printSpecification = SettingsEditorContext.getInstance().getDocumentModel()
                    .getSelectedDocument().getPrintSpecification();
            // Arrays.asList wraps the restriction array so that contains can test for membership.
            List<MediaRestriction> mediaRestrictionList = Arrays.asList(printSpecification.getAbleData().getMediaRestrictions());
            result = mediaRestrictionList.contains(MediaRestriction.NoMediaCompatibleWithDelivery);
        }
        return result;
    }

    /**
     * Checks if is media size automatic.
     * 
     * @param composedDocument
     *            object
     * @return true, if is media size automatic
     */
    private boolean isMediaSizeAutomaticForDoc(ComposedDocument composedDocument) {

        // Null roll size is treated as automatic size selection. This also returns false when the
        // model has no selected document, whatever composedDocument holds.
        return hasDocument()
                && (composedDocument.getPrintIntent().getPrintProfile().getMediaSizeSelectionProfile()
                        .getRollSize() == null);
    }

    /**
     * Checks if is media type automatic for doc.
     * 
     * @param composedDocument
     *            object
     * @return true, if is media type automatic for doc
     */
    private boolean isMediaTypeAutomaticForDoc(ComposedDocument composedDocument) {

        // Null media type is treated as automatic type selection; as above, this returns false
        // when no selected document exists.
        return hasDocument() && (composedDocument.getPrintIntent().getPrintProfile()
                .getMediaTypeSelectionProfile().getMediaType() == null);
    }

    /**
     * Checks if is fold restriction.
     * 
     * @param composedDocument
     *            the composed document object for which ableData is checked for contradiction
     * 
     * @return the fold restriction
     */
    private FoldRestriction getFoldRestriction(ComposedDocument composedDocument) {
        // The active printer id selects the PublisherContextManager whose AutoBehaviorManager
        // computes the restriction.
        String printerId = SettingsEditorContext.getInstance().getJobCompositionModel()
                .getActivePrinter();
        PrintSpecification printSpecification = composedDocument.getPrintSpecification();
        if (printSpecification != null) {
            AutoBehaviorManager ableManager = PublisherContextManager.getInstance(printerId).getAutoBehaviorManager();
            if (printSpecification.getFinishingSpecification() != null) {
                OutputDelivery outputDelivery = printSpecification.getFinishingSpecification().getOutputDelivery();
                // A missing or undefined output delivery leaves the fold restriction as null.
                if ((outputDelivery != null) && !outputDelivery.isUndefinedValue()) {
                    // The fold restriction is only queried for folded delivery; every other
                    // delivery value returns null.
                    if (outputDelivery.equals(OutputDelivery.Value.FoldedDelivery)) {
                        return ableManager.getFoldRestriction(composedDocument);
                    }
                }
            }
        }
        // Null means no fold check applies, so a caller falls through to its other checks.
        return null;
    }

}
