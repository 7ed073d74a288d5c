/*
 * Builds the right-click menu of the template basket for one printer, offering export of all user
 * templates and template import, both routed to a controller. The two items are created once in
 * the constructor; each time the menu opens, the base class calls setContextMenuItems to choose
 * which of them to show. The printer name is read when an item is clicked or the menu is built, so
 * updatePrinterName retargets both items without rebuilding them.
 */
package com.syveno.publisher.client.ui.shoppingcards.contextmenu.ui;

import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.OCEMenuItem;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.publisher.client.ui.shoppingcards.contextmenu.controller.TemplateBasketContextMenuController;

import javafx.event.ActionEvent;
import javafx.scene.control.ContextMenu;
import javafx.scene.input.MouseEvent;

public class TemplateBasketContexMenu extends TemplateContextMenu {

    private static final String EXPORT_ALL_TEMPLATES = TranslationUtilities.getString("shoppingcard.exportAllTemplates");
    private static final String IMPORT_ALL_TEMPLATES = TranslationUtilities.getString("template.import.action");
    protected static final String IMPORT_TEMPLATE_ID = "importTemplateMenuItem";
    private final TemplateBasketContextMenuController controller;
    private OCEMenuItem exportAllTemplates;
    private OCEMenuItem importAllTemplates;
    private String printerName;

    public TemplateBasketContexMenu(String printerName, TemplateBasketContextMenuController controller,
        ContextMenu templateContextMenu) {
        super(templateContextMenu);
        this.printerName = printerName;
        this.controller = controller;
        initMenuItems();
    }

    public void updatePrinterName(String printerName) {
        this.printerName = printerName;
    }

    private void initMenuItems() {
        initExportAllTemplateMenu();
        initImportAllTemplateMenu();
    }

    private void initExportAllTemplateMenu() {
        exportAllTemplates = new OCEMenuItem(null, EXPORT_ALL_TEMPLATES);
        // Uses the base class export ID, the same one the card menu's single-template export item
        // uses.
        exportAllTemplates.setId(EXPORT_TEMPLATE_ID);
        exportAllTemplates.setOnAction((ActionEvent t) -> {
            // Fetches the user template list at click time, so templates added since the menu was
            // built are included in the export.
            controller.handleExportAllTemplates(PublisherContextManager.getInstance(printerName).getTemplateManager().getUserTemplateList(), printerName);
        });
    }

    private void initImportAllTemplateMenu() {
        importAllTemplates = new OCEMenuItem(null, IMPORT_ALL_TEMPLATES);
        importAllTemplates.setId(IMPORT_TEMPLATE_ID);
        importAllTemplates.setOnAction((ActionEvent t) -> {
            controller.handleImportTemplate(printerName);
        });
    }

    @Override
    public void show(MouseEvent event) {
        super.showContextMenu(event);
    }

    @Override
    protected void setContextMenuItems() {
        contextMenuItems.clear();
        // Export is offered only when the printer has at least one user template; with zero
        // templates the menu holds the import item alone.
        if (PublisherContextManager.getInstance(printerName).getTemplateManager().getUserTemplateList().length != 0) {
            contextMenuItems.add(exportAllTemplates);
        }
        contextMenuItems.add(importAllTemplates);
    }
}
