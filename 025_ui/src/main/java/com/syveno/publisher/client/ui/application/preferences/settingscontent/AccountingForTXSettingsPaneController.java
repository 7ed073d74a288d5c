/*
 * Builds the accounting settings pane from FXML and writes every edit straight into the
 * AccountingForTXPreferences object passed in. The constructor loads the view, sets translated
 * labels, attaches listeners and then fills the fields from the preferences. Each text field
 * listener asks the PrinterSettingsValidator about the new text, stores the failed result in a
 * per-field boolean property and saves the text. A second listener on each property shows or hides
 * that field's warning icon, warning box and warning style. The checkbox locks or unlocks all
 * three fields together.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent;

import com.syveno.publisher.client.data.preferences.AccountingForTXPreferences;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.io.IOException;
import java.net.URL;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

public class AccountingForTXSettingsPaneController {

  private static final String UNEDITABLE_INPUT = "uneditableInput";
  private static final String TX_ACCOUNTING_PANE__FXML_FILE_NAME = "AccountingForTXSettingsPane.fxml";
  private static final String TEXT_FIELD_WARNING_STYLE = "oahuStyle";

  private final static String WARNING_SPECIAL_CHARACTERS = TranslationUtilities
      .getString("preferences.dialog.localization.warning.message");

  private AccountingForTXPreferences accountingPref;

  @FXML
  private Pane accountingForTXSettingPane;
  @FXML
  private CheckBox accountingCheckbox;
  @FXML
  private HBox accountingDataContainer;
  @FXML
  private Label accountIdLabel;
  @FXML
  private TextField accountIdTextField;
  @FXML
  private ImageView accountIdWarningIcon;
  @FXML
  private Label accountIdWarningLabel;
  @FXML
  private HBox accountIdWarningHB;
  @FXML
  private HBox departmentDataContainer;
  @FXML
  private Label departmentLabel;
  @FXML
  private ImageView departmentWarningIcon;
  @FXML
  private TextField departmentTextField;
  @FXML
  private HBox departmentWarningHB;
  @FXML
  private Label departmentWarningLabel;
  @FXML
  private HBox projectDataContainer;
  @FXML
  private Label projectIdLabel;
  @FXML
  private ImageView projectWarningIcon;
  @FXML
  private TextField projectTextField;
  @FXML
  private HBox projectWarningHB;
  @FXML
  private Label projectWarningLabel;

  private PrinterSettingsValidator validator;
  
  /**
   * Error flags start false, and a ChangeListener fires only on a real change, so setFieldInError
   * first runs when a field first fails validation.
   */
  private SimpleBooleanProperty accountIdInError = new SimpleBooleanProperty(false);
  private SimpleBooleanProperty departmentInError = new SimpleBooleanProperty(false);
  private SimpleBooleanProperty projectInError = new SimpleBooleanProperty(false);

  /**
   * Action handler wired from the FXML view: copies the checkbox state into the preferences and
   * locks or unlocks the three fields to match.
   */
  @FXML
  private void changeAccountingState(ActionEvent event) {
    accountingPref.setEnabled(accountingCheckbox.isSelected());
    areTextFieldsEditable(accountingCheckbox.isSelected());
  }

  /**
   * The view is fully built here, so getSettingTXContentPane can be used as soon as construction
   * returns.
   */
  public AccountingForTXSettingsPaneController(AccountingForTXPreferences TX_AccuntingModel,
      PrinterSettingsValidator validator) {
    this.accountingPref = TX_AccuntingModel;
    this.validator = validator;
    initTXAccountingView();
  }

  private void loadViewFromFxml(URL fxmlFileLocation) {
    FXMLLoader fxmlLoader = new FXMLLoader(fxmlFileLocation);
    // Makes the loader inject the @FXML fields into this instance; this must be set before load().
    fxmlLoader.setController(this);
    try {
      accountingForTXSettingPane = fxmlLoader.load();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Order matters: every later step uses injected nodes, and listeners go on before values are set
   * so that stored values are validated and flagged when the pane opens.
   */
  private void initTXAccountingView() {
    loadViewFromFxml(getClass().getResource(TX_ACCOUNTING_PANE__FXML_FILE_NAME));
    setNodesTitle();
    attachInputFieldListeners();
    setInitialFieldStateAndValue();
  }

  private void setNodesTitle() {
    accountingCheckbox.setText(getFieldTranslatedText("preferences.panel.tx_accounting.enable.label"));
    accountIdLabel.setText(getFieldTranslatedText("preference.panel.accounting.account_id.label"));
    departmentLabel.setText(getFieldTranslatedText("preference.panel.tx_accounting.accounting_department.label"));
    projectIdLabel.setText(getFieldTranslatedText("preference.panel.tx_accounting.accounting_project.label"));

    accountIdWarningLabel.setText(WARNING_SPECIAL_CHARACTERS);
    departmentWarningLabel.setText(WARNING_SPECIAL_CHARACTERS);
    projectWarningLabel.setText(WARNING_SPECIAL_CHARACTERS);
  }

  private void setInitialFieldStateAndValue() {
    // setSelected from code fires no ActionEvent, so changeAccountingState does not run and
    // editability is applied directly on the next line.
    accountingCheckbox.setSelected(accountingPref.isEnabled());
    areTextFieldsEditable(accountingPref.isEnabled());
    // Each setText that changes the text runs the listener attached earlier, which validates the
    // value and writes the same value back to the preferences.
    accountIdTextField.setText(accountingPref.getAccountId());
    departmentTextField.setText(accountingPref.getDepartamentId());
    projectTextField.setText(accountingPref.getProjectId());
  }

  private void attachInputFieldListeners() {
    accountIdTextField.textProperty().addListener((observable, oldValue, newValue) -> {
      // The validator returns true for valid text, so the result is negated: invalid text sets the
      // flag to true and shows the warning.
      accountIdInError.setValue(!validator.validateAccountId(newValue));
      accountingPref.setAccountId(newValue);
    });
    departmentTextField.textProperty().addListener((observable, oldValue, newValue) -> {
      departmentInError.setValue(!validator.validateDepartment(newValue));
      accountingPref.setDepartamentId(newValue);
    });
    projectTextField.textProperty().addListener((observable, oldValue, newValue) -> {
      projectInError.setValue(!validator.validateProjectNumber(newValue));
      accountingPref.setProjectId(newValue);
    });
    accountIdInError.addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
      setFieldInError(newValue, accountIdTextField, accountIdWarningIcon, accountIdWarningHB);
    });
    departmentInError.addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
      setFieldInError(newValue, departmentTextField, departmentWarningIcon, departmentWarningHB);
    });
    projectInError.addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
      setFieldInError(newValue, projectTextField, projectWarningIcon, projectWarningHB);
    });
  }

  /**
   * Sets the state rather than querying it: it changes editability and the matching style class of
   * all three fields.
   */
  private void areTextFieldsEditable(boolean editable) {
    accountIdTextField.setEditable(editable);
    departmentTextField.setEditable(editable);
    projectTextField.setEditable(editable);
    setInputStyle(editable);
  }

  private void setInputStyle(boolean editable) {
    if (!editable) {
      // Each call while disabled appends another copy of the style class; removeAll in the other
      // branch clears every copy at once.
      accountIdTextField.getStyleClass().add(UNEDITABLE_INPUT);
      departmentTextField.getStyleClass().add(UNEDITABLE_INPUT);
      projectTextField.getStyleClass().add(UNEDITABLE_INPUT);
    } else {
      accountIdTextField.getStyleClass().removeAll(UNEDITABLE_INPUT);
      departmentTextField.getStyleClass().removeAll(UNEDITABLE_INPUT);
      projectTextField.getStyleClass().removeAll(UNEDITABLE_INPUT);
    }
  }

  private String getFieldTranslatedText(String translationKey) {
    return TranslationUtilities.getString(translationKey);
  }

  /**
   * Translates argumentKey first and passes that text as the argument of the translationKey
   * message.
   */
  private String getFieldTranslatedText(String translationKey, String argumentKey) {
    return TranslationUtilities.getString(translationKey, getFieldTranslatedText(argumentKey));
  }

  public Node getSettingTXContentPane() {
    return accountingForTXSettingPane;
  }
  
  /**
   * Icon and warning box visibility follow the flag directly; the style class is added only if
   * absent, so a single remove is enough to clear it.
   */
  private void setFieldInError(boolean isError, TextField field, ImageView icon, HBox warningHB) {
    icon.setVisible(isError);
    warningHB.setVisible(isError);
    if (isError) {
      if(!field.getStyleClass().contains(TEXT_FIELD_WARNING_STYLE)) {
        field.getStyleClass().add(TEXT_FIELD_WARNING_STYLE);
      }      
    } else {
      field.getStyleClass().remove(TEXT_FIELD_WARNING_STYLE);
    }
  }


}
