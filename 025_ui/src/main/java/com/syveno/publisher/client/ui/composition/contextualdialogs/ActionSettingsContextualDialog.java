/*
 * Modal contextual dialog, loaded from ActionSettingsContextualDialog.fxml with this object as
 * controller. It shows the region and title supplied by a ContextualAction, with OK and Cancel
 * buttons. OK commits the action's changes and the window close button cancels them. Every closing
 * path ends in close, which notifies the registered close listener once.
 */
package com.syveno.publisher.client.ui.composition.contextualdialogs;

import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;

public class ActionSettingsContextualDialog extends ContextualDialog implements Initializable {

    private final String TEXT_CANCEL = "general.cancel";
    private final String TEXT_OK = "general.ok";

    @FXML
    private Label dialogTitle;
    @FXML
    protected  AnchorPane theContentPane;

    @FXML
    private Button okButton;

    @FXML
    private Button cancelJobButton;

    private final ContextualAction action;

    private ContextualDialogCloseListener listener;

    private static String SETTING_DIALOG_FXML = "ActionSettingsContextualDialog.fxml";

    /**
     * Left empty: the setup happens in the constructor, after the superclass constructor has
     * already loaded the FXML.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources){

    }

    @FXML
    protected void handleWindowCloseButtonAction() {
        action.cancelChanges();
        close();
    }

    @Override
    @FXML
    protected void handleCancelAction() {
        // Also reached through Esc in ContextualDialog; unlike the close button, it calls neither
        // commitChanges nor cancelChanges.
        close();
    }

    @Override
    @FXML
    protected void handleOkAction() {
        action.commitChanges();
        close();
    }

    @Override
    public void close() {
        super.close();
        // Cleared after the notification, so a second close call does not notify again.
        if (listener != null) {
            listener.contextualDialogClosed();
            listener = null;
        }
    }

    public void addCloseActionListener(ContextualDialogCloseListener listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.listener = listener;
    }

    public ActionSettingsContextualDialog(final ContextualAction action) {
        // The @FXML fields are already injected here, because the superclass constructor calls
        // loadRoot; they have no initializers, which would otherwise reset them once that
        // constructor returns.
        dialogTitle.setText(action.getDialogTitle());
        this.action = action;

        cancelJobButton.setText(TranslationUtilities.getString(TEXT_CANCEL));
        okButton.setText(TranslationUtilities.getString(TEXT_OK));

        // Must come after the action is assigned, since loadContent reads the action's region.
        loadContent();
        // The window was shown before the title and the content were set: fit it to them.
        sizeToScene();
        centerOnScreen();
    }

    @Override
    protected void loadRoot() {
        final FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(getClass().getResource(SETTING_DIALOG_FXML));
        fxmlLoader.setController(this);
        try {
            // On an IOException the stack trace is printed, and root and the scene stay unset.
            root = fxmlLoader.load();
            setScene(new Scene(root));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadContent(){
        theContentPane.getChildren().add(action.getDialogContent());
    }

}
