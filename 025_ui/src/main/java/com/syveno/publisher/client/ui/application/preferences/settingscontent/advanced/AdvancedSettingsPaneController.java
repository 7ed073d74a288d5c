/*
 * Builds the advanced preferences pane. It loads the layout from an FXML file with this object as
 * controller, then adds number spinners and unit labels by code. It fills every control from an
 * AdvancedSettings instance and then attaches listeners that write each user change straight back
 * into that same instance. Seconds shown in the hot folder and legend timeout spinners are stored
 * as milliseconds, and the log size is stored as the spinner value times 1000. The restore button
 * resets the settings and reloads the controls, and the export button zips the log directory on a
 * background thread into a file the user picks.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent.advanced;

import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.ui.application.NumberSpinner;
import com.syveno.publisher.client.ui.application.PublisherSelectMainStage;
import com.syveno.publisher.client.ui.application.SettingSpinnerVisualDefinition;
import com.syveno.publisher.client.ui.application.SpinnerModel;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.model.AdvancedSettings;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.model.LogLevelValue;
import com.syveno.publisher.client.ui.generic.Utils;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;
import com.syveno.util.zip.ZipCreator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.stage.FileChooser;

/**
 * Setting values live only in the AdvancedSettings given to the constructor; the fields here are
 * controls, listeners and the margin spinner's model, and the listeners change that shared
 * instance directly.
 */
public class AdvancedSettingsPaneController {

    /**
     * Replacement text used when turning an absolute log file path into a zip entry name relative
     * to the log directory.
     */
    private static final String NULL = "";
    /**
     * Appended to the log directory path before that prefix is stripped from entry names, so a
     * stripped name does not begin with a separator.
     */
    private static final String BACKSLASH = "\\";
    private static final String ADDING_TO_ZIP = "Adding to zip ";
    /**
     * Files whose names end with this suffix are skipped by addToArchive and never reach the
     * export archive.
     */
    private static final String LCK = ".lck";

    /**
     * Upper bound of the log size spinner in spinner units; because the listener multiplies by
     * KILO, the range 250 to 20000 is stored as 250000 to 20000000.
     */
    private static final int LOG_MAX_SIZE = 20000;
    private static final int LOG_MIN_SIZE = 250;
    /**
     * Style class added to the log size spinner's text field every time populateUI runs.
     */
    private static final String LOG_SIZE_STYLE = "logSizeClass";

    private static final String SETTINGS_UNIT_CSS = "settingsUnit";

    // spinner button ids
    private static final String LEGEND_DETECTION_TIMEOUT_SPINNER_DECREMENT_BTN = "legendDetectionTimeoutSpinnerDecrementBtn";
    private static final String LEGEND_DETECTION_TIMEOUT_SPINNER_INCREMENT_BTN = "legendDetectionTimeoutSpinnerIncrementBtn";
    private static final String RETRIEVAL_FREQUENCY_SPINNER_DECREMENT_BTN = "retrievalFrequencySpinnerDecrementBtn";
    private static final String RETRIEVAL_FREQUENCY_SPINNER_INCREMENT_BTN = "retrievalFrequencySpinnerIncrementBtn";
    private static final String MARGIN_SPINNER_DECREMENT_BTN = "marginSpinnerDecrementBtn";
    private static final String MARGIN_SPINNER_INCREMENT_BTN = "marginSpinnerIncrementBtn";
    private static final String HOT_FOLDER_FREQUENCY_SPINNER_INCREMENT_BTN = "hotFolderFrequencySpinnerIncrementBtn";
    private static final String HOT_FOLDER_FREQUENCY_SPINNER_DECREMENT_BTN = "hotFolderFrequencySpinnerDerementBtn";

    // spinners id
    private static final String LEGEND_DETECTION_TIMEOUT_SPINNER_ID = "legendDetectionTimeoutSpinner";
    private static final String RETRIEVAL_FREQUENCY_SPINNER_ID = "retrievalFrequencySpinner";
    private static final String MARGIN_SPINNER_ID = "marginSpinner";
    private static final String HOT_FOLDER_FREQUENCY_SPINNER_ID = "hotFolderFrequencySpinner";

