/*
 * Contract for an action edited in a contextual dialog: it supplies the dialog's content region
 * and title, and it receives commitChanges from the OK button or cancelChanges from the window
 * close button.
 */
package com.syveno.publisher.client.ui.composition.contextualdialogs;

import com.syveno.publisher.client.ui.composition.edition.tiles.DifferentSettingsHandler;

import javafx.scene.layout.Region;

public abstract class ContextualAction extends DifferentSettingsHandler {

    public abstract Region getDialogContent();

    public abstract String getDialogTitle();

    public abstract void initialize();

    public abstract void commitChanges();

    public abstract void cancelChanges();
}
