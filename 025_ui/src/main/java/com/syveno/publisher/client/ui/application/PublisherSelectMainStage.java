/*
 * Holds the single undecorated application window and switches its scene between a login scene and
 * the main work scene, building each scene on first load and reusing it afterwards. initMainStage
 * must be called first: it creates the ResizeListener that both load methods and the mouse filters
 * rely on, loads the login scene, sizes the window and shows it. Each scene gets its own key
 * handler that routes shortcuts to the job history, printer switch, quick preview and help.
 * Observable flags let other views track whether login is shown, whether the login window is clean
 * and whether demo mode is on.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.generic.connexion.printer_discovery.api.PrinterDiscoveryMonitor;
import com.syveno.javafx.ocean2.OpsWindow;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.composition.printerSelection.PrinterSelectionHelper;
import com.syveno.publisher.client.ui.application.floatingWindow.AccessDeniedWindow;
import com.syveno.publisher.client.ui.application.jobHistory.JobHistoryViewManager;
import com.syveno.publisher.client.ui.application.printpreview.QuickPreview;
import com.syveno.publisher.client.ui.login.LoginWindowController;
import com.syveno.publisher.client.ui.login.model.printersview.LoginModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javafx.application.Platform;
import javafx.beans.binding.BooleanExpression;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.EventHandler;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

/**
 * This class represents the main stage of the Publisher Select client.
 * <br><br>
 * The stage switches between two scenes, one related to {@link LoginWindowController}
 * which is a UI for printer connection, and {@link OpsWindow}
 * which is the actual main window.
 */
public class PublisherSelectMainStage extends Stage {

    private static final String OCE_PUBLISHER_SELECT_CSS = "OCEPublisherSelect.css";
    private static final String PUBLISHER_MAIN_UIFXML_DOCUMENT_FXML = "PublisherMainUIFXMLDocument.fxml";
    private static final String DEFAULT_OPS_NAME = "Océ Publisher Select";
    private static final String OPS_NAME_KEY = "com.syveno.publisher.client.Name";
    private static final String EXTENSION_ERROR = "ExtensionManagerError";
    /**
     * Resolved once, when the class is initialized, so it keeps the translation that is active at
     * that moment.
     */
    private static final String PUBLISHER_EXTENSIONS = TranslationUtilities.getString("publisher.extensions");
    private static final String UNSIGNED_PUBLISHER_EXTENSIONS_ERROR = TranslationUtilities
            .getString("unsigned.publisher.extensions.error");
    /**
     * With only CONTROL_DOWN given, the other modifiers must be released, so Ctrl+Shift+H does not
     * match.
     */
    private final KeyCombination keyCombinationCtrlH = new KeyCodeCombination(KeyCode.H,
            KeyCombination.CONTROL_DOWN);
    private final KeyCombination keyCombinationCtrlE = new KeyCodeCombination(KeyCode.E,
            KeyCombination.CONTROL_DOWN);
    /**
     * Set only by getInstance, since the constructor is private; the instance methods use this
     * field and this object interchangeably.
     */
    private static PublisherSelectMainStage instance = null;
    /**
     * Cached scenes: null until the matching load method first runs, then reused on every later
     * switch.
     */
    private Scene loginScene = null;
    private Scene ocean2MainWindow = null;
    private ResizeListener resizeListener;
    private Runnable exitTask;
    /**
     * Starts true because initMainStage shows the login scene first; each load method updates it.
     */
    private SimpleBooleanProperty isLoginWindowShown = new SimpleBooleanProperty(true);
    /**
     * Bound to the login model's noPrinter flag by loadLoginScene; setLoginWindowClean unbinds it
     * before writing, because a bound property rejects direct sets.
     */
    private SimpleBooleanProperty isLoginWindowClean = new SimpleBooleanProperty();
    private SimpleBooleanProperty isDemoModeActive = new SimpleBooleanProperty();
    private PrinterDiscoveryMonitor discoveryMonitor;

    private PublisherSelectMainStage() {
        // Without a native title bar, dragging and resizing are handled by ResizeListener and
        // makeParentMovable.
        super(StageStyle.UNDECORATED);
    }

    /**
     * Returns the single instance of the main stage, creating it on first use.
     */
    public static PublisherSelectMainStage getInstance() {
        if (instance == null) {
            instance = new PublisherSelectMainStage();
        }
        return instance;
    }

