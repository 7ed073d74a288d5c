/*
 * Base class for the preferences submenus. Subclasses fill availableSubmenus with pairs of submenu
 * id and translation key, then call createSubmenius. That call builds one toggle button per entry
 * inside a new VBox, places all the buttons in one toggle group, hands each button and its id to
 * the listener connector, and adds the box to the submenu area. If createSubmenius is called
 * before the map is filled, it produces an empty box.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent.submeniu;

import com.syveno.publisher.client.ui.application.preferences.settingscontent.submeniu.listeners.ListenerConnector;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.LinkedHashMap;
import java.util.Map;

import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;

public abstract class SubmenuGenerator {
	private static final String SETTINGS_ACCORDION_SUBMENU_STYLE_CLASS = "settingsAccordionSubmenu";

	/**
	 * LinkedHashMap keeps insertion order, which becomes the top-to-bottom order of the buttons;
	 * the key is the submenu id passed to the listener and the value is the translation key for
	 * the button text.
	 */
	protected final Map<String, String> availableSubmenus = new LinkedHashMap<>();

	// area in which the settings are displayed
	private final AnchorPane submenuArea;

	// the holder of the settings
	private VBox submenus;

	// listens to the submenu buttons and changes the content
	private final ListenerConnector submeniuListenerConnector;

	// button group for the settings
	private ToggleGroup submenuButtons;

	public SubmenuGenerator(AnchorPane submenuArea, ListenerConnector submenuListenerConnector) {
		this.submenuArea = submenuArea;
		this.submeniuListenerConnector = submenuListenerConnector;
	}

	protected abstract void populateSubmenuMap();

	protected void createSubmenius() {
		// The group must be built first, because attachSubmenuToView adds the box created there;
		// each call makes a new box and adds it to the area again.
		createSubmeniusGroup();
		attachSubmenuToView();
	}

	protected void generateSubmenus() {
		for (String key : availableSubmenus.keySet()) {
			initAndAttachSubmenu(availableSubmenus.get(key), key);
		}
	}

	private String getSubMeniuName(String translationKey) {
		return TranslationUtilities.getString(translationKey);
	}

	private void createSubmeniusGroup() {
		submenus = new VBox();
		// A single ToggleGroup makes the buttons mutually exclusive, so selecting one deselects
		// the others.
		submenuButtons = new ToggleGroup();
		generateSubmenus();
	}

	private void initAndAttachSubmenu(String titleStringId, String submenuId) {
		ToggleButton submenu = new ToggleButton(getSubMeniuName(titleStringId));
		submenu.setToggleGroup(submenuButtons);
		submenu.getStyleClass().add(SETTINGS_ACCORDION_SUBMENU_STYLE_CLASS);
		submenus.getChildren().add(submenu);
		connectListenerToSubmenu(submenu, submenuId);
	}

	private void connectListenerToSubmenu(ToggleButton submeniu, String submenuId) {
		submeniuListenerConnector.connectListener(submeniu, submenuId);
	}

	private void attachSubmenuToView() {
		submenuArea.getChildren().add(submenus);
	}

}
