package com.syveno.publisher.client.ui.composition.edition.tiles;

import javafx.scene.layout.Region;

/**
 * Specific setting action to be loaded from a template.
 *
 */
public abstract class TemplateSettingAction implements SettingAction {

    /**
     * Template-based actions supply no dialog content or title, so callers get null from both.
     */
    @Override
    public Region getDialogContent() {
        return null;
    }

    @Override
    public String getDialogTitle() {
        return null;
    }

    /**
     * Load setting action settings from the given template.
     *
     * @param isComplex true if complex contradiction handling should occur.
     */
    public abstract void loadFromTemplate(boolean isComplex);

    /**
     * Get the tag of the template-based tile (to be used as key for hide/show hidden setting states)
     *
     * @return tag of the template-based tile
     */
    public abstract String getTag();

    /**
     * Get the name of the icon's file to be used when multiple values are selected.
     *
     * @return The name of the icon's file to be used when multiple values are selected.
     */
    protected abstract String getMultipleSelectionIconName();

    /**
     * Undo last action done by this setting.
     */
    public abstract void undoAction();

}
