package com.syveno.publisher.client.ui.application.floatingWindow;

import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.io.IOException;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

/**
 * Indeterminate "loading" notice with no title. It is shown with show rather than showAndWait, so
 * the constructor returns at once and the caller must close the window.
 */
public class OJZLoadingUndefined extends FreeFloatingWindow {

    /**
     * Empty string.
     */
    private static String EMPTY_STRING = "";
    /**
     * The OJZ Loading window FXML file address.
     */
    private static final String OJZ_LOADING_UNDEFINED_FXML_FXML = "OJZLoadingUndefinedFXML.fxml";
    /**
     * The Exception message in case the FXML file can not be loaded.
     */
    private static final String UNABLE_TO_LOAD_FXML_IN_UNDEFINED_LOADING_WINDOW = "Unable to load FXML in Undefined loading window";
    /**
     * The Css file address.
     */
    private static final String CSS_ADDRESS = OJZLoadingUndefined.class.getResource("OJZLoadingUndefinedStyle.css").toExternalForm();
    /**
     * The Loading label text.
     */
    private static final String LOADING_TEXT = TranslationUtilities.getInstance().toString("saveload.load.progress.title");

    @FXML
    private HBox container;

    @FXML
    private ImageView dotsGif;

    @FXML
    private Label messageLabel;


    /**
     * Instantiates a new OJZ loading undefined.
     */
    public OJZLoadingUndefined() {
        super(EMPTY_STRING, CSS_ADDRESS);
        // The FXML is loaded before setContent, which uses the injected container and
        // messageLabel.
        loadFXML();
        setContent();
        centerOnScreen();
        hide();
        this.show();
    }

    /**
     * Sets the windows content.
     */
    private void setContent() {
        floatingWindowContent.getChildren().add(container);
        messageLabel.setText(LOADING_TEXT);
    }

    /**
     * Loads the fxml file from resources.
     */
    protected void loadFXML(){
        FXMLLoader loader = new FXMLLoader(OJZLoadingUndefined.class.getResource(OJZ_LOADING_UNDEFINED_FXML_FXML));
        loader.setController(this);
        try {
            loader.load();
        } catch (IOException e) {
            Log.logError(this, UNABLE_TO_LOAD_FXML_IN_UNDEFINED_LOADING_WINDOW, e);
        }
    }

    /**
     * Attaches no listeners, so this window gets no extra key or focus behaviour.
     */
    @Override
    protected void attachListener() {

    }
}
