package com.syveno.publisher.client.ui.composition.edition.tiles;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Region;
import javafx.stage.Modality;

/**
 * Drop-down list dialog shown next to the selected setting tile to configure setting options as list.
 */
public class SimpleListSettingDialog extends ListSettingDialog {

    @FXML
    private Label dialogTitle;

    @FXML
    private AnchorPane contentPane;

    /**
     * Static so the name is already set if it is read during the super constructor.
     */
    private static String SETTING_DIALOG_FXML = "SettingDialog.fxml"; //$NON-NLS-1$

    /**
     * Constructs dialog to configure the related setting.
     *
     * @param settingTile related setting tile.
     * @param title title of the dialog, labels corresponding setting
     * @param region container for the association actions to the settings.
     */
    public SimpleListSettingDialog(SettingTile settingTile, String title, Region region) {
        // Non-modal, so focus can leave the dialog. The focus listener is attached after the super
        // constructor has already shown the window.
        super(settingTile, title, region, Modality.NONE);
        setClosingOnLosingFocus();
    }

    @Override
    protected Label getTitleLabel() {
        return dialogTitle;
    }

    @Override
    protected String getFXMLContent() {
        return SETTING_DIALOG_FXML;
    }

    @Override
    protected AnchorPane getContentContainer() {
        return contentPane;
    }

    /**
     * Cancel only closes; nothing is committed.
     */
    @Override
    protected void handleCancelAction() {
        close();
    }
}
