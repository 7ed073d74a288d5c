package com.syveno.publisher.client.ui.shoppingcards.actionbutton;

import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.publisher.client.ui.shoppingcards.TemplateBasketController;

import javafx.scene.control.Tooltip;

/**
 * Extends a AnchorPane as an add new template button. Enables users to create a new template when clicked (if the
 * maximum template amount allowed has NOT been reached). Otherwise just displays an alternative button
 * to notify users the maximum available templates amount has been reached.
 * 
 */
public class AddNewTemplateButton extends TemplateBasketActionButton {
    /**
     * Creation is allowed while the user template count is below this limit: 99 templates still
     * allow a new one, 100 block it.
     */
    private static final int MAX_TEMPLATES_ALLOWED = 100;
    private static final String MAX_TEMPLATES = TranslationUtilities.getString("shoppingcard.alltemplatesinuse");
    private static final String[] NEW_ALLOWED = { "newAllowed",
            TranslationUtilities.getString("shoppingcard.newtemplate") };
    private static final String[] NEW_BLOCKED = { "newBlocked", MAX_TEMPLATES };
    /**
     * One shared tooltip instance, so install and uninstall must be given this same object.
     */
    private static final Tooltip TOOLTIP = new Tooltip(MAX_TEMPLATES);

    private TemplateBasketController parentController;

    public AddNewTemplateButton(TemplateBasketController basketController, String printerName) {
        super(printerName);
        parentController = basketController;
        // Runs after the superclass constructor has loaded the FXML, so buttonLabel and buttonIcon
        // are already injected here.
        updateState();
    }

    private void setTooltip() {
        if (isNewTemplateAllowed()) {
            Tooltip.uninstall(buttonLabel, TOOLTIP);
        } else {
            Tooltip.install(buttonLabel, TOOLTIP);
        }
    }

    private boolean isNewTemplateAllowed() {
        return PublisherContextManager.getInstance(printerName).getTemplateManager().getUserTemplateList().length < MAX_TEMPLATES_ALLOWED;
    }

    @Override
    protected void initClickAction() {
        buttonAction = event -> openTemplateEditionView();
    }

    private void openTemplateEditionView() {
        // Checked again on click because templates may have been added since the last updateState.
        if (isNewTemplateAllowed()) {
            parentController.handleNewTemplateCreator();
        }
    }

    @Override
    public void updateState() {
        setStyleClass(isNewTemplateAllowed() ? NEW_ALLOWED : NEW_BLOCKED);
        setTooltip();
    }

}
