package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.jobfile.LoadJobContext;
import com.syveno.publisher.client.logic.api.AssignmentManager;
import com.syveno.publisher.client.logic.api.CliManager;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.InterpretationManager;
import com.syveno.publisher.client.logic.api.JobCompositionManager;
import com.syveno.publisher.client.logic.api.LoginManager;
import com.syveno.publisher.client.logic.api.PrintManager;
import com.syveno.publisher.client.logic.api.StatusMonitor;
import com.syveno.publisher.client.logic.api.cli.CliException;
import com.syveno.publisher.client.logic.api.cli.CliUIHandler;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.cli.CliErrorPanel;
import com.syveno.publisher.client.ui.application.composition.model.api.IDocumentCompositionModel;
import com.syveno.publisher.client.ui.application.settings.contradiction.IErrorHandling;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;
import com.syveno.util.MemoryMonitor;
import com.syveno.util.resources.ResourceUtilities;
import com.sun.glass.ui.Window;
import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.User32;
import com.sun.jna.platform.win32.WinDef;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.event.EventHandler;
import javafx.geometry.Rectangle2D;
import javafx.stage.Screen;
import javafx.stage.WindowEvent;

import javax.swing.JFrame;

/**
 * Class than contains all the logic gluing together the UI objects of what
 * appears in the main window.
 */
public final class PublisherClient implements CliUIHandler {

    private static final String HOT_FOLDER_FAIL = "Failed to initialize "
            + "job composition from hot folder";

    private static final String INIT = "init";
    private static final String DOCUMENT_REFRESHER_THREAD = "Document Refresher"
            + " Thread";

    /*
     * The resource key to retrieve application image icon
     */
    private static final String FRAME_APPLICATION = "frame.application";

    // Constants
    /** The GUI refresh period, in ms. */
    private static final int REFRESH_PERIOD = 200;

    /** Win32 index of the window style. */
    private static final int GWL_STYLE = -16;
    /** Win32 style flag of the minimize box. */
    private static final int WS_MINIMIZEBOX = 0x20000;

    private static final Logger log = Log.Trace;

    // Data
    private final Runnable exitTask;


    /**
     * Set by the first JavaFX runnable posted in init. runLater runs tasks in posting order, so
     * the show and icon runnables posted later in showPublisherClient always see it non-null.
     */
    private static PublisherSelectMainStage newMainStage;

    // Timer
    private Timer timer;

    /**
     * Created when the class loads and shared as the owner window passed to JobLoadHelper.
     */
    private static JFrame fakeOldJFrame = new JFrame();

