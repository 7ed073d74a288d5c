/*
 * Carries out the actions from a single template card's context menu: making it the default,
 * exporting it alone, editing it, and deleting it. Deletion is split in two steps. removeTemplate
 * stores the card node and model in fields and opens a confirmation dialog that is given this
 * controller. removeTemplateCard then reads those fields, so it is only valid after removeTemplate
 * has run. Each change to the template manager is followed by a refresh of the parent basket view.
 */
package com.syveno.publisher.client.ui.shoppingcards.contextmenu.controller;

import com.syveno.publisher.client.logic.api.TemplateManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.templates.TemplateBasketManagement;
import com.syveno.publisher.client.ui.shoppingcards.TemplateBasketController;
import com.syveno.publisher.client.ui.shoppingcards.TemplateDeleteConfirmationDialog;
import com.syveno.publisher.client.ui.shoppingcards.templatecard.TemplateCardModel;

import javafx.scene.Node;

public class TemplateCardContextMenuController extends TemplateContextMenuController {
	private final TemplateBasketController parent;
    private Node                           eventSource;
    private TemplateCardModel              template;

    public TemplateCardContextMenuController(TemplateBasketController parent) {
        this.parent = parent;
    }

    public void setDefaultTemplate(TemplateCardModel template) {
    	// Uses the template manager of the card's own printer, not a globally active one.
    	TemplateManager tm = PublisherContextManager.getInstance(template.getPrinterName()).getTemplateManager();
    	tm.setAsDefault(template.getTemplateName());
        parent.updateDefaultTemplateCardview();
    }
    
	public void handleExportTemplate(Node eventsource, TemplateCardModel templateToBeExported) {
		// Exports only this card's template, and its name seeds the suggested file name.
		exportTemplates(templateToBeExported.getTemplateName(), templateToBeExported.getPrinterName(), templateToBeExported.getTemplate());
	}

	public void handleEditTemplate(TemplateCardModel templateModel) {
		TemplateBasketManagement.getInstance().editTemplate(templateModel);
	}

    public void removeTemplate(Node eventsource, TemplateCardModel template) {
    	this.eventSource = eventsource;
		this.template = template;
		// The dialog receives this controller, so the stored eventSource and template fields must
		// be set before it is created.
		new TemplateDeleteConfirmationDialog(template.getTemplateName(), template.getPrinterName(), this);
	}
	
	public void removeTemplateCard() {
		PublisherContextManager.getInstance(template.getPrinterName()).getTemplateManager()
				.removeUserTemplate(template.getTemplateName());
		// Reports the removed name together with the template's starred name to the job
		// composition model.
		SettingsEditorContext.getInstance().getJobCompositionModel().notifyTemplateNameChanged(template.getTemplateName(),
				template.getTemplate().getStarredName());
		this.parent.removeTemplateCardFromBasket(eventSource);
		// Deleting the default template would leave no default, so the built-in template is made
		// the default instead.
		if (template.isDefault()) {
			fallBackToFactoryDefault();
		}
		// Runs last, after the template is removed from the manager, so the add button sees the
		// reduced template count.
		this.parent.updateAddNewTemplateNodeStatus();
   }

	private void fallBackToFactoryDefault() {
		TemplateManager tm = PublisherContextManager.getInstance(template.getPrinterName()).getTemplateManager();
		// Sets the default by the built-in template's name and then refreshes the card view.
		tm.setAsDefault(tm.getBuiltInTemplate().getName());
		this.parent.updateDefaultTemplateCardview();
	}
}
