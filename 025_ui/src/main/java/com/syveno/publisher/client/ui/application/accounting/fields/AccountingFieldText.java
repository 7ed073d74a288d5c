package com.syveno.publisher.client.ui.application.accounting.fields;

import com.syveno.publisher.client.ui.application.accounting.model.AccountingConfigurationModel;

import javafx.scene.Node;
import javafx.scene.control.TextField;

/**
 * The Class AccountingFieldText. This class extends the AccountingAttributeField and is used to manage the Text accounting field style, if it's used in
 * advancedAccounting.
 */
public class AccountingFieldText extends AccountingAttributeField {

    /** The text field. A text field used as default in advancedAccounting */
    private TextField textField = new TextField();

    /**
     * Instantiates a new accounting field text.
     *
     * @param attributeId
     *            the attribute id
     * @param configurationModel
     *            the configuration model
     */
    public AccountingFieldText(String attributeId, AccountingConfigurationModel configurationModel) {
        super(attributeId, configurationModel);
        // A dependent field starts disabled until its parent sends a valid value.
        if (configurationModel.isDependent(attributeId)) {
            textField.setDisable(true);
        }
        textField.setText(null);
        // Typing only clears the error style. Dependents are not notified from here, only through
        // setValue.
        textField.textProperty().addListener((observable, oldValue, newValue) -> {
            markNotInError();
        });
    }

    @Override
    public Node getComponent() {
        textField.getStyleClass().add(TEXT_STYLE);
        return textField;
    }

    @Override
    protected void updateValue(String value) {
        textField.setText(value);
    }

    @Override
    protected void updateDependencies(String newValue) {
        // Same test as isNewValueValid: null and "" disable the field and clear it.
        if (newValue != null && !newValue.equals(NULL_STRING)) {
            textField.setDisable(false);
        } else {
            textField.setDisable(true);
            textField.setText(null);
        }
    }

    @Override
    public String getValue() {
        String text = textField.getText();
        // Trims the text. A null stays null, and AccountingPanel stores it as "".
        return text != null ? text.trim() : null;
    }

    @Override
    public void requestFocus() {
        textField.requestFocus();
    }

    @Override
    public void resetFields() {
        textField.setText(null);
    }

    @Override
    protected void markAttributeInError() {
        textField.getStyleClass().add(IN_ERROR_STYLE);
    }

    @Override
    protected void markAttributeNotInError() {
        textField.getStyleClass().remove(IN_ERROR_STYLE);
    }
}
