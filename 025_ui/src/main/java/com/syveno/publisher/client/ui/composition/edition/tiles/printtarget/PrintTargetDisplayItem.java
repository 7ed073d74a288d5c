/*
 * Wraps a RenderingPrintTarget as an entry in the print-target combo box, giving its text and its
 * icons. The icon name joins the given prefix with the target's value, looked up in the normal or
 * hover state.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.printtarget;

import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.ui.composition.edition.tiles.DisplayItem;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.scene.image.ImageView;

/**
 * Custom representation of an item for a PrintTarget list setting combo box.
 */
public class PrintTargetDisplayItem extends DisplayItem {

    /**
     * PrintTarget value.
     */
    private RenderingPrintTarget printTargetItem;

    /**
     * Icon prefix.
     */
    private String prefix = "";

    /**
     * Constructor.
     *
     * @param printTarget item
     * @param iconPrefix icon prefix
     */
    public PrintTargetDisplayItem(final RenderingPrintTarget printTarget, final String iconPrefix) {
        printTargetItem = printTarget;
        // The prefix is put in front of the target's value to build icon names.
        prefix = iconPrefix;
    }

    public RenderingPrintTarget getItem() {
        return printTargetItem;
    }

    @Override
    public String toString() {
        // The combo box text is the target's own string form.
        return printTargetItem.toString();
    }

    @Override
    public ImageView getIcon() {
        // Example: prefix "p." and value X give the icon name "p.X".
        return TranslationUtilities.getInstance().getImageView(prefix + printTargetItem.getValue(), TranslationUtilities.IconState.NORMAL);
    }

    @Override
    public ImageView getOnHoverIcon() {
        return TranslationUtilities.getInstance().getImageView(prefix + printTargetItem.getValue(), TranslationUtilities.IconState.HOVER);
    }

    @Override
    public Object getValue() {
        // Returns the whole RenderingPrintTarget, not its inner value.
        return printTargetItem;
    }

}
