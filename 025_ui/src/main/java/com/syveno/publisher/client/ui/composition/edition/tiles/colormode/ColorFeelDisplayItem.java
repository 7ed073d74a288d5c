/*
 * Wraps a ColorProfile as a display item whose text is the profile name, which has no icon or
 * hover icon, and which can carry one AdditionalContext set after construction.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.colormode;

import com.syveno.publisher.client.data.resources.ColorProfile;
import com.syveno.publisher.client.ui.composition.edition.tiles.AdditionalContext;
import com.syveno.publisher.client.ui.composition.edition.tiles.DisplayItem;

import javafx.scene.image.ImageView;

public class ColorFeelDisplayItem extends DisplayItem
{
    private ColorProfile value;
    private AdditionalContext additionalContext = null;

    public ColorFeelDisplayItem(final ColorProfile colorProfile)
    {
        value = colorProfile;
    }

    @Override
    public String toString()
    {
        // Needs a non-null profile, because the name is read on every call.
        return value.getName();
    }

    @Override
    public ImageView getIcon()
    {
        return null;
    }

    @Override
    public ImageView getOnHoverIcon()
    {
        return null;
    }

    @Override
    public ColorProfile getValue()
    {
        return value;
    }

    @Override
    public AdditionalContext getAdditionalContent()
    {
        return additionalContext;
    }

    @Override
    public void setAdditionalContent(final AdditionalContext additionalContent)
    {
        this.additionalContext = additionalContent;
    }

    @Override
    public boolean hasAdditionalContent()
    {
        // True only after a non-null context has been set; setting null makes it false again.
        return additionalContext != null;
    }

}
