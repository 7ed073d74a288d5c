/*
 * Wraps one quality choice for a settings list in one of two forms: a Quality object, or a print
 * content value with an optional device emulation value. The display name and both icons use the
 * Quality when it is present and fall back to the print content value otherwise. An Enabled
 * emulation value appends the translated fine-raster label to the name. Icons are looked up by the
 * given prefix followed by the value's string form, in the normal and hover states.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.quality;

import com.syveno.publisher.client.data.setting.definition.DeviceEmulationMode;
import com.syveno.publisher.client.data.setting.definition.PrintContent;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.composition.edition.tiles.DisplayItem;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.scene.image.ImageView;

/**
 * Generic class for the displayed item in settings dialogs
 */
public class QualityDisplayItem extends DisplayItem {
	
	/**
	 * Translated once, when the class loads.
	 */
	private static final String FINE_RASTER = TranslationUtilities.getString("rendering.deviceEmulation.name");

	/**
	 * Set only by the first constructor; the print content constructors leave it null, and the
	 * other branches depend on that.
	 */
	private Quality qualityItem = null;
	private String prefix = ""; //$NON-NLS-1$

	private PrintContent.Value qualityItemOptimized = null;
	/**
	 * Defaults to None, which adds no suffix; only Enabled appends the fine-raster label.
	 */
	private DeviceEmulationMode.Value emulationModeValue = DeviceEmulationMode.Value.None;
	
	/**
	 * Builds a displayed item in a Combo.
	 * 
	 */
	public QualityDisplayItem(Quality quality, String iconPrefix) {
		qualityItem = quality;
		prefix = iconPrefix;
	}
	
	
	/**
	 * Builds a displayed item in a Combo.
	 * 
	 */
	public QualityDisplayItem(PrintContent.Value quality, String iconPrefix) {
		qualityItemOptimized = quality;
		prefix = iconPrefix;
	}
	
	
	/**
	 * Builds a displayed item in a Combo.
	 * 
	 */
	public QualityDisplayItem(PrintContent.Value quality, String iconPrefix, DeviceEmulationMode.Value emulationModeValue) {
		qualityItemOptimized = quality;
		prefix = iconPrefix;
		this.emulationModeValue = emulationModeValue;
	}

	/**
	 * getItem
	 * 
	 * @return the item
	 */
	public Quality getItem() {
		return qualityItem;
	}

	/**
	 * Returns the display name of the item.
	 * 
	 * @see java.lang.Object#toString()
	 **/
	@Override
	public String toString() {
		
		String name = "";
		if(qualityItem != null) {
			name = qualityItem.toString();
		} else {
			// Resolves the content name through the active composition's job template, so an
			// active document composition must exist in the settings editor context.
			name = SettingsEditorContext.getInstance().getJobCompositionModel().getActiveDocumentComposition().getJobTemplate().getPrintProfile().getRenderingProfile().getPrintModeProfile().getPrintContent().getSettingTraits().getValueName(qualityItemOptimized);
		}
		
		if(emulationModeValue.equals(DeviceEmulationMode.Value.Enabled)) {
			name += " - " + FINE_RASTER;
		}
		
		return name;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ImageView getIcon() {
		// For example, prefix "quality.bw." and content value V look up the icon "quality.bw.V".
		return TranslationUtilities.getInstance().getImageView(prefix + (qualityItem != null ? qualityItem.getValue() : qualityItemOptimized.toString()), TranslationUtilities.IconState.NORMAL);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public ImageView getOnHoverIcon() {
		return TranslationUtilities.getInstance().getImageView(prefix + (qualityItem != null ? qualityItem.getValue() : qualityItemOptimized.toString()), TranslationUtilities.IconState.HOVER);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getValue() {
		// Returns null for items built from a Quality; for those, getItem holds the value instead.
		return qualityItemOptimized;
	}

	/**
	 * @return device emulation mode value
	 */
	public DeviceEmulationMode.Value getEmulationValue() {
		return emulationModeValue;
	}
	

}
