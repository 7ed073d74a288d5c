/*
 * Builds and runs one collapsible pane in the hot folder preferences, covering a single hot folder
 * of one printer. It loads the pane from FXML with itself as controller, fills the name, path,
 * template, activation and delete-after-print controls from a HotFolderPrinterPreferences object,
 * and writes user edits straight back into that same object. Name, path and template warning flags
 * are OR-ed into one entry flag that styles the pane title. Deleting, disabling or re-pointing the
 * folder first asks the hot folder manager for pending files, then either acts at once or opens
 * HfChangeConfirmationDialog, which calls back the public methods at the end. The owning settings
 * pane controller supplies the auto-print flag and settings model, and is told when warnings,
 * active headers or the entry list change.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent.hotfolders;

import com.syveno.publisher.client.data.preferences.hotfolder.HotFolderPrinterPreferences;
import com.syveno.publisher.client.data.preferences.hotfolder.HotFoldersConfiguration;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.HotFolderManager;
import com.syveno.publisher.client.logic.api.TemplateManager;
import com.syveno.publisher.client.logic.api.hotfolder.HotFolderEntry;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.template.TemplateManagerFactory;
import com.syveno.publisher.client.ui.application.PublisherSelectMainStage;
import com.syveno.publisher.client.ui.generic.Utils;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.control.Tooltip;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.stage.DirectoryChooser;
import javafx.util.StringConverter;

/**
 * Controls for the hot folder entry
 *
 */
public class HotFolderTitledPaneController {
    /**
     * Matches only a bare drive root such as "C:\" or "D:/"; because String.matches needs the
     * whole text to match, "C:\jobs" does not match.
     */
    private static final String ROOT_FOLDER_REGEX = "[a-zA-Z]:(\\\\|/)";
    /**
     * Style class added to the titled pane while any of its warnings is set.
     */
    private static final String IN_ERROR = "inError";
    private static final String DEFAULT_TEMPLATE_NAME = TranslationUtilities.getString("templateManagement.value.factoryDefaultTemplateName");

    private static final String FXML_LOAD_MESSAGE = "Unable to load FXML in HotFolderTitledPane";
    /**
     * Style class that marks a text field or the template combo box as being in warning.
     */
    private static final String OAHU_COLOR = "oahuStyle";
    private static final String HOT_FOLDER_TITLED_PANE_FXML = "HotFolderTitlePaneFXML.fxml";
    private static final String PATH_LABEL = TranslationUtilities.getString("preferences.hotfolder.path");
    private static final String DELETE_FILES_AFTER_PRINT = TranslationUtilities.getString("preferences.hotfolder.delete.checkbox");
    private static final String DELETE_FILES_AFTER_PRINT_TOOLTIP = TranslationUtilities.getString("preferences.hotfolder.delete.checkbox.tooltip");

    private static final String TEMPLATE_LABEL = TranslationUtilities.getString("label.hf.template");
    private static final String BROWSE_BUTTON = TranslationUtilities.getString("preferences.dialog.options.hotfolder.button");
    private static final String PATH_WARNING_STRING_DUPLICATE = TranslationUtilities.getString("preferences.hotfolder.path.warning");
    private static final String PATH_WARNING_STRING_INVALID = TranslationUtilities.getString("preferences.dialog.options.hotfolder.error.message.invalid_path");
    private static final String NAME_WARNING_STRING = TranslationUtilities.getString("preferences.hotfolder.name.warning");
    private static final String NAME_WARNING_STRING_INVALID = TranslationUtilities.getString("preferences.hotfolder.name.invalid");
    private static final String TEMPLATE_WARNING_STRING = TranslationUtilities.getString("preferences.hotfolder.template.invlaid");

    private static final String OCEAN_TOOLTIP_STYLE_CLASS = "oceanTooltip";
    private static final String NEW_LINE = "\n";
    private static final String deleteTooltipText = TranslationUtilities.getString("shoppingcard.delete");
    private final Tooltip pathTextFieldTooltip = new Tooltip();
    private final Tooltip templateComboBoxTooltip = new Tooltip();
    private final Tooltip pathWarningLabelTooltip = new Tooltip();
    private static final String EMPTY_STRING = "";
    @FXML
    private HBox leftContentTitleHB;

    @FXML
    private TextField nameTextField;

    @FXML
    private Label pathLabel;

    @FXML
    private TextField pathTextField;

    @FXML
    private Button pathBrowseButton;

    @FXML
    private Label templateLabel;

