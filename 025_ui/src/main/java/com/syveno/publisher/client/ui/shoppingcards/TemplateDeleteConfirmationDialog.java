/*
 * Asks the user to confirm deleting a template card and, on OK, removes it and tells the hot
 * folder manager if a hot folder was linked to the template. The constructor writes into the
 * FXML-injected labels and buttons, so loadRoot must already have loaded the layout with this
 * object as controller before the constructor body runs. The linked hot folder is looked up once
 * and kept in linkedHotFolder, which both the message choice and handleOkAction read.
 */
package com.syveno.publisher.client.ui.shoppingcards;

import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.composition.contextualdialogs.ContextualDialog;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.publisher.client.ui.shoppingcards.contextmenu.controller.TemplateCardContextMenuController;

import java.io.IOException;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;

public class TemplateDeleteConfirmationDialog extends ContextualDialog {

    private static final String DIALOG_CANCEL_STRING = TranslationUtilities.getString("general.cancel");
    private static final String DIALOG_OK_STRING = TranslationUtilities.getString("general.ok");
    private static final String TEMPLATE_MANAGEMENT_MESSAGE_DELETE_STRING_ID = "templateManagement.message.delete";
    private static final String TEMPLATE_MANAGEMENT_MESSAGE_DELETE_IN_USE_STRING_ID = "templateManagement.message.delete.inUse";
    private static final String TEMPLATE_MANAGEMENT_DIALOG_TITLE_STRING = TranslationUtilities.getString("general.delete.confirm.title");

    private static String TEMPLATE_DELETE_CONFIRMATION_DIALOG_FXML = "TemplateConfirmationDialog.fxml";
    /**
     * The result of isTemplateInUse is compared against this value to mean that no hot folder is
     * linked to the template.
     */
    private static String NO_HOT_FOLDER = "NoHotFolder";

    private final String templateName;
    private final String printerName;
    private String linkedHotFolder = NO_HOT_FOLDER;
    private final TemplateCardContextMenuController parent;

    @FXML
    private Button cancelJobButton;
    @FXML
    private Button okButton;
    @FXML
    private Label dialogTitle;
    @FXML
    private Label message;


    public TemplateDeleteConfirmationDialog(String templateName, String printerName, TemplateCardContextMenuController shoppingCardsController) {
        this.templateName=templateName;
        this.parent = shoppingCardsController;
        this.printerName = printerName;
        dialogTitle.setText(TEMPLATE_MANAGEMENT_DIALOG_TITLE_STRING);
        // This is queried once per dialog in this printer's context. The result decides both which
        // message is shown and whether OK notifies the hot folder manager.
        linkedHotFolder = PublisherContextManager.getInstance(printerName).getHotFolderManager().isTemplateInUse(templateName);
        // For example, a template used by hot folder Inbox shows the in-use message with {0}
        // replaced by Inbox. An unused template shows the plain delete message with {0} replaced
        // by its own name.
        if (!linkedHotFolder.equals(NO_HOT_FOLDER)) {
            message.setText(TranslationUtilities.getString(TEMPLATE_MANAGEMENT_MESSAGE_DELETE_IN_USE_STRING_ID).replace("{0}", linkedHotFolder));
        }else {
            message.setText(TranslationUtilities.getString(TEMPLATE_MANAGEMENT_MESSAGE_DELETE_STRING_ID).replace("{0}", this.templateName));
        }
        okButton.setText(DIALOG_OK_STRING);
        cancelJobButton.setText(DIALOG_CANCEL_STRING);
    }

    @Override
    protected void loadRoot() {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(this.getClass().getResource(TEMPLATE_DELETE_CONFIRMATION_DIALOG_FXML));
        fxmlLoader.setController(this);
        try {
            root = (AnchorPane) fxmlLoader.load();
            this.setScene(new Scene(root));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @FXML
    protected void handleWindowCloseButtonAction() {
        close();
    }

    @Override
    @FXML
    protected void handleCancelAction() {
        close();
    }

    @Override
    @FXML
    protected void handleOkAction() {
        // The card is removed through the context menu controller first. The hot folder notice
        // then passes the folder name saved at construction, not the result of a fresh lookup.
        parent.removeTemplateCard();
        if(!linkedHotFolder.equals(NO_HOT_FOLDER)) {
            PublisherContextManager.getInstance(printerName).getHotFolderManager().templateRemoved(linkedHotFolder);
        }
        close();
    }

}
