/*
 * Builds the hot folder settings pane for one printer and manages its list of per-hot-folder
 * views. The constructor loads the FXML with this object as controller, sets the labels and wires
 * the automatic print checkbox to the printer's HotFoldersConfiguration. It then adds one
 * HotFolderConfigView for each configured hot folder. The add button grows the list one view at a
 * time up to five; once five exist it removes the last view instead, and its label is switched to
 * match after each press.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent.hotfolders;

import com.syveno.publisher.client.data.preferences.hotfolder.HotFoldersConfiguration;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.hotfolder.component.HotFolderConfigView;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.model.SettingsModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.io.IOException;

import javafx.beans.value.ChangeListener;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

public class HotFolderSettingsPaneController
{

    private static final String REMOVE_LAST_HF_CONFIG_BUTTON_LABEL_TEXT = TranslationUtilities.getString("preferences.hotFolder.removeConfig");
    private static final String ADD_NEW_HF_CONFIG_BUTTON_LABEL_TEXT = TranslationUtilities
            .getString("preferences.hotFolder.newConfig");
    private static final String HOTFOLDER_SETTINGS_PANE_FXML = "HotFolderSettingsPane.fxml";
    private static final String HOT_FOLDER_TITLE = TranslationUtilities.getString("preferences.submeniu.hotfolder");
    private static final String AUTO_PRINT_TEXT = TranslationUtilities.getString("preferences.dialog.options.automatic_print.checkbox");
    private BorderPane hotFolderBorderPane;

    @FXML
    private Label configurationLabel;
    @FXML
    private CheckBox autoPrintCheckBox;
    @FXML
    private VBox hotFoldersConfigView;
    @FXML
    private Button addNewHotFolderConfig;

    /**
     * Fetched once from the settings model; addNewHotfolderConfigView reads the hot folder count
     * from it.
     */
    private final HotFoldersConfiguration currentPrinterHotFolderPreferences;

    public final String printerName;

    private final SettingsModel settingsModel;

    @FXML
    private void addNewHotfolderConfigView()
    {
        // Up to five hot folders can be added; beyond that the button removes the last one
        int nextHotFolderIndex = currentPrinterHotFolderPreferences.getNumberOfHotFolders() + 1;
        // With 3 hot folders the next index is 4, so a view is added whose constructor appends a
        // copied entry and raises the count to 4. With 5 hot folders the next index is 6 and the
        // else branch runs.
        if (nextHotFolderIndex <= 5)
        {
            addNewConfigView(nextHotFolderIndex);
        }
        else
        {
            // The last view is removed first, so the child count afterwards equals the removed
            // view's zero-based position. With 5 views, view 4 goes and 4 is passed to the model.
            hotFoldersConfigView.getChildren().remove(hotFoldersConfigView.getChildren().size() - 1);
            settingsModel.getPrinterSpecificHotfolderPreferences(printerName)
                    .removePrintersHotFoldersPreferneces(hotFoldersConfigView.getChildren().size());
        }

        // The label is chosen from the count after the change, so the button reads as remove once
        // five hot folders exist.
        if (currentPrinterHotFolderPreferences.getNumberOfHotFolders() >= 5)
            addNewHotFolderConfig.setText(REMOVE_LAST_HF_CONFIG_BUTTON_LABEL_TEXT);
        else
            addNewHotFolderConfig.setText(ADD_NEW_HF_CONFIG_BUTTON_LABEL_TEXT);
    }

    public HotFolderSettingsPaneController(SettingsModel settingsModel, String printerName)
    {
        this.settingsModel = settingsModel;
        this.currentPrinterHotFolderPreferences = settingsModel.getPrinterSpecificHotfolderPreferences(printerName);
        this.printerName = printerName;

        // loadFXML must run before init and the listener setup, which use the injected controls.
        // The listener is attached before the default is set, so setSelected may write the same
        // stored value back.
        loadFXML();
        init();
        attachChangeListeners();
        initDefaultValue();
        // Indices run from 1 to the current count and each stays within range, so every view edits
        // an existing entry rather than cloning a new one.
        for (int i = 0; i < currentPrinterHotFolderPreferences.getNumberOfHotFolders(); i++)
            addNewConfigView(i + 1);
    }

    private void attachChangeListeners()
    {
        autoPrintCheckBox.selectedProperty().addListener((ChangeListener<Boolean>) (observableBoolean, oldValue, newValue) -> {
            currentPrinterHotFolderPreferences.setAutomaticPrint(newValue);
        });
    }

    private void initDefaultValue()
    {
        autoPrintCheckBox.setSelected(currentPrinterHotFolderPreferences.isAutomaticPrint());
    }

    private void loadFXML()
    {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(getClass().getResource(HOTFOLDER_SETTINGS_PANE_FXML));
        fxmlLoader.setController(this);
        try
        {
            hotFolderBorderPane = fxmlLoader.load();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    private void init()
    {
        configurationLabel.setText(HOT_FOLDER_TITLE);
        autoPrintCheckBox.setText(AUTO_PRINT_TEXT);

        addNewHotFolderConfig.setText(currentPrinterHotFolderPreferences.getNumberOfHotFolders() >= 5
                ? REMOVE_LAST_HF_CONFIG_BUTTON_LABEL_TEXT : ADD_NEW_HF_CONFIG_BUTTON_LABEL_TEXT);
    }

    public BorderPane getHotFolderSettingsPane()
    {
        // Null if the FXML failed to load, since the field is assigned only when loading succeeds.
        return hotFolderBorderPane;
    }

    private void addNewConfigView(int hotFolderIndex)
    {
        // hotFolderIndex is 1-based; an index past the current count makes the view create and
        // register a new entry.
        HotFolderConfigView hfConf = new HotFolderConfigView(settingsModel, printerName, hotFolderIndex);
        hotFoldersConfigView.getChildren().add(hfConf);
    }

}