    @FXML
    private ComboBox<Template> templateComboBox;

    @FXML
    private Label titleLabel;

    @FXML
    private Button deleteButton;

    @FXML
    private Button editButton;

    @FXML
    private CheckBox hotFolderActivationCB;

    @FXML
    private Label pathWarningLabel;

    @FXML
    private Label nameWarningLabel;

    @FXML
    private HBox pathWarningHB;

    @FXML
    private HBox nameWarningHB;

    @FXML
    private HBox templateWarningHB;

    @FXML
    private Label templateWarningLabel;

    @FXML
    private ImageView pathWarningIcon;

    @FXML
    private ImageView tempalteWarningIcon;

    @FXML
    private CheckBox deleteCB;

    private TitledPane titledPane;
    private String printerName;
    /**
     * Preferences of this entry, edited in place by the listeners; allPreferences holds every
     * entry of the printer, this one included, and is used for the duplicate name and path checks,
     * which skip this entry by reference.
     */
    private HotFolderPrinterPreferences currentPreferences;
    private List<HotFolderPrinterPreferences> allPreferences;
    private SimpleBooleanProperty nameInWarning = new SimpleBooleanProperty(false);
    private SimpleBooleanProperty pathInWarning = new SimpleBooleanProperty(false);
    /**
     * Bound in addListeners to nameInWarning OR pathInWarning OR templateInWarning, so it must not
     * be set directly.
     */
    private SimpleBooleanProperty hotFolderInWarning = new SimpleBooleanProperty(false);
    private SimpleBooleanProperty templateInWarning = new SimpleBooleanProperty(false);
    /**
     * True while the hot folder is enabled; drives the disable state of the template, title, path
     * and browse controls and the visibility of the edit button.
     */
    private final SimpleBooleanProperty editableSettings = new SimpleBooleanProperty();
    /**
     * True shows the title label, false shows the name text field in its place; the two are bound
     * so that only one is visible.
     */
    private final SimpleBooleanProperty showLabel = new SimpleBooleanProperty();
    private Tooltip hfHeaderTooltip;
    private Tooltip deleteButtonTooltip;
    /**
     * Name captured at construction and used for every hot folder manager lookup, even after the
     * user renames the entry in the text field.
     */
    private final String hotFolderName;
    /**
     * Registered once per controller on PublisherContextManager at the end of the constructor.
     */
    final PropertyChangeListener templatecontextChangeListener = new HfsTemplateContextUpdateListener();
    /**
     * Name held when the text field gained focus, restored if the edit turns out empty or
     * duplicate.
     */
    private String nameBackupString;
    private HotFoldersSettingsPaneController parent;

    @FXML
    public void browseAction() {
        HotFoldersConfiguration pref = PublisherContextManager.getInstance(printerName).getUserPrinterPreferences().getHotFolderPreferences();
        String path = pref.getLastPathBrowsed();
        File defaultFile = new File(path);
        DirectoryChooser hotFolderChooser = new DirectoryChooser();
        // The last browsed path is only used when it is non-empty and still exists; otherwise the
        // chooser keeps its own default.
        if (!path.equals(HotFolderTitledPaneController.EMPTY_STRING) && defaultFile.exists()) {
            hotFolderChooser.setInitialDirectory(defaultFile);
        }
        Parent root = titledPane.getScene().getRoot();
        root.setMouseTransparent(true);
        File newHotFolder = hotFolderChooser.showDialog(PublisherSelectMainStage.getInstance());
        if (newHotFolder != null) {
            // Choosing the current folder again skips hfPathAction, so no pending-files prompt
            // appears.
            if (!newHotFolder.getPath().equals(currentPreferences.getHotFolderPathname())) {
                hfPathAction(newHotFolder.getPath());
            }
            // Reloads the field from preferences, which hold the new path only if hfPathAction
            // applied it at once rather than opening the confirmation dialog.
            pathTextField.setText(currentPreferences.getHotFolderPathname());
            updateTooltipText();
            // The parent folder is stored so the next browse opens one level up; a drive root has
            // no parent, so its own absolute path is stored instead.
            if (null != newHotFolder.getParent()) {
                pref.setLastPathBrowsed(newHotFolder.getParent());
            } else {
                pref.setLastPathBrowsed(newHotFolder.getAbsolutePath());
            }
        }
        // Runs even when the chooser was cancelled, so the warning state always reflects the
        // current field and preferences.
        manageWarningsOnPath();
        root.setMouseTransparent(false);
    }

