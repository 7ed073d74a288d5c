/*
 * Wraps either an OutputDelivery or a FoldProgram for the delivery selection list, and derives its
 * label and icons from whichever is held. Fold programs show their own name and one shared fold
 * icon key. A delivery set to Automatic is labelled with the translated printer-default text plus
 * the default delivery built from its setting traits. Icon keys are the "delivery." prefix joined
 * to a value name. The optional additional context is stored separately, and its presence alone
 * drives hasAdditionalContent.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.delivery;

import com.syveno.publisher.client.data.resources.FoldProgram;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.ui.composition.edition.tiles.AdditionalContext;
import com.syveno.publisher.client.ui.composition.edition.tiles.DisplayItem;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.scene.image.ImageView;

/**
 * The container class used for displaying in the selection list the delivery or
 * the fold program
 *
 */
public class DeliveryDisplayItem extends DisplayItem {

    private AdditionalContext foldContent = null;
    /**
     * Typed as Object because the two constructors accept unrelated types. Every method tests
     * instanceof FoldProgram and otherwise casts to OutputDelivery, so only these two types can be
     * held.
     */
    private final Object deliveryItem; // the OutputDelivery or FoldProgram object.
    private final String ICON_PREFIX = "delivery.";

    /**
     * Wrap a delivery
     */
    public DeliveryDisplayItem(OutputDelivery delivery) {
        this.deliveryItem = delivery;
    }

    /**
     * Wrap a FoldProgram
     */
    public DeliveryDisplayItem(FoldProgram delivery) {
        this.deliveryItem = delivery;
    }

    public Object getItem() {
        return this.deliveryItem;
    }

    @Override
    public String toString() {
        String name = "";

        // If the item is a fold program, show the fold name
        if (this.deliveryItem instanceof FoldProgram) {
            name = ((FoldProgram) deliveryItem).getName();
        } else if (((OutputDelivery) deliveryItem).getValue().equals(OutputDelivery.Value.Automatic)) {
            OutputDelivery defaultValue = ((OutputDelivery) deliveryItem).createNewValue(((OutputDelivery) deliveryItem).getSettingTraits().getDefaultValue());
            String printerDefault = defaultValue.toString();
            name = TranslationUtilities.getInstance().toString("templates.printer.default") + " (" + printerDefault + ")";
        } else {
            // Any other delivery uses its own toString as the list label.
            name = deliveryItem.toString();
        }
        return name;
    }

    @Override
    public ImageView getIcon() {
        if (this.deliveryItem instanceof FoldProgram) {
            // Every fold program shares the same "delivery.fold.default" key, so they all show one
            // icon regardless of name.
            return TranslationUtilities.getInstance().getImageView(ICON_PREFIX + "fold.default", TranslationUtilities.IconState.NORMAL);
        }
        OutputDelivery od = (OutputDelivery) this.deliveryItem;
        OutputDelivery defaultValue = od.createNewValue(od.getSettingTraits().getDefaultValue());
        String printerDefault = defaultValue.getValue().toString();
        // A null toString falls back to the default value's name. Otherwise the key is "delivery."
        // plus the current value, e.g. "delivery.IntegratedReceivingTray" when the value prints as
        // IntegratedReceivingTray.
        String value = (od.toString() == null ? printerDefault : od.getValue().toString());
        return TranslationUtilities.getInstance().getImageView(ICON_PREFIX + value, TranslationUtilities.IconState.NORMAL);
    }

    @Override
    public ImageView getOnHoverIcon() {
        if (this.deliveryItem instanceof FoldProgram) {
            return TranslationUtilities.getInstance().getImageView(ICON_PREFIX + "fold.default", TranslationUtilities.IconState.HOVER);
        }
        // Same key derivation as getIcon, only requesting the HOVER icon state.
        OutputDelivery od = (OutputDelivery) this.deliveryItem;
        OutputDelivery defaultValue = od.createNewValue(od.getSettingTraits().getDefaultValue());
        String printerDefault = defaultValue.getValue().toString();
        String value = (od.toString() == null ? printerDefault : od.getValue().toString());
        return TranslationUtilities.getInstance().getImageView(ICON_PREFIX + value, TranslationUtilities.IconState.HOVER);
    }

    @Override
    public Object getValue() {
        // Always null; the wrapped delivery or fold program is read through getItem instead.
        return null;
    }

    @Override
    public AdditionalContext getAdditionalContent() {
        return this.foldContent;
    }

    @Override
    public boolean hasAdditionalContent() {
        // True only after setAdditionalContent has stored a non-null context.
        return this.foldContent != null;
    }

    @Override
    public void setAdditionalContent(AdditionalContext additionalContent) {
        this.foldContent = additionalContent;
    }

}
