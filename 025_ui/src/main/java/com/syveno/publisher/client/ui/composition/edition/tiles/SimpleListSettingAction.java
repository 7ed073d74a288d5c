/*
 * Opens a SimpleListSettingDialog for the tile and commits the selection when an item is chosen by
 * keyboard or mouse.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

/**
 * Setting action which opens a drop-down list {@link SimpleListSettingDialog}.
 */
public class SimpleListSettingAction extends ListSettingAction {

    public SimpleListSettingAction(String printerId, ListContentManager listContentManager, String tag) {
        super(printerId, listContentManager, tag);
    }

    public SimpleListSettingAction(String printerId, ListContentManager listContentManager) {
        super(printerId, listContentManager);
    }

    @Override
    protected void createDialog() {
        listSettingDialog = new SimpleListSettingDialog(settingTile, listContentManager.getDialogTitle(),
                getDialogContent());
    }

    @Override
    protected void handleItemSelectedKeyboard(KeyEvent keyEvent) {
        // Enter or Space commits the choice, the event is consumed so no other handler processes
        // that key, and the dialog closes.
        if (keyEvent.getCode() == KeyCode.ENTER || (keyEvent.getCode() == KeyCode.SPACE)) {
            commitChanges();
            keyEvent.consume();
            listSettingDialog.close();
        }
    }

    @Override
    protected void handleItemSelectedMouse(MouseEvent mouseEvent) {
        // A primary click commits and then waits for the commit to finish; unlike the keyboard
        // path, no close call is made here.
        if (mouseEvent.getButton() == MouseButton.PRIMARY) {
            commitChanges();
            waitForCommitToFinish();
        }
    }
}