    /**
     * Constructor
     *
     * @param printerName                    printer on which we operate
     * @param preferences                    user preferences
     * @param allPreferences                 group of preferences for all printers
     * @param hotFoldersSettingsPaneController pane which delegates to this
     */
    public HotFolderTitledPaneController(String printerName, HotFolderPrinterPreferences preferences, List<HotFolderPrinterPreferences> allPreferences, HotFoldersSettingsPaneController hotFoldersSettingsPaneController) {
        // The order of the calls below matters: FXML must be loaded before any control is touched,
        // and listeners are added before loadPreferencesForUI so that setting the name text
        // already updates the title label, the tooltip and the name warning.
        this.printerName = printerName;
        this.currentPreferences = preferences;
        this.allPreferences = allPreferences;
        this.parent = hotFoldersSettingsPaneController;
        this.hotFolderName = preferences.getHotFolderName();
        // Set before the disable bindings below are created, so the controls start in the right
        // state.
        this.editableSettings.set(currentPreferences.isHotFolderEnabled());

        loadFXML();
        addLabels();
        bindVisibilityProperty();
        addListeners();
        populateComboBox();
        loadPreferencesForUI();
        addTooltips();
        deleteCB.setText(DELETE_FILES_AFTER_PRINT);
        deleteCB.setTooltip(new Tooltip(DELETE_FILES_AFTER_PRINT_TOOLTIP));
        deleteCB.setSelected(currentPreferences.getDeleteFilesCB());
        // The delete checkbox is shown only while auto-print is selected in the parent; the
        // listener in addListeners keeps this in sync afterwards.
        deleteCB.setVisible(parent.getAutoPrintSelectedProperty().get());

        // If files are to be deleted after printing, the existing hot folder entry starts
        // monitoring print requests; no entry in the manager means nothing is started.
        if (deleteCB.isSelected()) {
            HotFolderManager hfManager = PublisherContextManager.getInstance(printerName).getHotFolderManager();
            HotFolderEntry hotFolder = hfManager.getHotFolder(hotFolderName);
            if (hotFolder != null) {
                hotFolder.startMonitoringPrintRequest();
            }
        }

        templateComboBox.disableProperty().bind(editableSettings.not());
        titleLabel.disableProperty().bind(editableSettings.not());
        pathBrowseButton.disableProperty().bind(editableSettings.not());
        pathTextField.disableProperty().bind(editableSettings.not());
        editButton.visibleProperty().bind(editableSettings);
        PublisherContextManager.addPropertyChangeListener(templatecontextChangeListener);
    }

    //set label visible and text filed invisible at startup
    private void bindVisibilityProperty() {
        titleLabel.visibleProperty().bind(showLabel);
        nameTextField.visibleProperty().bind(showLabel.not());
        showLabel.set(true);
    }

    protected boolean hasNameWarning() {
        return nameInWarning.get();
    }

    /**
     * Deletes right away when the manager has no entry under hotFolderName or the entry has no
     * pending files; otherwise the confirmation dialog lists the pending file names and finishes
     * the deletion through deleteHotFolder.
     */
    protected void hfDeleteAction() {
        HotFolderManager hfManager = PublisherContextManager.getInstance(printerName).getHotFolderManager();
        if (hfManager.getHotFolder(this.hotFolderName) != null) {
            List<String> pending = hfManager.getHotFolder(this.hotFolderName).getPendingFileNames();
            if (!pending.isEmpty()) {
                new HfChangeConfirmationDialog(this, pending, HF_CONFIG_ACTION.HF_DELETE);
            } else {
                deleteHotFolder();
            }
        } else {
            deleteHotFolder();
        }
    }

    /**
     * Same pending-files check as hfDeleteAction, but the dialog gets the new path and completes
     * the change through changePath.
     */
    protected void hfPathAction(String path) {
        HotFolderManager hfManager = PublisherContextManager.getInstance(printerName).getHotFolderManager();
        if (hfManager.getHotFolder(this.hotFolderName) != null) {
            List<String> pending = hfManager.getHotFolder(this.hotFolderName).getPendingFileNames();
            if (!pending.isEmpty()) {
                new HfChangeConfirmationDialog(this, pending, path);
            } else {
                changePath(path);
            }
        } else {
            changePath(path);
        }
    }

