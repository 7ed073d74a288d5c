/*
 * Turns a reason code into a translated error message and shows it in an AccessDeniedWindow titled
 * with the CLI error text, always creating the window on the JavaFX application thread.
 */
package com.syveno.publisher.client.ui.application.cli;

import com.syveno.publisher.client.ui.application.floatingWindow.AccessDeniedWindow;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.application.Platform;

/**
 * Displays a customisable error window
 *
 */
public class CliErrorPanel {


    /**
     * Static and shared by every call, so it holds the message from the most recent matching
     * reason; the constant messages below are looked up once, when the class loads.
     */
    private static String EXPLICIT_ERROR;
    private static final String OPEN_JOB = TranslationUtilities.getString("cli.openjob_error");
    private static final String FILE_READING_ERROR = TranslationUtilities.getString("cli.reading_error");
    private static final String FILES_NOT_FOUND = TranslationUtilities.getString("cli.files_not_found");
    private static final String FILE_NOT_FOUND = TranslationUtilities.getString("cli.file_not_found");
    public static final String CLI_ERROR = TranslationUtilities.getString("cli.error");

    /**
     * The reason must be non-null, because equals is called on it; it is matched case-sensitively
     * against four fixed codes.
     */
    public static void showErrorMessage(final String reason) {
        if (reason.equals("FILE_NOT_FOUND")) EXPLICIT_ERROR = FILE_NOT_FOUND;
        if (reason.equals("MULTIPLE_FILES_NOT_FOUND")) EXPLICIT_ERROR = FILES_NOT_FOUND;
        if (reason.equals("FILE_READING_ERROR")) EXPLICIT_ERROR = FILE_READING_ERROR;
        if (reason.equals("OPEN_JOB")) EXPLICIT_ERROR = OPEN_JOB;

        // A JavaFX window may only be built on the FX thread, so a caller already on it builds the
        // window at once, and any other caller queues the work with runLater.
        if(Platform.isFxApplicationThread()){
            new AccessDeniedWindow(CLI_ERROR, EXPLICIT_ERROR);
        }else{
            Platform.runLater(() -> {
                new AccessDeniedWindow(CLI_ERROR, EXPLICIT_ERROR);
            });
        }
    }
}
