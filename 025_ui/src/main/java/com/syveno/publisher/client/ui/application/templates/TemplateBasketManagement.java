/*
 * Runs the single template management window. openTemplateManager clears the selection, creates or
 * reopens a floating window and stores its content area in the pane shared with TemplateSelector.
 * It then builds or refreshes the basket controller for the printer and attaches it to that pane.
 * Editing and creating templates place an inline editor in the same window's content area and
 * change the window title. The window, editor and basket controller are created once and then
 * reused, so openTemplateManager must run before editTemplate, createTemplate or
 * addNewTemplateCards.
 */
package com.syveno.publisher.client.ui.application.templates;

import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.NamingHelper;
import com.syveno.publisher.client.ui.application.floatingWindow.FloatingWindow;
import com.syveno.publisher.client.ui.application.floatingWindow.StylableFreeFloatingWindow;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.publisher.client.ui.shoppingcards.ITemplateBasketController;
import com.syveno.publisher.client.ui.shoppingcards.TemplateBasketController;
import com.syveno.publisher.client.ui.shoppingcards.TemplateEditConfirmationDialog;
import com.syveno.publisher.client.ui.shoppingcards.templatecard.TemplateCardModel;
import com.syveno.publisher.client.ui.templatecreator.TemplateEditorController;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Singleton which allows the instantiation of a {@link StylableFreeFloatingWindow}
 * Open the template management window with the corresponding window header and the
 * template basket {@link TemplateBasketController}
 */
public class TemplateBasketManagement extends TemplateBasket {

	/**
	 * Translation key for the window title shown while a built-in template is edited.
	 */
	private final static String FACTORY_DEFAULT_TEMPLATE = "templateManagement.value.factoryDefaultTemplateName";
	private final static String NO_HIGHLIGHT_STYLE = "noHighlightInManager";
	private static final int WANTED_STAGE_RATIO = 90;

	/**
	 * Translated once, when the class is initialized; it is the window's base title, and
	 * initializeShoppingCards restores it.
	 */
	private static final String TEMPLATE_BASKET_TEXT = TranslationUtilities.getString("template.manageTemplates");
	/**
	 * Translation key that takes one parameter, filled with the template name.
	 */
	private static final String EDIT_TEMPLATE_BASKET_TEXT = "template.manageTemplates.edit";
	private static final String NEW_TEMPLATE = "shoppingcard.newtemplate";
	private static final String NEW_TEMPLATE_TRANSLATED = TranslationUtilities.getString(NEW_TEMPLATE);

	/**
	 * All the properties related to the stylish freefloating window (dimensions, style class ...)
	 * is set inside this css class
	 */
	private static final String DEFAULT_TEMPLATE_BASKET_STYLECLASS = "templateBasketHeader";

	/**
	 * Created by the first initParentContainer call and only reopened afterwards; editTemplate and
	 * createTemplate need it to exist.
	 */
	private StylableFreeFloatingWindow templateBasketSFW;

	/**
	 * Controller for the inline template editor
	 */
	private TemplateEditorController templateEditorController;

	/**
	 * Null until the manager is first opened; after that it is only retargeted to another printer
	 * through changeContent.
	 */
	private TemplateBasketController templateBasketController;

	/**
	 * constant set corresponding with the template returned by the hot folder manager when it is
	 * not used by a hot folder
	 */
	private static String NO_HOT_FOLDER = "NoHotFolder";

	private static TemplateBasketManagement instance;

	private TemplateBasketManagement() {
	}

	/**
	 * Creates the instance on the first call; every later call returns that same object.
	 */
	public static TemplateBasketManagement getInstance() {
		if (instance == null) {
			instance = new TemplateBasketManagement();
		}
		return instance;
	}

	/**
	 * Does nothing before the manager has been opened, because the basket controller does not
	 * exist yet.
	 */
	public void removePrinter(String printerName) {
		if (templateBasketController != null) {
			templateBasketController.removePrinter(printerName);
		}
	}

	public void openTemplateManager(String currentlySelectedPrinter) {
		// Cleared so the manager opens with no preselected template, whereas the selector sets
		// this from its argument.
		selectedTemplateName = null;
		// Must come before loadTemplateManager, which attaches the cards to the pane that this
		// call stores in the shared static field.
		initParentContainer();
		loadTemplateManager(currentlySelectedPrinter);
	}

