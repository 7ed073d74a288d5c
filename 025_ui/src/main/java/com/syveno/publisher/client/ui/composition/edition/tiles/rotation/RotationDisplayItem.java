/*
 * Represents one choice in the rotation list: a RotationIntent with a translated label and a
 * normal and a hover icon. The label and icons are fixed when the item is constructed, and
 * getValue returns the intent so the choice can be applied when saved.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.rotation;

import com.syveno.publisher.client.ui.composition.edition.tiles.DisplayItem;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.scene.image.ImageView;

public class RotationDisplayItem extends DisplayItem {
	
	/**
	 * The four fixed angles are treated differently from the other three values, both in the label
	 * and in the icon choice.
	 */
	public static enum RotationIntent {
		Automatic,
		ShortEdgeFirst,
		LongEdgeFirst,
		Rotate0,
		Rotate90,
		Rotate180,
		Rotate270
	};
	
	private final RotationIntent rotation;
	
	private static final String AUTOMATIC_ICON = "rotation.automatic";
	private static final String SHORT_ICON = "rotation.shortEdge";
	private static final String LONG_ICON = "rotation.longEdge";
	private static final String ROTATION_CCW = "rotation.ccw";
	private static final String DEGREE = " °";
	
	private ImageView iconImageView;
	private ImageView iconOnHoverImageView;
	
	/**
	 * name printed in the list of rotation
	 */
	private String text;
	
	
	/**
	 * The translation key is resolved once, here. Only Rotate0, Rotate90, Rotate180 and Rotate270
	 * get the degree suffix, so a key for Rotate90 yields its translation followed by " °".
	 */
	public RotationDisplayItem(RotationIntent value, String translationKey) {
		this.rotation = value;
		this.text = TranslationUtilities.getString(translationKey);
		if( value == RotationIntent.Rotate0 
				|| value == RotationIntent.Rotate90 
				|| value == RotationIntent.Rotate180 
				|| value == RotationIntent.Rotate270) {
			text += DEGREE;		//add the title with degree
		}
		this.buildImageViews();
	}
	
	
	/**
	 * The two edge-first intents each get their own icon, and all four fixed angles share the
	 * counter-clockwise icon. Automatic, or any other value, falls through to the automatic icon.
	 * Each branch loads both the NORMAL and the HOVER state.
	 */
	protected void buildImageViews() {
		if(rotation == RotationIntent.LongEdgeFirst){
			iconImageView = TranslationUtilities.getInstance().getImageView(LONG_ICON, TranslationUtilities.IconState.NORMAL);
			iconOnHoverImageView = TranslationUtilities.getInstance().getImageView(LONG_ICON, TranslationUtilities.IconState.HOVER);
		}else if(rotation == RotationIntent.ShortEdgeFirst){
			iconImageView = TranslationUtilities.getInstance().getImageView(SHORT_ICON, TranslationUtilities.IconState.NORMAL);
			iconOnHoverImageView = TranslationUtilities.getInstance().getImageView(SHORT_ICON, TranslationUtilities.IconState.HOVER);
		} else if(rotation == RotationIntent.Rotate0 
				|| rotation == RotationIntent.Rotate90 
				|| rotation == RotationIntent.Rotate180 
				|| rotation == RotationIntent.Rotate270) {
			iconImageView = TranslationUtilities.getInstance().getImageView(ROTATION_CCW, TranslationUtilities.IconState.NORMAL);
			iconOnHoverImageView = TranslationUtilities.getInstance().getImageView(ROTATION_CCW, TranslationUtilities.IconState.HOVER);
		}
		else{
			iconImageView = TranslationUtilities.getInstance().getImageView(AUTOMATIC_ICON, TranslationUtilities.IconState.NORMAL);
			iconOnHoverImageView = TranslationUtilities.getInstance().getImageView(AUTOMATIC_ICON, TranslationUtilities.IconState.HOVER);
		}
	}
	
	@Override
	public String toString() {
		return text;
	}

	/**
	 * Returns the same ImageView instance that was built in the constructor on every call.
	 */
	@Override
	public ImageView getIcon() {
		return iconImageView;
	}

	@Override
	public ImageView getOnHoverIcon() {
		return iconOnHoverImageView;
	}


	@Override
	public Object getValue() {
		return rotation;
	}

}
