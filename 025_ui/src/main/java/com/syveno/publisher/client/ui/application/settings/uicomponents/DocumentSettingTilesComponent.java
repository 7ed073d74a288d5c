/*
 * Abstract base for document setting tiles that adds no state or behaviour of its own: both
 * constructors pass their arguments unchanged to SettingTileComponent. One form takes a
 * MediaSizeAdapter and one does not, so a subclass picks the constructor that matches whether its
 * tile needs media size data.
 */
package com.syveno.publisher.client.ui.application.settings.uicomponents;

import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.ui.composition.edition.tiles.mediasize.MediaSizeAdapter;

import javafx.beans.value.ChangeListener;

/**
 * Tile component for document settings.
 */
public abstract class DocumentSettingTilesComponent extends SettingTileComponent {

	protected DocumentSettingTilesComponent(String printerIdentifier, ChangeListener<Object> changeListener,
			ICommonSettingsModel settingsModels) {
		super(printerIdentifier, changeListener, settingsModels);

	}

	protected DocumentSettingTilesComponent(String printerIdentifier, MediaSizeAdapter mediaSizeAdaptor, ChangeListener<Object> changeListener,
			ICommonSettingsModel settingsModels) {
		super(printerIdentifier, mediaSizeAdaptor, changeListener, settingsModels);
	}

}
