package com.syveno.publisher.client.ui.shoppingcards.templatecard;

import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.template.TemplateManagerFactory;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * Model object which will have the task to provide us needed mapping between
 * printer template and data that we want to represent to the user through FXML
 * element.
 *
 */
public class TemplateCardModel implements ITemplateCardModel {

	/** Name in case of factory default template. */
	public static final String FACTORY_DEFAULT_TEMPLATE_NAME = TranslationUtilities
			.getString("templateManagement.value.factoryDefaultTemplateName");

	/**
	 * These plain fields mirror defaultProperty and warningProperty. setAsDefault and
	 * updateTemplateWarningState keep each pair in step.
	 */
	private boolean isDefault, isBuiltIn, isInWarning;
	private String printerName;
	private String templateName;
	private Template template;
	private TemplateUpdateListener templateListener;

	/**
	 * Public so the card controller can bind to them. Once bound to scene nodes, they are changed
	 * only on the JavaFX thread.
	 */
	public SimpleBooleanProperty warningProperty = new SimpleBooleanProperty();
	public SimpleBooleanProperty defaultProperty = new SimpleBooleanProperty();
	public StringProperty templateNameProperty = new SimpleStringProperty();
	public StringProperty mediaTextProperty = new SimpleStringProperty();
	public StringProperty layoutTextProperty = new SimpleStringProperty();
	public StringProperty imageTextProperty = new SimpleStringProperty();
	public StringProperty finishingTextProperty = new SimpleStringProperty();

	/**
	 * Constructor which will get needed value parameters so we can bind them to the
	 * display component.
	 * 
	 * @param printerName
	 *            name of the printer for which this template is defined.
	 * @param templateName
	 *            Name of the template which we will be shown on this template card.
	 * @param isBuiltInTemplate
	 *            parameter which mark is template built in or user template.
	 */
	public TemplateCardModel(String printerName, String templateName, boolean isBuiltInTemplate) {
		this.printerName = printerName;
		// Must be set before initDefaultPropertys, because setTemplateName reads it to choose the
		// displayed name.
		this.isBuiltIn = isBuiltInTemplate;
		// The template must be resolved before initDefaultPropertys, which reads it for the
		// summary, the warning state and listener registration.
		this.template = TemplateCardModelHelper.getTemplate(isBuiltInTemplate, printerName, templateName);

		initDefaultPropertys(templateName);
	}

