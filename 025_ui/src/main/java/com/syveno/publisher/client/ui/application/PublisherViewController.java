/*
 * FXML controller for the main view, called by FXMLLoader once the annotated fields are injected.
 * It loads the job composition into the editor pane through the shared JobCompositionLoader, sets
 * up the progress icon, and then registers a SettingsProgressHandler. That handler receives the
 * glass pane, the progress label, and the preview pane and job tree split pane from the
 * composition controller, so it depends on the composition having loaded first.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.ui.application.settings.SettingsProgressHandler;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;

/**
 * <p>
 * FXML Controller class for the main publisher view.
 * </p>
 */
public class PublisherViewController implements Initializable {

    private static final String JOB_FXML_ERROR =
            "JobCompositionFXML could not be loaded";
    /**
     * Translation key used to look up the progress image.
     */
    private final String PROGRESS_ICON_KEY = "image.progress.preview";
    /**
     * Height in pixels; with preserveRatio set, the width scales to match.
     */
    private static final int PROGRESS_ICON_FIT_HEIGHT = 24;

    /**
     * FXMLLoader injects these fields by matching fx:id before initialize runs, so renaming one
     * requires the same change in the FXML.
     */
    @FXML
    private BorderPane mainScreenBorderPane;
    @FXML
    private Pane titleBar;
    @FXML
    private AnchorPane editorScreenAP;
    @FXML
    private AnchorPane glassPane;
    @FXML
    private ImageView progressIcon;
    @FXML
    private Label progressLabel;

    private JobCompositionLoader compositionLoader;

    /**
     * {@inheritDoc}
     */
    @Override
    public void initialize(final URL url, final ResourceBundle rb) {
        try {
            compositionLoader = JobCompositionLoader.getInstance();
            compositionLoader.setEditorScreenAP(editorScreenAP);
            // Must run before the handler is built below, because the handler reads panes from the
            // composition controller that this call creates.
            compositionLoader.showJobComposition(null, null);
        } catch (IOException ex) {
            // The failure is logged and not rethrown, so the rest of initialization still runs.
            Log.logError(this, JOB_FXML_ERROR, ex);
        }
        progressIcon.setImage(TranslationUtilities.getInstance()
                .getImageViewDepricated(PROGRESS_ICON_KEY)
                .getImage());
        progressIcon.setPreserveRatio(true);
        progressIcon.setFitHeight(PROGRESS_ICON_FIT_HEIGHT);
        // Registered on the shared settings context so settings code can show progress over the
        // glass pane and label while working with the preview and job tree panes.
        SettingsEditorContext.getInstance().setSettingsProgressHandler(
                new SettingsProgressHandler(glassPane, progressLabel,
                        compositionLoader.getJobCompositionController()
                                .getPrintPreviewPane(),
                        compositionLoader.getJobCompositionController()
                                .getJobTreeSplitPane()));
    }

}
