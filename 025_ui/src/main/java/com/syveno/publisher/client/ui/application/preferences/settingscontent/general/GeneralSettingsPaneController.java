/*
 * Builds the general settings pane from an FXML layout and binds it to a shared SettingsModel. The
 * constructor loads the view with this object as controller, fills label and checkbox texts from
 * translation keys, and then sets checkbox and combo box selections from the model. Each checkbox
 * handler writes its new state straight into the matching model preference. The language combo box
 * shows only country flags. When it changes, it stores the country code and picks a matching unit,
 * which the unit combo box listener then writes back to the model as 0 or 1.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent.general;

import com.syveno.publisher.client.ui.application.preferences.settingscontent.model.LanguageModel;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.model.SettingsModel;
import com.syveno.publisher.client.ui.resources.CountryListItem;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.util.Callback;

public class GeneralSettingsPaneController {

    private static final String GENERAL_SETTINGS_PANE__FXML_FILE_NAME = "GeneralSettingsPane.fxml";

    @FXML
    private Pane generalSettingsPane;

    @FXML
    private Label localizationTitleLabel;
    @FXML
    private Label languageLabel;
    @FXML
    private ComboBox<LanguageModel> languageDropDownList;
    @FXML
    private Label metrcisLabel;
    @FXML
    private ComboBox<String> unitDropDownList;
    @FXML
    private Label optionsTitleLabel;
    @FXML
    private CheckBox loginPrefCheckBox;
    @FXML
    private CheckBox hotFolderPrefCheckBox;
    @FXML
    private CheckBox multiPagePdfPrefCheckBox;
    @FXML
    private CheckBox exitPrefCheckBox;
    @FXML
    private CheckBox exitHFPrefCheckBox;

    /**
     * Shared with the caller; every handler and listener here writes into it as soon as its
     * control changes.
     */
    private final SettingsModel settingsModel;

    /**
     * Called from the FXML action; it reads the checkbox after the click, so the model receives
     * the new selection.
     */
    @FXML
    private void changeLoginPref(ActionEvent event) {
        settingsModel.getUserLoginPreferences().setSelectPrinterWhenLogin(loginPrefCheckBox.isSelected());
    }

    @FXML
    private void changeHotFolderPref(ActionEvent event) {
        settingsModel.getHotFolderPreferences().setForceHotFolderCleaning(hotFolderPrefCheckBox.isSelected());
    }

    @FXML
    private void changeMultyPagePref(ActionEvent event) {
        settingsModel.getMultipagePdfPreferences().setKeepMultipagePdfAsSingleFile(multiPagePdfPrefCheckBox.isSelected());
    }

    @FXML
    private void changeQuitPref(ActionEvent event) {
        settingsModel.getUserQuitPreferences().setPromptUserBeforeQuitting(exitPrefCheckBox.isSelected());
    }

    @FXML
    private void changeClearHotFolderPref(ActionEvent event) {
        settingsModel.getUserClearHF().setPromptUserBeforeCleaningHF(exitHFPrefCheckBox.isSelected());
    }

    public GeneralSettingsPaneController(SettingsModel settingsModel) {
        this.settingsModel = settingsModel;
        // Loading must come before setNodesTitle and setInitalState, because the FXML load injects
        // the labels, checkboxes and combo boxes they use.
        loadViewFromFxml(getClass().getResource(GENERAL_SETTINGS_PANE__FXML_FILE_NAME));
        setNodesTitle();
        setInitalState();
    }

    public Node getSettingContentPane() {
        return generalSettingsPane;
    }

    private void loadViewFromFxml(URL fxmlFileLocation) {
        FXMLLoader fxmlLoader = new FXMLLoader(fxmlFileLocation);
        fxmlLoader.setController(this);
        try {
            generalSettingsPane = fxmlLoader.load();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Texts are read from translation keys only when the pane is built, and the language listener
     * below does not relabel them.
     */
    private void setNodesTitle() {
        localizationTitleLabel.setText(TranslationUtilities.getString("preferences.dialog.localization"));
        languageLabel.setText(TranslationUtilities.getString("preferences.dialog.language"));
        metrcisLabel.setText(TranslationUtilities.getString("preferences.dialog.localization.metricsUnit"));
        optionsTitleLabel.setText(TranslationUtilities.getString("cliHelp.options"));
        loginPrefCheckBox.setText(TranslationUtilities.getString("preferences.dialog.options.hostname.ckeck"));
        hotFolderPrefCheckBox.setText(TranslationUtilities.getString("preference.panel.hot_folder.cleaning_at_startup.checkbox.label"));
        multiPagePdfPrefCheckBox.setText(TranslationUtilities.getString("preferences.dialog.options.multiPage"));
        exitPrefCheckBox.setText(TranslationUtilities.getString("preferences.closeOPS.prompt.label"));
        exitHFPrefCheckBox.setText(TranslationUtilities.getString("preferences.clearHF.prompt.label"));
    }

    private void setInitalState() {
        setCheckBoxInitialState();
        // Languages are set up before units. Each combo box makes its first selection before
        // adding its listener, so these initial selections do not write back to the model.
        initLanguageCombobox();
        initUnitsCombobox();
    }

    private void setCheckBoxInitialState() {
        loginPrefCheckBox.setSelected(settingsModel.getUserLoginPreferences().getSelectPrinterWhenLogin());
        hotFolderPrefCheckBox.setSelected(settingsModel.getHotFolderPreferences().isHotFolderCleaningForced());
        multiPagePdfPrefCheckBox.setSelected(settingsModel.getMultipagePdfPreferences().isMultipagePdfForcedToOneFile());
        exitPrefCheckBox.setSelected(settingsModel.getUserQuitPreferences().getPromptUserBeforeQuitting());
        exitHFPrefCheckBox.setSelected(settingsModel.getUserClearHF().getPromptUserBeforeCleaningHF());
    }

    private void initUnitsCombobox() {
        // unit 0 is millimeters, unit 1 is inches
        ObservableList<String> metrics = FXCollections.observableArrayList(TranslationUtilities.getMetricsUnitName(0),
                TranslationUtilities.getMetricsUnitName(1));
        unitDropDownList.setItems(metrics);
        // Selection is by translated name, so a model unit code of 1 selects the inch entry.
        String translatedUnit = TranslationUtilities.getMetricsUnitName(settingsModel.getUnit());
        unitDropDownList.getSelectionModel().select(translatedUnit);
        unitDropDownList.getSelectionModel().selectedItemProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                if (newValue != null) {
                    String mmName = TranslationUtilities.getMetricsUnitName(0);
                    String inchName = TranslationUtilities.getMetricsUnitName(1);
                    // Falls back to 0 (millimeters) when the name matches neither entry; for
                    // example, choosing the second item gives inchName, so metricsUnit becomes 1.
                    int metricsUnit = 0;
                    if (mmName.equals(newValue)) {
                        metricsUnit = 0;
                    } else if (inchName.equals(newValue)) {
                        metricsUnit = 1;
                    }
                    settingsModel.setUnit(metricsUnit);
                }
            }
        });
    }

    private void initLanguageCombobox() {
        // Stays null if no enabled language has the saved country code, in which case the first
        // entry is selected.
        LanguageModel savedModel = null;
        ObservableList<LanguageModel> options = FXCollections.observableArrayList(getLanguageModels());
        for (LanguageModel model : options) {
            if (settingsModel.getCountryCode().equals(model.getCountryCode())) {
                savedModel = model;
                break;
            }
        }
        languageDropDownList.setEditable(false);
        languageDropDownList.setCellFactory(new Callback<ListView<LanguageModel>, ListCell<LanguageModel>>() {
            @Override
            public ListCell<LanguageModel> call(ListView<LanguageModel> listView) {
                return new ImageListCell();
            }
        });
        // The button cell is set as well, so the closed combo box shows the selected flag rather
        // than the default cell.
        languageDropDownList.setButtonCell(new ImageListCell());
        languageDropDownList.setItems(options);
        if (savedModel == null) {
            languageDropDownList.getSelectionModel().select(0);
        } else {
            languageDropDownList.getSelectionModel().select(savedModel);
        }
        languageDropDownList.getSelectionModel().selectedItemProperty().addListener(new ChangeListener<LanguageModel>() {
            @Override
            public void changed(ObservableValue<? extends LanguageModel> observable, LanguageModel oldValue, LanguageModel newValue) {
                if (newValue != null) {
                    String selectedLanguage = newValue.getCountryCode();
                    settingsModel.setCountryCode(selectedLanguage);
                    String metricsUnitName;
                    // Locale.US.toString() is en_US, so only that code switches to inches; every
                    // other language selects millimeters.
                    if (selectedLanguage.equals(Locale.US.toString())) {
                        metricsUnitName = TranslationUtilities.getMetricsUnitName(1);
                    } else {
                        metricsUnitName = TranslationUtilities.getMetricsUnitName(0);
                    }
                    // Changing the unit selection fires the unit listener, which stores the
                    // matching code in the model, so a language change also changes the saved
                    // unit.
                    unitDropDownList.getSelectionModel().select(metricsUnitName);
                }
            }
        });
    }

    /**
     * Builds one LanguageModel per enabled language, in the order returned, from its country code
     * and display text.
     */
    private static List<LanguageModel> getLanguageModels() {
        List<LanguageModel> models = new ArrayList<LanguageModel>();
        for (CountryListItem item : TranslationUtilities.getEnabledLanguages()) {
            models.add(new LanguageModel(item.getCountryCode(), item.toString()));
        }
        return models;
    }

    /**
     * Cell that shows only a flag image; it is used for both the drop-down rows and the button
     * cell.
     */
    class ImageListCell extends ListCell<LanguageModel> {

        private final ImageView view;

        ImageListCell() {
            setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
            // Each cell reuses one ImageView across updates; only its image changes.
            view = new ImageView();
        }

        @Override
        protected void updateItem(LanguageModel item, boolean empty) {
            super.updateItem(item, empty);
            if ((item != null) && !empty) {
                view.setImage(item.getCountryFlag());
                setGraphic(view);
            } else {
                setGraphic(null);
            }
        }
    }
}
