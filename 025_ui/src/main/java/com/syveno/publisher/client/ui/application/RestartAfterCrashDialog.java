/*
 * Shows a transparent, window-modal dialog over the main stage after a crash, naming the affected
 * file and offering a restart with an optional job save. The constructor loads the FXML with this
 * instance as controller, fills the injected controls with translated text, and shows itself.
 * Pressing restart does one of two things. If saving is chosen, it strips documents that failed
 * interpretation from the active printer's composed job and hands the job to the save controller.
 * Otherwise it closes the main stage, runs the stored exit task and launches the executable again.
 * A static flag records whether the dialog is up.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.jobfile.management.JobSaveController;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.List;
import java.util.logging.Level;
import java.util.stream.Collectors;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

/**
 * Restart Publisher dialog after a crash. It allows the user to save the
 * current job before restarting OPS if he wants to.
 */
public class RestartAfterCrashDialog extends Stage {

    /**
     * OPS exe to launch in order to restart the application.
     */
    private static final String PUBLISHER_SELECT_EXE = "..\\PublisherSelect.exe";

    /**
     * Removed from the code source's canonical path in saveAndCloseApplication, leaving only the
     * directory that holds the jar or class folder before the relative executable path is
     * appended.
     */
    private static final String EMPTY_STRING = "";

    // --------------------------------------------------------------------------
    // Dialog Constants
    // --------------------------------------------------------------------------
    private static final String SAVE_JOB_CHECK_BOX_ID = "SaveJobCheckBox";
    /**
     * These fixed node ids are given to the root and the four controls by setIDs, which only works
     * once the FXML has loaded.
     */
    private static final String RESTART_BUTTON_ID = "RestartButton";
    private static final String RESTART_DIALOG_MESSAGE_ID = "RestartDialogMessage";
    private static final String RESTART_DIALOG_TITLE_ID = "RestartDialogTitle";
    private static final String RESTART_DIALOG_ID = "RestartDialog";
    /**
     * Used both as the stage title and as the text of the dialog's own title label; a TRANSPARENT
     * stage draws no system title bar.
     */
    private static final String CLIENT_CLOSE_CONFIRM_ID = "main.errorMessage.title";
    /**
     * Key passed to TranslationUtilities to fetch the image used as the stage icon.
     */
    private static final String ICON = "frame.application";
    /**
     * Resolved by getClass().getResource in loadRoot, so it is looked up relative to the package
     * of the runtime class.
     */
    private static final String DIALOG_FXML = "RestartAfterCrashDialog.fxml";

    // --------------------------------------------------------------------------
    // Translation keys.
    // --------------------------------------------------------------------------
    private static final String ERROR_MESSAGE_KEY = "warning.FileCrash.error";
    private static final String SAVE_JOB_KEY = "warning.FileCrash.SaveJob";
    private static final String RESTART_KEY = "warning.FileCrash.RestartOPS";

    /**
     * Mouse position inside the scene at the last press; the drag handler subtracts it from the
     * screen position so the grab point stays under the cursor.
     */
    private double xOffset, yOffset;

    /**
     * Set from the FXML in loadRoot and used as the scene root; it stays null if loading fails.
     */
    protected AnchorPane root;

    @FXML
    private Label dialogTitle;

    @FXML
    protected AnchorPane contentPane;

    @FXML
    private Button restartButton;

    @FXML
    private Label message;

    @FXML
    private CheckBox saveJobCheckBox;

    /**
     * Static, so it is shared by every instance: set true when a dialog is built and false when
     * restart is pressed, and readable or resettable through the two static accessors.
     */
    private static boolean isShown;
    /**
     * The exit task is taken from the main stage when a dialog is built. handleRestartAction
     * passes it to saveAndCloseApplication, which exits with status 0 instead of relaunching when
     * it is null.
     */
    private static Runnable exitApplication;

    /**
     * Builds and shows the dialog in one step; fileName becomes the single argument of the
     * translated error message.
     */
    public RestartAfterCrashDialog(final String fileName) {
        super(StageStyle.TRANSPARENT);
        isShown = true;
        // The owner and modality must be set before the stage is shown; WINDOW_MODAL blocks input
        // to the main stage while this dialog is open.
        initOwner(PublisherSelectMainStage.getInstance());
        initModality(Modality.WINDOW_MODAL);

        setTitle(TranslationUtilities.getString(CLIENT_CLOSE_CONFIRM_ID));
        getIcons().add(TranslationUtilities.getInstance().getImageViewDepricated(ICON).getImage());
        // Must run before the text setters: the @FXML fields stay null until the loader injects
        // them, and makeDialogMovable needs the scene that loadRoot sets.
        loadRoot();

        // set text elements
        dialogTitle.setText(TranslationUtilities.getString(CLIENT_CLOSE_CONFIRM_ID));
        message.setText(TranslationUtilities.getString(ERROR_MESSAGE_KEY, new String[]{fileName}));
        restartButton.setText(TranslationUtilities.getString(RESTART_KEY));
        saveJobCheckBox.setText(TranslationUtilities.getString(SAVE_JOB_KEY));

        setIDs();

        setExitTask();
        centerOnScreen();
        // Needed because the transparent style has no decorated title bar to drag.
        makeDialogMovable();

        // Shown without waiting, so the constructor returns while the dialog is open and the
        // restart handler runs later on user action.
        show();
    }

