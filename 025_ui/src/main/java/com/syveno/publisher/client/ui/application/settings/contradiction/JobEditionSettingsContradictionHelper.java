package com.syveno.publisher.client.ui.application.settings.contradiction;

import com.syveno.publisher.client.data.able.OutputRestriction;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.logic.api.AutoBehaviorManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.contradiction.TileContradictionModel;
import com.syveno.publisher.client.ui.application.settings.ISettingTiles;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingAction;

/**
 * Abstract class helper class for checking the contradiction and warning methods
 */
public abstract class JobEditionSettingsContradictionHelper extends SettingsContradictionHelper {

    /** The are multipledocuments selected. */
    protected final boolean areMultipledocumentsSelected;

    /**
     * Instantiates a new Job edition settings contradiction helper.
     *
     * @param ableRelatedContradictionController The {@link TileContradictionModel} helper class to get the list of contradiction
     * @param settingTiles    the {@link ISettingTiles} instance to get all setting tiles
     * 
     */
    protected JobEditionSettingsContradictionHelper(boolean areMultipledocumentsSelected,
            TileContradictionModel ableRelatedContradictionController, ISettingTiles settingTiles) {
        super(ableRelatedContradictionController, settingTiles);
        // This flag is fixed for the helper's lifetime and decides which abstract check runs on
        // every call.
        this.areMultipledocumentsSelected = areMultipledocumentsSelected;
    }

    /**
     * Check contradiction for print settings.
     *
     * @param action 
     *          latest action to edit setting 
     */
    @Override
    public void checkForContradiction(DocumentSettingAction action) {
        // The action must be stored before dispatch, since the subclass checks read its tag to
        // choose which contradictions to test.
        this.latestAction = action;
        if (areMultipledocumentsSelected) {
            checkContradictionForMultipleDocuments();
        } else {
            checkContradictionForSingleDocument();
        }
        // This runs after either branch, so the dialog reflects every warning the model holds once
        // the check is done.
        showWarning();
    }

    /**
     * Gets the output restriction.
     * 
     * @param composedDocument
     *            the composed document object for which ableData is checked for contradiction
     * 
     * @return the output restriction
     */
    protected OutputRestriction getOutputRestriction(ComposedDocument composedDocument) {
        // The active printer id selects the PublisherContextManager whose AutoBehaviorManager
        // computes the restriction.
        String printerId = SettingsEditorContext.getInstance().getJobCompositionModel()
                .getActivePrinter();
        PrintSpecification printSpecification = composedDocument.getPrintSpecification();
        if (printSpecification != null) {
            AutoBehaviorManager ableManager = PublisherContextManager.getInstance(printerId).getAutoBehaviorManager();
            // An output restriction is only computed once an output delivery has been set on the
            // finishing specification.
            if ((printSpecification.getFinishingSpecification() != null)
                    && (printSpecification.getFinishingSpecification().getOutputDelivery() != null)) {
                return ableManager.getOutputRestriction(composedDocument);
            }
        }
        // Null means there is no print specification, no finishing specification or no output
        // delivery. Callers compare with ==, so null matches no restriction.
        return null;
    }

    /**
     * Check contradiction for single document.
     */
    protected abstract void checkContradictionForSingleDocument();

    /**
     * Check contradiction for multiple documents.
     */
    protected abstract void checkContradictionForMultipleDocuments();

}