    /**
     * Initializes the main stage: title, resize handling, login scene and
     * window size, then shows it.
     *
     * @param loginModel an object containing the MVVM components necessary in Login connection UI
     */
    public void initMainStage(final LoginModel loginModel) {
        // Uses the system property when it is set, otherwise the default product name.
        instance.setTitle(System.getProperty(OPS_NAME_KEY, DEFAULT_OPS_NAME));
        // Must exist before loadLoginScene, which registers it as a mouse filter and uses it to
        // make the title bar draggable.
        resizeListener = new ResizeListener(instance);
        loadLoginScene(loginModel);
        addResizeListenerToScene(loginScene);

        final WindowSizeLoader persistedSizeLoader = new WindowSizeLoader();

        // When the minimum size does not fit on the screen, the window is placed at the top-left
        // of the primary screen's usable area at its minimum size, and the saved size is ignored.
        if (ResizeListener.isMinSizeLargerThanScreen()) {
            instance.setX(Screen.getPrimary().getVisualBounds().getMinX());
            instance.setY(Screen.getPrimary().getVisualBounds().getMinY());
            instance.setHeight(ResizeListener.getMinWindowSize().getHeight());
            instance.setWidth(ResizeListener.getMinWindowSize().getWidth());
        } else {
            persistedSizeLoader.initMainWindowSize(resizeListener);
        }
        instance.show();
    }

    /**
     * Loads the main JavaFX scene and sets it as the Stage active scene.
     */
    public void loadOcean2MainWindow() {
        isLoginWindowShown.setValue(false);
        final StackPane stackPane = new StackPane();
        stackPane.setId("ocean2MainWindowStackPane");
        // The pane takes the stage's current limits and size, but it reaches OpsWindow only on the
        // first call, when the scene is built.
        stackPane.setMinSize(instance.getMinWidth(), instance.getMinHeight());
        stackPane.setMaxSize(instance.getMaxWidth(), instance.getMaxHeight());
        stackPane.setPrefSize(instance.getWidth(), instance.getHeight());

        if (ocean2MainWindow == null) {
            final CustomScrollPane scrollPane = new CustomScrollPane();
            // FXML and CSS are resolved as resources relative to PublisherClient; the flag and the
            // scroll pane let the window scroll when the minimum size exceeds the screen.
            ocean2MainWindow = new OpsWindow(PublisherClient.class.getResource(PUBLISHER_MAIN_UIFXML_DOCUMENT_FXML),
                    PublisherClient.class.getResource(OCE_PUBLISHER_SELECT_CSS), stackPane,
                    ResizeListener.isMinSizeLargerThanScreen(), scrollPane);
            // The scroll pane's stylesheet is added at scene level so it applies across the whole
            // scene.
            ocean2MainWindow.getStylesheets().add(scrollPane.getStylesheet().toExternalForm());
            addResizeListenerToScene(ocean2MainWindow);
            addOcean2MainWindowKeysHandlers(ocean2MainWindow);
            // The whole root is draggable here, whereas the login scene allows dragging only by
            // its bar.
            resizeListener.makeParentMovable(ocean2MainWindow.getRoot());
        }
        instance.setScene(ocean2MainWindow);
        stackPane.autosize();
    }

    /**
     * Constructs the {@link LoginWindowController} scene on first use and
     * sets it as the main Stage active scene.
     */
    public void loadLoginScene(final LoginModel loginModel) {
        isLoginWindowShown.setValue(true);
        // Unbinds any earlier binding so the value can be written; the bind on the next line then
        // makes the flag follow noPrinter.
        setLoginWindowClean(loginModel.isCleanLoginWindow());
        isLoginWindowClean.bind(loginModel.connectionViewModel.noPrinter);

        if (loginScene == null) {
            // The extension error window is always opened on the FX application thread through
            // runLater, whatever thread fires the event. The listener is added with the scene,
            // so only once.
            PublisherContextManager.addPropertyChangeListener(new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    // Every other property change from the context manager is ignored.
                    if (evt.getPropertyName().equals(EXTENSION_ERROR)) {
                        Platform.runLater(() -> new AccessDeniedWindow(PUBLISHER_EXTENSIONS,
                                UNSIGNED_PUBLISHER_EXTENSIONS_ERROR));
                    }
                }
            });

            final StackPane parent = new StackPane();
            parent.setId("loginWindowStackPane");

