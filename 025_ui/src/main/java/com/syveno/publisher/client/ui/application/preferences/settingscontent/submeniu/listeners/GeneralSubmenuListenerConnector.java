/*
 * Supplies the content for the general submenu. Given a submenu id, it builds a new settings pane
 * controller over the shared settings model and returns that controller's pane, which the base
 * class places in the content holder.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent.submeniu.listeners;

import com.syveno.publisher.client.ui.application.preferences.settingscontent.advanced.AdvancedSettingsPaneController;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.general.GeneralSettingsPaneController;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.model.SettingsModel;

import javafx.scene.Node;
import javafx.scene.layout.VBox;

public class GeneralSubmenuListenerConnector extends ListenerConnector {

	private final SettingsModel settingsModel;

	public GeneralSubmenuListenerConnector(VBox submenuContentHolder, SettingsModel settingsModel) {
		super(submenuContentHolder);
		this.settingsModel = settingsModel;
	}

	@Override
	protected Node generateSubmenuContent(String submenuId) {
		Node content = null;
		// The ids match the keys that GeneralSubmenuGenerator puts in its map; an unknown id falls
		// through and returns null.
		switch (submenuId) {
		case "localization":
			content = initGeneralSettingsPane();
			break;
		case "advanced.settings":
			content = initAdvancedSettings();
			break;
		default:
			break;
		}
		return content;
	}

	private Node initGeneralSettingsPane() {
		// A new controller is created on every call, so the pane is rebuilt from the model each
		// time the submenu is opened.
		GeneralSettingsPaneController generalSettingsPaneController = new GeneralSettingsPaneController(settingsModel);
		return generalSettingsPaneController.getSettingContentPane();
	}

	private Node initAdvancedSettings() {
		AdvancedSettingsPaneController advancedSettingsPaneController = new AdvancedSettingsPaneController(
				settingsModel.getAdvancedPreferences());
		return advancedSettingsPaneController.getPane();
	}

}