	@Override
	protected void initParentContainer() {
		if (templateBasketSFW == null) {
			templateBasketSFW = new StylableFreeFloatingWindow(TEMPLATE_BASKET_TEXT, WANTED_STAGE_RATIO);
			templateBasketSFW.attachWindowCloseButton();
			templateBasketSFW.addHeaderStyleClass(DEFAULT_TEMPLATE_BASKET_STYLECLASS);
		} else {
			templateBasketSFW.reopen();
		}
		// The static pane is shared with TemplateSelector, so it has to be set again on every
		// opening before the basket is attached.
		templateBasketPane = templateBasketSFW.getWindowContentArea();
		addNoHighlightStyle();
	}

	/**
	 * Open the template editor with the corresponding model
	 */
	public void editTemplate(TemplateCardModel model) {
		// The editor is built once, on the manager window's own content area.
		initializeTemplateEditor();

		Consumer<TemplateCardModel>
				nameChanger = argument -> changeBasketName(argument);

		// The hot folder manager of the model's printer returns the name of the hot folder that
		// uses this template, or NO_HOT_FOLDER when none uses it.
		String hotFolderName = PublisherContextManager.getInstance(model.getPrinterName()).getHotFolderManager()
				.isTemplateInUse(model.getTemplateName());

		// template used by a hot folder: ask for confirmation before editing
		if (!hotFolderName.equals(NO_HOT_FOLDER)) {
			// In this branch the title change and the editor call are handed to the dialog rather
			// than run here.
			new TemplateEditConfirmationDialog(templateEditorController, model, hotFolderName, nameChanger);
		} else {
			// The title is changed before the editor opens with the model.
			nameChanger.accept(model);
			templateEditorController.editTemplate(model);
		}
	}

	private void changeBasketName(TemplateCardModel model) {
		// A built-in template gets the fixed factory-default title; any other template gets the
		// edit title with its name, so a template named Flyer shows the edit text filled with
		// Flyer.
		if (!model.isBuiltIn()) {
			templateBasketSFW.changeWindowTitle(TranslationUtilities.getString(EDIT_TEMPLATE_BASKET_TEXT, new String[]{model.getTemplateName()}));
		} else {
			templateBasketSFW.changeWindowTitle(TranslationUtilities.getString(FACTORY_DEFAULT_TEMPLATE));
		}

	}

	/**
	 * Open the template editor empty
	 */
	public void createTemplate(String currentlySelectedPrinter) {
		// The manager window must already exist, because the editor is placed in its content area.
		initializeTemplateEditor();
		NamingHelper templateNamingHelper = new NamingHelper(NEW_TEMPLATE_TRANSLATED);
		// Predicate that asks the selected printer's template manager whether a candidate name is
		// already taken; NamingHelper uses it to test the names it generates.
		Function<String, Boolean> checkIfAlreadyExists =
				parameter -> PublisherContextManager.getInstance(currentlySelectedPrinter).getTemplateManager().alreadyExists(parameter);
		String templateName = templateNamingHelper.generateName(checkIfAlreadyExists);
		// The window title shows the generated name, while the editor is given only the printer.
		templateBasketSFW.changeWindowTitle(TranslationUtilities.getString(EDIT_TEMPLATE_BASKET_TEXT, new String[]{templateName}));
		templateEditorController.createNewTemplate(currentlySelectedPrinter);
	}

	private void initializeTemplateEditor() {
		if (templateEditorController == null) {
			templateEditorController = new TemplateEditorController(templateBasketSFW.getWindowContentArea());
		}
	}

	public void addNewTemplateCards(List<Template> newTemplates) {
		// Needs the basket controller created by an earlier openTemplateManager call.
		templateBasketController.addTemplateCardsInBasket(newTemplates);
	}

	@Override
	protected void initializeShoppingCards(String currentlySelectedPrinter) {
		if (templateBasketController == null) {
			templateBasketController = new TemplateBasketController(currentlySelectedPrinter);
		} else {
			templateBasketController.changeContent(currentlySelectedPrinter);
		}
		// Resets the title, which editing or creating may have changed to the edit text.
		templateBasketSFW.changeWindowTitle(TEMPLATE_BASKET_TEXT);
	}

	@Override
	protected ITemplateBasketController getTemplateController() {
		// loadTemplateManager uses this controller to attach the basket to the shared pane.
		return templateBasketController;
	}

	private void addNoHighlightStyle() {
		// Removing the style class first keeps exactly one copy of it, even though the pane is
		// prepared again on every opening.
		templateBasketPane.getStyleClass().remove(NO_HIGHLIGHT_STYLE);
		templateBasketPane.getStyleClass().add(NO_HIGHLIGHT_STYLE);
	}

	public FloatingWindow getTemplateManagerIfIsAttachedToView() {
		// Returns null when the window was never created or is currently hidden.
		return templateBasketSFW != null && templateBasketSFW.isShowing() ? templateBasketSFW : null;

	}
}