            // LoginWindowController is itself a Scene, which is why it can be cached here and cast
            // back below to reach its bar.
            loginScene = new LoginWindowController(parent, loginModel);
            addResizeListenerToScene(loginScene);
            addLoginKeysHandlers(loginScene);
            resizeListener.makeParentMovable(((LoginWindowController) loginScene).getBar());
        }
        instance.setScene(loginScene);
    }

    private void addResizeListenerToScene(final Scene scene) {
        // Event filters run in the capture phase, before child handlers, so the listener sees
        // these events even when a control consumes them.
        scene.addEventFilter(MouseEvent.MOUSE_MOVED, resizeListener);
        scene.addEventFilter(MouseEvent.MOUSE_PRESSED, resizeListener);
        scene.addEventFilter(MouseEvent.MOUSE_DRAGGED, resizeListener);
    }

    private void addOcean2MainWindowKeysHandlers(final Scene scene) {
        // setOnKeyPressed replaces any earlier handler; the checks are independent, and the F1
        // check runs for every key.
        scene.setOnKeyPressed(new EventHandler<KeyEvent>() {
            @Override
            public void handle(final KeyEvent event) {
                if (keyCombinationCtrlH.match(event)) {
                    JobHistoryViewManager.openJobHistoryView();
                }
                // Ctrl+Tab switches printers only when exactly two printers are logged in;
                // otherwise the event is left alone.
                if (isPrinterKeyboardSwitchAvailable(event)) {
                    PrinterSelectionHelper.selectPrinter(PrinterSelectionHelper.Messages.CTRLTAB);
                }
                if (keyCombinationCtrlE.match(event)) {
                    QuickPreview.getInstance().openQuickPreview();
                }
                checkIfF1WasPressed(event);
            }
        });
    }

    private void addLoginKeysHandlers(final Scene scene) {
        scene.setOnKeyPressed(new EventHandler<KeyEvent>() {

            @Override
            public void handle(final KeyEvent event) {
                checkIfF1WasPressed(event);
            }
        });
    }

    private void checkIfF1WasPressed(final KeyEvent event) {
        if (event.getCode() == KeyCode.F1) {
            // The help is opened with this stage passed in.
            TitleBarController.helpButton(this);
        }
    }

    private boolean isPrinterKeyboardSwitchAvailable(final KeyEvent keyboardEvent) {
        // With one or three logged-in printers this is false, so Ctrl+Tab does nothing.
        final boolean isDualPrinterMode = PublisherContextManager.getLoggedInPrinterNames().size() == 2;
        return isDualPrinterMode && keyboardEvent.isControlDown() && keyboardEvent.getCode().equals(KeyCode.TAB);
    }

    /**
     * Stores the size of the main window.
     */
    public void saveWindowCurrentSize() {
        // The maximized flag is stored together with the previous size and position, so that the
        // restored size can come back after a maximized session.
        WindowSizeLoader.setWindowSizeFlags(
                resizeListener.isWindowMaximized(),
                resizeListener.getPreviousDimension(),
                resizeListener.getPreviousPosition());
    }

    /**
     * Returns an instance of {@link ResizeListener}.
     */
    public ResizeListener getResizeListener() {
        return resizeListener;
    }

    /**
     * Sets an exit task which should be run on exit.
     */
    public void setExitTask(final Runnable exitTask) {
        this.exitTask = exitTask;
    }

    /**
     * Returns an exit task which run on exit.
     */
    public Runnable getExitTask() {
        return exitTask;
    }

    /**
     * Method to return root of the active scene of main OPS window.
     *
     * @return root, or null if no scene is set
     */
    public static Parent getRoot() {
        // Going through getInstance creates the stage if needed; before any scene is set the
        // result is null.
        return (getInstance().getScene() == null)
                ? null : instance.getScene().getRoot();
    }

    public SimpleBooleanProperty getIsLoginWindowShown() {
        return isLoginWindowShown;
    }

    public PrinterDiscoveryMonitor getDiscoveryMonitor() {
        return discoveryMonitor;
    }

    public void setDiscoveryMonitor(PrinterDiscoveryMonitor discoveryMonitor) {
        this.discoveryMonitor = discoveryMonitor;
    }

    public void resetDiscoveryMonitor() {
        this.discoveryMonitor = null;
    }

    public void setLoginWindowClean(final boolean isClean) {
        this.isLoginWindowClean.unbind();
        this.isLoginWindowClean.setValue(isClean);
    }

    public SimpleBooleanProperty getIsDemoModeActive() {
        return isDemoModeActive;
    }

    public void toggleDemoMode() {
        // Writes the inverse of the current value, so false becomes true and true becomes false.
        isDemoModeActive.set(isDemoModeActive.not().getValue());
    }

    public BooleanExpression getIsLoginWindowClean() {
        return isLoginWindowClean;
    }
}