    // conversion
    private static final int KILO = 1_000;
    /**
     * Seconds-to-milliseconds factor: the hot folder and legend timeout listeners multiply by it,
     * and populateUI divides by it, so 5 in a spinner is stored as 5000.
     */
    private static final int MILISECONDS = 1_000;

    // legend
    private static final int LEGEND_DETECTION_TIMEOUT_MAX_VALUE = 600;
    /**
     * Legend timeout spinner range of 10 to 600 seconds, which the listener stores as 10000 to
     * 600000.
     */
    private static final int LEGEND_DETECTION_TIMEOUT_MIN_RANGE = 10;


    /**
     * Retrieval frequency range; unlike the other second-based spinners, its value is stored
     * without the milliseconds factor.
     */
    private static final int INFO_RETRIEVAL_FREQUENCY_MAX_RANGE = 600;
    private static final int INFO_RETRIEVAL_FREQUENCY_MIN_RANGE = 1;

    /**
     * Margin limits for 1 and 100, both passed through SettingUnits.mmToUnit and then set on
     * marginSpinnerModel in createSpinners.
     */
    private static final int TOLERANCE_MARGIN_MAX_RANGE_MM = SettingUnits.mmToUnit(100f);
    private static final int TOLERANCE_MARGIN_MIN_RANGE_MM = SettingUnits.mmToUnit(1f);

    /**
     * Hot folder spinner range of 1 to 600 seconds, stored as 1000 to 600000 by its listener.
     */
    private static final int HOT_FOLDER_FREQUENCY_MAX_RANGE = 600;
    private static final int HOT_FOLDER_FREQUENCY_MIN_RANGE = 1;

    /**
     * Starting value of the legend timeout spinner; populateUI overwrites it with the stored value
     * during construction.
     */
    private static final BigDecimal LEGEND_DETECTION_TIMEOUT_DEFAULT_VALUE = BigDecimal.valueOf(60);


    /**
     * Each label text is looked up once, when the class is initialised, and is then reused by
     * every instance of this controller.
     */
    private static final String LPR_LABEL = TranslationUtilities.getString(
            "preferences.advanced.lpr.traces");
    private static final String LOG_SIZE_UNIT = TranslationUtilities.getString(
            "preferences.advanced.log.unit");
    private static final String EXPORT_BUTTON = TranslationUtilities.getString(
            "preferences.advanced.log.export");
    private static final String LOG_SIZE = TranslationUtilities.getString(
            "preferences.advanced.log.size");
    private static final String LOG_LEVEL = TranslationUtilities.getString(
            "preferences.advanced.log.level");


    private static final String STRING_RESTORE_BUTTON_LABEL =
            TranslationUtilities.getString("preferences.advanced.button.restore");
    private static final String STRING_RESTORE_BUTTON_TOOLTIP =
            TranslationUtilities.getString("preferences.advanced.button.restore.tooltip");

    private static final String STRING_LEGEND_DETECTION_TIMEOUT_LABEL =
            TranslationUtilities.getString("preferences.advanced.legendDetectionTimeout.checkbox.label");

    private static final String STRING_RETRIEVAL_FREQUENCY_LABEL =
            TranslationUtilities.getString("preferences.advanced.retrieval.frequency.label");

    private static final String STRING_TOLERANCE_MARGIN_LABEL =
            TranslationUtilities.getString("preferences.advanced.margin.label");

    private static final String STRING_DISPLAY_DOMAIN_LABEL =
            TranslationUtilities.getString("preferences.advanced.display.domain.label");

    private static final String STRING_HOTFOLDER_FREQUENCY_LABEL =
            TranslationUtilities.getString("preferences.advanced.hotfolder.frequency.label");

    private static final String STRING_AUTODETECT_LABEL =
            TranslationUtilities.getString("preferences.advanced.automatic.detection.checkbox.label");

    private static final String STRING_HPGL_CB_LABEL =
            TranslationUtilities.getString("preferences.advanced.printHpgl.checkbox.label");

    private static final String STRING_JOB_HISTORY_TOGGLE_LABEL =
            TranslationUtilities.getString("preferences.advanced.automaticJobHistoryToggle.checkbox.label");

    private static final String INCH_UNIT =
            TranslationUtilities.getString("unit.inch");
    private static final String MM_UNIT =
            TranslationUtilities.getString("unit.millimeter");
    private static final String SECONDS_UNIT =
            TranslationUtilities.getString("unit.seconds");


