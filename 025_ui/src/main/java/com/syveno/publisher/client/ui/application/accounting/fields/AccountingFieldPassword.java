package com.syveno.publisher.client.ui.application.accounting.fields;

import com.syveno.publisher.client.ui.application.accounting.model.AccountingConfigurationModel;

import javafx.scene.Node;
import javafx.scene.control.PasswordField;

/**
 * The Class AccountingFieldPassword. This class extends the AccountingAttributeField and is used to manage the Password accounting field style, if it's used in
 * advancedAccounting.
 */
public class AccountingFieldPassword extends AccountingAttributeField {
    /** The pin code field. This is the text field which contains the value inserted by the user */
    private PasswordField pinCodeField = new PasswordField();

    /**
     * Instantiates a new accounting field password. Used in advancedAccounting to set the accounting attribute created with a Password field style
     *
     * @param attributeId
     *            the attribute id
     * @param configurationModel
     *            the configuration model
     */
    public AccountingFieldPassword(String attributeId, AccountingConfigurationModel configurationModel) {
        super(attributeId, configurationModel);
        // Starts with null text, so getValue returns null until something is entered.
        pinCodeField.setText(null);
        // A dependent field starts disabled until its parent sends a valid value.
        if (configurationModel.isDependent(attributeId)) {
            pinCodeField.setDisable(true);
        }
        // Typing only clears the error style. Dependents learn this field's value only through
        // setValue.
        pinCodeField.textProperty().addListener((observable, oldValue, newValue) -> {
            markNotInError();
        });

    }

    @Override
    protected void updateValue(String value) {
        pinCodeField.setText(value);
    }

    @Override
    public String getValue() {
        String passwordvalue = pinCodeField.getText();
        // Trims the text. A null stays null, and AccountingPanel turns it into "".
        return passwordvalue != null ? new String(passwordvalue).trim() : null;
    }

    @Override
    public Node getComponent() {
        pinCodeField.getStyleClass().add(TEXT_STYLE);
        return pinCodeField;
    }

    @Override
    public void requestFocus() {
        pinCodeField.requestFocus();
    }

    @Override
    public void resetFields() {
        pinCodeField.setText(null);
    }

    @Override
    protected void updateDependencies(String newValue) {
        if (isNewValueValid(newValue)) {
            pinCodeField.setDisable(false);
        } else {
            // An invalid parent value disables the field and drops whatever was entered.
            pinCodeField.setDisable(true);
            pinCodeField.setText(null);
        }
    }

    @Override
    protected void markAttributeInError() {
        pinCodeField.getStyleClass().add(IN_ERROR_STYLE);
    }

    @Override
    protected void markAttributeNotInError() {
        pinCodeField.getStyleClass().remove(IN_ERROR_STYLE);
    }

}
