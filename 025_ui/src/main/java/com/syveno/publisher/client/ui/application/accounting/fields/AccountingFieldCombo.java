/*
 * Enumeration field built on an editable AutoComboBox of AccountingAttributeValue entries,
 * exchanged with the panel as value ids. An independent field loads its configured values at
 * construction. A dependent field starts disabled with an empty list and loads values from
 * getAttributeValuesDependingOn once its parent reports a non-empty value. Each selection change
 * clears the error style, shows a tooltip when the text overflows, and fires PARENT_HAS_CHANGED
 * with the old and new value ids so child fields can react.
 */
package com.syveno.publisher.client.ui.application.accounting.fields;

import com.syveno.publisher.client.data.accounting.AccountingAttributeValue;
import com.syveno.publisher.client.ui.application.accounting.model.AccountingConfigurationModel;
import com.sun.javafx.scene.control.skin.Utils;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.util.StringConverter;

/**
 * The Class AccountingFieldCombo. This class extends the AccountingAttributeField and is used to manage the Combo accounting field style, if it's used in advancedAccounting.
 */
public class AccountingFieldCombo extends AccountingAttributeField {

    /** The choice. This object contains the list of items of the combo box. */
    private AutoComboBox choice;

    /** The combo box possible values. Used to populate the combo box */
    private AccountingAttributeValue[] valuesList;

    /** The is enable. */
    private boolean isEnable = true;

    /** The combo box tooltip. */
    private Tooltip comboBoxTooltip = new Tooltip();

    /**
     * Instantiates a new accounting field combo.
     *
     * @param attributeId
     *            the attribute id
     * @param configurationModel
     *            the configuration model
     */
    public AccountingFieldCombo(String attributeId, AccountingConfigurationModel configurationModel) {
        super(attributeId, configurationModel);

        // A dependent combo starts disabled and empty until its parent provides a value.
        if (configurationModel.isDependent(attributeId)) {
            isEnable = false;
            valuesList = new AccountingAttributeValue[0];
        } else {
            valuesList = configurationModel.getAttributeValues(attributeId);
        }
        // isEnable is passed both to the AutoComboBox and, after the listener is installed, to
        // setDisable.
        choice = new AutoComboBox(valuesList, isEnable);
        choice.getSelectionModel().selectedItemProperty().addListener(new ChangeListener<AccountingAttributeValue>() {

            @Override
            public void changed(ObservableValue<? extends AccountingAttributeValue> observable, AccountingAttributeValue oldValue, AccountingAttributeValue newValue) {
                final TextField textField = choice.getEditor();
                // Measures the editor text in the editor's font, to compare it with the editor's
                // on-screen width.
                double textWidth = Utils.computeTextWidth(textField.getFont(), textField.getText(), 0);

                String oldValueString;
                if (oldValue != null)
                    oldValueString = oldValue.getValueId();
                else
                    oldValueString = null;

                String newValueString;
                if (newValue != null)
                    newValueString = newValue.getValueId();
                else
                    newValueString = null;
                // The tooltip appears only when the text is wider than the editor. For example,
                // 180 pixels of text in a 150 pixel editor shows the full text on hover; otherwise
                // any tooltip is removed.
                if (textWidth > textField.getWidth()) {
                    comboBoxTooltip.setText(textField.getText());
                    Tooltip.install(textField, comboBoxTooltip);
                } else
                    Tooltip.uninstall(textField, comboBoxTooltip);
                markNotInError();
                // Fires value ids rather than the objects. PropertyChangeSupport sends nothing
                // when the old and new ids are equal and non-null.
                propertyChangeSupport.firePropertyChange(PARENT_HAS_CHANGED, oldValueString, newValueString);
            }
        });
        choice.setDisable(!isEnable);
        choice.setEditable(true);

        choice.setConverter(new StringConverter<AccountingAttributeValue>() {
            @Override
            public String toString(AccountingAttributeValue item) {
                if (item != null)
                    return item.toString();
                else
                    return null;
            }

            @Override
            public AccountingAttributeValue fromString(String string) {
                // Ignores the typed string and returns the current selection; when the first entry
                // is selected, it deselects it before reading the selected item.
                if (choice.getSelectionModel().getSelectedIndex() == 0) {
                    choice.getSelectionModel().select(null);
                }
                return choice.getSelectionModel().getSelectedItem();
            }
        });

    }

    @Override
    protected void updateValue(String valueId) {
        // Selects the entry whose id equals valueId and scans the whole list; an id with no match
        // leaves the selection unchanged.
        for (AccountingAttributeValue value : valuesList) {
            if (value.getValueId().equals(valueId))
                choice.getSelectionModel().select(value);
            else if (value.getValueId().equals(null))
                choice.getSelectionModel().select(null);
        }
    }

    @Override
    public Node getComponent() {
        return choice;
    }

    @Override
    protected void updateDependencies(String newValue) {
        // The combo is enabled only while the parent value is non-null and non-empty.
        choice.setDisable(!isNewValueValid(newValue));
        if (isNewValueValid(newValue)) {
            // Replaces the list with the values the model allows for this parent value, and hands
            // the list to the combo as both its current and original elements.
            valuesList = configurationModel.getAttributeValuesDependingOn(getAttributeId(), newValue);
            choice.setElements(valuesList);
            choice.setOriginalValuesList(valuesList);
        } else {
            // If an item was selected, clearing it fires the selection listener with a null id, so
            // this field's own dependents are disabled in turn.
            choice.getSelectionModel().clearSelection();
        }
    }

    @Override
    public String getValue() {
        AccountingAttributeValue attributeValue = choice.getValue();
        // Null when nothing is selected; the panel turns that into an empty string.
        return attributeValue != null ? attributeValue.getValueId() : null;
    }

    @Override
    public void requestFocus() {
        // Places the caret at the end of the existing editor text after focusing.
        int caretPos = choice.getEditor().getText().length();
        choice.requestFocus();
        choice.getEditor().positionCaret(caretPos);
    }

    @Override
    public void resetFields() {
        // Reloads whatever valuesList currently holds, which for a dependent field is the latest
        // list derived from its parent.
        choice.setElements(valuesList);
    }

    @Override
    protected void markAttributeInError() {
        choice.getStyleClass().add(IN_ERROR_STYLE);
    }

    @Override
    protected void markAttributeNotInError() {
        choice.getStyleClass().remove(IN_ERROR_STYLE);

    }

}
