/*
 * Confirmation dialog shown before editing a template that a hot folder uses. OK closes the
 * dialog, opens the card's model in the template editor and then passes the same model to the
 * supplied callback. The constructor writes into the FXML-injected labels and buttons, so loadRoot
 * must already have loaded the layout with this object as controller.
 */
package com.syveno.publisher.client.ui.shoppingcards;

import com.syveno.publisher.client.ui.composition.contextualdialogs.ContextualDialog;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.publisher.client.ui.shoppingcards.templatecard.TemplateCardModel;
import com.syveno.publisher.client.ui.templatecreator.TemplateEditorController;

import java.io.IOException;
import java.util.function.Consumer;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;

public class TemplateEditConfirmationDialog extends ContextualDialog {

    private static final String TEMPLATE_EDIT_CONFIRMATION_DIALOG_FXML = "TemplateConfirmationDialog.fxml";

    private static final String DIALOG_CANCEL_STRING = TranslationUtilities.getString("general.cancel");
    private static final String DIALOG_OK_STRING = TranslationUtilities.getString("general.ok");
    private static final String EDIT_MESSAGE = "templateManagement.message.delete.inUse";
    private static final String TITLE = TranslationUtilities.getString("client.close.confirm");

    @FXML
    private Label dialogTitle;
    @FXML
    private Label message;
    @FXML
    private Button cancelJobButton;
    @FXML
    private Button okButton;

    private TemplateEditorController templateEditor;
    private TemplateCardModel model;

    /**
     * Callback invoked with the card model only after editTemplate has returned.
     */
    private Consumer<TemplateCardModel> nameChanger;

    public TemplateEditConfirmationDialog(TemplateEditorController templateEditor, TemplateCardModel model, String hotFolderName,  Consumer<TemplateCardModel> nameChanger) {
        this.templateEditor = templateEditor;
        this.model=model;
        this.nameChanger=nameChanger;
        this.setLabels(hotFolderName);
        okButton.setText(DIALOG_OK_STRING);
        cancelJobButton.setText(DIALOG_CANCEL_STRING);
    }

    private void setLabels(String hotFolderName) {
        // The hot folder name is passed as a format argument for the message's placeholder, rather
        // than by a plain replace of {0} as the delete dialog does.
        String windowMessage = TranslationUtilities.getString(EDIT_MESSAGE, new Object[]{hotFolderName});
        message.setText(windowMessage);
        dialogTitle.setText(TITLE);
    }

    @Override
    protected void loadRoot() {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(this.getClass().getResource(TEMPLATE_EDIT_CONFIRMATION_DIALOG_FXML));
        fxmlLoader.setController(this);
        try {
            // A failed load is only printed. Root and scene then stay unset, and the @FXML fields
            // stay null.
            root = (AnchorPane) fxmlLoader.load();
            setScene(new Scene(root));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    @FXML
    protected void handleCancelAction() {
        close();
    }

    @Override
    @FXML
    protected void handleOkAction() {
        // The dialog closes before the editor is opened, and nameChanger runs only after
        // editTemplate has returned.
        close();
        templateEditor.editTemplate(model);
        nameChanger.accept(model);
    }

}
