/*
 * Runs the single template selector window. openTemplateSelector acts only when no selector window
 * is showing. It records the origin split pane and the preselected template name, creates or
 * reopens the overlap window and stores its content area in the pane shared with the manager. It
 * then builds or refreshes the selector controller. Callers can subscribe to the window's focus
 * event and close the window, and closing also removes one listener.
 */
package com.syveno.publisher.client.ui.application.templates;

import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.publisher.client.ui.shoppingcards.ITemplateBasketController;
import com.syveno.publisher.client.ui.shoppingcards.TemplateSelectorController;

import java.beans.PropertyChangeListener;

import javafx.scene.control.SplitPane;

public class TemplateSelector extends TemplateBasket {

	private TemplateSelectorController templateSelectorController;
	private static final String EMPTY_STRING = "";
	private static final String MIXED_VALUES = TranslationUtilities.getString("template.multipleTemplates.name");
	private static final String STRING_WINDOW_TITLE = TranslationUtilities.getString("feature.printTemplate.name");
	private TemplateSelectorWindow selectorWindow;

	/**
	 * Origin node on which the selectorWindow should be attached
	 */
	private SplitPane originNode;

	private static TemplateSelector instance;

	private TemplateSelector() {
	}

	public static TemplateSelector getInstance() {
		if (instance == null) {
			instance = new TemplateSelector();
		}
		return instance;
	}

	/**
	 * A call while the window is showing is ignored, so the origin and the selection from the
	 * earlier call stay in effect.
	 */
	public void openTemplateSelector(String currentlySelectedPrinter, SplitPane jobCompositionContext, String templateName) {
		if (isTemplateSelectorWindowAttachedToView()) {

			originNode = jobCompositionContext;
			selectedTemplateName = formatTemplateName(templateName);
			initParentContainer();
			loadTemplateManager(currentlySelectedPrinter);
		}
	}

	private boolean isTemplateSelectorWindowAttachedToView() {
		// True when there is no window yet or it is hidden, which are the only cases in which
		// opening goes ahead.
		return selectorWindow == null || !selectorWindow.isShowing();
	}

	@Override
	protected void initParentContainer() {
		if (selectorWindow == null) {
			// The origin node is passed only when the window is created; later openings with a
			// different split pane reuse this window.
			selectorWindow = new TemplateSelectorWindow(STRING_WINDOW_TITLE, originNode);
			selectorWindow.attachWindowCloseButton();
		} else {
			selectorWindow.reopen();
		}
		templateBasketPane = selectorWindow.getWindowContentArea();
	}

	private static String formatTemplateName(String templateName) {
		// A name equal to the translated multiple-templates label becomes an empty string, and any
		// other name passes through unchanged; templateName must not be null.
		if (templateName.equals(MIXED_VALUES)) {
			return EMPTY_STRING;
		}
		return templateName;
	}

	@Override
	protected void initializeShoppingCards(String currentlySelectedPrinter) {
		if (templateSelectorController == null) {
			// The first controller is built from the printer alone; selectedTemplateName reaches
			// the controller only through changeContent on later calls.
			templateSelectorController = new TemplateSelectorController(currentlySelectedPrinter);
		} else {
			templateSelectorController.changeContent(currentlySelectedPrinter, selectedTemplateName);
		}
	}

	@Override
	protected ITemplateBasketController getTemplateController() {
		return templateSelectorController;
	}

	public void close() {
		// Requires an earlier opening, because selectorWindow is null until then; only the first
		// registered listener is removed.
		selectorWindow.close();
		selectorWindow.removePropertyChangeListener();
	}

	public void updateDragDroppedHandlers(String currentlySelectedPrinter) {
		// May create the selector controller if none exists yet, so the handler update below has a
		// controller to work on.
		initializeShoppingCards(currentlySelectedPrinter);
		templateSelectorController.updateDragDroppedHandlers();
	}

	public void addTemplateSelectorWindowListener(PropertyChangeListener listener) {
		selectorWindow.addPropertyChangeListener(listener);
	}

}
