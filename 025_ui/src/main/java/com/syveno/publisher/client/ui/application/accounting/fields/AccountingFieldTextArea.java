package com.syveno.publisher.client.ui.application.accounting.fields;

import com.syveno.publisher.client.ui.application.accounting.model.AccountingConfigurationModel;

import javafx.scene.Node;
import javafx.scene.control.TextArea;

/**
 * The Class AccountingFieldTextArea. This class extends the AccountingAttributeField, instantiates a TextArea and customizes its style to manage the "Text Area"
 * accounting field style, if selected in the advancedAccounting in place.
 */
public class AccountingFieldTextArea extends AccountingAttributeField {
    // The style name to apply to the textArea to manage the
    // "Text Area" accounting fields style
    private static final String TEXT_AREA = "textArea";
    /**
     * Twice the standard 32. getHeight returns it so the panel's height sum includes the taller
     * row.
     */
    private static final int TEXT_AREA_HEIGHT = 64;

    /** The text Area field. A text area used in advancedAccounting for this field style */
    private TextArea textArea = new TextArea();

    /**
     * Instantiates a new advanced accounting attribute field text field to manage the "Text Area" accounting attribute style.
     *
     * @param attributeId
     *            the attribute id
     * @param configurationModel
     *            the configuration model used by advancedAcounting
     */
    public AccountingFieldTextArea(String attributeId, AccountingConfigurationModel configurationModel) {
        super(attributeId, configurationModel);
        textArea.setWrapText(true);
        // A dependent field starts disabled until its parent sends a valid value.
        if (configurationModel.isDependent(attributeId)) {
            textArea.setDisable(true);
        }
        textArea.setText(null);
        // Edits only clear the error style. Dependents are not notified from here.
        textArea.textProperty().addListener((observable, oldValue, newValue) -> {
            markNotInError();
        });
    }

    @Override
    protected void updateValue(String value) {
        textArea.setText(value);
    }

    @Override
    public String getValue() {
        String text = textArea.getText();
        // Trims leading and trailing whitespace, including line breaks. A null stays null.
        return text != null ? text.trim() : null;
    }

    @Override
    protected void updateDependencies(String newValue) {
        if (isNewValueValid(newValue)) {
            textArea.setDisable(false);
        } else {
            textArea.setDisable(true);
            // An invalid parent value disables the area and clears its text.
            textArea.setText(null);
        }
    }

    @Override
    public Node getComponent() {
        // Uses the textArea style class instead of TEXT_STYLE.
        textArea.getStyleClass().add(TEXT_AREA);
        return textArea;
    }

    @Override
    public double getHeight() {
        return TEXT_AREA_HEIGHT;
    }

    @Override
    public void requestFocus() {
        textArea.requestFocus();
    }

    @Override
    public void resetFields() {
        textArea.setText(null);
    }

    @Override
    protected void markAttributeInError() {
        textArea.getStyleClass().add(IN_ERROR_STYLE);
    }

    @Override
    protected void markAttributeNotInError() {
        textArea.getStyleClass().remove(IN_ERROR_STYLE);
    }

}
