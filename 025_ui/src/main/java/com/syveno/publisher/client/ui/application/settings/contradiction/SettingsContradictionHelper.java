package com.syveno.publisher.client.ui.application.settings.contradiction;

import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.contradiction.TileContradictionModel;
import com.syveno.publisher.client.ui.application.settings.ISettingTiles;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.WarningDialog;

/**
 * Abstract class helper class for checking the contradiction and warning methods
 */
public abstract class SettingsContradictionHelper implements ISettingsContradictionHelper {

    /** TileContradictionModel holds all the types of contradictions and its details. */
    protected TileContradictionModel tileContradictionModel;

    /** latestrun Action/Tag Id accepts the last run action. */
    protected DocumentSettingAction latestAction;

    /** tiles accepts all the different setting descriptors. */
    protected ISettingTiles settingTiles;

    /**
     * Instantiates a new settings contradiction helper.
     *
     * @param tileContradictionController
     *            the {@link TileContradictionModel} helper class to get the list of contradiction
     * @param settingTiles
     *            the {@link ISettingTiles} instance to get all setting tiles
     */
    public SettingsContradictionHelper(TileContradictionModel tileContradictionController,
            ISettingTiles settingTiles) {
        // The helper keeps these references, and every check adds warnings to this shared model.
        this.tileContradictionModel = tileContradictionController;
        this.settingTiles = settingTiles;
    }
    
    public abstract void checkForContradiction(DocumentSettingAction action);


    @Override
    public void undoChange() {
        // The tile change is reverted first, then the model is cleared, so no warning from the
        // reverted edit remains.
        settingTiles.undoChange();
        tileContradictionModel.clear();
    }

    @Override
    public void clearContradiction() {
        tileContradictionModel.clear();
    }

    @Override
    public void solveContradiction() {
        // Solving uses the recorded contradictions, so clearing must come after it.
        tileContradictionModel.solveContradiction();
        tileContradictionModel.clear();
    }

    /**
     * Shows the relevant warning.
     *
     */
    protected void showWarning() {
        showContradictionWarning();
    }

    /**
     * Shows {@link WarningDialog} which shows all the contradiction warning messages.
     */
    protected void showContradictionWarning() {
        // Multiple contradictions take priority and get one combined message with the REVERTALL
        // type. The text depends on whether the active printer is connected to iPF.
        if (tileContradictionModel.areMultipleContradictionsPresent()) {            
            String warningMessage = tileContradictionModel.getMultipleWarningMessage(isConnectedToiPF());

            WarningDialog.showWarning(warningMessage, WarningDialog.WarningType.REVERTALL, this);
        } else if (!tileContradictionModel.getContradictions().isEmpty()) {

            // A single contradiction uses its own message and warning type.
            String warningMessage = tileContradictionModel.getWarningMessage();
            WarningDialog.WarningType warningType = tileContradictionModel.getWarningType();
            WarningDialog.showWarning(warningMessage, warningType, this);
        }
    }

    /**
     * Check, if media source should be highlighted.
     *
     * @param printProfile
     *            the print profile to check
     * @return true, if media source should be highlighted
     */
    protected boolean shouldHighlightMediaSource(PrintProfile printProfile) {
        // This is true only for the ExplicitRoll and ExplicitTray policies. Any other policy,
        // including null, gives false.
        MediaSourceSelectionProfile.MediaSourceSelectionPolicy policy = printProfile.getMediaSelectionProfile()
                .getMediaSourceSelectionProfile().getPolicy();
        return (policy == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ExplicitRoll
                || policy == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ExplicitTray);
    }
    
    private boolean isConnectedToiPF() {
        // The active printer name selects the context that reports the iPF connection.
        String printerName = SettingsEditorContext.getInstance().getJobCompositionModel().getActivePrinter();
        return PublisherContextManager.getInstance(printerName).isConnectedToIPFPrinter();        
        
    }

}
