/*
 * Builds the preferences screen by loading an FXML layout with this object as its controller, then
 * filling an accordion with a general menu and one or two printer menus whose content is swapped
 * into a shared content area when a menu expands. Every editor created here shares one
 * SettingsModel. saveChanges validates that model, then writes general, per-printer and advanced
 * settings into the stored preferences, shows a restart notice when language, unit or an advanced
 * setting changed, and reloads the hot folders of each logged-in printer. The FXML must load
 * before any menu is built, because the loader injects the @FXML fields those steps use.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent;

import com.syveno.publisher.client.data.preferences.AccountingForTXPreferences;
import com.syveno.publisher.client.data.preferences.AutomaticOrientationPerferences;
import com.syveno.publisher.client.data.preferences.BannerPreferences;
import com.syveno.publisher.client.data.preferences.BasicAccountingPreferences;
import com.syveno.publisher.client.data.preferences.ClearHotFolderPreferences;
import com.syveno.publisher.client.data.preferences.MultipagePdfPreferences;
import com.syveno.publisher.client.data.preferences.PageOrderPreferences;
import com.syveno.publisher.client.data.preferences.UserLoginPreferences;
import com.syveno.publisher.client.data.preferences.UserPreferences;
import com.syveno.publisher.client.data.preferences.UserPrinterPreferences;
import com.syveno.publisher.client.data.preferences.UserQuitPreferences;
import com.syveno.publisher.client.data.preferences.hotfolder.HotFolderGeneralPreferences;
import com.syveno.publisher.client.data.preferences.hotfolder.HotFoldersConfiguration;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.persistence.PublisherPreferences;
import com.syveno.publisher.client.ui.application.PublisherSelectMainStage;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.generic.components.OPSStandardInfoDialog;
import com.syveno.publisher.client.ui.application.generic.components.StandardInfoDialogParent;
import com.syveno.publisher.client.ui.application.preferences.ChangesListener;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.general.GeneralPreferencesMainWindowController;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.model.AdvancedSettings;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.model.SettingsModel;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.model.UserFileFilters;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.submeniu.PrinterSpecificSubmenuGenerator;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.submeniu.listeners.ListenerConnector;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.submeniu.listeners.PrinterSubmenuListenerConnector;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.io.IOException;
import java.net.URL;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.control.Accordion;
import javafx.scene.control.TitledPane;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;

public class MainSettingsPaneController implements ChangesListener {

    /**
     * Serves both as the position of the primary printer in the logged-in printer list and as the
     * position of the button VBox inside a printer submenu area.
     */
    private static final int FIRST_INDEX = 0;

    /**
     * INACTIVE_SELECTION sits on a printer submenu area while its header carries ACTIVE_MENU, and
     * both are removed together when the header loses focus or collapses.
     */
    private static final String INACTIVE_SELECTION = "inactiveSelection";
    private static final String ACTIVE_MENU = "activeMenu";
    /**
     * These translated strings are resolved once, when the class is initialized, so a language
     * change only shows up after a restart.
     */
    private static final String RESTART_DIALOG_TITLE = TranslationUtilities
            .getString("general.info");
    private static final String RESTART_IS_NEEDED = "preferences.dialog.localization.message";
    private static final String RESTART_DIALOG_MESSAGE = TranslationUtilities
            .getString(RESTART_IS_NEEDED);
    /**
     * showAndExpand finds the hot folder button by comparing its text with this value, so it must
     * match the label the submenu generator gives that button.
     */
    private static final String HOT_FOLDERS = TranslationUtilities
            .getString("preferences.submeniu.hotfolders");
    private static final String GENERAL_TITLE_STRING_ID = "basic.generalLabel";

    private static final String PREFERENCES_MENU_FXML_FILE_NAME = "MainSettingsPane.fxml";

    @FXML
    private AnchorPane mainSettingsPane;

    @FXML
    Accordion preferencesMenuAccordion;

    @FXML
    private TitledPane generalSettings;

    @FXML
    private AnchorPane generalSubmenu;

    @FXML
    private TitledPane primaryPrinterSettings;

    @FXML
    private AnchorPane primaryPrinterSubmenu;

    @FXML
    private TitledPane secondaryPrinterSettings;

    @FXML
    private AnchorPane secondaryPrinterSubmenu;

    @FXML
    private VBox settingsContentArea;

    /**
     * Holds all edits made in the general and printer panes until saveChanges writes them out; the
     * same instance goes to every sub-controller and listener connector created here.
     */
    private final SettingsModel settingsModel = new SettingsModel();

    /**
     * Order matters: the view is loaded first, then menus are filled, then the collapse guard is
     * attached. Only after that is the pane added to the caller's area and the general menu
     * opened.
     */
    public MainSettingsPaneController(AnchorPane mainWindowContentArea,
            boolean openHotFolder) {

        loadViewFromFxml(getClass().getResource(PREFERENCES_MENU_FXML_FILE_NAME));
        showAvailableMenus();
        handleMenusCollapsePropertyInsideAccrodion();
        mainWindowContentArea.getChildren().add(mainSettingsPane);
        // The general content was already loaded by createGeneralMenu, so only the expansion and
        // the active style are set here.
        preferencesMenuAccordion.setExpandedPane(generalSettings);
        generalSettings.getStyleClass().add(ACTIVE_MENU);
        // Used to jump straight to the hot folder settings of the active printer.
        if (openHotFolder) {
            openHotFolder();
        }
    }

    private void loadViewFromFxml(URL fxmlFileLocation) {
        // setController(this) must come before load() so the loader injects the @FXML fields of
        // this object instead of creating a controller from the FXML.
        FXMLLoader fxmlLoader = new FXMLLoader(fxmlFileLocation);
        fxmlLoader.setController(this);
        try {
            mainSettingsPane = (AnchorPane) fxmlLoader.load();
            // The stylesheet is looked up next to this class and supplies the ACTIVE_MENU and
            // INACTIVE_SELECTION classes toggled below.
            mainSettingsPane.getStylesheets()
                    .add(getClass().getResource("MainSettingsPaneStyle.css").toExternalForm());

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showAvailableMenus() {
        createGeneralMenu();
        handlePrinterPreferencesMenu();
    }

    /**
     * Keeps one pane open at all times. When the user collapses the open pane, the accordion
     * reports null as the new pane and no pane is expanded, so the old pane is expanded again. For
     * example, clicking the open General header gives old General and new null, and General
     * reopens.
     */
    private void handleMenusCollapsePropertyInsideAccrodion() {
        preferencesMenuAccordion.expandedPaneProperty().addListener(
                (ChangeListener<TitledPane>) (observable, oldValue, newValue) -> {
                    if (!isAnyTitlePaneExpanded() && oldValue != null) {
                        preferencesMenuAccordion.setExpandedPane(oldValue);
                    }
                });
    }

    /**
     * Checks every pane without stopping early and returns true if at least one is expanded.
     */
    private boolean isAnyTitlePaneExpanded() {
        boolean isAnyExpanded = false;
        for (TitledPane pane : preferencesMenuAccordion.getPanes()) {
            if (pane.isExpanded()) {
                isAnyExpanded = true;
            }
        }
        return isAnyExpanded;
    }

    private void handlePrinterPreferencesMenu() {
        // An empty list makes get(FIRST_INDEX) throw outside the try block, so at least one
        // logged-in printer is required. Names past the second are not shown.
        List<String> printerNames = PublisherContextManager.getLoggedInPrinterNames();
        createPrinterMenu(primaryPrinterSettings, primaryPrinterSubmenu,
                printerNames.get(FIRST_INDEX));
        // With only one logged-in printer, the second lookup throws and the secondary pane is
        // hidden instead of being filled.
        try {
            createPrinterMenu(secondaryPrinterSettings, secondaryPrinterSubmenu,
                    printerNames.get(FIRST_INDEX + 1));
        } catch (IndexOutOfBoundsException e) {
            hideSecondPrinterPreferencesMenu();
        }
    }

    private void createGeneralMenu() {
        generalSettings.setText(TranslationUtilities.getString(GENERAL_TITLE_STRING_ID));

        // Each expansion builds a fresh general controller from the shared model, so the content
        // area shows the current edits and not a stale view.
        generalSettings.expandedProperty().addListener(new ChangeListener<Boolean>() {

            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue,
                    Boolean newValue) {
                if (generalSettings.isExpanded()) {
                    generalSettings.getStyleClass().add(ACTIVE_MENU);
                    loadGeneralMenuContent();
                } else {
                    generalSettings.getStyleClass().remove(ACTIVE_MENU);
                }
            }
        });
        // Fills the content area right away, since the General pane is opened by default without
        // depending on this listener.
        loadGeneralMenuContent();
    }

    /**
     * The content area is shared with the printer menus, so it is cleared before the new pane is
     * added and only one pane shows at a time.
     */
    private void loadGeneralMenuContent() {
        GeneralPreferencesMainWindowController controller = new GeneralPreferencesMainWindowController(
                settingsModel);
        settingsContentArea.getChildren().clear();
        settingsContentArea.getChildren().add(controller.getGeneralSettingsContent());
    }

    private void createPrinterMenu(final TitledPane printerMenu, final AnchorPane submenuArea,
            final String printerName) {
        // The same text is used as the tooltip, so a long printer title that gets cut off in the
        // header can still be read in full.
        String printerMenuText = getPrinterMenuText(printerName);

        printerMenu.setText(printerMenuText);
        printerMenu.setTooltip(new Tooltip(printerMenuText));

        // Submenus are built once per printer here, while the main printer pane is rebuilt on each
        // expansion by the listener below.
        loadPrinterSubmenus(printerName, submenuArea);
        printerMenu.expandedProperty().addListener(new ChangeListener<Boolean>() {

            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue,
                    Boolean newValue) {
                if (printerMenu.isExpanded()) {
                    makeMainMenuActive(printerMenu, submenuArea);
                    loadPrinterMainPane(printerName);
                } else {
                    makeMainMenuInactive(printerMenu, submenuArea);
                }
            }
        });
        // An event filter runs before the submenu buttons' own handlers. Clicking inside the
        // submenu removes the header's active style while the pane stays open, which moves the
        // highlight from the header to the chosen submenu entry.
        submenuArea.addEventFilter(MouseEvent.MOUSE_CLICKED, (event) -> {
            makeMainMenuInactive(printerMenu, submenuArea);
        });
        submenuArea.setFocusTraversable(false);
    }

    /**
     * Adds the header highlight and marks the submenu area so its entries render as not selected.
     */
    private void makeMainMenuActive(TitledPane printerMenu, AnchorPane submenuArea) {
        printerMenu.getStyleClass().add(ACTIVE_MENU);
        submenuArea.getStyleClass().add(INACTIVE_SELECTION);
    }

    private void makeMainMenuInactive(TitledPane printerMenu, AnchorPane submenuArea) {
        printerMenu.getStyleClass().remove(ACTIVE_MENU);
        submenuArea.getStyleClass().remove(INACTIVE_SELECTION);
    }

    private String getPrinterMenuText(String printerIdentifier) {
        // In demo mode the raw printer identifier is shown and no printer context is queried.
        if (PublisherSelectMainStage.getInstance().getIsDemoModeActive().get()) {
            return printerIdentifier;
        }
        ContextManager contextManager = PublisherContextManager.getInstance(printerIdentifier);
        // Outside demo mode the title is the default queue's friendly annotation, a hyphen, then
        // the display name, so annotation "A" and display name "B" give "A - B".
        String printerModel = contextManager.getServerConfiguration().getDefaultSubmissionQueue()
                .getDescription().getQueueFriendlyAnnotation();
        return printerModel + " - " + contextManager.getPrinterDisplayName();
    }

    private void loadPrinterSubmenus(String printerName, AnchorPane submenuArea) {
        // The connector links this printer's submenu actions to the shared content area and model.
        // The generator instance is not stored; it is created only for its construction.
        ListenerConnector listener = new PrinterSubmenuListenerConnector(settingsContentArea,
                printerName, settingsModel);
        new PrinterSpecificSubmenuGenerator(submenuArea, printerName, listener);
    }

    private void loadPrinterMainPane(String printerName) {
        // Reads the productive capability from the built-in template's transformation profile and
        // passes it on, so the printer pane can adapt to it.
        boolean isProductiveCapable = PublisherContextManager.getInstance(printerName)
                .getTemplateManager().getBuiltInTemplate().getPrintProfile()
                .getTransformationProfile().isProductiveCapable();

        PrinterPreferenceMainWindowController controller = new PrinterPreferenceMainWindowController(
                settingsModel, printerName, isProductiveCapable);
        settingsContentArea.getChildren().clear();
        settingsContentArea.getChildren().add(controller.getPrinterPreferenceMainPane());
    }

    private void hideSecondPrinterPreferencesMenu() {
        // setManaged(false) is set as well as visibility, so the accordion does not keep empty
        // space for the hidden pane.
        secondaryPrinterSettings.setVisible(false);
        secondaryPrinterSettings.setManaged(false);
    }

    @Override
    public boolean saveChanges() {
        boolean success = true;
        SettingsState state = settingsModel.getValidator().getFormState();
        if (state == SettingsState.SETTINGS_OK) {
            // Must be computed before saving, because saveGeneralSettingsChanges overwrites the
            // stored language and unit that isDirtyModel compares against.
            boolean isRestartNeeded = isDirtyModel();
            saveGeneralSettingsChanges();
            savePrinterSpecificChanges();
            // Saving order is general, then each printer, then advanced. The restart dialog
            // appears only after all three are written.
            saveAdvancedSettings();
            if (isRestartNeeded) {
                OPSStandardInfoDialog restartDialog = new OPSStandardInfoDialog(
                        RESTART_DIALOG_MESSAGE, RESTART_DIALOG_TITLE,
                        StandardInfoDialogParent.ButtonsType.OK);
                restartDialog.showWindow();
            }
            // Runs after every successful save, whether or not a restart notice was shown, so
            // changed hot folder settings take effect at once.
            reloadHotFolders();
        } else {
            AccountingTXWarningDialog.showWarning(state);
            success = false;
        }
        return success;
    }

    /**
     * Edits live only in settingsModel and the stored preferences stay untouched until
     * saveChanges, so discarding needs no rollback.
     */
    @Override
    public void discardChanges() {
        // There is no need to do anything here.
    }

    // Checks whether language, metrics unit or advanced settings were changed,
    // which requires a restart.
    private boolean isDirtyModel() {
        UserPreferences existingGeneralPreferences = PublisherContextManager.getUserPreferences();
        // The language falls back to the default when none is stored and is compared
        // case-insensitively, so "de" and "DE" count as unchanged.
        String existingLanguage = existingGeneralPreferences.get("Language",
                PublisherPreferences.DEFAULT_LANGUAGE);
        String newLanguage = settingsModel.getCountryCode();
        if (!existingLanguage.equalsIgnoreCase(newLanguage)) {
            return true;
        }

        // The unit is compared as text: the stored string, or the current metrics unit when none
        // is stored, against String.valueOf of the model's unit.
        String sMetricsUnit = existingGeneralPreferences.get(
                existingGeneralPreferences.getMetricsUnitPrefKey(),
                "" + TranslationUtilities.getMetricsUnit());
        if (!sMetricsUnit.equals(String.valueOf(settingsModel.getUnit()))) {
            return true;
        }
        return areAdvancedSettingsChanged();
    }

    /**
     * Compares each advanced setting with its system property and returns true at the first
     * difference. When a property is absent, an assumed value is used instead. For encode size,
     * discovery and long user authentication it is true, so a property that is unset while the
     * option is off counts as changed. For job history and legend detection it is false, and
     * numeric values use the AdvancedSettings defaults.
     */
    private boolean areAdvancedSettingsChanged() {
        AdvancedSettings advancedSettings = settingsModel.getAdvancedPreferences();
        String savedEncodedSize = System.getProperty("com.syveno.obis.oci.ojt.encodeSize");
        if (savedEncodedSize == null) {
            if (!advancedSettings.isEncodeSize()) {
                return true;
            }
        } else if (!savedEncodedSize.equals(String.valueOf(advancedSettings.isEncodeSize()))) {
            return true;
        }

        String jobHistoryTggle = System.getProperty("com.syveno.publisher.client.AutomaticJobHistoryToggle");
        if (jobHistoryTggle == null) {
            if (advancedSettings.isJobHistoryToggleEnabled()) {
                return true;
            }
        } else if (!jobHistoryTggle.equals(String.valueOf(advancedSettings.isJobHistoryToggleEnabled()))) {
            return true;
        }

        String savedPrinterDiscovery = System.getProperty("com.syveno.publisher.client.EnablePrinterDiscovery");
        if (savedPrinterDiscovery == null) {
            if (!advancedSettings.isDiscoveryEnabled()) {
                return true;
            }
        } else if (!savedPrinterDiscovery.equals(String.valueOf(advancedSettings.isDiscoveryEnabled()))) {
            return true;
        }

        String savedLUA = System.getProperty("com.syveno.publisher.client.EnableLongUserAuthentication");
        if (savedLUA == null) {
            if (!advancedSettings.isLUAEnabled()) {
                return true;
            }
        } else if (!savedLUA.equals(String.valueOf(advancedSettings.isLUAEnabled()))) {
            return true;
        }

        // Numbers are compared as text, so a property "30" equals an interval of 30, while a
        // property written as "030" would count as a change.
        String savedHotFolderRefresh = System.getProperty("com.syveno.publisher.client.hotfolder.refresh.interval");
        if (savedHotFolderRefresh == null) {
            if (AdvancedSettings.DEFAULT_HOT_FOLDER_REFRESH_INTERVAL != advancedSettings
                    .getHotFolderRefreshInterval()) {
                return true;
            }
        } else if (!savedHotFolderRefresh
                .equals(String.valueOf(advancedSettings.getHotFolderRefreshInterval()))) {
            return true;
        }

        String savedFrequency = System.getProperty("com.syveno.obis.oci.client.backend.OciBackend.StatusDelayInSeconds");
        if (savedFrequency == null) {
            if (AdvancedSettings.DEFAULT_FREQUENCY_INTERVAL != advancedSettings
                    .getInfoRetrievelInterval()) {
                return true;
            }
        } else if (!savedFrequency.equals(String.valueOf(advancedSettings.getInfoRetrievelInterval()))) {
            return true;
        }

        String savedLegendDetectionEnabled = System
                .getProperty("com.syveno.publisher.client.LegendDetectionTimeOutEnable");
        if (savedLegendDetectionEnabled == null) {
            if (advancedSettings.isLegendDetectionTimeoutEnabled()) {
                return true;
            }
        } else if (!savedLegendDetectionEnabled
                .equals(String.valueOf(advancedSettings.isLegendDetectionTimeoutEnabled()))) {
            return true;
        }

        String savedLegendDetectionValue = System
                .getProperty("com.syveno.publisher.client.LegendDetectionTimeOutValue");
        if (savedLegendDetectionValue == null) {
            if (AdvancedSettings.DEFAULT_LEGEND_DETECTION_TIMEOUT != advancedSettings
                    .getLegendDetectionTimeoutValue()) {
                return true;
            }
        } else if (!savedLegendDetectionValue
                .equals(String.valueOf(advancedSettings.getLegendDetectionTimeoutValue()))) {
            return true;
        }

        // Only the first difference matters for the result, so later settings are not checked once
        // one has changed.
        String savedMediaThreshold = System.getProperty("com.syveno.publisher.client.MediaThreshold");
        if (savedMediaThreshold == null) {
            if (AdvancedSettings.DEFAULT_MEDIA_THRESHOLD != advancedSettings.getMediaThreshold()) {
                return true;
            }
        } else if (!savedMediaThreshold
                .equals(String.valueOf(advancedSettings.getMediaThreshold()))) {
            return true;
        }

        return false;
    }

    /**
     * Only printers that have entries in the model are written. Each group is copied into the
     * printer's existing preferences and saved on its own, so a printer whose panes were never
     * opened keeps its stored values.
     */
    private void savePrinterSpecificChanges() {
        for (String printer : PublisherContextManager.getLoggedInPrinterNames()) {
            if (settingsModel.containsPrinterSettings(printer)) {
                UserPrinterPreferences existingPrinterSpecificPreferences = PublisherContextManager
                        .getInstance(printer).getUserPrinterPreferences();

                UserFileFilters newUserFileFilters = settingsModel.getFilters(printer);
                newUserFileFilters.saveFileFilters(existingPrinterSpecificPreferences);

                BasicAccountingPreferences newAccountingPreferences = settingsModel
                        .getAccountingPreferences(printer);
                existingPrinterSpecificPreferences.getBasicAccountingPreferences()
                        .copySettings(newAccountingPreferences);
                existingPrinterSpecificPreferences.saveBasicAccountingPreferences();

                AccountingForTXPreferences newTXAccountingPreferences = settingsModel
                        .getTXAccountingPreferences(printer);
                existingPrinterSpecificPreferences.getTXAccountingPreferences()
                        .copySettings(newTXAccountingPreferences);
                existingPrinterSpecificPreferences.saveTXAccountingPreferences();

                BannerPreferences newBannerPreferences = settingsModel
                        .getBannerPreferences(printer);
                existingPrinterSpecificPreferences.getBannerPreferences()
                        .copySettings(newBannerPreferences);
                existingPrinterSpecificPreferences.saveBannerPreferences();

                AutomaticOrientationPerferences newAutomaticOrientationPerferences = settingsModel
                        .getAutomaticOrientationPreferences(printer);
                // For orientation and page order only one flag is carried over instead of the
                // whole object.
                existingPrinterSpecificPreferences.getAutomaticOrientationPerferences()
                        .setAutomaticProductiveOrientation(
                                newAutomaticOrientationPerferences.isAutomaticProductiveOrientation());
                existingPrinterSpecificPreferences.saveAutomaticOrientationPerferences();

                PageOrderPreferences newPageOrderPreferences = settingsModel
                        .getPageOrderPreferences(printer);
                existingPrinterSpecificPreferences.getBackToFrontOption()
                        .setBackToFrontOption(newPageOrderPreferences.isBackToFrontOption());
                existingPrinterSpecificPreferences.saveBackToFrontOption();

                HotFoldersConfiguration newHotFolderPrinterPrefernces = settingsModel
                        .getPrinterSpecificHotfolderPreferences(printer);
                existingPrinterSpecificPreferences.getHotFolderPreferences()
                        .copySettings(newHotFolderPrinterPrefernces);
                existingPrinterSpecificPreferences.saveHotFolderPrinterSpecificPreferences();
            }
        }
    }

    /**
     * Each group's flag is copied into the stored user preferences and saved. Language and unit
     * are then written with plain set calls, the unit as its string form.
     */
    private void saveGeneralSettingsChanges() {
        UserPreferences existingGeneralPreferences = PublisherContextManager.getUserPreferences();

        UserLoginPreferences newUserLoginPreferences = settingsModel.getUserLoginPreferences();
        existingGeneralPreferences.getLoginPreferences()
                .setSelectPrinterWhenLogin(newUserLoginPreferences.getSelectPrinterWhenLogin());
        existingGeneralPreferences.saveLoginPreferences();

        UserQuitPreferences newUserQuitLoginPref = settingsModel.getUserQuitPreferences();
        existingGeneralPreferences.getQuitPreferences()
                .setPromptUserBeforeQuitting(newUserQuitLoginPref.getPromptUserBeforeQuitting());
        existingGeneralPreferences.saveQuitPreferences();

        ClearHotFolderPreferences newClearHotFolderPref = settingsModel.getUserClearHF();
        existingGeneralPreferences.getClearPreferencesHF().setPromptUserBeforeCleaningHF(
                newClearHotFolderPref.getPromptUserBeforeCleaningHF());
        existingGeneralPreferences.saveClearHFPreferences();

        MultipagePdfPreferences newMultipagePdfPreferences = settingsModel
                .getMultipagePdfPreferences();
        existingGeneralPreferences.getMultipagePdfPreferences().setKeepMultipagePdfAsSingleFile(
                newMultipagePdfPreferences.isMultipagePdfForcedToOneFile());
        existingGeneralPreferences.saveMultipagePdfPreferences();

        HotFolderGeneralPreferences newHotFolderPreferences = settingsModel.getHotFolderPreferences();
        existingGeneralPreferences.getHotFolderPreferences().setForceHotFolderCleaning(
                newHotFolderPreferences.isHotFolderCleaningForced());
        existingGeneralPreferences.saveHotFolderPreferences();

        existingGeneralPreferences.set("Language",
                settingsModel.getCountryCode());
        existingGeneralPreferences.set(existingGeneralPreferences.getMetricsUnitPrefKey(),
                "" + settingsModel.getUnit());
    }

    private void saveAdvancedSettings() {
        settingsModel.getAdvancedPreferences().saveSettings();
    }

    private void reloadHotFolders() {
        for (String printerName : PublisherContextManager.getLoggedInPrinterNames()) {
            PublisherContextManager.getInstance(printerName).getHotFolderManager().reload();
        }
    }

    /**
     * Returns false when the active printer is not in the logged-in list, since indexOf gives -1,
     * so openHotFolder then chooses the secondary pane.
     */
    private boolean isFirstPrinterActive() {
        return PublisherContextManager.getLoggedInPrinterNames()
                .indexOf(SettingsEditorContext.getInstance().getJobCompositionModel()
                        .getActivePrinter()) == FIRST_INDEX;
    }

    private void openHotFolder() {
        if (isFirstPrinterActive()) {
            showAndExpand(primaryPrinterSettings, primaryPrinterSubmenu);
        } else {
            showAndExpand(secondaryPrinterSettings, secondaryPrinterSubmenu);
        }
    }

    private void showAndExpand(TitledPane printerSettings, AnchorPane printerSubmenu) {
        preferencesMenuAccordion.setExpandedPane(printerSettings);
        // Expects the first child of the submenu area to be a VBox, and casts every child of that
        // VBox to ToggleButton.
        VBox content = (VBox) printerSubmenu.getChildren().get(FIRST_INDEX);
        for (Node n : content.getChildren()) {
            if (((ToggleButton) n).getText().equals(HOT_FOLDERS)) {
                // Firing an ActionEvent runs the button's handler as if it were clicked, which
                // loads the hot folder content for that printer.
                n.fireEvent(new ActionEvent());
            }
        }
    }
}
