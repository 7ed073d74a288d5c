/*
 * Confirmation dialog that holds back a hot folder change until the user answers. Each constructor
 * fills the title, the warning list and the yes/no button texts, and records which
 * HF_CONFIG_ACTION is waiting. The path constructor fixes the action to HF_PATH_CHANGE and keeps
 * the new path. On yes, handleOkAction calls the matching method on the parent
 * HotFolderTitledPaneController; on no, only a disable is reverted, and both handlers close the
 * dialog.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent.hotfolders;

import com.syveno.publisher.client.ui.composition.contextualdialogs.ContextualDialog;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.io.IOException;
import java.util.List;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

/**
 * Confirmation dialog shown before a hot folder change is carried out.
 * It lists the pending file names and asks whether to continue with the action.
 */
public class HfChangeConfirmationDialog extends ContextualDialog
{

    private static final String CONFIRM_WINDOW_TITLE = TranslationUtilities.getString("general.warning");
    private static final String DIALOG_NO_STRING = TranslationUtilities.getString("general.no");
    private static final String DIALOG_YES_STRING = TranslationUtilities.getString("general.yes");
    private static final String CONFIRM_MESSAGE = TranslationUtilities.getString("preferences.hotfolder.confirm", "") + "\n";

    private static final String CONTINUE = TranslationUtilities.getString("preferneces.hotfolder.continue");

    private static final String CONFIRM_WINDOW_FXML = "HFConfirmationDialog.fxml";

    @FXML
    private Button cancelButton;
    @FXML
    private Button okButton;

    @FXML
    private Label dialogTitle;

    @FXML
    private VBox warningMessages;


    /**
     * Receives the confirmed or reverted action when one of the buttons is pressed.
     */
    HotFolderTitledPaneController parentController;

    /**
     * The action which is paused waiting for user confirmation
     */
    private final HotFolderTitledPaneController.HF_CONFIG_ACTION action;

    /**
     * Only used if {@link #action} is {@link com.syveno.publisher.client.ui.application.preferences.settingscontent.hotfolders.HotFolderTitledPaneController.HF_CONFIG_ACTION#HF_PATH_CHANGE}
     * where it behaves as input parameter for the action to continue
     */
    private String path;


    public HfChangeConfirmationDialog(HotFolderTitledPaneController parentController, List<String> pending, final HotFolderTitledPaneController.HF_CONFIG_ACTION action)
    {
        dialogTitle.setText(CONFIRM_WINDOW_TITLE);
        composeWarningMessage(pending);
        this.action = action;
        this.parentController = parentController;

        okButton.setText(DIALOG_YES_STRING);
        cancelButton.setText(DIALOG_NO_STRING);
    }

    public HfChangeConfirmationDialog(HotFolderTitledPaneController parentController, List<String> pending, String path)
    {
        dialogTitle.setText(CONFIRM_WINDOW_TITLE);
        composeWarningMessage(pending);
        // path is assigned only in this constructor; the other constructor leaves it null.
        this.action = HotFolderTitledPaneController.HF_CONFIG_ACTION.HF_PATH_CHANGE;
        this.path = path;
        this.parentController = parentController;

        okButton.setText(DIALOG_YES_STRING);
        cancelButton.setText(DIALOG_NO_STRING);
    }


    /**
     * Adds the main warning, the pending file names and the prompt to continue to the dialog
     * @param pending The pending file names
     */
    private void composeWarningMessage(List<String> pending)
    {
        //Add main warning message first
        warningMessages.getChildren().add(0, new Label(CONFIRM_MESSAGE));
        // Inserting at index 0 places the main message above any children already in the box. The
        // final order is the main message, a blank spacer label, one label per pending file,
        // another spacer, then the continue prompt. An empty list leaves the two spacers next to
        // each other.
        warningMessages.getChildren().add(new Label(""));
        for(String fileName : pending){
            Label l = new Label(fileName);
            // The fileNameLabel style class lets the stylesheet set file names apart from the
            // surrounding text.
            l.getStyleClass().add("fileNameLabel");
            warningMessages.getChildren().add(l);
        }

        warningMessages.getChildren().add(new Label(""));
        warningMessages.getChildren().add(new Label(CONTINUE));
    }


    @Override
    protected void loadRoot()
    {
        // No root is set on the loader, so the FXML's own top element becomes root and is wrapped
        // in a new Scene with a transparent fill. On an IOException the trace is printed and no
        // scene is set.
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(getClass().getResource(CONFIRM_WINDOW_FXML));
        fxmlLoader.setController(this);
        try
        {
            root = fxmlLoader.load();
            Scene scene = new Scene(root);
            scene.setFill(Color.TRANSPARENT);
            setScene(scene);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    @FXML protected void handleCancelAction()
    {
        // Only HF_DISABLE triggers an undo on cancel; for other actions, cancelling just closes
        // the dialog.
        switch (action)
        {
            case HF_DISABLE:
                parentController.revertDisableHotFolder();
                break;
        }
        close();
    }

    @Override
    @FXML protected void handleOkAction()
    {
        // Each confirmed action is forwarded to the parent: HF_DISABLE disables the hot folder,
        // HF_PATH_CHANGE passes the stored path, and HF_DELETE deletes it. Any other action only
        // closes the dialog.
        switch (action)
        {
            case HF_DISABLE:
                parentController.enableHotFolder(false);
                break;
            case HF_PATH_CHANGE:
                parentController.changePath(path);
                break;
            case HF_DELETE:
                parentController.deleteHotFolder();
                break;
        }
        close();
    }

}
