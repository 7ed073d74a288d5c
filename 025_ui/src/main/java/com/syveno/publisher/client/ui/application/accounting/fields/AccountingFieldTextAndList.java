/*
 * Text field that can act as a parent: every text change clears the error style and fires
 * PARENT_HAS_CHANGED with the raw old and new text. When it holds a non-empty list of allowed
 * value ids, setValue applies only values found in that list; text the user types is not checked.
 * A dependent field starts disabled with an empty list and gets its list from the model once its
 * parent reports a non-empty value.
 */
package com.syveno.publisher.client.ui.application.accounting.fields;

import com.syveno.publisher.client.data.accounting.AccountingAttributeValue;
import com.syveno.publisher.client.ui.application.accounting.model.AccountingConfigurationModel;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.control.TextField;

/**
 *
 * This class extends the AccountingAttributeField and is used to manage the Combo Text accounting field style, if it's used in advancedAccounting.
 */
public class AccountingFieldTextAndList extends AccountingAttributeField {

    /** The text field. A text field used as default in advancedAccounting */
    private TextField textField = new TextField();

    /** The accounting attribute possible values. Used to populate the textAndList field */
    private AccountingAttributeValue[] valuesList;

    /**
     * Instantiates a new accounting attribute field.
     *
     * @param attributeId
     *            the attribute id
     * @param configurationModel
     *            the configuration model
     */
    public AccountingFieldTextAndList(String attributeId, AccountingConfigurationModel configurationModel) {
        super(attributeId, configurationModel);
        // Fires the untrimmed text; getValue trims, so listeners and getValue can see different
        // strings.
        textField.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                markNotInError();
                propertyChangeSupport.firePropertyChange(PARENT_HAS_CHANGED, oldValue, newValue);
            }
        });
        // A dependent field starts disabled with an empty list until its parent supplies a value.
        if (configurationModel.isDependent(attributeId)) {
            textField.setDisable(true);
            valuesList = new AccountingAttributeValue[0];
        } else {
            valuesList = configurationModel.getAttributeValues(attributeId);
        }
        textField.setText(null);
    }

    @Override
    protected void updateValue(String value) {
        // With an empty list any value is applied. Otherwise only an exact id match is set; for
        // example, with ids [A, B], setting C leaves the current text unchanged.
        if (valuesList.length == 0)
            textField.setText(value);
        else {
            for (AccountingAttributeValue allowedValue : valuesList) {
                if (allowedValue.getValueId().equals(value))
                    textField.setText(value);
            }
        }
    }

    @Override
    public String getValue() {
        String text = textField.getText();
        return text != null ? text.trim() : null;
    }

    @Override
    public Node getComponent() {
        textField.getStyleClass().add(TEXT_STYLE);
        return textField;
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
    protected void updateDependencies(String newValue) {
        if (isNewValueValid(newValue)) {
            textField.setDisable(false);
            // The allowed list is replaced but the current text is kept, even if it is not in the
            // new list.
            valuesList = configurationModel.getAttributeValuesDependingOn(getAttributeId(), newValue);
        } else {
            textField.setDisable(true);
            // Clearing the text fires the change listener with null, so this field's own
            // dependents are disabled as well.
            textField.setText(null);
        }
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
