/*
 * Builds the general preferences view. The constructor loads an FXML layout with this object as
 * its controller. It then fills the injected VBox with three children, in order: the general
 * settings pane, a toggle button and the advanced settings pane. Both sub-panes are built from the
 * same SettingsModel; the advanced one uses only its advanced preferences part. The advanced pane
 * starts hidden, and each button press flips its visibility and swaps the button's icon state
 * style class between collapsed and expanded.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent.general;

import com.syveno.publisher.client.ui.application.preferences.settingscontent.advanced.AdvancedSettingsPaneController;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.model.SettingsModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.io.IOException;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;

public class GeneralPreferencesMainWindowController {

    /**
     * These are positions in the toggle button's style class list: index 0 holds the button's own
     * class, and index 1 holds the icon state, which is replaced on each toggle.
     */
    private static final int FIRST_STYLE_CLASS = 0;
    private static final int SECOND_STYLE_CLASS = 1;
    private static final String ICON_STATE_EXPANDED = "expanded";
    private static final String ICON_STATE_COLLAPSED = "collapsed";
    private static final String ADVANCED_SETTINGS_BUTTON_SYLE_CLASS = "advancedSettingsCollapseButton";
    private static final String ADVANCED_SETTINGS_BUTTON_TEXT = "preferences.submeniu.advanced.title";
    private static final String GENERAL_PREFERENCE_MAIN_WINDOW_FXML = "GeneralPreferencesMainWindow.fxml";

    @FXML
    AnchorPane generalSettingsMainPane;
    @FXML
    AnchorPane permanentContent;
    @FXML
    VBox generalSettingsContent;
    /**
     * Root of the advanced settings pane, set by initAdvancedSettings. The toggle handler reads it
     * only when clicked, so it can still be null when the button is created.
     */
    private Node collapsableAdvancedSettings;
    private final SettingsModel settingsModel;

    public GeneralPreferencesMainWindowController(SettingsModel settingsModel) {
        this.settingsModel = settingsModel;
        // The FXML load must come first, because it injects the generalSettingsContent box that
        // loadMainPaneContent fills.
        loadMainPane();
        loadMainPaneContent();
    }

    private void loadMainPane() {
        FXMLLoader loader = new FXMLLoader(getClass().getResource(GENERAL_PREFERENCE_MAIN_WINDOW_FXML));
        loader.setController(this);
        try {
            generalSettingsMainPane = loader.load();
        } catch (IOException e) {
            Log.logPhase(this, "initialize", e.getMessage());
        }
    }

    private void loadMainPaneContent() {
        generalSettingsContent.getChildren().add(initGeneralSettingsPane());
        generalSettingsContent.getChildren().add(initAdvancedSettingsTriggerButton());
        generalSettingsContent.getChildren().add(initAdvancedSettings());
    }

    private Node initGeneralSettingsPane() {
        GeneralSettingsPaneController settingsPane = new GeneralSettingsPaneController(settingsModel);
        return settingsPane.getSettingContentPane();
    }

    private Button initAdvancedSettingsTriggerButton() {
        Button advancedSettingsVisibilityControlButton = new Button(getFieldTranslatedText(ADVANCED_SETTINGS_BUTTON_TEXT));
        // A Button already starts with the button class, so inserting at 0 gives
        // [advancedSettingsCollapseButton, button], and inserting at 1 gives
        // [advancedSettingsCollapseButton, collapsed, button], which puts the icon state at
        // SECOND_STYLE_CLASS.
        advancedSettingsVisibilityControlButton.getStyleClass().add(FIRST_STYLE_CLASS, ADVANCED_SETTINGS_BUTTON_SYLE_CLASS);
        advancedSettingsVisibilityControlButton.getStyleClass().add(SECOND_STYLE_CLASS, ICON_STATE_COLLAPSED);
        advancedSettingsVisibilityControlButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent event) {
                // The icon is chosen from the visibility before it is flipped: a visible pane
                // yields collapsed and a hidden one yields expanded, which matches the state shown
                // once the next line runs.
                setAdvancedSettingsButtonIconStateStyleClass(advancedSettingsVisibilityControlButton);
                showAdvancedSettings(!collapsableAdvancedSettings.isVisible());
            }
        });
        return advancedSettingsVisibilityControlButton;
    }

    private void setAdvancedSettingsButtonIconStateStyleClass(Button advancedSettingsButton) {
        String buttonStyle = collapsableAdvancedSettings.isVisible() ? ICON_STATE_COLLAPSED : ICON_STATE_EXPANDED;
        // This removes by index, not by value, so it relies on the icon state sitting at index 1
        // as set up in initAdvancedSettingsTriggerButton.
        advancedSettingsButton.getStyleClass().remove(SECOND_STYLE_CLASS);
        advancedSettingsButton.getStyleClass().add(SECOND_STYLE_CLASS, buttonStyle);
    }

    private void showAdvancedSettings(boolean isVisible) {
        collapsableAdvancedSettings.setVisible(isVisible);
        // Clearing managed as well as visible makes the VBox give the hidden pane no space, so the
        // layout closes up around it.
        collapsableAdvancedSettings.setManaged(isVisible);
    }

    private Node initAdvancedSettings() {
        AdvancedSettingsPaneController advancedSettingsPaneController = new AdvancedSettingsPaneController(settingsModel.getAdvancedPreferences());
        collapsableAdvancedSettings = advancedSettingsPaneController.getPane();
        showAdvancedSettings(false);
        return collapsableAdvancedSettings;
    }

    /**
     * Returns the root loaded from the FXML, which holds the three children added in the
     * constructor.
     */
    public AnchorPane getGeneralSettingsContent() {
        return generalSettingsMainPane;
    }

    private String getFieldTranslatedText(String translationKey) {
        return TranslationUtilities.getString(translationKey);
    }
}
