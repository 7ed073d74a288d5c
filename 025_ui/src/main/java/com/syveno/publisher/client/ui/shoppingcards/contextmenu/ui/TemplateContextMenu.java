/*
 * Shares the show sequence of the template menus: each opening rebuilds the subclass's item list,
 * copies it into one JavaFX ContextMenu and shows that menu at the mouse's screen position,
 * anchored to the clicked node.
 */
package com.syveno.publisher.client.ui.shoppingcards.contextmenu.ui;

import com.syveno.publisher.client.ui.application.OCEMenuItem;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.input.MouseEvent;

public abstract class TemplateContextMenu {

    protected static final String EXPORT_TEMPLATE_ID = "exportTemplateMenuItem";
    private final ContextMenu templateContextMenu;
    protected List<OCEMenuItem> contextMenuItems = new ArrayList<>();

    public TemplateContextMenu(ContextMenu templateContextMenu) {
        this.templateContextMenu = templateContextMenu;
    }

    protected abstract void setContextMenuItems();

    protected void showContextMenu(MouseEvent event) {
        // The subclass must refill contextMenuItems before it is copied into the menu, or the
        // previous opening's items would be shown.
        setContextMenuItems();
        populateContextMenu();
        templateContextMenu.show((Node) event.getSource(), event.getScreenX(), event.getScreenY());
    }

    private void populateContextMenu() {
        templateContextMenu.getItems().clear();
        templateContextMenu.getItems().addAll(contextMenuItems);
    }

    public abstract void show(MouseEvent event);
}
