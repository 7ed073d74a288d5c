/*
 * Builds the general preferences submenu with two entries, localization and advanced settings, by
 * filling the inherited ordered map and then letting the base class create the buttons.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent.submeniu;

import com.syveno.publisher.client.ui.application.preferences.settingscontent.submeniu.listeners.ListenerConnector;

import javafx.scene.layout.AnchorPane;

public class GeneralSubmenuGenerator extends SubmenuGenerator {

	public GeneralSubmenuGenerator(AnchorPane submenuArea, ListenerConnector submenuListenerConnector) {
		super(submenuArea, submenuListenerConnector);
		// The map must be filled before createSubmenius runs, because the buttons are generated
		// from its entries in insertion order.
		populateSubmenuMap();
		createSubmenius();
	}

	@Override
	protected void populateSubmenuMap() {
		availableSubmenus.clear();
		availableSubmenus.put("localization", "preferences.dialog.localization");
		availableSubmenus.put("advanced.settings", "preferences.submeniu.advanced.title");
	}

}