    private void setIDs() {
        root.setId(RESTART_DIALOG_ID);
        dialogTitle.setId(RESTART_DIALOG_TITLE_ID);
        message.setId(RESTART_DIALOG_MESSAGE_ID);
        restartButton.setId(RESTART_BUTTON_ID);
        saveJobCheckBox.setId(SAVE_JOB_CHECK_BOX_ID);
    }

    private void setExitTask() {
        // Copied at construction time, so a different task set on the main stage later is not seen
        // here.
        exitApplication = PublisherSelectMainStage.getInstance().getExitTask();
    }

    private void makeDialogMovable() {
        getScene().setOnMousePressed(new EventHandler<MouseEvent>() {
            public void handle(MouseEvent event) {
                xOffset = event.getSceneX();
                yOffset = event.getSceneY();
            }
        });

        getScene().setOnMouseDragged(new EventHandler<MouseEvent>() {
            public void handle(MouseEvent event) {
                // Example: a press at scene point (40, 10) followed by a drag to screen point
                // (500, 300) places the window at (460, 290).
                setX(event.getScreenX() - xOffset);
                setY(event.getScreenY() - yOffset);
            }
        });
    }

    /**
     * On IOException the stack trace is printed and no scene is set.
     */
    protected void loadRoot() {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(getClass().getResource(DIALOG_FXML));
        fxmlLoader.setController(this);

        try {
            root = fxmlLoader.load();
            Scene scene = new Scene(root);
            // The transparent fill, together with the transparent stage style, lets areas the root
            // does not paint show through.
            scene.setFill(Color.TRANSPARENT);
            setScene(scene);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @FXML
    protected void handleRestartAction() {
        // The dialog is hidden and the flag cleared before any saving or exiting starts.
        hide();
        isShown = false;

        // With the box ticked, the job is saved through JobSaveController; without it, the
        // application is closed and relaunched directly.
        if (saveJobCheckBox.isSelected()) {
            String activePrinter = SettingsEditorContext.getInstance()
                           .getJobCompositionModel().getActivePrinter();
            ComposedJob job = PublisherContextManager.getInstance(activePrinter)
                    .getJobCompositionManager().getComposedJob();
            // Keeps documents whose attributes report a timeout, a hang, a failure, a grant not
            // given, a cancellation or no interpretation done, so that only the remaining
            // documents stay in the queue that is saved.
            List<ComposedDocument> docsNotInterpretted = job
                           .getComposedDocuments()
                           .stream()
                           .filter(doc -> (doc.getDocumentAttributes()
                                           .hasInterpretationInTimeout()
                                           || doc.getDocumentAttributes()
                                                          .hasInterpretationInHanging()
                                           || doc.getDocumentAttributes()
                                                          .hasInterpretationFailed()
                                           || doc.getDocumentAttributes()
                                                          .hasInterpretationNotBeenGranted()
                                           || doc.getDocumentAttributes()
                                                          .hasInterpretationBeenCancelled()
                                           || doc.getDocumentAttributes()
                                                          .hasInterpretationNotBeenDone()))

                           .collect(Collectors.toList());
            // Removal starts only after the stream has been collected into a list, so filtering is
            // complete before the queue changes.
            for (ComposedDocument doc : docsNotInterpretted) {
                job.getCompositionQueue().removeDocument(doc);
            }

            JobSaveController.saveJobFromRestartAction(job);
        } else {
            saveAndCloseApplication(exitApplication);
        }
    }

    /**
     * Public and static so it can be called without a dialog; its parameter shadows the field. A
     * null task exits the JVM with status 0 and launches nothing.
     */
    public static void saveAndCloseApplication(Runnable exitApplication) {
        if (exitApplication != null) {
            // Same task as the click on the cross button of the title bar
            PublisherSelectMainStage.getInstance().close();
            // The new process is started only after the main stage is closed, its size stored and
            // the exit task run.
            PublisherSelectMainStage.getInstance().saveWindowCurrentSize();
            exitApplication.run();

            try {
                File uiJar = new File(RestartAfterCrashDialog.class
                               .getProtectionDomain().getCodeSource()
                               .getLocation().toURI());
                String path = uiJar.getCanonicalPath()
                               .replace(uiJar.getName(), EMPTY_STRING)
                               + PUBLISHER_SELECT_EXE;

                // Normally once the process has been started in Windows
                // it does not coupling to its parent process
                // (which will be killed by the end of this method).
                ProcessBuilder builder = new ProcessBuilder(path);
                // The launch is not awaited, and the returned Process is not kept.
                builder.start();
            } catch (URISyntaxException ex) {
                // This theorically never happen (because the application code
                // source always is convertible as URI)
                Log.Trace.log(Level.SEVERE,
                               "OPS could not be restarted. " + ex.getMessage());
            } catch (IOException e) {
                // Both failures are logged at SEVERE and not rethrown; no new process is started
                // in that case.
                Log.Trace.log(Level.SEVERE,
                               "OPS could not be restarted. " + e.getMessage());
            }
        } else {
            System.exit(0);
        }
    }

    /**
     * Reflects the last construction or restart action across all dialogs, since the flag is
     * static.
     */
    public static boolean isShown() {
        return isShown;
    }

    public static void setIsShown(boolean isShown) {
        RestartAfterCrashDialog.isShown = isShown;
    }

}
