/*
 * Builds a vertical form with one input row per accounting attribute that the configuration model
 * defines, in the model's id order. createAccountingFields picks a field class for each attribute
 * type and registers each dependent field as a listener of its parent field. buildLayout then adds
 * a label, optional image and input component per row. setDataModel writes values into the fields,
 * and each write notifies dependent fields. getDataModel reads every field back as trimmed text.
 */
package com.syveno.publisher.client.ui.application.accounting;

import com.syveno.publisher.client.ui.application.accounting.fields.AccountingAttributeField;
import com.syveno.publisher.client.ui.application.accounting.fields.AccountingFieldCombo;
import com.syveno.publisher.client.ui.application.accounting.fields.AccountingFieldPassword;
import com.syveno.publisher.client.ui.application.accounting.fields.AccountingFieldText;
import com.syveno.publisher.client.ui.application.accounting.fields.AccountingFieldTextAndList;
import com.syveno.publisher.client.ui.application.accounting.fields.AccountingFieldTextArea;
import com.syveno.publisher.client.ui.application.accounting.model.AccountingConfigurationModel;
import com.syveno.publisher.client.ui.application.accounting.model.AccountingConfigurationModel.AttributeType;
import com.syveno.publisher.client.ui.application.accounting.model.AccountingDataModel;
import com.syveno.publisher.client.ui.application.accounting.model.DefaultAccountingDataModel;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class AccountingPanel extends VBox {
    /**
     * Used as the top, left and right padding of every row, and added once per field in
     * getAtributesHeight.
     */
    private static final int INSETS_ERROR = 16;

    private AccountingConfigurationModel configurationModel;
    private AccountingAttributeField[] accountingAttributesFields;

    /**
     * @param configurationModel
     *            the advancedAccounting model used in this panel to show the fields
     */
    public AccountingPanel(AccountingConfigurationModel configurationModel) {
        this.configurationModel = configurationModel;
        // Placeholder that createAccountingFields replaces; fields must exist before buildLayout
        // runs, so these calls must stay in this order.
        accountingAttributesFields = new AccountingAttributeField[0];
        createAccountingFields();
        buildLayout();
        // The focus request is deferred to the JavaFX application thread's queue so it runs after
        // the constructor returns. It is skipped when the model defines no attributes, because
        // index 0 would not exist.
        if (accountingAttributesFields.length > 0)
            Platform.runLater(new Runnable() {
                @Override
                public void run() {
                    accountingAttributesFields[0].requestFocus();

                }
            });
    }

    /**
     * Method used to initialize the fields with some values
     *
     * @param dataModel
     *            the data model that contains all the values to set in the fields
     */
    public void setDataModel(AccountingDataModel dataModel) {
        if (dataModel != null) {
            for (AccountingAttributeField attribute : accountingAttributesFields) {
                String attributeId = attribute.getAttributeId();
                String value = dataModel.getAttributeValue(attributeId);
                // Attributes the model marks to be cleared get null, which setValue turns into an
                // empty string. Values are applied in array order and each setValue notifies
                // dependent fields, so a parent listed after its child updates that child after
                // the child's own value was set.
                value = configurationModel.hasToBeCleared(attributeId) ? null : value;
                attribute.setValue(value);
            }
        }
    }

    /**
     * Method used to retrieve all the filled values of the fields
     *
     * @return a data model object containing all the values inserted by the user
     */
    public AccountingDataModel getDataModel() {
        DefaultAccountingDataModel dataModel = new DefaultAccountingDataModel();
        for (AccountingAttributeField attribute : accountingAttributesFields) {
            String attributeId = attribute.getAttributeId();
            String value = attribute.getValue();
            // A null field value becomes an empty string, so every attribute id is present in the
            // result; for example, a combo with no selection yields an empty string.
            value = value != null ? value.trim() : "";
            dataModel.addAttribute(attributeId, value);
        }
        return dataModel;
    }

    public String getAttributeCaption(String attributeId) {
        return configurationModel.getAttributeCaption(attributeId);
    }

    private void createAccountingFields() {
        // Checked only when assertions are enabled; a null model otherwise fails on the next line.
        assert (configurationModel != null);
        String[] fieldIds = configurationModel.getAttributeIds();
        // The array index follows the order of getAttributeIds, which also fixes the row order and
        // which field gets initial focus.
        accountingAttributesFields = new AccountingAttributeField[fieldIds.length];
        for (int i = 0; i < fieldIds.length; i++) {
            AttributeType fieldType = configurationModel.getAttributeType(fieldIds[i]);
            accountingAttributesFields[i] = createAccountingAttributeField(fieldIds[i], fieldType);
        }
        // Dependencies are wired in a second pass, after every field exists, so a parent listed
        // after its child is still found. For example, with ids [cost, project] where cost depends
        // on project, both fields are created first and then project gets cost as a listener.
        for (AccountingAttributeField field : accountingAttributesFields) {
            String fieldId = field.getAttributeId();
            if (configurationModel.isDependent(fieldId)) {
                String parentId = configurationModel.getParentAttributeId(fieldId);
                for (AccountingAttributeField parent : accountingAttributesFields) {
                    // Every field is compared; if no id matches the parent id, the dependent field
                    // gets no listener and stays as its constructor left it.
                    if (parent.getAttributeId().equals(parentId))
                        parent.addPropertyChangeListener(field);
                }
            }
        }
    }

    private AccountingAttributeField createAccountingAttributeField(String fieldId, AttributeType fieldType) {
        AccountingAttributeField attribute;
        // Each AttributeType maps to one field class, and every field shares the panel's
        // configuration model.
        if (fieldType == AttributeType.Text)
            attribute = new AccountingFieldText(fieldId, configurationModel);
        else if (fieldType == AttributeType.TextList)
            attribute = new AccountingFieldTextAndList(fieldId, configurationModel);
        else if (fieldType == AttributeType.TextArea)
            attribute = new AccountingFieldTextArea(fieldId, configurationModel);
        else if (fieldType == AttributeType.Password)
            attribute = new AccountingFieldPassword(fieldId, configurationModel);
        else if (fieldType == AttributeType.Enumeration)
            attribute = new AccountingFieldCombo(fieldId, configurationModel);
        else {
            // An unmapped type fails here when assertions are enabled; otherwise the method
            // returns null.
            assert (false);
            attribute = null;
        }
        return attribute;
    }

    private void buildLayout() {
        for (AccountingAttributeField attribute : accountingAttributesFields) {
            HBox accountingFieldHBox = new HBox();
            accountingFieldHBox.setAlignment(Pos.CENTER);
            // Insets are top 16, right 16, bottom 0, left 16, so rows are separated only by top
            // padding.
            accountingFieldHBox.setPadding(new Insets(INSETS_ERROR, INSETS_ERROR, 0, INSETS_ERROR));
            accountingFieldHBox.setSpacing(8);
            // getLabel also adds the text style class to the label on each call.
            accountingFieldHBox.getChildren().add(attribute.getLabel());
            if (attribute.getImage() != null)
                accountingFieldHBox.getChildren().add(attribute.getImage());
            accountingFieldHBox.getChildren().add(attribute.getComponent());
            this.getChildren().add(accountingFieldHBox);
        }
    }

    public AccountingAttributeField getAttribute(String name) {
        for (AccountingAttributeField attribute : accountingAttributesFields) {
            // Returns the first field whose id matches, or null if none does; a null name throws
            // here.
            if (name.equals(attribute.getAttributeId())) {
                return attribute;
            }
        }
        return null;
    }

    /**
     * Sums each field's own height plus 16 per field. For example, two text fields and one text
     * area give 32+16+32+16+64+16 = 176.
     */
    public double getAtributesHeight() {
        double height = 0;
        for (AccountingAttributeField attribute : accountingAttributesFields) {
            height += attribute.getHeight();
            height += INSETS_ERROR;

        }
        return height;
    }

    /**
     * Delegates to each field; text-type fields clear their text, and the combo reloads its
     * current value list.
     */
    public void resetFields() {
        if (accountingAttributesFields.length > 0) {
            for (AccountingAttributeField attribute : accountingAttributesFields) {
                attribute.resetFields();
            }
        }
    }

}
