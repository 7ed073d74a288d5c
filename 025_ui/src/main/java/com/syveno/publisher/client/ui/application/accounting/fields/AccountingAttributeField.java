package com.syveno.publisher.client.ui.application.accounting.fields;

import com.syveno.publisher.client.ui.application.accounting.model.AccountingConfigurationModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;

/**
 * The Class AccountingAttributeField. This class is the parent class of all the available advanced accounting fields style. It's used to get the attributes and labels of the
 * accounting fields and to manage all the general events.
 */
public abstract class AccountingAttributeField implements PropertyChangeListener {
    private static final int ZERO_VALUE = 0;
    private static final String ACCOUNTING_IMG_STYLE = "advancedAccountingImage";
    /**
     * Default row height summed by AccountingPanel.getAtributesHeight. Text areas override
     * getHeight with 64.
     */
    private static final int ATTRIBUTE_STANDARD_HEIGHT = 32;

    /** The attribute id. */
    private final String attributeId;

    /** The label. */
    private final Label label;

    /** The accounting Image Field. */
    protected ImageView imv;

    /** The advancedAccounting configuration model. */
    protected final AccountingConfigurationModel configurationModel;

    /** The property change support. */
    protected PropertyChangeSupport propertyChangeSupport;

    /** The Constant PARENT_HAS_CHANGED. */
    protected static final String PARENT_HAS_CHANGED = "ParentHasChanged";

    /** The Constant IN_ERROR_STYLE. */
    protected static final String IN_ERROR_STYLE = "inError";

    /** The Constant TEXT_STYLE. */
    protected static final String TEXT_STYLE = "text";

    /** The Constant NULL_STRING. */
    protected static final String NULL_STRING = "";

    /**
     * Instantiates a new accounting attribute field.
     *
     * @param attributeId
     *            the attribute id
     * @param configurationModel
     *            the configuration model
     */
    AccountingAttributeField(String attributeId, AccountingConfigurationModel configurationModel) {
        // Subclass fields, including their controls, are initialised only after this constructor
        // returns, so it must not call the abstract methods.
        this.attributeId = attributeId;
        this.configurationModel = configurationModel;

        final String caption = configurationModel.getAttributeCaption(attributeId);
        label = new Label(caption);
        label.setVisible(true);
        imv = new ImageView();
        imv.getStyleClass().add(ACCOUNTING_IMG_STYLE);

        // Every field gets an image, visible only when mandatory, so that rows keep the same
        // layout.
        if (configurationModel.isMandatory(attributeId)) {
            imv.setVisible(true);
        } else {
            imv.setVisible(false);
        }
        propertyChangeSupport = new PropertyChangeSupport(this);

    }

    /**
     * Returns the accounting field image, visible only for mandatory fields.
     *
     * @return ImageView
     */

    public ImageView getImage() {
        return imv;

    }

    /**
     * Add PropertyChangeListener.
     *
     * @param listener
     *            PropertyChangeListener
     */

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Remove PropertyChangeListener.
     *
     * @param listener
     *            PropertyChangeListener
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Checks if the accounting field is mandatory and if the user needs to insert a value to validate the form.
     *
     * @return {@code true} if the field is mandatory, {@code false} otherwise
     */
    public boolean isRequired() {
        return configurationModel.isMandatory(attributeId);
    }

    /**
     * Sets the value in the selected field.
     *
     * @param value
     *            the new value
     */
    public void setValue(String value) {
        // Null becomes an empty string and values are trimmed before reaching the control, e.g. "
        // A1 " becomes "A1".
        String newValue = value != null ? value.trim() : NULL_STRING;
        updateValue(newValue);
        // Because the old value is null, PropertyChangeSupport always fires. Dependents are
        // notified even when the value did not change.
        propertyChangeSupport.firePropertyChange(PARENT_HAS_CHANGED, null, newValue);
    }

    /**
     * Notify the field is not in error state.
     */
    protected void markNotInError() {
        // markInError adds one style entry per call, and this removes a single entry, so calls
        // need to be paired to clear the style.
        this.label.getStyleClass().remove(IN_ERROR_STYLE);
        markAttributeNotInError();
    }

    /**
     * Notify the field is in error state.
     */
    public void markInError() {
        this.label.getStyleClass().add(IN_ERROR_STYLE);
        markAttributeInError();
    }

    /**
     * Gets the attribute id.
     *
     * @return the attribute id
     */
    public String getAttributeId() {
        return attributeId;
    }

    /**
     * Gets the label.
     *
     * @return the label
     */
    public Label getLabel() {
        this.label.getStyleClass().add(TEXT_STYLE);
        return label;
    }

    /**
     * Checks if the field is empty.
     *
     * @return true, if the value of the field is empty
     */
    public boolean isEmpty() {
        String value = getValue();
        // Null and whitespace-only values both count as empty.
        return value == null || value.trim().length() == ZERO_VALUE;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        final String propertyName = evt.getPropertyName();

        boolean hasDependencies = configurationModel.isDependent(attributeId);
        // Only fields configured as dependent react, and only to PARENT_HAS_CHANGED events.
        if (hasDependencies && propertyName.equals(PARENT_HAS_CHANGED)) {
            // This is the parent's value id or text. It is null when a parent combo loses its
            // selection.
            final String newValue = (String) evt.getNewValue();
            updateDependencies(newValue);
        }
    }

    /**
     * Gets the height.
     *
     * @return the height
     */
    public double getHeight() {
        return ATTRIBUTE_STANDARD_HEIGHT;
    }

    /**
     * Gets the component.
     *
     * @return the component
     */
    public abstract Node getComponent();

    /**
     * Checks if is new value valid.
     *
     * @param newValue
     *            check if the new value is valid
     *
     * @return true, if is new value valid
     */
    protected boolean isNewValueValid(String newValue) {
        // Null and "" are invalid. Unlike isEmpty, a value of only spaces counts as valid because
        // nothing is trimmed here.
        return newValue != null && !newValue.equals(NULL_STRING);
    }

    /**
     * Updates the value of the field.
     *
     * @param value
     *
     *            the new value
     */
    protected abstract void updateValue(String value);

    /**
     * Updates dependencies.
     *
     * @param newValue
     *            the value in which this field depends
     */
    protected abstract void updateDependencies(String newValue);

    /**
     * Gets the value from the field.
     *
     * @return the value
     */
    public abstract String getValue();

    /**
     * Request focus.
     */
    public abstract void requestFocus();

    /**
     * Mark the field accounting attribute in error.
     */
    protected abstract void markAttributeInError();

    /**
     * Mark the field accounting attribute not in error.
     */
    protected abstract void markAttributeNotInError();

    /**
     * Reset the fields.
     */
    public abstract void resetFields();

}