    /**
     * Function to execute to show the publisher client.
     *
     * @param args the command line arguments.
     * @param closeTask a {@link Runnable} to execute when the client is closing
     */
    public static void showPublisherClient(final String[] args,
            final Runnable closeTask) {
        final PublisherClient client = new PublisherClient(args, closeTask);

        // Queued after the stage-loading runnable from the constructor. The taskbar style change
        // needs the native window, so it runs only after show().
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                newMainStage.show();
                handleWindowMinimizeMaximizeFromTaskbar();
            }
        });

        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                newMainStage.getIcons().add(
                       TranslationUtilities.getInstance().getImageDepricated(
                                FRAME_APPLICATION));
                newMainStage.setOnCloseRequest(
                        new EventHandler<WindowEvent>() {

                    @Override
                    public void handle(final WindowEvent event) {
                      // The close event is not consumed, so the window closes normally once exit()
                      // has run.
                      client.exit();
                    }
                });
            }
        });

        // Start the Memory monitoring.
        MemoryMonitor.maybeStartMonitor();
    }
    /**
     * Function to get the mainStage.
     * @return mainStage the mainStage.
     */
    public static PublisherSelectMainStage getMainStage() {
        return newMainStage;
    }

    /**
     * Define the current window to the top of the windows stack.
     */
    public static void pushToFront() {
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                // Iconify then restore, so the window comes back even when it was minimized.
                // toFront alone does not deiconify a stage.
                PublisherSelectMainStage.getInstance().setIconified(true);
                PublisherSelectMainStage.getInstance().setIconified(false);

                PublisherSelectMainStage.getInstance().toFront();
                PublisherSelectMainStage.getInstance().requestFocus();
            }
        });
    }

    private PublisherClient(final String[] args, final Runnable closeTask) {
        final Rectangle2D screensize = Screen.getPrimary().getVisualBounds();
        // Centre of the primary screen's visual bounds. For example, 1920x1040 gives (960, 520).
        fakeOldJFrame.setLocation((int) screensize.getWidth() / 2,
                (int) screensize.getHeight() / 2);

        // Set exitTask
        exitTask = closeTask;

        // A daemon timer, so its thread does not keep the JVM alive after the windows close.
        timer = new Timer(DOCUMENT_REFRESHER_THREAD, true);
        this.init(args);
    }

    /**
     * Function to exit the Publisher Client.
     */
    public void exit() {
        // Clearing the field makes a second exit() skip the cancel. The window size is still saved
        // and exitTask still runs again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        PublisherSelectMainStage.getInstance().saveWindowCurrentSize();

        exitTask.run();
    }

    /**
     * Initializes the main stage, starts the status refresh timer and
     * executes the command line.
     */
    private void init(final String[] args) {
        // Load JavaFX from the UI Thread
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                if (newMainStage == null) {
                    newMainStage = PublisherSelectMainStage.getInstance();
                }
                newMainStage.loadOcean2MainWindow();
            }
        });

        // Ticks every 200 ms after a first delay of 200 ms. They run on the timer thread, not the
        // JavaFX thread.
        timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                // An exception escaping a TimerTask kills the Timer thread and stops all later
                // ticks, so every exception is caught here.
                try {
                    PublisherClient.this.onRefreshTic();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, REFRESH_PERIOD, REFRESH_PERIOD);

        Platform.runLater(() -> {
            // Uses the first logged-in printer. get(0) throws if no printer is logged in when this
            // runs.
            CliManager cli = PublisherContextManager.getInstance(
                    PublisherContextManager.getLoggedInPrinterNames().get(0))
                    .getCliManager();
            try {
                cli.setCliUIHandler(PublisherClient.this);
                cli.executeCommandLine(args);
            } catch (CliException e) {
                log.throwing(PublisherClient.class.getName(), INIT, e);
                CliErrorPanel.showErrorMessage(e.getReason().toString());
            }
        });
    }

    /**
     * A null Job Composition, Interpretation, Assignment, Print or Login manager returns from the
     * whole method, so the remaining refreshes and all later printers are skipped for this tick. A
     * null StatusMonitor skips only its own refresh.
     */
    private synchronized void onRefreshTic() {
        for (String printerName
                : PublisherContextManager.getLoggedInPrinterNames()) {
            ContextManager ctxMgr = PublisherContextManager
                    .getInstance(printerName);
            if (ctxMgr != null) {

                // First we check if we have a undefined resources
                JobCompositionManager jcmgr = ctxMgr.getJobCompositionManager();
                if (jcmgr == null) {
                    return;
                }
                InterpretationManager intMgr = jcmgr.getInterpretationManager();
                if (intMgr == null) {
                    return;
                }
                // Undefined resources on the job template are checked only while interpretation
                // requests are pending.
                if (intMgr.getIntepretationRequestCount() > 0) {
                    IErrorHandling contradictionMgr = SettingsEditorContext
                            .getInstance().getContradictionHandling();
                    if (contradictionMgr != null &&
                        contradictionMgr.hasUndefinedResourceOnJobTemplate(
                            printerName)) {
                        contradictionMgr
                            .handleUndefinedResourcesWhenAssigningDocuments(
                                    printerName);
                    }
                }
                // Refresh all the status information managers
                intMgr.refreshStatuses();

                AssignmentManager asgnmgr =
                        ctxMgr.getAssignmentManager();
                if (asgnmgr == null) {
                    return;
                }
                asgnmgr.refreshStatuses();

                PrintManager prmgr =
                        ctxMgr.getPrintManager();
                if (prmgr == null) {
                    return;
                }
                prmgr.refreshStatuses();

                LoginManager lmgr = ctxMgr.getLoginManager();
                if (lmgr == null) {
                    return;
                }
                lmgr.refreshLoginStatus();

                StatusMonitor smgr = ctxMgr.getStatusMonitor();
                if (smgr != null) {
                    smgr.refreshStatuses();
                }
            }
        }
    }

    public static JFrame getFakeOldJFrame() {
        return fakeOldJFrame;
    }

    /*
     * (non-Javadoc)
     * @see com.syveno.publisher.client.logic.api.cli.CliUIHandler#loadJob(
     *   com.syveno.publisher.client.data.jobfile.LoadJobContext)
     */
    @Override
    public void loadJob(final LoadJobContext loadContext) {
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                // The shared hidden JFrame is passed as the loader's owner window.
                JobLoadHelper loader = new JobLoadHelper(getFakeOldJFrame());
                loader.loadJob(loadContext);
            }
        });
    }

    /*
     * (non-Javadoc)
     * @see com.syveno.publisher.client.logic.api.cli.CliUIHandler
     * #getTranslationUtilities()
     */
    @Override
    public ResourceUtilities getTranslationUtilities() {
        return TranslationUtilities.getInstance();
    }

    /*
     * (non-Javadoc)
     * @see
     * com.syveno.publisher.client.logic.api.cli.CliUIHandler#disposeUIContext()
     */
    @Override
    public void disposeUIContext() {
    }

    /**
     * Function called to load Files specified from the CLI.
     *
     * @param list the list of {@link File} to load.
     * @param printer the printer whose job takes them.
     * @param jobName the name the job takes, empty for none.
     */
    public void loadFilesFromCLI(final List<File> list, final String printer, final String jobName) {

        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                try {
                    // /template may have changed the job's template: the window takes it up as it
                    // takes the template selector's choice.
                    IDocumentCompositionModel composition = SettingsEditorContext.getInstance().getJobCompositionModel().getDocumentComposition(printer);
                    composition.setJobTemplate(
                            PublisherContextManager.getInstance(printer).getJobCompositionManager().getPublisherJobComposition().getTemplate());
                    JobCompositionLoader.getInstance().showJobComposition(list, printer);
                    // /name: the job is named as in the job-name editor
                    if (!jobName.isEmpty()) {
                        composition.notifyJobNamed(jobName);
                    }
                } catch (IOException e) {
                    Log.logError(this, HOT_FOLDER_FAIL, e);
                }
            }
        });
    }

    /**
     * Function to activate minimize/maximize when clicking in the task bar.
     */
    private static void handleWindowMinimizeMaximizeFromTaskbar() {
        // Native handle of the first JavaFX window
        // TODO: We should not use the JavaFX internals
        long lhwnd = Window.getWindows().get(0).getNativeWindow();

        // Uses the native handle of the first JavaFX window, which is taken to be the main stage
        // just shown. JNA and User32 are Windows-only.
        final Pointer lpVoid = new Pointer(lhwnd);
        final WinDef.HWND hwnd = new WinDef.HWND(lpVoid);
        final User32 user32 = User32.INSTANCE;
        int oldStyle = user32.GetWindowLong(hwnd, GWL_STYLE);
        // The OR keeps every existing style bit and adds the minimize box. This lets a click on
        // the taskbar button minimize and restore the window.
        int newStyle = oldStyle | WS_MINIMIZEBOX;
        user32.SetWindowLong(hwnd, GWL_STYLE, newStyle);
    }
}