	// Implementation of ITemplateCardModel

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isBuiltIn() {
		return isBuiltIn;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setAsDefault(boolean isDefault) {
		this.isDefault = isDefault;
		this.defaultProperty.set(isDefault);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isDefault() {
		return isDefault;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isInWarning() {
		return isInWarning;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Template getTemplate() {
		return template;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getTemplateName() {
		return templateName;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getPrinterName() {
		return printerName;
	}

	// Other methods.

	/**
	 * Initialization of default template properties. Assigning values from the
	 * printer template.
	 * 
	 * @param templateName
	 *            which will be managed by this model.
	 */
	private void initDefaultPropertys(String templateName) {
		// The name goes first, because updateTemplateSummary checks existence by templateName.
		setTemplateName(templateName);
		updateTemplateSummary();
		// Run again here because updateTemplateSummary skips it when the template does not exist.
		// On construction an erroneous template flips the state from false to true, so the hot
		// folder manager is notified.
		updateTemplateWarningState();
		// Both listeners defer their work with Platform.runLater.
		handlePropertyChangeListeners();
	}

	/**
	 * Set template names in model and predefined templates property. In case if
	 * name is built in template we will use variable already defined to set
	 * template name.
	 * 
	 * @param templateName
	 *            which will be set to the model.
	 */
	private void setTemplateName(String templateName) {
		this.templateName = templateName;
		// A built-in template always shows the translated factory default name. templateName keeps
		// the real name for lookups.
		templateNameProperty.set(this.isBuiltIn() ? FACTORY_DEFAULT_TEMPLATE_NAME : templateName);
	}

	/**
	 * Initialize all needed property change listeners.
	 */
	private void handlePropertyChangeListeners() {
		initAndAttachTemplateManagerPropertyChangeListener();
		initAndAttachTemplatePropertyChangeListener();
	}

	/**
	 * Initialize property change listeners which wait for the update of the
	 * template manager connected to it in content manager.
	 */
	private void initAndAttachTemplateManagerPropertyChangeListener() {
		// Each model registers its own listener. It receives updates for every printer and filters
		// by name in updateReferencedTemplate.
		PublisherContextManager.addPropertyChangeListener(new TemplateContextUpdateListener());
	}

	/**
	 * Class for listening to the change in template manager for specific
	 * active printer context.
	 *
	 */
	private class TemplateContextUpdateListener implements PropertyChangeListener {

		/**
		 * Call update of template references by simply assign new value to the
		 * reference.
		 */
		@Override
		public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
			// Only the property name is passed, and it is handled later on the JavaFX thread.
			Platform.runLater(() -> updateReferencedTemplate(propertyChangeEvent.getPropertyName()));
		}
	}

	/**
	 * Attach listener to the template managed by this template card model.
	 */
	private void initAndAttachTemplatePropertyChangeListener() {
		this.templateListener = new TemplateUpdateListener();

		// Kept in a field so updateReferencedTemplate can detach it from the replaced template.
		this.template.addPropertyChangeListener(templateListener);
	}

	/**
	 * Listen for the template update and forward it to the JavaFX application
	 * thread.
	 *
	 */
	private class TemplateUpdateListener implements PropertyChangeListener {

		@Override
		public void propertyChange(PropertyChangeEvent propertyChangeEvent) {

			/*
			 * Properties bound to scene nodes must be updated on the JavaFX application
			 * thread.
			 */
			Platform.runLater(() -> {
				updateTemplateProperty(propertyChangeEvent);
			});
		}
	}

	/**
	 * Update template in template card for specific property only. We are checking
	 * if we are receiving the desired one and accordingly handle update.
	 * 
	 * @param propertyChangeEvent
	 *            which was updated and which will help use see changed event and
	 *            make needed update in fxml.
	 */
	public void updateTemplateProperty(PropertyChangeEvent propertyChangeEvent) {
		String changedPropertyName = propertyChangeEvent.getPropertyName();

		if (changedPropertyName.equals(TEMPLATE_NAME_PROPERTY_CHANGE)) {
			// Template name in template card model will be update and card name also.
			setTemplateName(propertyChangeEvent.getNewValue().toString());
		} else if (changedPropertyName.equals(TEMPLATE_DEFAULT_STATE_PROPERTY_CHANGE)) {
			// Default state is read from the template again instead of the event value.
			setAsDefault(
					TemplateCardModelHelper.getTemplate(isBuiltIn, printerName, templateName).isDefault());
		} else {
			// Any other property name refreshes the whole summary, which also refreshes the
			// warning state.
			updateTemplateSummary();
		}
	}

	/**
	 * Update values which are visible as template information in the template
	 * representation card. Update is done only in case the template exists.
	 */
	public void updateTemplateSummary() {
		// If no template with this printer and name exists, the labels keep their previous text
		// and the warning state is not recomputed.
		if (TemplateCardModelHelper.templateExists(printerName, templateName)) {
			mediaTextProperty.set(TemplateCardModelHelper.getMediaInfo(template));
			layoutTextProperty.set(TemplateCardModelHelper.getLayoutInfo(template));
			imageTextProperty.set(TemplateCardModelHelper.getImageInfo(template));
			finishingTextProperty.set(TemplateCardModelHelper.getFinishingInfo(template, printerName));
			updateTemplateWarningState();
		}
	}

	/**
	 * Read current template reference for this model based on the update identifier
	 * which we will be provided through event. We will reference new template and
	 * set all managed values based on template new status once we are in concrete
	 * subscription context.
	 * 
	 * @param changedProperty
	 *            Property name held by the payload.
	 */
	private void updateReferencedTemplate(String changedProperty) {
		// Only react to template manager updates for the printer of this model.
		if (changedProperty.equals(TemplateManagerFactory.class.getName() + printerName)) {
			// Detach first so the old template no longer updates this model.
			template.removePropertyChangeListener(templateListener);
			// The replacement is looked up as a user template under the old template's name, for
			// this model's printer.
			template = PublisherContextManager.getInstance(getPrinterName()).getTemplateManager()
					.getUserTemplate(template.getName());
			// Reattached so later changes to the new template still reach this card.
			template.addPropertyChangeListener(templateListener);
			setAsDefault(template.isDefault());
			// Summary labels are not refreshed here; only the default and warning state follow the
			// new template.
			updateTemplateWarningState();
		}
	}

	/**
	 * Update warning state for the template represented by this model.
	 */
	private void updateTemplateWarningState() {
		// The old value is kept so the hot folder manager is told only when the warning state
		// actually flips.
		boolean oldWarningValue = isInWarning;
		isInWarning = this.template.isErroneous();
		warningProperty.set(isInWarning);
		if (oldWarningValue != this.isInWarning) {
			PublisherContextManager.getInstance(this.printerName).getHotFolderManager().templateUpdated(template);
		}
	}
}
