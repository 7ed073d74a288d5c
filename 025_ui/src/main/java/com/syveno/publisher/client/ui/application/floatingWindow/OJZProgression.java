package com.syveno.publisher.client.ui.application.floatingWindow;

import com.syveno.util.Log;

import java.io.IOException;
import java.net.URL;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;

/**
 * Non-modal progress window. Cancel and the close cross both set canceled, and the caller polls
 * isProcessCanceled and isProcessFinished.
 */
public class OJZProgression extends FloatingWindowWithOptionBar {

    /**
     * CSS style class of the OK button.
     */
    private static final String OK_BUTTON_STYLE = "okButton";

    /**
     * Empty string
     */
    private static final String EMPTY_STRING = "";

    /**
     * Exception string, if the fxml cannot be loaded.
     */
    private static final String UNABLE_TO_LOAD_PROGRESS_BAR_WINDOW = "Unable to load progress bar window";

    /**
     * The fxml file location.
     */
    private static final URL FXML_LOCATION = OJZProgression.class.getResource("OJZLoadingProgressionFXML.fxml");

    /**
     * The progress from which the process counts as finished.
     */
    private static final double BAR_MAX_PRECENTAGE = 0.99;

    /**
     * The css styleSheet location.
     */
    private static final String CSS_ADDRESS = OJZProgression.class.getResource("OJZLoadingProgressionStyle.css").toExternalForm();

    /**
     * If the process is finished.
     */
    private boolean finished = false;

    /**
     * If the process is canceled.
     */
    private boolean canceled = false;

    /**
     * The max value till this bar can progress.
     */
    private double maxValue;

    /**
     * The increment, the bar should be adapted.
     */
    private double increment;

    /**
     * The current progress.
     */
    private double currentProgress = 0;

    /**
     * EventHandler when the progress bar closed by cross
     */
    private EventHandler<MouseEvent> closeButtonEventHandler = new EventHandler<MouseEvent>() {
        @Override
        public void handle(MouseEvent event) {
            canceled = true;
        }
    };

    @FXML
    private ProgressBar progressBar;

    @FXML
    private Label loadingLabel;

    @FXML
    private AnchorPane progressWindow;

    @Override
    protected void cancelChanges(ActionEvent event) {
        canceled = true;
        closeThisWindow();
    }

    public OJZProgression(String title) {
        super(EMPTY_STRING, CSS_ADDRESS);
        loadFXML();
        setContent(title);
        attachWindowCloseButton(closeButtonEventHandler);
        prepareAndShow();
    }

    private void prepareAndShow() {
        centerOnScreen();
        hide();
        show();
    }

    private void setContent(String title) {
        progressBar.setProgress(currentProgress);
        floatingWindowContent.getChildren().add(progressWindow);
        loadingLabel.setText(title);
        setButtons();
    }

    private void setButtons() {
        hideOkButton();
        // The OK button is hidden, so the cancel button takes the OK button's style class.
        cancelButton.getStyleClass().add(OK_BUTTON_STYLE);
        attachWindowCloseButton();
    }

    /**
     * Loads the FXML.
     */
    private void loadFXML(){
        FXMLLoader loader = new FXMLLoader(FXML_LOCATION);
        loader.setController(this);
        try {
            loader.load();
        } catch (IOException e) {
            Log.logError(this, UNABLE_TO_LOAD_PROGRESS_BAR_WINDOW, e);
        }
    }

    /**
     * Set the increment the progress of the bar increased if the {@link OJZProgression#increment(int)} method is called.
     *
     * @param   max     The max value of the progress bar.
     */
    private void setIncrement(double max){
        // With max 4 the increment is 0.25. With max 0 the double division gives Infinity, so the
        // first increment finishes the bar.
        increment = (1/max);
    }

    /**
     * Returns a boolean if the process is finished.
     *
     * @return boolean  If the process is finished.
     */
    public boolean isProcessFinished(){
        return finished;
    }

    /**
     * Returns a boolean if the process is canceled.
     *
     * @return boolean  If the process is canceled;
     */
    public boolean isProcessCanceled(){
        return canceled;
    }
    /**
     * Set the progress bar max value;
     *
     * @param value The max value.
     */
    public void setMaxValue(double value){
        // Resets the counter but not the finished flag. The bar shows the reset only on the next
        // increment or setProgress.
        maxValue = value;
        currentProgress = 0;
        setIncrement(maxValue);
    }

    /**
     * Adapt the progress bar if the method is called.
     */
    public void increment(int count){
        // With max 4, increment(1) twice gives 0.5, and increment(4) gives 1.0 and finishes. close
        // is deferred to the JavaFX application thread.
        currentProgress = currentProgress + count*increment;
        progressBar.setProgress(currentProgress);
        if(progressBar.getProgress() >= BAR_MAX_PRECENTAGE){
            finished = true;
            Platform.runLater(() -> {
                close();
            });
        }
    }

    @Override
    protected void attachListener() {

    }

    /**
     * Updates only the bar. It changes neither currentProgress nor finished.
     */
    public void setProgress(double progress){
        progressBar.setProgress(progress);
    }
}