    /**
     * Resolved by getResource relative to this class's package, so the FXML file has to sit beside
     * the class.
     */
    private static final String ADVANCED_SETTINGS_PANE_FXML = "AdvancedSettingsPane.fxml";

    @FXML
    private AnchorPane advSettingsPane;

    @FXML
    private CheckBox hpglCB;

    @FXML
    private CheckBox automaticJobHistoryToggle;

    @FXML
    private CheckBox printerAutoDetectionCB;

    @FXML
    private HBox hotFolderHBox;

    @FXML
    private Label hotFolderFrequncyLabel;

    @FXML
    private CheckBox displayDomainCB;

    @FXML
    private HBox marginHBox;

    @FXML
    private Label marginLabel;

    @FXML
    private HBox retrievalFrequencyHBox;

    @FXML
    private Label retrievalFrequencyLabel;

    @FXML
    private HBox legendTimeoutHBox;

    @FXML
    private CheckBox legendDetectionTimeoutCB;

    @FXML
    private Label logLabel;

    @FXML
    private ComboBox<LogLevelValue> logComboBox;

    @FXML
    private HBox spinnerSizeHB;

    @FXML
    private Label logSizeLabel;

    @FXML
    private Label lprLabel;

    @FXML
    private ComboBox<String> lprComboBox;

    @FXML
    private Button exportButton;

    @FXML
    private Button restoreButton;

    /**
     * The unit labels and spinners from here on are created in code, not by FXML, and then
     * appended to the HBoxes that the FXML supplies.
     */
    private Label hotFolderFreqUnit;

    private Label infoRetreivalFreqUnit;

    private Label marginUnit;

    private Label legendDetectionTimeoutUnit;

    private NumberSpinner hotFolderFrequencySpinner;

    private NumberSpinner marginSpinner;

    private NumberSpinner retrievalFrequencySpinner;

    private NumberSpinner legendDetectionTimeoutSpinner;

    private NumberSpinner logSizeSpinner;

    private Label logSizeUnitLabel;

    /**
     * Listener instances are kept in fields so that initListeners can build them and addListeners
     * can attach them as a separate, later step.
     */
    private ChangeListener<Boolean> hpglCBListener;

    private ChangeListener<Boolean> automaticJobHistoryToggleListener;

    private ChangeListener<Boolean> printerAutoDetectionCBListener;

    private ChangeListener<BigDecimal> hotFolderFrequencySpinnerListener;

    private ChangeListener<Boolean> displayDomainCBListener;

    private ChangeListener<Number> marginSpinnerListener;

    private ChangeListener<BigDecimal> retrievalFrequencySpinnerListener;

    private ChangeListener<Boolean> legendDetectionTimeoutCBListener;

    private ChangeListener<BigDecimal> legendDetectionTimeoutSpinnerListener;

    private ChangeListener<LogLevelValue> changedComboBoxListener;

    private EventHandler<ActionEvent> restoreButtonHandler;

    private ChangeListener<BigDecimal> logSizeSpinnerListener;

    private ChangeListener<String> lprListener;

    /**
     * Shared settings model: populateUI reads it, and every listener and handler below writes to
     * it.
     */
    private final AdvancedSettings advancedSettings;

    /**
     * Holds the margin minimum and maximum; the margin spinner is built from this model rather
     * than from a start value and a step.
     */
    private final SpinnerModel marginSpinnerModel = new SpinnerModel();

    private EventHandler<ActionEvent> exportEvent;

    /**
     * Runs the whole setup before returning, so advancedSettings must be non-null; populateUI
     * reads it during construction.
     */
    public AdvancedSettingsPaneController(AdvancedSettings advancedSettings) {
        this.advancedSettings = advancedSettings;

        init();
    }

    /**
     * loadFXML comes first because every later step uses injected controls. Spinners are created
     * before unit labels, so each label is added to its HBox after its spinner. populateUI runs
     * before addListeners, so filling the controls does not write the same values back into the
     * settings.
     */
    private void init() {
        loadFXML();
        createSpinners();
        initUnitLabels();
        initTranslations();
        setLogComboBox();
        setLPRComboBox();
        populateUI();
        initListeners();
        addListeners();
    }

