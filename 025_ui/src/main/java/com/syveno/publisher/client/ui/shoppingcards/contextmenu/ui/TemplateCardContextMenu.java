/*
 * Builds the right-click menu for one template card and forwards each chosen action, with the
 * card's template, to a controller. Callers set the focused template through setFocusedTemplate
 * and then call show. show records the clicked node, and the base class then calls
 * setContextMenuItems, which reads the focused template, so it must be set before the first
 * opening. The four items are created once and reused; on each opening only which items are listed
 * and whether set-as-default is enabled change.
 */
package com.syveno.publisher.client.ui.shoppingcards.contextmenu.ui;

import com.syveno.publisher.client.ui.application.OCEMenuItem;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.publisher.client.ui.shoppingcards.contextmenu.controller.TemplateCardContextMenuController;
import com.syveno.publisher.client.ui.shoppingcards.templatecard.TemplateCardModel;

import java.util.Arrays;

import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.input.MouseEvent;

public class TemplateCardContextMenu extends TemplateContextMenu {

    private static final String DELETE = TranslationUtilities.getString("shoppingcard.delete");
    private static final String EDIT = TranslationUtilities.getString("shoppingcard.edit");
    private static final String SET_AS_DEFAULT = TranslationUtilities.getString("shoppingcard.setAsDefault");
    private static final String EXPORT_TEMPLATE = TranslationUtilities.getString("shoppingcard.exportTemplate");
    private static final String DELETE_TEMPLATE_ID = "deleteTemplateMenuItem";
    private static final String EDIT_TEMPLATE_ID = "editTemplateMenuItem";
    private static final String SET_DEFAULT_TEMPLATE_ID = "setDefaultTemplateMenuItem";
    private final TemplateCardContextMenuController controller;
    private TemplateCardModel focusedTemplate;
    /**
     * Node that received the opening click; delete and export hand it to the controller, and it is
     * replaced on every show.
     */
    private Node eventsource;
    private OCEMenuItem deleteTemplate;
    private OCEMenuItem editTemplate;
    private OCEMenuItem setAsDefaultTemplate;
    private OCEMenuItem exportTemplate;

    public TemplateCardContextMenu(ContextMenu templateContextMenu, TemplateCardContextMenuController controller) {
        super(templateContextMenu);
        this.controller = controller;
        initMenuItems();
    }

    private void initMenuItems() {
        initSetDefaultTemplateMenu();
        initDeleteTemplateMenu();
        initEditTemplateMenu();
        initExportTemplateMenu();
    }

    private void initDeleteTemplateMenu() {
        deleteTemplate = new OCEMenuItem(null, DELETE);
        deleteTemplate.setId(DELETE_TEMPLATE_ID);
        deleteTemplate.setOnAction((ActionEvent t) -> {
            controller.removeTemplate(eventsource, focusedTemplate);
        });
    }

    private void initEditTemplateMenu() {
        editTemplate = new OCEMenuItem(null, EDIT);
        editTemplate.setId(EDIT_TEMPLATE_ID);
        editTemplate.setOnAction((ActionEvent t) -> {
            controller.handleEditTemplate(focusedTemplate);
        });
    }

    private void initSetDefaultTemplateMenu() {
        setAsDefaultTemplate = new OCEMenuItem(null, SET_AS_DEFAULT);
        setAsDefaultTemplate.setId(SET_DEFAULT_TEMPLATE_ID);
        setAsDefaultTemplate.setOnAction((ActionEvent t) -> {
            controller.setDefaultTemplate(focusedTemplate);
        });
    }

    private void initExportTemplateMenu() {
        exportTemplate = new OCEMenuItem(null, EXPORT_TEMPLATE);
        exportTemplate.setId(EXPORT_TEMPLATE_ID);
        exportTemplate.setOnAction((ActionEvent t) -> {
            controller.handleExportTemplate(eventsource, focusedTemplate);
        });
    }

    @Override
    public void show(MouseEvent event) {
        // The event source is cast to Node, so the menu can only be opened from a click on a scene
        // node.
        eventsource = (Node) event.getSource();
        super.showContextMenu(event);
    }

    public void setFocusedTemplate(TemplateCardModel focusedTemplate) {
        this.focusedTemplate = focusedTemplate;
    }

    @Override
    protected void setContextMenuItems() {
        contextMenuItems.clear();
        // Recomputed on every opening, so the disabled state follows the template's current
        // warning flag rather than its state when the menu was built.
        updateSetAsDefaultMenuItemState();
        // Built-in templates offer only set-as-default; user templates also get delete, edit and
        // export.
        if (focusedTemplate.isBuiltIn()) {
            contextMenuItems.add(setAsDefaultTemplate);
        } else {
            addUserTemplateMenuItems();
        }
    }

    private void addUserTemplateMenuItems() {
        // This list order fixes the menu order (set-as-default, delete, edit, export), independent
        // of the order in which the items were created.
        contextMenuItems.addAll(Arrays.asList(setAsDefaultTemplate, deleteTemplate, editTemplate, exportTemplate));
    }

    private void updateSetAsDefaultMenuItemState() {
        // A template in warning cannot be made the default; the item stays visible but greyed out.
        setAsDefaultTemplate.setDisable(focusedTemplate.isInWarning());
    }
}
