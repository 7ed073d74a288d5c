/*
 * Builds the settings panel for one hot folder of one printer and keeps it in step with that hot
 * folder's preference entry. The constructor picks or creates the entry and loads the FXML layout
 * with this pane as both root and controller. It then fills the controls from the entry and only
 * afterwards attaches listeners, so later edits to the template choice and name write straight
 * back to the entry. Activation toggles and directory choices go through
 * hotFolderActivationCheckBoxChanged and updateHotFolderPathRelatedVariables. These update the
 * entry and the shared isHotFolderDeactivated and hotFolderPath properties, then rerun path
 * validation to show or hide the invalid path warning.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent.hotfolder.component;

import com.syveno.publisher.client.data.preferences.hotfolder.HotFolderPrinterPreferences;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.TemplateManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.PublisherSelectMainStage;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.model.SettingsModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.io.File;
import java.io.IOException;

import javafx.beans.InvalidationListener;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.stage.DirectoryChooser;

public class HotFolderConfigView extends AnchorPane
{

    private static final String HOT_FOLDER_CONFIG_EXTERNAL_FXML_FILE_NAME = "HotFolderConfigView.fxml";

    private static final String HOTFOLDER_ACTIVATION_TEXT = TranslationUtilities.getString("preferences.dialog.options.hotfolder.checkbox");
    private static final String PATH_BROWSE_BUTTON_TEXT = TranslationUtilities.getString("preferences.dialog.options.hotfolder.button");

    private static final String INVALID_PATH_WARNING = TranslationUtilities
            .getString("preferences.dialog.options.hotfolder.error.message.invalid_path");

    private static final String INVALID_PATH_STYLE_CLASS = "invalidPath";
    private static final String EMPTY_STRING = "";

    /**
     * Inverse of the entry's enabled flag. It is bound to the disable state of the path field and
     * the browse button, and it also gates the path warning.
     */
    private final SimpleBooleanProperty isHotFolderDeactivated = new SimpleBooleanProperty();

    /**
     * Drives the warning label's visibility. It starts false and is set only by
     * validateHotFolderPath, so no warning shows until the checkbox is toggled or a folder is
     * chosen.
     */
    private final SimpleBooleanProperty isHotFolderInvalidPathWarningVisible = new SimpleBooleanProperty();

    /**
     * Single source for the displayed path. The read-only text field is bound to it, so the shown
     * path changes only through setDefaultValues and updateHotFolderPathRelatedVariables.
     */
    private final SimpleStringProperty hotFolderPath = new SimpleStringProperty();

    /**
     * The preference entry this view edits, taken from or added to the printer's list in the
     * settings model.
     */
    private final HotFolderPrinterPreferences currentPrinterHotFolderPreferences;

    private final String printerName;

    @FXML
    private CheckBox hotFolderActivationCheckBox;

    @FXML
    private TextField hotFolderPathTextField;

    @FXML
    private Button hotfolderPathBrowseButton;

    @FXML
    private Label invalidPathWarningLabel;

    @FXML
    private ComboBox<Template> hotfolderTemplateSelector;

    @FXML
    private TextField hotFolderNameField;

    @FXML
    private void handleHotFolderActivationChange()
    {
        hotFolderActivationCheckBoxChanged();
    }

    @FXML
    private void openFileChooser()
    {
        fileChooserButtonPressed();
    }

    public HotFolderConfigView(SettingsModel settingsModel, String printerName, int hotfolderIndex)
    {
        // hotfolderIndex is 1-based, and an index up to the current count edits the existing entry
        // at index - 1 (index 1 uses element 0). A larger index clones element 0, appends the copy
        // and sets the count to the index. For example, with 2 hot folders, index 3 calls clone(2)
        // and the count becomes 3; this branch needs at least one existing entry.
        if (hotfolderIndex <= settingsModel.getPrinterSpecificHotfolderPreferences(printerName).getNumberOfHotFolders())
            this.currentPrinterHotFolderPreferences = settingsModel.getPrinterSpecificHotfolderPreferences(printerName).getPrintersHotFolderPreferences()
                    .get(hotfolderIndex - 1);
        else
        {
            // A new hot folder starts as a copy of the first one's settings
            this.currentPrinterHotFolderPreferences = settingsModel.getPrinterSpecificHotfolderPreferences(printerName).getPrintersHotFolderPreferences().get(0)
                    .clone(hotfolderIndex - 1);
            settingsModel.getPrinterSpecificHotfolderPreferences(printerName).addPrintersHotFolderPreferences(currentPrinterHotFolderPreferences);
            settingsModel.getPrinterSpecificHotfolderPreferences(printerName).setNumberOfHotFolders(hotfolderIndex);
        }
        this.printerName = printerName;

        // loadFxml must come first because it injects the @FXML controls that the following steps
        // use; a load failure is only logged and construction carries on.
        loadFxml();
        setDefaultValues();
        bindDisabledProperties();
        bindInvalidFilePathWarningVisibility();

        // Listeners are attached only after setDefaultValues, so filling the selector and name
        // field from the entry does not write back to it. Afterwards each selection change stores
        // the chosen template's name.
        hotfolderTemplateSelector.getSelectionModel().selectedItemProperty().addListener((InvalidationListener) observable -> {
            currentPrinterHotFolderPreferences.setTemplateToApply(hotfolderTemplateSelector.getSelectionModel().getSelectedItem().getName());
        });

        hotFolderNameField.textProperty().addListener((observableValue, oldText, newText) -> {
            currentPrinterHotFolderPreferences.setHotfolderName(hotFolderNameField.getText());
        });
    }

    private void loadFxml()
    {
        FXMLLoader loader = new FXMLLoader(HotFolderConfigView.class.getResource(HOT_FOLDER_CONFIG_EXTERNAL_FXML_FILE_NAME));
        // With setRoot(this), the FXML is expected to use this AnchorPane as its root element
        // rather than creating a new node.
        loader.setRoot(this);
        loader.setController(this);
        try
        {
            loader.load();
        }
        catch (IOException e)
        {
            Log.logWarning(this, "There was a problem loading hot folder config view. " + e.getStackTrace());
        }
    }

    private void setDefaultValues()
    {
        hotFolderActivationCheckBox.setText(HOTFOLDER_ACTIVATION_TEXT);
        hotfolderPathBrowseButton.setText(PATH_BROWSE_BUTTON_TEXT);
        invalidPathWarningLabel.setText(INVALID_PATH_WARNING);

        isHotFolderDeactivated.set(!currentPrinterHotFolderPreferences.isHotFolderEnabled());
        hotFolderActivationCheckBox.setSelected(currentPrinterHotFolderPreferences.isHotFolderEnabled());
        hotFolderPath.set(currentPrinterHotFolderPreferences.getHotFolderPathname());

        hotFolderNameField.setEditable(true);
        hotFolderNameField.setText(currentPrinterHotFolderPreferences.getHotFolderName());

        ObservableList<Template> availableTemplates = FXCollections.observableArrayList();
        // The built-in template comes first in the list, followed by the user templates in the
        // manager's order.
        availableTemplates.add(PublisherContextManager.getInstance(printerName).getTemplateManager().getBuiltInTemplate());
        availableTemplates.addAll(PublisherContextManager.getInstance(printerName).getTemplateManager().getUserTemplateList());

        hotfolderTemplateSelector.setItems(availableTemplates);

        TemplateManager templateManager = PublisherContextManager.getInstance(printerName).getTemplateManager();

        Template template;

        // A stored template name the manager recognises is resolved as a user template; an unknown
        // name falls back to the default template.
        if (templateManager.alreadyExists(currentPrinterHotFolderPreferences.getTemplateToApply()))
            template = templateManager.getUserTemplate(currentPrinterHotFolderPreferences.getTemplateToApply());
        else
            template = templateManager.getDefaultTemplate();

        hotfolderTemplateSelector.getSelectionModel().select(template);
    }

    private void bindDisabledProperties()
    {
        // The field mirrors hotFolderPath and cannot be typed into, so the browse dialog is the
        // only way to change the path.
        hotFolderPathTextField.textProperty().bind(hotFolderPath);
        hotFolderPathTextField.setEditable(false);
        hotFolderPathTextField.disableProperty().bind(isHotFolderDeactivated);
        hotfolderPathBrowseButton.disableProperty().bind(isHotFolderDeactivated);
        bindInvalidFilePathWarningVisibility();
    }

    private void handlePathTextFieldWarningStyle(boolean areUiWarningElementsNeeded)
    {
        if (areUiWarningElementsNeeded)
        {
            // Removing before adding keeps a single copy of the class, since a style class list
            // accepts duplicates and repeated validations would otherwise stack them.
            hotFolderPathTextField.getStyleClass().remove(INVALID_PATH_STYLE_CLASS);
            hotFolderPathTextField.getStyleClass().add(INVALID_PATH_STYLE_CLASS);
        }
        else
            hotFolderPathTextField.getStyleClass().remove(INVALID_PATH_STYLE_CLASS);
    }

    private void validateHotFolderPath()
    {
        File testPathFile = new File(hotFolderPath.getValueSafe());
        // A warning is needed only when the hot folder is enabled and the path does not exist.
        // getValueSafe turns a null path into an empty string, and new File("").exists() is false,
        // so an enabled hot folder with no path also warns.
        boolean areUiWarningElementsNeeded = !testPathFile.exists() && isHotFolderDeactivated.not().getValue();

        isHotFolderInvalidPathWarningVisible.set(areUiWarningElementsNeeded);
        handlePathTextFieldWarningStyle(areUiWarningElementsNeeded);
    }

    private void bindInvalidFilePathWarningVisibility()
    {
        invalidPathWarningLabel.visibleProperty().bind(isHotFolderInvalidPathWarningVisible);
    }

    private void fileChooserButtonPressed()
    {
        DirectoryChooser hotFolderChooser = new DirectoryChooser();
        setInitialDirectoryIfAvailable(hotFolderChooser);
        // The dialog is owned by the main stage. showDialog returns null when the user cancels,
        // which leaves the path and preferences unchanged.
        File newHotFolder = hotFolderChooser.showDialog(PublisherSelectMainStage.getInstance());
        if (newHotFolder != null)
        {
            updateHotFolderPathRelatedVariables(newHotFolder.getAbsolutePath());
        }
    }

    private void setInitialDirectoryIfAvailable(DirectoryChooser hotFolderChooser)
    {
        String hotFolderPathValue = hotFolderPath.getValueSafe();
        if (hotFolderPathValue != EMPTY_STRING)
        {
            File baseDirectory = new File(hotFolderPathValue);
            // The initial directory is set only when the stored path exists, so a missing folder
            // leaves the chooser at its default location.
            if (baseDirectory.exists())
                hotFolderChooser.setInitialDirectory(baseDirectory);
        }
    }

    private void updateHotFolderPathRelatedVariables(String newHotFolderPath)
    {
        // hotFolderPath is set before validation because validateHotFolderPath reads the path from
        // it.
        hotFolderPath.set(newHotFolderPath);
        currentPrinterHotFolderPreferences.setHotFolderPathname(newHotFolderPath);
        validateHotFolderPath();
    }

    private void hotFolderActivationCheckBoxChanged()
    {
        boolean isHotFolderToBeActivated = hotFolderActivationCheckBox.isSelected();
        // The entry is updated first, then the disable flag is flipped, which disables or enables
        // the path controls. Revalidating afterwards hides the warning when the hot folder is
        // switched off.
        currentPrinterHotFolderPreferences.setHotFolderEnabled(isHotFolderToBeActivated);
        isHotFolderDeactivated.set(!hotFolderActivationCheckBox.isSelected());
        validateHotFolderPath();
    }

}