    /**
     * Same pending-files check, ending in enableHotFolder(false) or in the dialog, which can call
     * revertDisableHotFolder to re-check the box.
     */
    protected void hfDisableAction() {
        HotFolderManager hfManager = PublisherContextManager.getInstance(printerName).getHotFolderManager();
        if (hfManager.getHotFolder(this.hotFolderName) != null) {
            List<String> pending = hfManager.getHotFolder(this.hotFolderName).getPendingFileNames();
            if (!pending.isEmpty()) {
                new HfChangeConfirmationDialog(this, pending, HF_CONFIG_ACTION.HF_DISABLE);
            } else {
                enableHotFolder(false);
            }
        } else {
            enableHotFolder(false);
        }
    }

    /**
     * Tells HfChangeConfirmationDialog which action to complete once the user confirms.
     */
    protected enum HF_CONFIG_ACTION {

        HF_DISABLE, HF_DELETE, HF_PATH_CHANGE
    }

    /**
     * The OR short-circuits: when the path is invalid, the duplicate check is not run and the
     * label keeps the invalid-path text; when it is valid, a duplicate overwrites the label with
     * the duplicate text.
     */
    private void manageWarningsOnPath() {
        pathInWarning.set(inavlidHotFolderPath() || hotFolderAlreadyInUSe());
        setWarning(pathWarningHB, pathInWarning.getValue());
        changeStyleInWarning(pathTextField, pathInWarning.getValue());
    }

    /**
     * Every tooltip gets the same style class; the header tooltip is created here, so
     * updateTooltipText calls made earlier in the constructor skip it through their null check.
     */
    private void addTooltips() {
        hfHeaderTooltip = new Tooltip();
        hfHeaderTooltip.getStyleClass().add(OCEAN_TOOLTIP_STYLE_CLASS);
        pathTextFieldTooltip.getStyleClass().add(OCEAN_TOOLTIP_STYLE_CLASS);
        templateComboBoxTooltip.getStyleClass().add(OCEAN_TOOLTIP_STYLE_CLASS);
        pathWarningLabelTooltip.getStyleClass().add(OCEAN_TOOLTIP_STYLE_CLASS);
        updateTooltipText();
        Tooltip.install(leftContentTitleHB, hfHeaderTooltip);
        Tooltip.install(pathTextField, pathTextFieldTooltip);
        Tooltip.install(templateComboBox, templateComboBoxTooltip);
        Tooltip.install(pathWarningLabel, pathWarningLabelTooltip);

        deleteButtonTooltip = new Tooltip();
        deleteButtonTooltip.getStyleClass().add(OCEAN_TOOLTIP_STYLE_CLASS);
        deleteButtonTooltip.setText(deleteTooltipText);
        Tooltip.install(deleteButton, deleteButtonTooltip);
    }

    /**
     * Safe to call repeatedly, since bind replaces any earlier binding. The header binding has no
     * dependencies, so it computes its text once; a fresh binding is therefore created on each
     * call so that the header shows the current name, path, template and warnings.
     */
    private void updateTooltipText() {
        if (hfHeaderTooltip != null) {
            hfHeaderTooltip.textProperty().bind(Bindings.createStringBinding(() -> getTooltipText()));
        }
        pathTextFieldTooltip.textProperty().bind(pathTextField.textProperty());
        templateComboBoxTooltip.textProperty().bind(templateComboBox.getSelectionModel().selectedItemProperty().asString());
        pathWarningLabelTooltip.textProperty().bind(pathWarningLabel.textProperty());
    }

    /**
     * Builds the header tooltip line by line: name, path, template (the built-in marker name shown
     * as the translated default name), then one line per active warning.
     */
    private String getTooltipText() {
        String hotFolderNameTooltip = TranslationUtilities.getString("preferences.hotfolder.tooltip.hotfolder.name");
        hotFolderNameTooltip = hotFolderNameTooltip + " " + nameTextField.getText() + NEW_LINE;

        String hotFolderPathTooltip = TranslationUtilities.getString("preferences.hotfolder.tooltip.path");
        hotFolderPathTooltip = hotFolderPathTooltip + " " + pathTextField.getText() + NEW_LINE;

        String selectedTemplateName = templateComboBox.getSelectionModel().getSelectedItem() != null
                ? templateComboBox.getSelectionModel().getSelectedItem().getName()
                : HotFolderTitledPaneController.EMPTY_STRING;
        String hotFolderTemplateTooltip = TranslationUtilities.getString("jobName.tooltip.template", new String[]{selectedTemplateName.equals("@DEFAULT_NAME_KEY@")
                ? DEFAULT_TEMPLATE_NAME : selectedTemplateName});

        String nameInWarningMessage = nameInWarning.getValue() ? NEW_LINE + NAME_WARNING_STRING_INVALID : EMPTY_STRING;
        String pathInWarningMessage = pathInWarning.getValue() ? NEW_LINE + PATH_WARNING_STRING_INVALID : EMPTY_STRING;
        // This local depends only on whether nothing is selected in the combo box, not on the
        // templateInWarning property, so an erroneous but selected template adds no line here.
        String templateInWarning = templateComboBox.getSelectionModel().getSelectedItem() == null ? NEW_LINE + TEMPLATE_WARNING_STRING : EMPTY_STRING;

        return MessageFormat.format("{0}{1}{2}{3}{4}{5}", hotFolderNameTooltip, hotFolderPathTooltip, hotFolderTemplateTooltip,
                nameInWarningMessage, pathInWarningMessage, templateInWarning);
    }

