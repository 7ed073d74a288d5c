/*
 * Builds and runs the hot-folder settings pane for one printer. The constructor loads the FXML
 * with this object as its controller, then sets the texts and bindings and wires the auto-print
 * checkbox to the printer's preferences. Last, it attaches one titled pane to the accordion for
 * each stored hot-folder entry. Adding a pane first creates a uniquely named preferences entry,
 * appends it and raises the stored count. removeEntry detaches a pane, and updateHfIndexes then
 * renumbers the remaining entries. After each change, the visibility flags and the per-pane
 * warnings are recomputed across all panes.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent.hotfolders;

import com.syveno.publisher.client.data.preferences.ClearHotFolderPreferences;
import com.syveno.publisher.client.data.preferences.hotfolder.HotFolderPrinterPreferences;
import com.syveno.publisher.client.data.preferences.hotfolder.HotFoldersConfiguration;
import com.syveno.publisher.client.ui.application.ConfirmClearHotFolders;
import com.syveno.publisher.client.ui.application.NamingHelper;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.model.SettingsModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Accordion;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TitledPane;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;

public class HotFoldersSettingsPaneController {

    private static final String HOT_FOLDER_BASE_NAME =
            TranslationUtilities.getString("preferences.submeniu.hotfolder");
    /**
     * Upper limit on panes in the accordion: updateVisibility hides the add button once the
     * accordion holds this many.
     */
    private static final int MAX_NR_HF_PER_PER_PRINTER = 5;
    private static final String HOTFOLDERS_SETTINGS_PANE_FXML = "HotFolderSettingsPane.fxml";

    private static final String HOTFOLDERS_SUBTITLE =
            TranslationUtilities.getString("preferences.submeniu.hotfolders");
    private static final String ADD_HOT_FOLDER_BUTTON_LABEL =
            TranslationUtilities.getString("preferences.hotfolder.add.button");
    private static final String ACTIVE_HOT_FOLDERS_LABEL_TEXT =
            TranslationUtilities.getString("preferences.hotfolder.active");
    private static final String AUTO_PRINT_CB_TEXT =
            TranslationUtilities.getString("preferences.dialog.options.automatic_print.checkbox");

    private static final String CLEAR_HOT_FOLDER =
            TranslationUtilities.getString("preferences.dialog.options.clear_hf.button");

    private static final String CLEAR_HOT_FOLDER_BUTTON_LABEL =
            TranslationUtilities.getString("preferences.hotfolder.clear.button");

    /**
     * Drives the visibility of both the auto-print checkbox and the clear button, so they always
     * appear together; it is true only while the accordion has at least one pane.
     */
    private final SimpleBooleanProperty isAutoPrinterCbVisible =
            new SimpleBooleanProperty(false);

    /**
     * Bound to both visible and managed on the add button, so a hidden button also takes no layout
     * space.
     */
    private final SimpleBooleanProperty isAddNewHfConfigButtonVisible =
            new SimpleBooleanProperty(true);

    private BorderPane hotFoldersConfView;

    @FXML
    private Label configurationLabel;

    @FXML
    private Button createHotFolderButton;

    @FXML
    private Label activeHotFoldersTableHeader;

    @FXML
    private CheckBox autoPrintCheckBox;

    @FXML
    private Button clearHotFolders;

    @FXML
    private Accordion accordion;

    private SettingsModel settingsModel;
    private final String printerName;
    private final HotFoldersConfiguration currentPrinterHotFolderPreferences;
    /**
     * CSS id selectors looked up from the scene root by setSettingsDisabled; a selector that
     * matches no node in the scene is skipped.
     */
    private final String[] nodesToDisable = { "#preferencesMenuAccordion", "#cancelButton", "#okButton", "#createHotFolderButtom" };
    /**
     * One child controller per pane in the accordion, kept in the order the panes were added; it
     * is used for the warning checks and the active header.
     */
    private List<HotFolderTitledPaneController> titledPaneConstrollers = new ArrayList<>();

    @FXML
    private void addNewHfConfigPane(final MouseEvent event) {
        attachNewHfConfigPane();
    }

    /**
     * Both branches end in toggleEmptyHFProperty for this printer: with the prompt preference set,
     * the call runs only from the confirmation window's handler; otherwise it runs at once.
     */
    @FXML
    private void emptyHotFolders(final ActionEvent ignored) {
        final ClearHotFolderPreferences clearHotFolderPreferences = settingsModel.getUserClearHF();
        final boolean promptUserBeforeCleaningHF = clearHotFolderPreferences.getPromptUserBeforeCleaningHF();

        if (promptUserBeforeCleaningHF) {
            final ConfirmClearHotFolders clearHotFolders = new ConfirmClearHotFolders(settingsModel, new EventHandler<ActionEvent>() {
                @Override
                public void handle(final ActionEvent event) {
                    settingsModel.toggleEmptyHFProperty(printerName);
                }
            });
                clearHotFolders.showWindow();
            } else {
            settingsModel.toggleEmptyHFProperty(printerName);
        }
    }

    public HotFoldersSettingsPaneController(final SettingsModel settingsModel, final String printerName) {
        this.settingsModel = settingsModel;
        this.currentPrinterHotFolderPreferences =
                settingsModel.getPrinterSpecificHotfolderPreferences(printerName);
        this.printerName = printerName;

        loadFxml();
        // initDefaultState sets the checkbox's initial selection before addListeners registers its
        // listener, so that first setSelected does not write back into the preferences.
        initDefaultState();
        addListeners();
        // Runs last, so each attached pane finds the visibility bindings and the listener already
        // in place.
        initCurrentConfiguratios();
        
    }

    public BorderPane getHotFolderSettingsPane() {
        return hotFoldersConfView;
    }

    /**
     * Does nothing while the pane is not in a scene. Matched nodes are made mouse-transparent
     * rather than disabled, so they ignore clicks but keep their look; the panes also stop
     * collapsing. Passing false undoes both.
     */
    protected void setSettingsDisabled(boolean disabled){
        Scene scene = hotFoldersConfView.getScene();
        if(scene != null){
            for (int i = 0; i < nodesToDisable.length; i++) {
                Node nodeToDisable = scene.getRoot().lookup(nodesToDisable[i]);
                if (nodeToDisable != null) {
                    nodeToDisable.setMouseTransparent(disabled);
                }
            }
            for (TitledPane tp : accordion.getPanes()) {
                tp.setCollapsible(!disabled);
            }
        }
    }

    protected SettingsModel getSettingsModel(){
        return settingsModel;
    }

    private void addListeners() {
        // Writes each checkbox change straight into the shared preferences object for this
        // printer.
        autoPrintCheckBox.selectedProperty()
                .addListener((observable, oldValue, newValue) ->
                        currentPrinterHotFolderPreferences.setAutomaticPrint(newValue));
        
    }

    public BooleanProperty getAutoPrintSelectedProperty() {
        return autoPrintCheckBox.selectedProperty();
    }

    private void initCurrentConfiguratios() {
        // Attaches panes in the list's order, so accordion positions match list positions at
        // startup.
        for (HotFolderPrinterPreferences hfpf : currentPrinterHotFolderPreferences.getPrintersHotFolderPreferences()) {
            attachNewHfConfigPane(hfpf);
        }
        
    }

    private void loadFxml() {
        final FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(HotFoldersSettingsPaneController
                .class
                .getResource(HOTFOLDERS_SETTINGS_PANE_FXML));
        // Makes the loader inject this instance's @FXML fields during load.
        fxmlLoader.setController(this);

        try {
            hotFoldersConfView = fxmlLoader.load();
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    private void initDefaultState() {
        configurationLabel.setText(HOTFOLDERS_SUBTITLE);
        createHotFolderButton.setText(ADD_HOT_FOLDER_BUTTON_LABEL);
        activeHotFoldersTableHeader.setText(ACTIVE_HOT_FOLDERS_LABEL_TEXT);
        autoPrintCheckBox.setText(AUTO_PRINT_CB_TEXT);
        clearHotFolders.setText(CLEAR_HOT_FOLDER);
        
        clearHotFolders.visibleProperty().bind(isAutoPrinterCbVisible);
        autoPrintCheckBox.visibleProperty().bind(isAutoPrinterCbVisible);
        // The initial state comes from the stored preferences, not from the FXML.
        autoPrintCheckBox.setSelected(
                currentPrinterHotFolderPreferences.isAutomaticPrint());

        createHotFolderButton.visibleProperty().bind(isAddNewHfConfigButtonVisible);
        createHotFolderButton.managedProperty().bind(isAddNewHfConfigButtonVisible);

        final Tooltip createHotFolderButtonTooltip = new Tooltip(ADD_HOT_FOLDER_BUTTON_LABEL);
        createHotFolderButton.setTooltip(createHotFolderButtonTooltip);

        final Tooltip clearHFTooltip = new Tooltip(CLEAR_HOT_FOLDER_BUTTON_LABEL);

        clearHotFolders.setTooltip(clearHFTooltip);
    }

    /**
     * The child controller receives the shared preferences list and this controller. After the
     * pane is added, expanded and registered, visibility and warnings are recomputed for every
     * pane, not only the new one.
     */
    private void attachNewHfConfigPane(final HotFolderPrinterPreferences preferences) {
        final HotFolderTitledPaneController hftpn =
                new HotFolderTitledPaneController(printerName, preferences,
                        currentPrinterHotFolderPreferences.getPrintersHotFolderPreferences(), this);
        final TitledPane titledpane = hftpn.getTitledPane();

        accordion.getPanes().add(titledpane);
        titledpane.setExpanded(true);

        addClickHandler(hftpn, titledpane);
        titledPaneConstrollers.add(hftpn);
        updateVisibility();
        updateHfWarnings();
    }

    private void attachNewHfConfigPane() {

        // The checker passed to the helper reports whether a candidate name is already used in
        // this printer's configuration.
        final NamingHelper hotFolderNameHelper = new NamingHelper(HOT_FOLDER_BASE_NAME);
        final Function<String, Boolean> checkIfAlreadyExists = hotFolderName -> {
            return settingsModel.getPrinterSpecificHotfolderPreferences(printerName).alreadyExists(hotFolderName);
        };
        final String hotFolderName = hotFolderNameHelper.generateName(checkIfAlreadyExists);

        // The count is read before it is incremented and serves as the new entry's number. For
        // example, with 2 stored folders the new entry gets number 2, is appended, and the count
        // becomes 3.
        final int hotFolderNumber = settingsModel.getPrinterSpecificHotfolderPreferences(printerName).getNumberOfHotFolders();

        final HotFolderPrinterPreferences newHfConfig =
                currentPrinterHotFolderPreferences.createNewHotFolderPreferences(hotFolderNumber);
        settingsModel.getPrinterSpecificHotfolderPreferences(printerName).addPrintersHotFolderPreferences(newHfConfig);
        settingsModel.getPrinterSpecificHotfolderPreferences(printerName).setNumberOfHotFolders(hotFolderNumber + 1);
        // The name is set after the entry is already in the list; the helper checked uniqueness
        // before the entry existed.
        newHfConfig.setHotfolderName(hotFolderName);
        attachNewHfConfigPane(newHfConfig);
    }

    private void addClickHandler(final HotFolderTitledPaneController hftpn, final TitledPane titledpane) {
        // The pane's position is looked up at click time, so it reflects any earlier removals. The
        // delete runs only when the position is below the stored count: with a count of 3, panes
        // at positions 0 to 2 react and any later pane ignores the click.
        hftpn.getButton().setOnMouseClicked((event) -> {
            final int hfIndex = accordion.getPanes().indexOf(titledpane);
            final HotFoldersConfiguration hfConfig = settingsModel.getPrinterSpecificHotfolderPreferences(printerName);
            if (hfIndex < hfConfig.getNumberOfHotFolders()) {
                hftpn.hfDeleteAction();
            }
        });
    }

    /**
     * Touches only the accordion and the controller list, not the preferences list;
     * updateHfIndexes then renumbers whatever that list already holds.
     */
    protected void removeEntry(final HotFolderTitledPaneController hftpn) {
        accordion.getPanes().remove(hftpn.getTitledPane());
        titledPaneConstrollers.remove(hftpn);
        // A pane that had a name warning leads to the surrounding controls being made clickable
        // again.
        if(hftpn.hasNameWarning()){
            setSettingsDisabled(false);
        }
        updateVisibility();
        updateHfIndexes();
        updateHfWarnings();
    }

    /**
     * Every remaining pane is rechecked, so a change to one pane can add or clear warnings on the
     * others.
     */
    protected void updateHfWarnings() {
        for (HotFolderTitledPaneController hftpn : titledPaneConstrollers) {
            hftpn.checkForWarningsAtStartup();
        }
    }

    private void updateHfIndexes() {
        final List<HotFolderPrinterPreferences> preferencesList = settingsModel.getPrinterSpecificHotfolderPreferences(printerName).getPrintersHotFolderPreferences();
        // Indexes become 0..n-1 in list order. For example, if the middle of three entries is
        // gone, the other two become 0 and 1 and the count is set to 2.
        for (int index = 0; index < preferencesList.size(); index++) {
            preferencesList.get(index).setIndex(index);
        }
        settingsModel.getPrinterSpecificHotfolderPreferences(printerName).setNumberOfHotFolders(preferencesList.size());
    }

    /**
     * For example, with 0 panes the checkbox and clear button are hidden and the add button shows;
     * with 5 panes the add button is hidden.
     */
    private void updateVisibility() {
        isAutoPrinterCbVisible.set(!accordion.getPanes().isEmpty());
        isAddNewHfConfigButtonVisible.set(accordion.getPanes().size() < MAX_NR_HF_PER_PER_PRINTER);
        updateActiveHeaderVisibility();
    }

    public void updateActiveHeaderVisibility() {
        // The header is shown and managed only when at least one child controller reports enabled;
        // with no panes it is hidden.
        boolean isAnyHotFolderEnabled = false;
        for (HotFolderTitledPaneController hotFolder : titledPaneConstrollers) {
            if (hotFolder.isEnabled()) {
                isAnyHotFolderEnabled = true;
            }
        }
        activeHotFoldersTableHeader.setVisible(isAnyHotFolderEnabled);
        activeHotFoldersTableHeader.setManaged(isAnyHotFolderEnabled);
    }
}
