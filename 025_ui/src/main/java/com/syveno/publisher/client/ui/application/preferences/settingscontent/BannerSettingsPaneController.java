/*
 * Builds the banner settings pane from FXML and keeps a BannerPreferences object in step with it.
 * Construction loads the view, sets translated labels, fills the widgets from the preferences, and
 * only then attaches the listeners that write user edits back. Page size, company name and the
 * enabled flag are saved directly from their widget listeners. A chosen logo file is copied into
 * the local persistence directory under a per-printer name, then loaded as an image. Only that
 * file name is stored in the preferences, with null meaning the default logo.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent;

import com.syveno.publisher.client.data.preferences.BannerPreferences;
import com.syveno.publisher.client.data.properties.UserLocalPersistence;
import com.syveno.publisher.client.services.banner.BannerGeneratorFactory;
import com.syveno.publisher.client.ui.application.PublisherSelectMainStage;
import com.syveno.publisher.client.ui.composition.edition.tiles.Ocean2BasicDialog;
import com.syveno.publisher.client.ui.composition.edition.tiles.Ocean2TextDialog;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.DirectoryUtil;
import com.syveno.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.stage.FileChooser;

public class BannerSettingsPaneController {

    /**
     * 3145728 bytes is 3 × 1024 × 1024; a logo is accepted only when it is strictly smaller than
     * this.
     */
    private static final int INT_MAX_FILE_SIZE = 3145728;
    private static final String STRING_FILE_NOT_SUPPORTED_ERROR = TranslationUtilities
            .getString("user-prefs.banner.error_logo_dialog.message.format_not_supported");
    private static final String STRING_ERROR_FILE_TOO_BIG = TranslationUtilities
            .getString("user-prefs.banner.error_logo_dialog.message.file_too_large");
    private static final String BANNER_SETTINGTS_PANE_FXML = "BannerSettingtsPane.fxml";
    private static final String STRING_ENABLED_CB_LABEL = TranslationUtilities
            .getString("preference.panel.banner.active.checkbox.label");
    private static final String STRING_DEFAULT_BUTTON_LABEL = TranslationUtilities
            .getString("preferences.filters.button.default");
    private static final String STRING_BROWSE_BUTTON_LABEL = TranslationUtilities
            .getString("preferences.dialog.options.hotfolder.button");
    private static final String STRING_COMPANY_LOGO_LABEL = TranslationUtilities
            .getString("job.banner.company.logo");
    private static final String STRING_COMPANY_NAME_LABEL = TranslationUtilities
            .getString("job.banner.company.name");
    private static final String STRING_SIZE_LABEL = TranslationUtilities.getString("general.size");
    private static final String STRING_CONFIGURATION_LABEL = TranslationUtilities
            .getString("general.configuration");
    /**
     * These display strings are also what sizeCBListener compares against, so any text other than
     * LETTER_SIZE is saved as A4.
     */
    private static final String LETTER_SIZE = "Letter (8.5\" x 11\")";
    private static final String A4_SIZE = "A4 (210 x 297 mm)";

    private static final String ALL_FILES_FORMAT_DESCRIPTION = TranslationUtilities.getInstance()
            .toString("addFileDialog.fileFilter.allFiles");
    private static final String BANNER_FORMAT_DESCRIPTION = TranslationUtilities.getInstance()
            .toString("user-prefs.banner.format_description");

    // The logo default file name will reference the printer name
    private static final String LOGO_FILE_NAME = "banner-logo-";
    private static final String LOGO_EXTANSION_NAME = ".dat";
    /**
     * Per-printer copy name: printer name "P1" gives "banner-logo-P1.dat", so each printer keeps
     * its own logo and a new choice overwrites the old one.
     */
    private final String logoFileName;

    private static final int MAX_NB_CHARS = 40;

    /**
     * Null selects the default logo; otherwise a file name resolved against the local persistence
     * directory.
     */
    private String companyLogoFilename = null;

    @FXML
    private BorderPane bannerBorderPane;
    @FXML
    private Label configurationLabel;
    @FXML
    private Label sizeLabel;
    @FXML
    private ComboBox<String> bannerSizeCB;
    @FXML
    private Label companyNameLabel;
    @FXML
    private TextField companyNameTextField;
    @FXML
    private Label companyLogoLabel;
    @FXML
    private ImageView companyLogoImageView;
    @FXML
    private Button browseButton;
    @FXML
    private Button defaultButton;
    @FXML
    private CheckBox enabledCB;

    private FileChooser fileChooser;
    private ObservableList<String> sizeCBOptions = FXCollections
            .<String> observableArrayList(A4_SIZE, LETTER_SIZE);
    private BannerPreferences bannerPreferences;
    private EventHandler<MouseEvent> browseButtonHandler;
    private ChangeListener<String> sizeCBListener;
    private ChangeListener<String> companyNameTextFieldListener;
    private ChangeListener<Boolean> enabledCBListener;
    private EventHandler<MouseEvent> defaultButtonHandler;

    /**
     * logoFileName is set before loading and init, so it is ready when the browse handler needs
     * it.
     */
    public BannerSettingsPaneController(BannerPreferences bannerPreferences, String printerName) {
        this.bannerPreferences = bannerPreferences;
        this.logoFileName = LOGO_FILE_NAME + printerName + LOGO_EXTANSION_NAME;
        loadFXML();
        init();
    }

    private void loadFXML() {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(getClass().getResource(BANNER_SETTINGTS_PANE_FXML));
        fxmlLoader.setController(this);

        try {
            bannerBorderPane = (BorderPane) fxmlLoader.load();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Widgets are filled before the listeners are attached, so the initial values do not pass
     * through the listeners; the combo items must be set before its value.
     */
    private void init() {
        bannerSizeCB.setItems(sizeCBOptions);
        initTranslations();
        updateWidgetValues();
        initListeners();
        addListeners();
    }

    private void initTranslations() {
        configurationLabel.setText(STRING_CONFIGURATION_LABEL);
        sizeLabel.setText(STRING_SIZE_LABEL);
        companyNameLabel.setText(STRING_COMPANY_NAME_LABEL);
        companyLogoLabel.setText(STRING_COMPANY_LOGO_LABEL);
        browseButton.setText(STRING_BROWSE_BUTTON_LABEL);
        defaultButton.setText(STRING_DEFAULT_BUTTON_LABEL);
        enabledCB.setText(STRING_ENABLED_CB_LABEL);
    }

    private void updateWidgetValues(){
        // Any page size other than Letter, including A4, shows as A4.
        if (bannerPreferences.getBannerPageSize().equals(BannerPreferences.PageSize.Letter)) {
            bannerSizeCB.setValue(LETTER_SIZE);
        } else {
            bannerSizeCB.setValue(A4_SIZE);
        }

        String companyName = bannerPreferences.getCompanyName();
        // The default name is only displayed; no listener is attached yet, so the preference stays
        // null until the user edits the field.
        if (companyName == null) {
            companyName = BannerGeneratorFactory.DEFAULT_COMPANY_NAME;
        }
        companyNameTextField.setText(companyName);

        companyLogoFilename = bannerPreferences.getCompanyLogoFilename();
        // If the stored logo cannot be read, updateLogo shows an error dialog during construction
        // and resets the preference to null.
        updateLogo();

        enabledCB.setSelected(bannerPreferences.isEnabled());
    }

    private void initListeners() {
        browseButtonHandler = new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent event) {
                handleBrowseButtonAction();
            }
        };

        sizeCBListener = new ChangeListener<String>() {

            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue,
                    String newValue) {
                if (newValue.equals(LETTER_SIZE)) {
                    bannerPreferences.setBannerPageSize(BannerPreferences.PageSize.Letter);
                } else {
                    bannerPreferences.setBannerPageSize(BannerPreferences.PageSize.A4);
                }
            }
        };

        companyNameTextFieldListener = new ChangeListener<String>() {

            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue,
                    String newValue) {
                // setText re-enters this listener with the cut text, which is within the limit, so
                // the nested setText makes no change and recursion stops. For example, typing a
                // 41st character stores the first 40 characters twice.
                String temp = limitNrOfChars(newValue, MAX_NB_CHARS);
                companyNameTextField.setText(temp);
                bannerPreferences.setCompanyName(temp);
            }
        };

        enabledCBListener = new ChangeListener<Boolean>() {

            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue,
                    Boolean newValue) {
                bannerPreferences.setEnabled(newValue.booleanValue());
            }
        };

        defaultButtonHandler = new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent event) {
                resetDefaultValues();
            }
        };
    }

    private void addListeners() {
        browseButton.setOnMouseClicked(browseButtonHandler);
        bannerSizeCB.valueProperty().addListener(sizeCBListener);
        companyNameTextField.textProperty().addListener(companyNameTextFieldListener);
        enabledCB.selectedProperty().addListener(enabledCBListener);
        defaultButton.setOnMouseClicked(defaultButtonHandler);
    }

    public BorderPane getBannerSettingsPane() {
        return bannerBorderPane;
    }

    @FXML
    private void handleBrowseButtonAction() {
        // A new chooser is made on each click because configureFileChooser appends filters, which
        // would pile up on a reused chooser.
        fileChooser = new FileChooser();
        configureFileChooser();
        Parent root = bannerBorderPane.getScene().getRoot();
        // Blocks clicks on the pane's scene while the modal chooser is open; showOpenDialog
        // returns only when the dialog closes, and null on cancel.
        root.setMouseTransparent(true);
        File file = fileChooser.showOpenDialog(PublisherSelectMainStage.getInstance());
        if (file != null) {
            loadCompanyLogo(file);
        }
        root.setMouseTransparent(false);
    }

    private void configureFileChooser() {
        fileChooser.setTitle(BANNER_FORMAT_DESCRIPTION);

        // The all-files filter lets any file be picked; non-images are then rejected by
        // updateLogo.
        fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter(BANNER_FORMAT_DESCRIPTION, "*.gif", "*.jpg", "*.jpeg", "*.png"));
        fileChooser.getExtensionFilters()
                .add(new FileChooser.ExtensionFilter(ALL_FILES_FORMAT_DESCRIPTION, "*.*"));
    }

    /**
     * A file of 4,000,000 bytes exceeds the limit: an error dialog is shown, companyLogoFilename
     * keeps its old value, and updateLogo reloads the current logo. An IOException falls back to
     * the default logo.
     */
    private void loadCompanyLogo(File logoFileArg) {

        try {
            UserLocalPersistence persistence = UserLocalPersistence.getLocalPersistence();
            final File basePath = persistence.getDirectory();
            File destinationPath = new File(basePath, logoFileName);
            if (logoFileArg.length() < INT_MAX_FILE_SIZE) {
                // Creates the persistence directory before the copy; the result of mkdirs is not
                // checked.
                if (!basePath.exists()) {
                    basePath.mkdirs();
                }
                DirectoryUtil.copyFile(logoFileArg, destinationPath);
                companyLogoFilename = logoFileName;
            }
            else {
                Ocean2TextDialog.showTextDialog(STRING_ERROR_FILE_TOO_BIG, Ocean2BasicDialog.Type.ERROR,
                        Ocean2BasicDialog.ButtonsType.OK);
            }
        } catch (IOException ex) {
            Log.logError(this,
                    "User defined company logo file could not be found, falling back to Acme default.",
                    ex);
            companyLogoFilename = null;
        }
        // Always runs, so a copied file that is not a valid image is caught and replaced by the
        // default.
        updateLogo();
    }

    /**
     * Resolves the displayed image from companyLogoFilename. A read failure or an image that fails
     * to decode shows an error, switches to the default logo and clears the name. The resulting
     * name is always written to the preferences.
     */
    private void updateLogo() {
        Image logo;
        if (companyLogoFilename == null) {
            logo = BannerGeneratorFactory.DEFAULT_COMPANY_LOGO;
        } else {
            boolean error = false;
            Image image = null;
            try {
                File basePath = UserLocalPersistence.getLocalPersistence().getDirectory();
                File logoFile = new File(basePath, companyLogoFilename);
                try (InputStream inputStream = new BufferedInputStream(new FileInputStream(logoFile))) {
                    // The InputStream constructor loads synchronously, so isError already reflects
                    // the decode result when it is checked.
                    image = new Image(inputStream);
                }
                if (image.isError()) {
                    error = true;
                }
            } catch (IOException ex) {
            	error = true;
            }
            if (error) {
            	Ocean2TextDialog.showTextDialog(STRING_FILE_NOT_SUPPORTED_ERROR, Ocean2BasicDialog.Type.ERROR,
            	        Ocean2BasicDialog.ButtonsType.OK);
				logo = BannerGeneratorFactory.DEFAULT_COMPANY_LOGO;
				companyLogoFilename = null;
			} else {
				if (image != null) {
					logo = image;
				} else {
					logo = BannerGeneratorFactory.DEFAULT_COMPANY_LOGO;
				}
			}
        }

        companyLogoImageView.setImage(logo);
        // The preferences hold the file name, not the image; null stands for the default logo.
        bannerPreferences.setCompanyLogo(companyLogoFilename);
    }

    /**
     * The combo and text changes go through their listeners, so page size and name reach the
     * preferences; the enabled checkbox is not reset.
     */
    private void resetDefaultValues() {
        bannerSizeCB.setValue(A4_SIZE);

        companyNameTextField.setText(BannerGeneratorFactory.DEFAULT_COMPANY_NAME);

        // Load the default banner logo
        companyLogoFilename = null;

        updateLogo();
    }

    /**
     * Keeps the first maxNrChars characters: with a limit of 40, a 45-character name becomes its
     * first 40 characters.
     */
    private String limitNrOfChars(String str, int maxNrChars) {
        if (str.length() > maxNrChars) {
            return str.substring(0, maxNrChars);
        }
        return str;
    }
}