    /**
     * Call at startup: we want to warn user..
     */
    protected void checkForWarningsAtStartup() {

        // setTitleInWarning is called directly because the hotFolderInWarning listener only fires
        // on a change, and the title style must match the current value at startup.
        manageWarningsOnPath();
        setTitleInWarning(hotFolderInWarning.getValue());
    }

    /**
     * Setting the name text fires the text listener, which copies the name back into preferences
     * and sets the title label.
     */
    private void loadPreferencesForUI() {
        nameTextField.setText(currentPreferences.getHotFolderName());
        pathTextField.setText(currentPreferences.getHotFolderPathname());
        hotFolderActivationCB.setSelected(currentPreferences.isHotFolderEnabled());
        selectTemplateByString(currentPreferences.getTemplateToApply());
    }

    /**
     * Selects the template stored under the given name, or flags a warning when it no longer
     * exists. Example: a stored user template that was deleted sets templateInWarning and leaves
     * the selection as it is; the built-in marker name always resolves through getBuiltInTemplate.
     */
    private void selectTemplateByString(String templateName) {

        boolean isBuiltInTemplate = "@DEFAULT_NAME_KEY@".equals(templateName);

        // search the template, if template dropped it will not show in the template list
        if (!templateExists(templateName) && !isBuiltInTemplate) {
            // hotFolderTemplate removed from template list
            templateInWarning.set(true);
        } else {
            // selects template
            TemplateManager tm = PublisherContextManager.getInstance(printerName).getTemplateManager();
            Template templateToSelect = isBuiltInTemplate
                    ? tm.getBuiltInTemplate()
                    : tm.getUserTemplate(templateName);

            // populateComboBox drops erroneous templates, so a referenced erroneous template is
            // added back here to allow it to be shown selected, and then flagged through
            // isErroneous.
            if (!templateComboBox.getItems().contains(templateToSelect)) {
                templateComboBox.getItems().add(templateToSelect);
            }
            templateComboBox.getSelectionModel().select(templateToSelect);
            templateInWarning.set(templateToSelect.isErroneous());
        }
    }

    /**
     * Compares by exact name against user templates only; the built-in template is handled
     * separately by the caller.
     */
    private boolean templateExists(String templateName) {
        for (Template t : getTemplateManager().getUserTemplateList()) {
            if (t.getName().equals(templateName)) {
                return true;
            }
        }
        return false;
    }

    private void loadFXML() {
        FXMLLoader loader = new FXMLLoader(HotFolderTitledPaneController.class.getResource(HOT_FOLDER_TITLED_PANE_FXML));
        loader.setController(this);
        try {
            titledPane = (TitledPane) loader.load();
        } catch (IOException e) {
            Log.logError(this, FXML_LOAD_MESSAGE, e);
        }
    }

    /**
     * The path warning label starts with the invalid-path text; hotFolderAlreadyInUSe switches it
     * to the duplicate text when needed.
     */
    private void addLabels() {
        pathLabel.setText(PATH_LABEL);
        templateLabel.setText(TEMPLATE_LABEL);
        pathBrowseButton.setText(BROWSE_BUTTON);
        pathWarningLabel.setText(PATH_WARNING_STRING_INVALID);
        nameWarningLabel.setText(NAME_WARNING_STRING);
        templateWarningLabel.setText(TEMPLATE_WARNING_STRING);
    }

