/*
 * Builds the per-printer preferences view from FXML and ties its controls to this printer's
 * entries in a SettingsModel. The constructor loads the layout and embeds the file-filter table
 * from a FiltersPreferencesWindowController. It then fills the automatic-rotation and page-order
 * controls from the model. Last, it attaches handlers that write user changes straight back into
 * the model. The auto-rotation choice is shown only when the printer is productive-capable;
 * otherwise its pane is taken out of the layout and the filter area is given a larger minimum
 * height.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent;

import com.syveno.publisher.client.ui.application.preferences.settingscontent.filters.FiltersPreferencesWindowController;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.model.SettingsModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.io.IOException;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.SplitPane;
import javafx.scene.control.ToggleGroup;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;

public class PrinterPreferenceMainWindowController {
    /**
     * Minimum height given to the filter pane only when the auto-rotation pane is hidden, so the
     * filter table takes over the freed space.
     */
    private static final int FILTER_PANE_MIN_HEIGHT = 500;
    /**
     * Translation keys, turned by TranslationUtilities into the texts shown on the label and
     * options.
     */
    private static final String AUTOMATIC_ORIENTATION_BEHAVIOR_LABEL =
            "preferences.dialog.options.automaticRotation";

    private static final String MEDIA_SAVING_LABEL =
            "preferences.dialog.options.automaticRotation.mediaSaving";
    private static final String PRODUCTIVE_LABEL =
            "preferences.dialog.options.automaticRotation.productive";
    private static final String BACK_TO_FRONT =
            "preferences.dialog.options.pageOrder.backToFront";

    private static final String PRINTER_PREFERENCE_MAIN_WINDOW_FXML = "/com/syveno/publisher/client/ui/application/preferences/settingscontent/PrinterPreferenceMainWindow.fxml";

    @FXML
    private SplitPane printerMainPane;

    @FXML
    private AnchorPane filtersPane;

    @FXML
    private AnchorPane pageOrderPane;

    @FXML
    private Label pageOrderLabel;

    @FXML
    private CheckBox backToFrontOption;

    @FXML
    private AnchorPane autoRotationPane;

    @FXML
    private Label autoRotationLabel;

    @FXML
    private RadioButton mediaSavingOption;

    @FXML
    private RadioButton productiveOption;

    private String printerName;
    private SettingsModel model;
    private ChangeListener<Boolean> backToFrontCBListener;

    public PrinterPreferenceMainWindowController(SettingsModel model, String printerName, boolean isProductiveCapable) {
        this.printerName = printerName;
        this.model = model;
        loadView();
        initAutoRotationPane(isProductiveCapable);
        initPageOrderPane();
    }

    public SplitPane getPrinterPreferenceMainPane() {
        return printerMainPane;
    }

    private void loadView() {
        // The loader uses this instance as controller, so the annotated fields are filled from the
        // layout and the root SplitPane becomes printerMainPane; a failed load is only logged and
        // the steps after it still run.
        FXMLLoader loader = new FXMLLoader(getClass().getResource(PRINTER_PREFERENCE_MAIN_WINDOW_FXML));
        loader.setController(this);
        try {
            printerMainPane = loader.load();

        } catch (IOException e) {
            Log.logPhase(this, "initialize", e.getMessage());
        }
        // The filter table comes from its own controller and replaces whatever filtersPane held;
        // anchoring it at 0.0 on all four sides makes it stretch with the pane.
        FiltersPreferencesWindowController filtersController = new FiltersPreferencesWindowController(model.getFilters(printerName), printerName);
        AnchorPane filtersTablePane = filtersController.getFiltersContent();
        filtersPane.getChildren().clear();
        filtersPane.getChildren().add(filtersTablePane);
        AnchorPane.setLeftAnchor(filtersTablePane, 0.0);
        AnchorPane.setRightAnchor(filtersTablePane, 0.0);
        AnchorPane.setTopAnchor(filtersTablePane, 0.0);
        AnchorPane.setBottomAnchor(filtersTablePane, 0.0);
    }

    private void initPageOrderPane() {
        backToFrontOption.setText(TranslationUtilities.getInstance().toString(BACK_TO_FRONT));
        // The stored value is loaded before the change listener is attached, so setting the
        // initial check state does not write back into the model.
        loadBackToFrontData();
        addBackToFrontOptionListener();
    }

    /**
     * With productive support, the two radio buttons share a ToggleGroup so that selecting one
     * clears the other. Without it, the pane is emptied, hidden and unmanaged so the layout gives
     * it no space, and its maximum height is forced to 0.
     */
    private void initAutoRotationPane(boolean isProductiveCapable) {
        if (isProductiveCapable) {
            ToggleGroup group = new ToggleGroup();
            mediaSavingOption.setToggleGroup(group);
            productiveOption.setToggleGroup(group);
            setComponentsText();
            loadData();
            addListeners();
        } else {
            autoRotationPane.getChildren().clear();
            autoRotationPane.setVisible(false);
            autoRotationPane.setManaged(false);
            autoRotationPane.setMaxHeight(0.0);
            filtersPane.setMinHeight(FILTER_PANE_MIN_HEIGHT);
        }
    }

    private void setComponentsText() {
        autoRotationLabel.setText(TranslationUtilities.getInstance().toString(AUTOMATIC_ORIENTATION_BEHAVIOR_LABEL));
        mediaSavingOption.setText(TranslationUtilities.getInstance().toString(MEDIA_SAVING_LABEL));
        productiveOption.setText(TranslationUtilities.getInstance().toString(PRODUCTIVE_LABEL));
    }

    /**
     * Exactly one option ends up selected from the stored flag: true selects productive, false
     * selects media saving.
     */
    private void loadData() {
        boolean isProductive = model.getAutomaticOrientationPreferences(printerName).isAutomaticProductiveOrientation();
        mediaSavingOption.setSelected(!isProductive);
        productiveOption.setSelected(isProductive);
    }

    private void loadBackToFrontData() {
        boolean isBackToFront = model.getPageOrderPreferences(printerName).isBackToFrontOption();
        backToFrontOption.setSelected(isBackToFront);
    }

    /**
     * The model is updated from mouse clicks on the options: a click on media saving stores
     * productive orientation as false, a click on productive stores true. The setSelected calls in
     * loadData raise no click, so loading writes nothing back.
     */
    private void addListeners() {
        mediaSavingOption.setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                model.getAutomaticOrientationPreferences(printerName).setAutomaticProductiveOrientation(!mediaSavingOption.isSelected());
            }
        });

        productiveOption.setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                model.getAutomaticOrientationPreferences(printerName).setAutomaticProductiveOrientation(productiveOption.isSelected());
            }
        });
    }

    /**
     * Runs on every change of the checkbox state and copies the current selection into this
     * printer's page-order preferences; the listener is kept in backToFrontCBListener.
     */
    private void addBackToFrontOptionListener() {
        backToFrontCBListener = new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                model.getPageOrderPreferences(printerName).setBackToFrontOption(backToFrontOption.isSelected());
            }
        };
        backToFrontOption.selectedProperty().addListener(backToFrontCBListener);
    }
}
