package com.syveno.publisher.client.ui.composition.edition.tiles.cut;

import com.syveno.publisher.client.data.template.MediaSizeCutPolicy;
import com.syveno.publisher.client.ui.composition.edition.tiles.DisplayItem;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.scene.image.ImageView;

/**
 * Basic wrapper class for the cut method list box items.
 */
public class CutMethodDisplayItem extends DisplayItem{

	
	/**
	 * Cut policy (ie the item value)
	 */
	private final MediaSizeCutPolicy cutPolicy;
	
	/**
	 * Cached display
	 */
	final private String translatedLabel;
	
	/**
	 * The icon image name 
	 */	
	private final String  iconName;

	/**
	 * Default constructor
	 * 
	 * @param cutPolicy
	 *            The cut policy to use
	 * @param translatedLabel
	 *            The translated label
	 * 
	 * @param iconName the icon to be displayed
	 */
	public CutMethodDisplayItem(MediaSizeCutPolicy cutPolicy, String translatedLabel, String iconName) {
		this.cutPolicy = cutPolicy;
		this.translatedLabel = translatedLabel;
		this.iconName = iconName;
	}

	@Override
	public String toString() {
		// List cells render items through toString, so this returns the label translated once at
		// construction rather than translating on every repaint.
		return translatedLabel;
	}

	@Override
	public ImageView getIcon() {
		// The normal and hover icons share one icon name; only the IconState differs.
		return  TranslationUtilities.getInstance().getImageView(iconName, TranslationUtilities.IconState.NORMAL);
	}

	

	@Override
	public ImageView  getOnHoverIcon() {
		return  TranslationUtilities.getInstance().getImageView(iconName, TranslationUtilities.IconState.HOVER);
	}

	

	@Override
	public MediaSizeCutPolicy getValue() {
		return cutPolicy;
	}
	
	public String getIconName() {
		return iconName;
	}

}