    private void addListeners() {
        // Receives the manager's "HotFolderWarning" events, handled by HotFolderPathUpdatedState.
        PublisherContextManager.getInstance(printerName).getHotFolderManager().addListener("HotFolderWarning", new HotFolderPathUpdatedState());
        // Hiding the delete checkbox also unchecks it, which through the next listener writes
        // false into preferences.
        parent.getAutoPrintSelectedProperty().addListener(new ChangeListener<Boolean>() {

            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                deleteCB.setVisible(newValue);
                if (!newValue) {
                    deleteCB.setSelected(false);
                }
            }
        });

        deleteCB.selectedProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                currentPreferences.setDeleteFilesCB(newValue);
            }
        });

        // Clicking the title or the edit button swaps the label for the editable name field; the
        // showLabel listener then focuses that field.
        titleLabel.setOnMouseClicked(e -> {
            showLabel.set(false);
            titledPane.setExpanded(true);
        });

        editButton.setOnMouseClicked(e -> {
            showLabel.set(false);
            titledPane.setExpanded(true);
        });

        // Enter ends editing by showing the label again; the event is consumed so it goes no
        // further.
        nameTextField.setOnKeyPressed(e -> {
            if (KeyCode.ENTER.equals(e.getCode())) {
                showLabel.set(true);
                e.consume();
            }
        });

        // On focus gain the current name is kept; on focus loss an empty, blank or duplicate name
        // is replaced with that kept value, and the label is shown again on a later FX pulse.
        nameTextField.focusedProperty().addListener(new ChangeListener<Boolean>() {

            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                if (newValue) {
                    nameBackupString = nameTextField.getText();//want to rest old value if necessary
                } else {
                    String name = nameTextField.getText();
                    //if name invalid switch back to old value when losing focus
                    if (null == name || name.trim().isEmpty() || textAlreadyInPreferences(name)) {
                        nameTextField.setText(nameBackupString);
                    }
                }
                //when loosing focus set Label visible
                Platform.runLater(() -> showLabel.set(!newValue));
            }
        });

        // Every keystroke is written into preferences, duplicates included. The warning row
        // appears only for duplicates, while the warning style also covers empty text. Example:
        // with another entry named "Inbox", typing "Inbox" shows both; clearing the field styles
        // it but hides the row.
        nameTextField.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {

                if (newValue != null) {
                    currentPreferences.setHotfolderName(newValue);
                    titleLabel.setText(newValue);
                    updateTooltipText();
                }

                boolean nameDuplicate = textAlreadyInPreferences(newValue);
                final boolean emptyTextField = newValue == null || newValue.trim().isEmpty();
                nameInWarning.set(nameDuplicate || emptyTextField);
                setWarning(nameWarningHB, nameDuplicate);
                changeStyleInWarning(nameTextField, emptyTextField || nameDuplicate);
            }
        });

        // Reloads the template list each time the popup opens, so templates added or removed
        // elsewhere appear.
        templateComboBox.setOnShowing(e -> {
            updateTemplateList();
        });

        hotFolderActivationCB.selectedProperty().addListener(
                new ChangeListener<Boolean>() {
                    @Override
                    public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                        // Only a real switch from enabled to disabled goes through the
                        // pending-files check; checking the box, or unchecking it while
                        // preferences already say disabled, is applied directly.
                        if (!newValue.equals(currentPreferences.isHotFolderEnabled()) && !newValue) {
                            HotFolderTitledPaneController.this.hfDisableAction();
                        } else {
                            enableHotFolder(newValue);
                        }
                        parent.updateActiveHeaderVisibility();
                    }
                });

        templateComboBox.valueProperty().addListener(new ChangeListener<Template>() {
            @Override
            public void changed(ObservableValue<? extends Template> observable, Template oldValue, Template newValue) {
                // A null value, such as after the items are cleared, writes the previous template
                // name back and selects it again so the entry keeps its template.
                if (null != newValue) {
                    currentPreferences.setTemplateToApply(newValue.getName());
                    templateComboBox.getSelectionModel().select(newValue);
                    templateInWarning.set(newValue.isErroneous());
                    updateTooltipText();
                } else {
                    //no selection: switch back to oldValue
                    currentPreferences.setTemplateToApply(oldValue.getName());
                    templateComboBox.getSelectionModel().select(oldValue);
                }
            }
        });

        // Shows or hides the template warning row and icon and toggles the warning style on the
        // combo box, without adding the style class twice.
        templateInWarning.addListener((observable, oldValue, newValue) -> {
            updateTooltipText();
            templateWarningHB.setVisible(newValue);
            tempalteWarningIcon.setVisible(newValue);
            if (newValue) {
                if (!templateComboBox.getStyleClass().contains(OAHU_COLOR)) {
                    templateComboBox.getStyleClass().add(OAHU_COLOR);
                }
            } else {
                templateComboBox.getStyleClass().remove(OAHU_COLOR);
            }
        });

        hotFolderInWarning.addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                setTitleInWarning(newValue);
            }
        });

        // The change listener above is registered before this binding, so the binding's first
        // value change is already styled on the title.
        hotFolderInWarning.bind(Bindings.or(Bindings.or(nameInWarning,
                pathInWarning), templateInWarning));

        nameInWarning.addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                // Settings in the parent are disabled while the name is in warning, but only when
                // this pane is expanded.
                if (titledPane.isExpanded()) {
                    HotFolderTitledPaneController.this.setSettingsDisabled(newValue);
                }
                updateTooltipText();
            }
        });

        pathInWarning.addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                updateTooltipText();
                pathWarningIcon.setVisible(newValue);
            }
        });

        showLabel.addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                if (!newValue) {
                    nameTextField.requestFocus();
                }
            }
        });

        Utils.installTooltip(pathLabel);
        Utils.installTooltip(templateLabel);
        // The extra argument is passed only for the name warning label; its meaning lies in Utils.
        Utils.installTooltip(nameWarningLabel, 96);
    }

    public TitledPane getTitledPane() {
        return titledPane;
    }

    public Button getButton() {
        return deleteButton;
    }

    /**
     * Name check used by the text and focus listeners; this entry is skipped by reference so that
     * its own name never counts as a duplicate. Comparison is exact and case-sensitive.
     */
    private boolean textAlreadyInPreferences(String text) {
        for (HotFolderPrinterPreferences pref : allPreferences) {
            if (pref != currentPreferences && pref.getHotFolderName().equals(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new item list with the built-in template first and then the user templates, leaving
     * out erroneous ones. The converter shows the built-in template under its translated default
     * name and maps that name back to it.
     */
    private void populateComboBox() {
        ObservableList<Template> availableTemplates = FXCollections.observableArrayList();
        availableTemplates.add(PublisherContextManager.getInstance(printerName).getTemplateManager().getBuiltInTemplate());
        availableTemplates.addAll(PublisherContextManager.getInstance(printerName).getTemplateManager().getUserTemplateList());
        availableTemplates.removeIf(t -> t.isErroneous());

        templateComboBox.setItems(availableTemplates);

        templateComboBox.setConverter(new StringConverter<Template>() {
            @Override
            public String toString(Template object) {
                boolean isBuiltInTemplate = object.getName().equals("@DEFAULT_NAME_KEY@");
                return isBuiltInTemplate ? HotFolderTitledPaneController.DEFAULT_TEMPLATE_NAME : object.getName();
            }

            @Override
            public Template fromString(String templateName) {
                TemplateManager tm = PublisherContextManager.getInstance(printerName).getTemplateManager();
                boolean isBuiltInTemplate = templateName.equals(HotFolderTitledPaneController.DEFAULT_TEMPLATE_NAME);
                return isBuiltInTemplate
                        ? tm.getBuiltInTemplate()
                        : tm.getUserTemplate(templateName);
            }
        });
    }

    /**
     * The clear happens before the new list replaces the items, so the combo box passes through an
     * empty state that the value listener handles.
     */
    private void updateTemplateList() {
        templateComboBox.getItems().clear();
        populateComboBox();
    }

    private void setWarning(Node warningContent, boolean nameInWarning) {
        warningContent.setVisible(nameInWarning);
    }

    private void changeStyleInWarning(TextField textField, boolean shouldChange) {
        if (shouldChange) {
            if (!textField.getStyleClass().contains(OAHU_COLOR)) {
                textField.getStyleClass().add(OAHU_COLOR);
            }
        } else {
            textField.getStyleClass().remove(OAHU_COLOR);
        }
    }

    /**
     * Invalid means the path in the text field does not exist, or is a bare drive root as matched
     * by ROOT_FOLDER_REGEX. An empty field gives a File that does not exist, so it also counts as
     * invalid.
     */
    private boolean inavlidHotFolderPath() {
        boolean matchRootFolder = pathTextField.getText().matches(ROOT_FOLDER_REGEX);
        File testingFile = new File(pathTextField.getText());
        boolean isNotValid = !testingFile.exists() || matchRootFolder;
        if (isNotValid) {
            pathWarningLabel.setText(PATH_WARNING_STRING_INVALID);
        }
        return isNotValid;
    }

    /**
     * Reads this entry's path from preferences rather than the text field and compares it with
     * every other entry's path, ignoring case. Example: "D:\Jobs" and "d:\jobs" count as the same
     * folder.
     */
    private boolean hotFolderAlreadyInUSe() {
        File currentFolder = new File(currentPreferences.getHotFolderPathname());
        for (HotFolderPrinterPreferences pref : allPreferences) {
            File folder = new File(pref.getHotFolderPathname());
            if (pref != currentPreferences && currentFolder.getPath().toLowerCase().equals(folder.getPath().toLowerCase())) {
                pathWarningLabel.setText(PATH_WARNING_STRING_DUPLICATE);
                return true;
            }
        }
        return false;
    }

    private void setSettingsDisabled(boolean disabled) {
        parent.setSettingsDisabled(disabled);
    }

    /**
     * The class is removed before it may be added, so repeated calls never stack it.
     */
    private void setTitleInWarning(Boolean newValue) {
        titledPane.getStyleClass().remove(IN_ERROR);
        if (newValue) {
            titledPane.getStyleClass().add(IN_ERROR);
        }
    }

    private void updateReferencedTemplate(String changedProperty) {
        // Only template changes for this entry's printer are handled. The property name is the
        // factory class name followed by the printer name, e.g. printer "P1" gives
        // "com.syveno.publisher.client.logic.template.TemplateManagerFactoryP1".
        if (changedProperty.equals(TemplateManagerFactory.class.getName() + printerName)) {
            // Reapplies the stored template name, so a template renamed, removed or made erroneous
            // for this printer updates the selection or raises the warning.
            selectTemplateByString(currentPreferences.getTemplateToApply());
        }
    }

    private TemplateManager getTemplateManager() {
        return PublisherContextManager.getInstance(printerName).getTemplateManager();
    }

    /**
     * Also the dialog's callback after a confirmed delete: removes this entry by its index from
     * the printer's configuration in the parent's settings model, then lets the parent drop this
     * controller.
     */
    public void deleteHotFolder() {
        HotFoldersConfiguration hfConfig = parent.getSettingsModel().getPrinterSpecificHotfolderPreferences(printerName);
        hfConfig.removePrintersHotFoldersPreferneces(currentPreferences.getIndex());
        parent.removeEntry(this);
    }

    /**
     * Re-checking the box fires the activation listener, which then takes its else branch and
     * calls enableHotFolder(true).
     */
    public void revertDisableHotFolder() {
        hotFolderActivationCB.setSelected(true);
    }

    /**
     * Updates preferences and editableSettings together, so the editable controls follow the
     * enabled state.
     */
    public void enableHotFolder(boolean enable) {
        currentPreferences.setHotFolderEnabled(enable);
        editableSettings.set(enable);
    }

    /**
     * The parent recomputes warnings across all entries, because the new path can create or clear
     * duplicates for other entries too.
     */
    public void changePath(String path) {
        currentPreferences.setHotFolderPathname(path);
        pathTextField.setText(path);
        parent.updateHfWarnings();
    }

    /**
     * Reads the checkbox rather than preferences, so it reflects an unconfirmed uncheck while the
     * confirmation dialog is still open.
     */
    public boolean isEnabled() {
        return hotFolderActivationCB.isSelected();
    }

    /**
     * Class for propagating changes to referenced template
     *
     *
     */
    private class HfsTemplateContextUpdateListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
            // Events can come from any thread, so the update is replayed on the FX application
            // thread.
            Platform.runLater(() -> updateReferencedTemplate(propertyChangeEvent.getPropertyName()));
        }
    }

    private class HotFolderPathUpdatedState implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
            // Reacts only to events whose new value equals this entry's stored path. pathInWarning
            // is set from isPathValid first, but manageWarningsOnPath then recomputes it from the
            // field and the other entries, so that call decides the final value.
            if (currentPreferences.getHotFolderPathname().equals(propertyChangeEvent.getNewValue())) {
                boolean isPAthValid = PublisherContextManager.getInstance(printerName).getHotFolderManager().getHotFolder(hotFolderName).isPathValid();
                pathWarningLabel.setText(PATH_WARNING_STRING_INVALID);
                pathInWarning.set(isPAthValid);
                manageWarningsOnPath();
            }
        }
    }

}
