/*
 * Builds the basic-accounting settings pane from an FXML file and keeps it in step with a
 * BasicAccountingPreferences object that it edits in place. The constructor loads the FXML with
 * this instance as controller, so the @FXML fields are injected before the later setup steps use
 * them. Setup then sets translated labels, adds two length-limited id fields, copies the stored
 * values into the controls and only then attaches listeners. The checkbox switches the enabled
 * flag and the fields' editability, and each text change is written straight back into the
 * preferences.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent;

import com.syveno.publisher.client.data.preferences.BasicAccountingPreferences;
import com.syveno.publisher.client.ui.application.LimitedTextField;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.io.IOException;
import java.net.URL;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

public class BasicAccountingSettingsPaneController {

    private static final String UNEDITABLE_INPUT = "uneditableInput";
    private static final String BASIC_ACCOUNTING_PANE__FXML_FILE_NAME = "BasicAccountingSettingsPane.fxml";
    /**
     * Maximum length handed to every LimitedTextField made by createIdInput.
     */
    private static final int ID_INPUT_FIELD_MAX_CHAR_COUNT = 237;

    @FXML
    private Pane basicAccountingSettingPane;

    @FXML
    private CheckBox accountingActivationCheckbox;
    @FXML
    private HBox accountingDataContainer;
    @FXML
    private Label accountingIdLabel;
    /**
     * Not injected from the FXML: created in code and appended to accountingDataContainer, as is
     * userIdTextField.
     */
    private LimitedTextField accountingIdTextField;
    @FXML
    private HBox userDataContainer;
    @FXML
    private Label userIdLabel;
    private LimitedTextField userIdTextField;

    private BasicAccountingPreferences accountingPref;

    /**
     * Action handler referenced from the FXML; it stores the checkbox state and applies the same
     * state to the fields' editability and style.
     */
    @FXML
    private void changeAccountingState(ActionEvent event) {
        accountingPref.setEnabled(accountingActivationCheckbox.isSelected());
        areTextFieldsEditable(accountingActivationCheckbox.isSelected());
    }

    /**
     * The whole view is built here, so getSettingContentPane can be called right after
     * construction.
     */
    public BasicAccountingSettingsPaneController(BasicAccountingPreferences basicAccuntingModel) {
        this.accountingPref = basicAccuntingModel;
        initBassicAccountingView();
    }

    private void loadViewFromFxml(URL fxmlFileLocation) {
        FXMLLoader fxmlLoader = new FXMLLoader(fxmlFileLocation);
        fxmlLoader.setController(this);

        // On IOException the stack trace is printed and the pane and the injected controls stay
        // null.
        try {
            basicAccountingSettingPane = fxmlLoader.<Pane> load();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the injected controls must exist before labels are set, and the id fields
     * must exist before values are copied in. Copying before the listeners are attached keeps the
     * initial fill from writing back into the preferences.
     */
    private void initBassicAccountingView() {
        loadViewFromFxml(getClass().getResource(BASIC_ACCOUNTING_PANE__FXML_FILE_NAME));
        setNodesTitle();
        attachToViewIdInputFields();
        setInitialFieldStateAndValue();
        attachInputFieldListeners();
    }

    private void setNodesTitle() {
        accountingActivationCheckbox.setText(getFieldTranslatedText("preference.panel.accounting.enable.checkbox.label", "accounting.basic.name"));
        accountingIdLabel.setText(getFieldTranslatedText("preference.panel.accounting.account_id.label"));
        userIdLabel.setText(getFieldTranslatedText("preference.panel.accounting.user_id.label"));
    }

    private void attachToViewIdInputFields() {
        accountingIdTextField = createIdInput("accountingIdTextField");
        accountingDataContainer.getChildren().add(accountingIdTextField);

        userIdTextField = createIdInput("userIdTextField");
        userDataContainer.getChildren().add(userIdTextField);
    }

    private void setInitialFieldStateAndValue() {
        accountingActivationCheckbox.setSelected(accountingPref.isEnabled());
        // Applies the matching style class as well, so a disabled preference starts greyed out and
        // not only read-only.
        areTextFieldsEditable(accountingPref.isEnabled());
        accountingIdTextField.setText(accountingPref.getAccountId());
        userIdTextField.setText(accountingPref.getUserId());
    }

    private void attachInputFieldListeners() {
        // Every keystroke updates the preferences at once, with no separate save step in this
        // class.
        accountingIdTextField.textProperty().addListener((observable, oldValue, newValue) -> {
            accountingIdTextField.setText(newValue);
            accountingPref.setAccountId(newValue);
        });

        userIdTextField.textProperty().addListener((observable, oldValue, newValue) -> {
            userIdTextField.setText(newValue);
            accountingPref.setUserId(newValue);
        });
    }

    private void areTextFieldsEditable(boolean editable) {
        accountingIdTextField.setEditable(editable);
        userIdTextField.setEditable(editable);
        setInputStyle(editable);
    }

    private void setInputStyle(boolean editable) {
        // add does not check for duplicates, so two disable calls leave two "uneditableInput"
        // entries. removeAll in the other branch drops every copy, so one enable call clears the
        // style.
        if (!editable) {
            accountingIdTextField.getStyleClass().add(UNEDITABLE_INPUT);
            userIdTextField.getStyleClass().add(UNEDITABLE_INPUT);
        } else {
            accountingIdTextField.getStyleClass().removeAll(UNEDITABLE_INPUT);
            userIdTextField.getStyleClass().removeAll(UNEDITABLE_INPUT);

        }
    }

    private String getFieldTranslatedText(String translationKey) {
        return TranslationUtilities.getString(translationKey);
    }

    /**
     * The argument is translated first and passed as the single format argument. For the checkbox,
     * the translated "accounting.basic.name" is inserted into the "enable.checkbox.label" pattern.
     */
    private String getFieldTranslatedText(String translationKey, String argumentKey) {
        return TranslationUtilities.getString(translationKey, new Object[]{getFieldTranslatedText(argumentKey)});
    }

    public Node getSettingContentPane() {
        return basicAccountingSettingPane;
    }

    /**
     * The given id and the shared "idInput" style class let the FXML stylesheet and node lookups
     * address each field.
     */
    private LimitedTextField createIdInput(String textFieldId) {
        LimitedTextField inputField = new LimitedTextField(ID_INPUT_FIELD_MAX_CHAR_COUNT);
        inputField.setId(textFieldId);
        inputField.getStyleClass().add("idInput");
        return inputField;
    }
}
