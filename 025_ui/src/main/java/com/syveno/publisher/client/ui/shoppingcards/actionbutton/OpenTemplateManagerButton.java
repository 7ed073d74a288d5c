/*
 * Shows a single fixed style and label that opens the template manager, and can relabel itself
 * with the current template's name. A click first closes the template selector and then asks the
 * template management view to open for the shared printer name. The relabel path is separate:
 * callers pass a style class to setButtonLabel, which builds the label from the active printer's
 * current template rather than from printerName.
 */
package com.syveno.publisher.client.ui.shoppingcards.actionbutton;

import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.templates.TemplateBasketManagement;
import com.syveno.publisher.client.ui.application.templates.TemplateSelector;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

public class OpenTemplateManagerButton extends TemplateBasketActionButton {
    private static final String TEMPLATE_MANAGER = TranslationUtilities.getString("template.manageTemplates");
    private static final String[] OPEN_MANAGER = { "templateManagmentOpen", TEMPLATE_MANAGER };
    private static final String DRAG_MANAGE_TEMPLATES_BUTTON_TEXT = "notification.job.template.application";
    public static final String FACTORY_DEFAULT_TEMPLATE_NAME = TranslationUtilities.getString("templateManagement.value.factoryDefaultTemplateName");

    public OpenTemplateManagerButton(String printerName) {
        super(printerName);
        updateState();
    }

    @Override
    protected void initClickAction() {
        // Consuming the event stops the click from also reaching handlers on enclosing nodes after
        // the manager opens.
        buttonAction = event -> {
            openTemplateManagmentView();
            event.consume();
        };
    }

    private void openTemplateManagmentView() {
        TemplateSelector.getInstance().close();
        TemplateBasketManagement.getInstance().openTemplateManager(printerName);
    }

    @Override
    public void updateState() {
        // The state never varies here, so every update re-applies the same style and label.
        setStyleClass(OPEN_MANAGER);
    }

    public void changeStyle(String styleClass, String buttonLabel) {
        setStyleClass(styleClass, buttonLabel);
    }

    public void setButtonLabel(String styleClass) {
        // The label text comes from getCurrentTemplate, so the displayed name follows whichever
        // printer the job composition model reports as active.
        changeStyle(styleClass, getCurrentTemplate());
    }

    private String getCurrentTemplate() {
        String activePrinter = SettingsEditorContext.getInstance().getJobCompositionModel().getActivePrinter();
        Template currentTemplate = PublisherContextManager.getInstance(activePrinter).getTemplateManager().getCurrentTemplate();
        // When the name is the literal marker "@DEFAULT_NAME_KEY@", it is overwritten in place on
        // the shared Template object with the translated factory default name, so the change
        // outlives this call.
        if (currentTemplate.getName().equals("@DEFAULT_NAME_KEY@")) {
            currentTemplate.setName(FACTORY_DEFAULT_TEMPLATE_NAME);
        }
        // The template name fills the placeholder of the translated notification text.
        return TranslationUtilities.getString(OpenTemplateManagerButton.DRAG_MANAGE_TEMPLATES_BUTTON_TEXT, new Object[] { currentTemplate.getName() });
    }
}
