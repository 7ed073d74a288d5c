package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.jobfile.LoadJobContext;
import com.syveno.publisher.client.logic.api.ojz.OjzDecoderContext;
import com.syveno.publisher.client.logic.api.ojz.OjzManagerException;
import com.syveno.publisher.client.logic.jobfile.PublisherOjzManager;
import com.syveno.publisher.client.ui.application.floatingWindow.OJZLoadingUndefined;
import com.syveno.publisher.client.ui.application.floatingWindow.OJZProgression;

import java.io.File;

import javafx.application.Platform;

/**
 * A task that loads OJZ file.
 *
 */
public class OJZ2LoadTask implements Runnable {

    // DATA
    private final File ojzFile;
    private final LoadJobContext loadContext;
    private final PublisherOjzManager ojzManager;
    private OjzDecoderContext ojzDecoder;
    /**
     * Stays ERROR_NONE (0) unless decoding throws. ERROR_CANCELED is never set by this class.
     */
    private int errorState;

    // GUI
    private OJZProgression progWindow;
    private OJZLoadingUndefined undefinedLoadWindow;

    /** The error status when the load has not any error. */
    public static final int ERROR_NONE = 0;
    /** The error status when the load fails. */
    public static final int ERROR_OJZ = 1;



    /** The error status when the load has been canceled. */
    public static final int ERROR_CANCELED = 2;

    /**
     * Build a new Instance of {@link OJZ2LoadTask}.
     *
     * @param undefinedLoadWindow A window for the loading.
     * @param progWindow The progression window of the task.
     * @param inputFile The File to load.
     * @param ldContext The context of the loading process.
     * @param ojzManager The {@link PublisherOjzManager} that decodes the
     * file.
     */
    public OJZ2LoadTask(final OJZLoadingUndefined undefinedLoadWindow,
            final OJZProgression progWindow, final File inputFile,
            final LoadJobContext ldContext,
            final PublisherOjzManager ojzManager) {
        this.progWindow = progWindow;
        this.ojzFile = inputFile;
        this.loadContext = ldContext;
        this.ojzManager = ojzManager;
        this.undefinedLoadWindow = undefinedLoadWindow;
    }

    /**
     * Returns the decoded {@link OjzDecoderContext}.
     * @return the decoded {@link OjzDecoderContext}.
     */
    public OjzDecoderContext getDecoder() {
        return ojzDecoder;
    }

    /**
     * Returns the loaded {@link ComposedJob}.
     * @return the loaded {@link ComposedJob}.
     */
    public ComposedJob getJob() {
        // Only valid when getErrorState() is ERROR_NONE, because ojzDecoder stays null after a
        // failed decode.
        return ojzDecoder.getJob();
    }

    /**
     * Gets the task fail status.
     *
     * @return ERROR_NONE if the load succeed.
     * ERROR_OJZ if an error has occurred anywhere in the ojz decoding.
     * ERROR_CANCELED if the loading has fail because the user cancel it.
     */
    public int getErrorState() {
        return errorState;
    }

    @Override
    public void run() {
        try {
            // run() may execute off the JavaFX application thread, so every window change below is
            // posted through Platform.runLater.
            ojzDecoder = ojzManager.decode(loadContext, ojzFile);
        }
        catch (OjzManagerException ojzEx) {
            // On failure ojzDecoder keeps its previous value, which is null on a first run.
            errorProccess();
        }
        // The undefined-load window is hidden on both success and failure. The progress window is
        // hidden here only on failure.
        Platform.runLater(() -> undefinedLoadWindow.hide());
    }

    private void errorProccess() {
        Platform.runLater(() -> {
            progWindow.hide();
            undefinedLoadWindow.hide();
        });
        errorState = ERROR_OJZ;
    }
}
