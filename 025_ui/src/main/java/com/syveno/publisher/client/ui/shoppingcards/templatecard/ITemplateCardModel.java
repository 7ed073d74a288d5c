package com.syveno.publisher.client.ui.shoppingcards.templatecard;

import com.syveno.publisher.client.data.template.Template;

/**
 * Interface for providing external possible updating of template managed by
 * this specific model. This should not be used as way to fast way to change
 * template, but it is mean as protected way to do it.
 *
 */
public interface ITemplateCardModel {

	/** Property changed event name for updated template name. */
	public static final String TEMPLATE_NAME_PROPERTY_CHANGE = "name";
	/** Property changed event name for template default state change. */
	public static final String TEMPLATE_DEFAULT_STATE_PROPERTY_CHANGE = "defaultState";

	/**
	 * Check if template managed by this model is built in or not.
	 * 
	 * @return true for built in and false for user template.
	 */
	public boolean isBuiltIn();

	/**
	 * Set template as default or not.
	 * 
	 * @param isDefault
	 *            The status which should be applied to the template.
	 */
	public void setAsDefault(boolean isDefault);

	/**
	 * Informs us is changed status for default state apply.
	 * 
	 * @return Status in default state.
	 */
	public boolean isDefault();

	/**
	 * Getting information about is template managed by this card model in warning
	 * state.
	 * 
	 * @return state information about the warning.
	 */
	public boolean isInWarning();

	/**
	 * @return Reference to {@link Template} managed by this model.
	 */
	public Template getTemplate();

	/**
	 * @return template name that we have in model.
	 */
	public String getTemplateName();

	/**
	 * @return name of the printer for which this template is defined.
	 */
	public String getPrinterName();
}