    private void loadFXML() {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(getClass().getResource(ADVANCED_SETTINGS_PANE_FXML));
        // setController(this) makes the loader fill the @FXML fields of this instance, which every
        // later init step depends on.
        fxmlLoader.setController(this);
        try {
            advSettingsPane = fxmlLoader.load();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only builds the handlers; none is attached here, because addListeners does that after
     * populateUI has filled the controls.
     */
    private void initListeners() {
        hpglCBListener = new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                advancedSettings.setEncodeSize(newValue);
            }
        };
        Utils.installTooltip(hpglCB);

        automaticJobHistoryToggleListener = new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                advancedSettings.setAutomaticJobHistoryToggle(newValue);
            }
        };

        printerAutoDetectionCBListener = new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                advancedSettings.setDiscoveryEnabled(newValue);
            }
        };

        hotFolderFrequencySpinnerListener = new ChangeListener<BigDecimal>() {
            @Override
            public void changed(ObservableValue<? extends BigDecimal> observable, BigDecimal oldValue,
                                BigDecimal newValue) {
                // Null spinner values are ignored and leave the stored interval unchanged; a value
                // of 5 is stored as 5 * 1000 = 5000.
                if (newValue != null) {
                    advancedSettings.setHotFolderRefreshInterval(newValue.longValue() * MILISECONDS);
                }
            }
        };

        displayDomainCBListener = new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                advancedSettings.setLUAEnabled(newValue);
            }
        };

        marginSpinnerListener = new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                if (newValue != null) {
                    // Stores the spinner's converted number rather than newValue, which is only
                    // used to skip null values.
                    advancedSettings.setMediaThreshold(marginSpinner.getConvertedNumber());
                }

            }
        };

        retrievalFrequencySpinnerListener = new ChangeListener<BigDecimal>() {
            @Override
            public void changed(ObservableValue<? extends BigDecimal> observable, BigDecimal oldValue,
                                BigDecimal newValue) {
                if (newValue != null) {
                    // Stored exactly as entered, with no factor, so a spinner value of 10 is
                    // stored as 10.
                    advancedSettings.setInfoRetrievelInterval(newValue.longValue());
                }
            }
        };

        legendDetectionTimeoutCBListener = new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                // Unchecking disables the spinner and its unit label but leaves the stored timeout
                // value untouched; only the enabled flag changes.
                legendDetectionTimeoutSpinner.setDisable(!newValue);
                legendDetectionTimeoutUnit.setDisable(!newValue);
                advancedSettings.setLegendDetectionTimeoutEnabled(newValue);
            }
        };

        legendDetectionTimeoutSpinnerListener = new ChangeListener<BigDecimal>() {
            @Override
            public void changed(ObservableValue<? extends BigDecimal> observable, BigDecimal oldValue,
                                BigDecimal newValue) {
                if (newValue != null) {
                    // A spinner value of 60 seconds is stored as 60 * 1000 = 60000.
                    advancedSettings.setLegendDetectionTimeoutValue(newValue.longValue() * MILISECONDS);
                }
            }
        };

        restoreButtonHandler = new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                // restoreToDefault changes only the model. populateUI then pushes the defaults
                // into the controls, and because the listeners are attached by then, every control
                // whose value changes writes its restored value back once more.
                advancedSettings.restoreToDefault();
                populateUI();
            }
        };

        changedComboBoxListener = new ChangeListener<LogLevelValue>() {

            @Override
            public void changed(ObservableValue<? extends LogLevelValue> observable, LogLevelValue oldValue,
                                LogLevelValue newValue) {
                // Receives one of the two levels offered by setLogComboBox.
                advancedSettings.setLogLevel(newValue);
            }
        };

        logSizeSpinnerListener = new ChangeListener<BigDecimal>() {

            @Override
            public void changed(ObservableValue<? extends BigDecimal> observable, BigDecimal oldValue,
                    BigDecimal newValue) {
                if (newValue != null) {
                    // intValue drops any fraction before scaling, so 500 is stored as 500000.
                    advancedSettings.setLogSizeValue(newValue.intValue() * KILO);
                }
            }
        };

        lprListener = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                // Stores the selected text itself, which is one of the four AdvancedSettings
                // constants offered by setLPRComboBox.
                advancedSettings.setLprTraces(newValue);
            }
        };

        exportEvent = new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                FileChooser exportFileChooser = new FileChooser();

                // The dialog opens in the folder of the last export when that folder still exists,
                // and otherwise in DEFAULT_EXPORT_PATH.
                File directory = new File(advancedSettings.getExportPath()).getParentFile();

                if (directory.exists()) {
                    exportFileChooser.setInitialDirectory(directory);
                } else {
                    exportFileChooser.setInitialDirectory(new File(AdvancedSettings.DEFAULT_EXPORT_PATH));
                }

                exportFileChooser.getExtensionFilters()
                        .add(new FileChooser.ExtensionFilter("Zip archive", new String[] { ".zip" }));
                // Shown against the main stage; it returns null when the user cancels, and in that
                // case nothing is saved or written.
                File exportFile = exportFileChooser.showSaveDialog(PublisherSelectMainStage.getInstance());

                if (exportFile != null) {
                    // The chosen path is saved before the export starts, so the next dialog opens
                    // in the same folder even if writing the archive fails.
                    advancedSettings.setExportPath(exportFile.getAbsolutePath());
                    exportLogs(exportFile);
                }
            }
        };
    }

    /**
     * Creates the target file and its output stream on the calling thread, then walks the log
     * directory on a new thread so the interface is not held up while files are compressed.
     * Failures on either thread are only logged, and nothing is reported back to the pane.
     */
    private void exportLogs(File destinationFile) {
        try {
            if (destinationFile.exists()) {
                // An existing file at the chosen path is replaced rather than appended to.
                destinationFile.delete();
            }
            destinationFile.createNewFile();
            OutputStream zipOutputStream = new FileOutputStream(destinationFile);

            ZipCreator zipCreator = new ZipCreator(zipOutputStream, 5, null);

            // The root of the directory walk comes from a JVM system property.
            File logDirectory = new File(System.getProperty("oce.proxima.log.path"));

            new Thread() {

                @Override
                public void run() {
                    try {
                        addToArchive(zipCreator, logDirectory, logDirectory);
                        // Closing the creator finishes the archive, and this happens only after
                        // the whole directory tree has been added.
                        zipCreator.close();
                    } catch (FileNotFoundException e) {
                        Log.logError(this, "Unable to open log files for read", e);
                    } catch (IOException e) {
                        Log.logError(this, "Unable write in the created zip file", e);
                    } catch (InterruptedException e) {
                        Log.logError(this, "Unable to add a new entry in the export zip", e);
                    }

                }

            }.start();

        } catch (IOException e) {
            Log.logError(this, "Unable to create the zip file", e);
        }
    }

    /**
     * Recursively adds every file under currentDirectory. logDirectory stays fixed as the root
     * through every level of recursion, so all entry names stay relative to that root and are not
     * relative to the current subfolder.
     */
    private void addToArchive(ZipCreator zipCreator, File logDirectory, File currentDirectory)
            throws FileNotFoundException, IOException, InterruptedException {
        for (File f : currentDirectory.listFiles()) {
            if (f.isDirectory()) {
                // Subdirectories are walked in place, so their files keep the subfolder part of
                // their path inside the archive.
                addToArchive(zipCreator, logDirectory, f);
            } else if (!f.getName().endsWith(AdvancedSettingsPaneController.LCK)) {
                FileInputStream input = new FileInputStream(f);
                Log.Trace.info(ADDING_TO_ZIP + f.getAbsolutePath());
                // With root C:\logs and file C:\logs\app\a.log, the prefix C:\logs\ is removed and
                // the entry is named app\a.log.
                zipCreator.addEntry(f.getAbsolutePath().replace(
                        logDirectory.getAbsolutePath() + AdvancedSettingsPaneController.BACKSLASH, NULL), input);
                // Each input stream is closed after its entry is added and before the next file is
                // opened.
                input.close();
            }
        }
    }

    /**
     * Copies every stored value into its control, dividing stored milliseconds by 1000 and the log
     * size by KILO; it runs once during setup and again after each restore.
     */
    private void populateUI() {
        printerAutoDetectionCB.setSelected(advancedSettings.isDiscoveryEnabled());
        hpglCB.setSelected(advancedSettings.isEncodeSize());
        automaticJobHistoryToggle.setSelected(advancedSettings.isJobHistoryToggleEnabled());
        hotFolderFrequencySpinner.setNumber(new BigDecimal(advancedSettings.getHotFolderRefreshInterval() / MILISECONDS));
        displayDomainCB.setSelected(advancedSettings.isLUAEnabled());
        marginSpinner.setAndConvert(advancedSettings.getMediaThreshold());
        retrievalFrequencySpinner.setNumber(new BigDecimal(advancedSettings.getInfoRetrievelInterval()));
        legendDetectionTimeoutCB.setSelected(advancedSettings.isLegendDetectionTimeoutEnabled());
        // Only enables the spinner and its label. The disabled state comes from createSpinners and
        // initLegendDetectionTimeout reading the checkbox, or from the checkbox listener when the
        // checkbox changes.
        if (advancedSettings.isLegendDetectionTimeoutEnabled()) {
            legendDetectionTimeoutSpinner.setDisable(false);
            legendDetectionTimeoutUnit.setDisable(false);
        }
        // The timeout is filled even while disabled, so the value shown is correct when the
        // checkbox is turned on again.
        legendDetectionTimeoutSpinner
                .setNumber(new BigDecimal(advancedSettings.getLegendDetectionTimeoutValue() / MILISECONDS));
        restoreButton.setOnAction(restoreButtonHandler);
        selectLogComboBoxValue();
        selectLPRComboBoxValue();

        // A stored size of 500000 is shown as 500.
        logSizeSpinner.setNumber(new BigDecimal(advancedSettings.getLogSizeValue() / KILO));
        logSizeSpinner.getNumberField().getStyleClass().add(LOG_SIZE_STYLE);
    }

    private void setLPRComboBox() {
        // Must run before populateUI, because selectLPRComboBoxValue picks the stored mode from
        // these four items.
        lprComboBox.getItems().setAll(AdvancedSettings.NONE, AdvancedSettings.TICKET, AdvancedSettings.DATA,
                AdvancedSettings.TICKET_AND_DATA);
    }

    private void setLogComboBox() {
        // Only two log levels are offered, and selectLogComboBoxValue selects the stored level
        // from them.
        logComboBox.getItems().setAll(LogLevelValue.Normal, LogLevelValue.Debug);

    }

    private void selectLPRComboBoxValue() {
        lprComboBox.getSelectionModel().select(advancedSettings.getLprMode());
    }

    private void selectLogComboBoxValue() {
        logComboBox.getSelectionModel().select(advancedSettings.getLogLevel());
    }

    /**
     * Attached only after populateUI, so from this point on each change the user makes is written
     * straight into advancedSettings.
     */
    private void addListeners() {
        hpglCB.selectedProperty().addListener(hpglCBListener);
        automaticJobHistoryToggle.selectedProperty().addListener(automaticJobHistoryToggleListener);
        printerAutoDetectionCB.selectedProperty().addListener(printerAutoDetectionCBListener);
        hotFolderFrequencySpinner.numberProperty().addListener(hotFolderFrequencySpinnerListener);
        displayDomainCB.selectedProperty().addListener(displayDomainCBListener);
        marginSpinner.numberProperty().addListener(marginSpinnerListener);
        retrievalFrequencySpinner.numberProperty().addListener(retrievalFrequencySpinnerListener);
        legendDetectionTimeoutCB.selectedProperty().addListener(legendDetectionTimeoutCBListener);
        legendDetectionTimeoutSpinner.numberProperty().addListener(legendDetectionTimeoutSpinnerListener);
        restoreButton.setOnAction(restoreButtonHandler);
        logComboBox.getSelectionModel().selectedItemProperty().addListener(changedComboBoxListener);
        logSizeSpinner.numberProperty().addListener(logSizeSpinnerListener);
        lprComboBox.getSelectionModel().selectedItemProperty().addListener(lprListener);
        // Export is wired only here, while the restore handler is also set again each time
        // populateUI runs.
        exportButton.setOnAction(exportEvent);
    }

    /**
     * Replaces the texts coming from the FXML with the translated strings loaded once into the
     * static fields.
     */
    private void initTranslations() {
        hpglCB.setText(STRING_HPGL_CB_LABEL);
        automaticJobHistoryToggle.setText(STRING_JOB_HISTORY_TOGGLE_LABEL);

        printerAutoDetectionCB.setText(STRING_AUTODETECT_LABEL);
        hotFolderFrequncyLabel.setText(STRING_HOTFOLDER_FREQUENCY_LABEL);
        displayDomainCB.setText(STRING_DISPLAY_DOMAIN_LABEL);
        marginLabel.setText(STRING_TOLERANCE_MARGIN_LABEL);
        retrievalFrequencyLabel.setText(STRING_RETRIEVAL_FREQUENCY_LABEL);
        legendDetectionTimeoutCB.setText(STRING_LEGEND_DETECTION_TIMEOUT_LABEL);
        logLabel.setText(LOG_LEVEL);
        logSizeLabel.setText(LOG_SIZE);
        exportButton.setText(EXPORT_BUTTON);
        restoreButton.setText(STRING_RESTORE_BUTTON_LABEL);
        restoreButton.setTooltip(new Tooltip(STRING_RESTORE_BUTTON_TOOLTIP));
        lprLabel.setText(LPR_LABEL);
    }

    private void createSpinners() {
        // hot folder spinner
        hotFolderFrequencySpinner = new NumberSpinner(BigDecimal.ONE, BigDecimal.ONE, NumberFormat.getInstance(),
                new SettingSpinnerVisualDefinition());
        // Limits the hot folder spinner to 1 to 600; its unit label says seconds, and the listener
        // converts the value to milliseconds.
        hotFolderFrequencySpinner.setRange(HOT_FOLDER_FREQUENCY_MIN_RANGE, HOT_FOLDER_FREQUENCY_MAX_RANGE);

        // The text field and both buttons get fixed ids so that styles or lookups can find each
        // spinner part.
        hotFolderFrequencySpinner.getNumberField().setId(HOT_FOLDER_FREQUENCY_SPINNER_ID);
        hotFolderFrequencySpinner.getDecrementButton().setId(HOT_FOLDER_FREQUENCY_SPINNER_DECREMENT_BTN);
        hotFolderFrequencySpinner.getIncrementButton().setId(HOT_FOLDER_FREQUENCY_SPINNER_INCREMENT_BTN);
        hotFolderHBox.getChildren().add(hotFolderFrequencySpinner);

        // margin spinner
        marginSpinnerModel.setMinValue(TOLERANCE_MARGIN_MIN_RANGE_MM);
        marginSpinnerModel.setMaxValue(TOLERANCE_MARGIN_MAX_RANGE_MM);

        marginSpinner = new NumberSpinner(marginSpinnerModel, new SettingSpinnerVisualDefinition());
        // Starts the margin spinner at the default threshold; populateUI then replaces this with
        // the stored value.
        marginSpinner.setAndConvert(AdvancedSettings.DEFAULT_MEDIA_THRESHOLD);
        marginSpinner.getNumberField().setId(MARGIN_SPINNER_ID);

        marginSpinner.getIncrementButton().setId(MARGIN_SPINNER_INCREMENT_BTN);
        marginSpinner.getDecrementButton().setId(MARGIN_SPINNER_DECREMENT_BTN);
        marginHBox.getChildren().add(marginSpinner);

        // retrieval frequency spinner
        retrievalFrequencySpinner = new NumberSpinner(BigDecimal.TEN, BigDecimal.ONE, NumberFormat.getInstance(),
                new SettingSpinnerVisualDefinition());
        retrievalFrequencySpinner.setRange(INFO_RETRIEVAL_FREQUENCY_MIN_RANGE, INFO_RETRIEVAL_FREQUENCY_MAX_RANGE);

        retrievalFrequencySpinner.getNumberField().setId(RETRIEVAL_FREQUENCY_SPINNER_ID);
        retrievalFrequencySpinner.getIncrementButton().setId(RETRIEVAL_FREQUENCY_SPINNER_INCREMENT_BTN);
        retrievalFrequencySpinner.getDecrementButton().setId(RETRIEVAL_FREQUENCY_SPINNER_DECREMENT_BTN);
        retrievalFrequencyHBox.getChildren().add(retrievalFrequencySpinner);

        // legend timeout spinner
        legendDetectionTimeoutSpinner = new NumberSpinner(LEGEND_DETECTION_TIMEOUT_DEFAULT_VALUE, BigDecimal.TEN,
                NumberFormat.getInstance(), new SettingSpinnerVisualDefinition());
        legendDetectionTimeoutSpinner.setRange(LEGEND_DETECTION_TIMEOUT_MIN_RANGE, LEGEND_DETECTION_TIMEOUT_MAX_VALUE);
        legendDetectionTimeoutSpinner.getNumberField().setId(LEGEND_DETECTION_TIMEOUT_SPINNER_ID);
        legendDetectionTimeoutSpinner.getIncrementButton()
                .setId(LEGEND_DETECTION_TIMEOUT_SPINNER_INCREMENT_BTN);
        legendDetectionTimeoutSpinner.getDecrementButton().setId(LEGEND_DETECTION_TIMEOUT_SPINNER_DECREMENT_BTN);
        legendTimeoutHBox.getChildren().add(legendDetectionTimeoutSpinner);
        // The spinner's disabled state follows the checkbox state as the FXML left it, until
        // populateUI and the checkbox listener take over.
        legendDetectionTimeoutSpinner.setDisable(!legendDetectionTimeoutCB.isSelected());

        // The log size spinner is built with the no-argument constructor and limited to 250
        // through 20000; unlike the other spinners, its parts get no ids.
        logSizeSpinner = new NumberSpinner();
        logSizeSpinner.setRange(LOG_MIN_SIZE, LOG_MAX_SIZE);
        spinnerSizeHB.getChildren().add(logSizeSpinner);

    }

    /**
     * Runs after createSpinners, so each unit label is appended to its HBox after the spinner that
     * is already there.
     */
    private void initUnitLabels() {
        initHotFolderFreqUnit();
        initInforetrivalFreqUnit();
        initMarginUnit();
        initLegendDetectionTimeout();

        initUnitLabel();
    }

    private void initHotFolderFreqUnit() {
        hotFolderFreqUnit = new Label(SECONDS_UNIT);
        hotFolderFreqUnit.setId("hotFolderFreqUnit");
        hotFolderFreqUnit.getStyleClass().add(SETTINGS_UNIT_CSS);
        hotFolderHBox.getChildren().add(hotFolderFreqUnit);
    }

    private void initInforetrivalFreqUnit() {
        infoRetreivalFreqUnit = new Label(SECONDS_UNIT);
        infoRetreivalFreqUnit.setId("infoRetreivalFreqUnit");
        infoRetreivalFreqUnit.getStyleClass().add(SETTINGS_UNIT_CSS);
        retrievalFrequencyHBox.getChildren().add(infoRetreivalFreqUnit);
    }

    private void initMarginUnit() {
        // The metrics unit flag selects the label: 0 gives millimetres and any other value gives
        // inches. The choice is made once, at construction.
        marginUnit = 0 == TranslationUtilities.getMetricsUnit() ? new Label(MM_UNIT) : new Label(INCH_UNIT);
        marginUnit.setId("marginUnit");
        marginUnit.getStyleClass().add(SETTINGS_UNIT_CSS);
        marginHBox.getChildren().add(marginUnit);
    }

    private void initLegendDetectionTimeout() {
        legendDetectionTimeoutUnit = new Label(SECONDS_UNIT);
        legendDetectionTimeoutUnit.setId("legendDetectionTimeoutUnit");
        legendDetectionTimeoutUnit.getStyleClass().add(SETTINGS_UNIT_CSS);
        legendTimeoutHBox.getChildren().add(legendDetectionTimeoutUnit);
        // Mirrors the disabled state given to the legend spinner in createSpinners, so the spinner
        // and its unit label start out matching.
        legendDetectionTimeoutUnit.setDisable(!legendDetectionTimeoutCB.isSelected());
    }

    private void initUnitLabel() {
        logSizeUnitLabel = new Label(LOG_SIZE_UNIT);
        logSizeUnitLabel.getStyleClass().add(SETTINGS_UNIT_CSS);

        // Appended after logSizeSpinner, which createSpinners has already placed in this HBox.
        spinnerSizeHB.getChildren().add(logSizeUnitLabel);
    }

    /**
     * Returns the root loaded from the FXML, which the caller places in the preferences window.
     */
    public AnchorPane getPane() {
        return advSettingsPane;
    }
}
