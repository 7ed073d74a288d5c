/*
 * Shows a single shared warning dialog about undefined resources and routes the user's choice into
 * the settings editor context. Cancel aborts contradiction handling for the undefined resource and
 * stops the progress indicator. OK fixes all contradictions and, if the warning came up while
 * adding files, re-adds the previously chosen files for the active printer. hideWarning hides the
 * dialog and clears the shared instance, so the next showWarning builds a fresh one.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.publisher.client.logic.api.print.PrintRequestException;
import com.syveno.publisher.client.ui.application.AddFilesDialog;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.event.EventHandler;
import javafx.stage.WindowEvent;

/**
 * Specific warning class to handle fix problem with undefined resources.
 */
public class UndefinedResourceWarningDialog extends WarningDialog {

    private static final String MAX_FILES_REACHED = "info.max.files.message";

    private static final String MAX_FILES_REACHED_TITLE = "info.max.files.title";

    private boolean tryinToAddDocs;

    /**
     * Show warning on adding files with undefined resources.
     *
     * @param settingTile related setting button.
     * @param warningText text description of the warning.
     * @param type Info type related to the warning.
     * @param tryingToAddDocs <code> true </code> if warning is invoked while file-adding operation
     */
    public static void showWarning(SettingTile settingTile, String warningText, WarningType type,
                                   boolean tryingToAddDocs) {

        // Created lazily and reused by later calls until hideWarning clears it; the flag set below
        // is stored on that instance for handleOkAction.
        if (_instance == null) {
            _instance = new UndefinedResourceWarningDialog();
        }

        ((UndefinedResourceWarningDialog) _instance).tryinToAddDocs = tryingToAddDocs;

        _instance.warningDescription.setText(warningText);

        _instance.setType(type);

        _instance.getIcons().add(TranslationUtilities.getInstance().getImageViewDepricated("frame.application").getImage());

        // Closing the window by its frame behaves like cancel, so contradiction handling and
        // progress are not left pending.
        _instance.setOnCloseRequest(new EventHandler<WindowEvent>() {

            @Override
            public void handle(WindowEvent event) {
                _instance.handleCancelAction();
            }
        });

        _instance.showWindow();
    }

    @Override
    protected void handleCancelAction() {
        hideWarning();
        SettingsEditorContext.getInstance().getContradictionHandling().cancelOnUndefinedResource();
        SettingsEditorContext.getInstance().getSettingProgressHandler().stopProgress();
        close();
    }

    @Override
    protected void handleOkAction() {
        SettingsEditorContext.getInstance().getContradictionHandling().fixAllContradictions(false);
        hideWarning();

        // Only a warning raised during file adding triggers the re-add; a PrintRequestException
        // from it is shown as a max-files info dialog.
        if (tryinToAddDocs) {
            try {
                new AddFilesDialog(SettingsEditorContext.getInstance()
                        .getJobCompositionModel()
                        .getActivePrinter())
                                .reAddPreviousFiles();
            } catch (PrintRequestException e) {
                new InfoDialog(null, TranslationUtilities.getString(MAX_FILES_REACHED_TITLE),
                        TranslationUtilities.getString(MAX_FILES_REACHED));
            }
        }
    }

    public static void hideWarning() {

        if (_instance != null) {
            _instance.hide();
        }

        // Cleared even when already null, so after any hide a later showWarning starts from a new
        // dialog.
        _instance = null;
    }

}
