package com.syveno.publisher.client.ui.application.floatingWindow;

import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.composition.PrintRequest;
import com.syveno.publisher.client.ui.application.accounting.AccountingDialog;
import com.syveno.publisher.client.ui.application.accounting.AccountingPanel;
import com.syveno.publisher.client.ui.application.accounting.ErrorEvent;
import com.syveno.publisher.client.ui.application.accounting.model.AccountingDataModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Button;

/**
 * AccountingWindow is an extension of FloatingWindowWithOptionBar. It is used
 * to act as a container for the {@link AccountingDialog}, so that the content
 * of a dialog can be displayed in a window.
 *
 */
public class AccountingWindow extends FloatingWindowWithOptionBar {

    /** The window title. */
    private static final String ACCOUNTING_TITLE = TranslationUtilities.getString("accounting.dialog.title");
    /** The error header space. */
    private static final double ERROR_SPACE = 64;
    /** The size of 1 em. */
    private static final int EM = 16;
    private static final String ACCOUNTING_STYLE = "AccountingWindowStyle.css";
    private static final String TEXT_CANCEL = TranslationUtilities.getString("general.cancel");
    private static final String TEXT_PRINT = TranslationUtilities.getString("general.buttons.print");

    /** The ok button. */
    @FXML
    private Button okButton;

    /** The cancel button. */
    @FXML
    private Button cancelButton;

    /** The print request. */
    private PrintRequest mPrintRequest;

    /** The accounting panel. */
    private AccountingPanel mAccountingPanel;

    /** The dialog. */
    private AccountingDialog dialog;

    /** The data model. */
    private AccountingDataModel dataModel;

    /** The cancelled. */
    private boolean mCancelled;

    /** The error. */
    private boolean error = false;

    /**
     * Instantiates a new accounting window.
     *
     * @param printRequest the print request
     */
    public AccountingWindow(PrintRequest printRequest) {
        // Order matters: the stylesheet and content need the base FXML loaded by super, and the
        // handler must exist before showAndWait blocks.
        super(ACCOUNTING_TITLE);
        addStyleClass();
        setContent(printRequest);
        addHandler();
        prepareAndShowWindow();
    }
    
    /**
     * Adds the accounting window style sheet.
     */
    private void addStyleClass() {
        getScene().getStylesheets().add(AccountingWindow.class.getResource(ACCOUNTING_STYLE).toExternalForm());
    }

    /**
     * Prepare and show window.
     */
    private void prepareAndShowWindow() {
        setButtonLabel();
        setButtonAction();
        attachWindowCloseButton();
        // The base class already showed the stage and showAndWait refuses a showing stage; close
        // also restores mouse input on the main window.
        close();
        showAndWait();
    }
    
    /**
     * Sets the content.
     *
     * @param printRequest the new content
     */
    private void setContent(PrintRequest printRequest) {
        setParameters(printRequest);
        moveContentToLeft();
        setContentWindowHeight();
    }

    /**
     * Sets the window's height. Adds the error space to the content height.
     */
    private void setContentWindowHeight() {
        // Content height plus one em plus the error space; 200 for the attributes gives 200 + 16 +
        // 64 = 280.
        floatingWindowContent.setPrefHeight(dialog.getAtributesHeight() + EM + ERROR_SPACE);
    }

    /**
     * Moves the content area to the left of the window.
     */
    private void moveContentToLeft() {
        // Removed first so the node is not listed twice among the pane's children when set as its
        // left child.
        floatinWindowBorderPane.getChildren().remove(floatingWindowContent);
        floatinWindowBorderPane.setLeft(floatingWindowContent);
    }

    /**
     * Sets the parameters and fill the content.
     *
     * @param pPrintRequest the new parameters
     */
    private void setParameters(PrintRequest pPrintRequest) {
        // Starts as cancelled, so closing by Cancel or the close button reports that printing must
        // not happen.
        this.mCancelled = true;
        this.mPrintRequest = pPrintRequest;
        this.dialog = new AccountingDialog(getWindowContentArea(), pPrintRequest);
    }

    /**
     * Gets the data from the view and saves them for persistence when clicking
     * OK. If the contents of the view are not valid, printing is cancelled.
     */
    private void onPrint() {
        mAccountingPanel = dialog.getPanel();
        dataModel = mAccountingPanel.getDataModel();
        // Settings are written to the request and saved as preferences only when both checks pass.
        if (dialog.checkRequiredFields(dataModel) && dialog.checkValidFields(dataModel)) {
            SettingPool accountingSettings = this.dialog.createAccountingSettingPool(dataModel);
            this.mPrintRequest.setAccountingSettings(accountingSettings.getSettings());
            this.dialog.saveAccountingSettingsPreferences(accountingSettings);
            this.mCancelled = false;
        } else {
            this.mCancelled = true;
        }
    }

    /**
     * Can print.
     *
     * @return the result
     */
    public boolean canPrint() {
        // Meaningful once the constructor has returned, since the window is shown modally from it.
        return !mCancelled;
    }
    
    /**
     * Renames the default buttons for this case, that have to be "Print" and
     * "Cancel".
     */
    private void setButtonLabel() {
        okButton.setText(TEXT_PRINT);
        cancelButton.setText(TEXT_CANCEL);
    }
    
    /**
     * Closes the window.
     */
    private void closeWindow() {
        this.close();
    }

    /**
     * Sets the actions of the buttons.
     */
    private void setButtonAction() {
        okButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                onPrint();
                // Only an UNABLE_TO_PRINT event keeps the window open; the flag is then cleared
                // and the fields reset for the next attempt.
                if (!error) {
                    closeWindow();
                } else {
                    error = false;
                    mAccountingPanel.resetFields();
                }
            }
        });
        cancelButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                closeWindow();
            }
        });
    }
    
    /**
     * Sets the event handler for the error. 
     */
    private void addHandler() {
        // The flag is set only if that event reaches this stage.
        this.addEventHandler(ErrorEvent.UNABLE_TO_PRINT, new EventHandler<ErrorEvent>() {
            @Override
            public void handle(ErrorEvent event) {
                error = true;
            }
            
        });
    }

}
