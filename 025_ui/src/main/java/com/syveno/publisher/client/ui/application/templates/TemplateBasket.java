package com.syveno.publisher.client.ui.application.templates;

import com.syveno.publisher.client.ui.shoppingcards.ITemplateBasketController;
import com.syveno.util.Log;

import java.util.logging.Logger;

import javafx.scene.layout.Pane;

/**
 * Extended by classes having to display the template basket control
 * Currently used by {@link TemplateBasketManagement} and {@link TemplateSelector}
 */
public abstract class TemplateBasket {

	protected static final Logger LOGGER = Log.Trace;

	/**
	 * Static, so both basket kinds share one pane. Each initParentContainer overwrites it, and the
	 * basket opened last owns it.
	 */
	protected static Pane templateBasketPane;

	/**
	 * Name of the selected template
	 */
	protected String selectedTemplateName;

	/**
	 * Initialize the parent container for this basket
	 */
	protected abstract void initParentContainer();

	/**
	 * initialize the basket with a list of TemplateCardModel, called each time this Basket
	 * is invoked
	 */
	protected abstract void initializeShoppingCards(String currentlySelectedPrinter);

	/**
	 * return the ITemplateBasketController allowing to play with this Basket
	 * @return the instance of ITemplateBasketController said basket is linked to
	 */
	protected abstract ITemplateBasketController getTemplateController();

	/**
	 * Whatever kind of basket, it will always need to get instance of the controller
	 * then set the basket/shopping cards in the parent container
	 */
	protected void loadTemplateManager(String currentlySelectedPrinter) {
		// Must run before the next line. Subclasses create their controller here on first use, so
		// getTemplateController would return null before it.
		initializeShoppingCards(currentlySelectedPrinter);
		getTemplateController().attachBasketToParentView(templateBasketPane);
	}

}
