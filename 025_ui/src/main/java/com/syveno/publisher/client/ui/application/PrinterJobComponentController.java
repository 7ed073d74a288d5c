/*
 * Manages one printer's area in the job composition split pane and switches it between an empty
 * "add printer" state, a connecting state and a populated connected state. The constructor loads
 * the FXML with this object as controller, adds the resulting pane to the parent's split pane and
 * registers connectionModelListener on the PrinterComponentModel. Each model change is copied and
 * replayed on the FX thread through handleState, which builds the connected UI with
 * populateComponent or restores the empty UI. Switching or disconnecting first asks for
 * confirmation, then tears the connected UI down with clearComponent. The model, the parent
 * JobCompositionController and its split pane are shared with the rest of the window, and
 * selection, drag-and-drop and click counting all report back through them.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.login.LoginFailedReason;
import com.syveno.publisher.client.data.login.LoginResult;
import com.syveno.publisher.client.data.login.PrinterConnectionState;
import com.syveno.publisher.client.logic.api.HotFolderManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.composition.JobCompositionHelper;
import com.syveno.publisher.client.ui.application.composition.model.api.IDocumentCompositionModel;
import com.syveno.publisher.client.ui.application.composition.printerSelection.PrinterSelectionHelper;
import com.syveno.publisher.client.ui.application.floatingWindow.PreferencesWindow;
import com.syveno.publisher.client.ui.application.jobHistory.JobHistoryViewManager;
import com.syveno.publisher.client.ui.application.login.LoginFailedCallback;
import com.syveno.publisher.client.ui.application.model.job.PrinterComponentModel;
import com.syveno.publisher.client.ui.application.printerinfopane.PrinterInfoController;
import com.syveno.publisher.client.ui.application.templates.TemplateSelector;
import com.syveno.publisher.client.ui.composition.edition.tiles.DuplicateIpWarningDialog;
import com.syveno.publisher.client.ui.composition.edition.tiles.LoginFailedWarningDialog;
import com.syveno.publisher.client.ui.composition.edition.tiles.MultipleDriversWarningDialog;
import com.syveno.publisher.client.ui.composition.edition.tiles.WarningDialog;
import com.syveno.publisher.client.ui.login.model.generic.ConnectionHelper;
import com.syveno.publisher.client.ui.login.model.printersview.DeviceItem;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragdroped.accept.HandleDragDropedEventOnTemplateBasket;
import com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragdroped.accept.HandleDragDroppedEventOnInactivePrinter;
import com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragover.accept.HandleDragOverEventInTemplateCard;
import com.syveno.util.Log;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;

import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.css.PseudoClass;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SplitPane;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.input.DragEvent;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.shape.Rectangle;
import javafx.util.Callback;
import javafx.util.Duration;

/**
 * Controller for a single printer slot; model.isPrimaryPrinter() and model.getIndex() decide which
 * of the primary or secondary style classes the slot and the shared split pane get.
 */
public class PrinterJobComponentController {
    /**
     * Duration in ms during which the "submitting selection" message is shown in
     * the printer name label
     */
    private final static int SUBMITTING_SELECTION_TIMEOUT = 3000;
    /**
     * Preferred width of the glass view over the job list; its left anchor is later moved to the
     * dynamic printer info pane width so the glass starts where the info pane ends.
     */
    private final static double JOB_LIST_GLASS_WIDTH = 397;
    private final static String EMPTY_STRING = "";
    /**
     * Child positions in printerHeader where the switch button and the secondary button are put
     * back when the header buttons are shown.
     */
    private final static int THIRD_PRINTER_HEADER_COMPONENT = 3;
    private final static int FOURTH_PRINTER_HEADER_COMPONENT = 4;
    private static final String ADD_PRINTER_TEXT = TranslationUtilities.getString("login.addPrinter");
    private static final String ADD_PRINTER_ICON = "/com/syveno/publisher/client/ui/resources/icons/ocean2/Add/WHI_24_add.png";
    private static final String DISCONNECT_PRINTER_ICON = "/com/syveno/publisher/client/ui/resources/icons/ocean2/Disconnect/disconnect_24.png";
    private final static String OPEN_ARROW_PRINTER_ICON = "/com/syveno/publisher/client/ui/resources/icons/ocean2/Open-arrow-down/A08_24_openarrow-down.png";
    private final static String RESOURCES_ICONS_OCEAN2_WHI16_PRINTER_PNG = "/com/syveno/publisher/client/ui/resources/icons/ocean2/WHI_24_print.png";
    private final static String RESOURCES_ICONS_OCEAN2_SECURE_CONNECTION_PNG = "/com/syveno/publisher/client/ui/resources/icons/ocean2/secure_connection.png";
    private static final String WARNING_TITLE = TranslationUtilities.getString("template.warning.dialog.title");
    private static final String CHANGE_PRINTER_TOOLTIP_TEXT = TranslationUtilities
            .getString("printerHeader.changePrinter.tooltip");
    private static final String IN_WARNING_STYLE = "inWarning";
    private static final String WITHOUT_ACTION_STYLE_CLASS = "withoutAction";
    private static final String JOB_HISTORY_BUTTON_TOOLTIP = TranslationUtilities.getString("queues.deliveries");
    /**
     * Divider position that splits the parent split pane evenly between its two items, used by the
     * NORMAL visibility state.
     */
    private static final double DIVIDER_POSITION_NORMAL = 0.5;
    /**
     * EXPANDED state positions: 1 puts the divider at the far end so the first item gets all the
     * room, 0 gives it all to the second; a primary printer uses 1.
     */
    private static final int DIVIDER_POSITION_BOTTOM = 0;
    private static final int DIVIDER_POSITION_TOP = 1;
    /**
     * Milliseconds a drag from outside must hover over this slot's glass pane before the slot is
     * selected and switched to drag mode.
     */
    private static final int INACTIVE_PRINTER_DRAG_OVER_ACTION_DELAY = 500;
    /**
     * Milliseconds to wait before showing the printer dropdown, so it opens after the editor has
     * taken focus.
     */
    private static final int OPEN_DROPDOWN_DELAY = 100;
    /**
     * Style class added to the slot's root pane in the constructor, regardless of connection
     * state.
     */
    private static final String GLASS_PANE_NEEDED_STYLE = "glassPaneNeeded";
    private static final String SECONDARY_PRINTER_STYLE_CLASS = "secondary";
    private static final String PRIMARY_PRINTER_STYLE_CLASS = "primary";
    private static final String PRIMARY_PRINTER_INACTIVE_STYLE = "primaryInactive";
    private static final String SECONDARY_PRINTER_INACTIVE_STYLE = "secondaryInactive";
    private static final String JOB_COMPOSITION_TREE_FXML_FXML = "JobCompositionTreeFXML.fxml";
    private static final String PRINTER_JOB_COMPONENT_FXML = "PrinterJobComponent.fxml";
    private final static String TEMPLATE_BASKET_TEXT = TranslationUtilities.getString("template.manageTemplates");
    private static final String EXPRESS_WEBTOOLS = TranslationUtilities.getString("printerPanel.EWT.link");
    private static final String IPF_WEBTOOLS = TranslationUtilities.getString("printerPanel.RemoteUI.link");
    private static final String HOT_FOLDERS_MENU = TranslationUtilities.getString("preferences.submeniu.hotfolders");
    private static final String STATUS_DISCONNECTED = TranslationUtilities.getString("printerPanel.printerDisconnected");
    private static final String CONNECTING_ICON = "/com/syveno/publisher/client/ui/resources/icons/ocean2/Connecting/connected.gif";
    /**
     * Text shown by the printer name tooltip; the tooltip binds to it, so
     * refreshPrinterNameTooltipText can change the text without reinstalling the tooltip.
     */
    private final SimpleStringProperty printerNameTooltipText = new SimpleStringProperty(EMPTY_STRING);
    private static final String DISCONNECT_PRINTER_TOOLTIP_TEXT = TranslationUtilities
            .getString("printerHeader.disconnectPrinter.tooltip");
    private static final String ENTER_BUTTON_TOOLTIP = TranslationUtilities.getString("composition.tooltip.enter");
    private static final int SINGLE_CLICK = 1;
    private static final String CANCEL_STYLE = "cancel";
    private static final String CANCEL_CONNECTION_TOOLTIP = TranslationUtilities.getString("general.cancel");
    private static final String SUBMITTING_SELECTION_TEXT = TranslationUtilities.getString("tracking.state.submitting");
    @FXML
    private HBox printerHeader;
    @FXML
    private Label printerNameLabel;
    private static final String SECURE_CONNECTION = TranslationUtilities.getString("printerPanel.httpsConnection");
    @FXML
    private AnchorPane documentsAreaAP;
    @FXML
    private MenuItem editTemplatesMenuItem;
    @FXML
    private MenuItem expressWebtoolsMenuItem;
    @FXML
    private MenuItem hotFolderMenuItem;
    @FXML
    private MenuItem clearHotFolderMenuItem;
    @FXML
    private AnchorPane printerHeaderGlassView;
    @FXML
    private AnchorPane jobListGlassView;
    @FXML
    private AnchorPane glassPane;
    @FXML
    private AnchorPane printerPaneGlassView;
    @FXML
    private HBox printerInfoAndDocumentsArea;
    @FXML
    private Button printerSecondaryButton;
    @FXML
    private HBox printerAddressHolder;
    @FXML
    private StackPane printerMenuContainer;
    @FXML
    private Button switchPrinterButton;
    @FXML
    private ComboBox<DeviceItem> printerCombobox;
    @FXML
    private Button deleteButton;
    @FXML
    private Button enterButton;
    @FXML
    private Tooltip enterButtonTooltip;
    @FXML
    private Tooltip deleteButtonTooltip;
    @FXML
    private Tooltip switchPrinterTooltip;
    @FXML
    private ImageView printerImage;
    @FXML
    private Label secureConnection;
    /*
     * Set when the connection was switched from https to http; the https icon
     * then disappears even though the printer was connected through https.
     */
    private BooleanProperty switchedFromHttpsToHttp = new SimpleBooleanProperty();
    @FXML
    private MenuButton printerAreaMenu;
    @FXML
    private Rectangle backgroundRectangle;
    /**
     * The following listener is used to show the "submitting selection" message
     * whenever the printing selection property becomes true
     */
    private ChangeListener<Boolean> isPrintingSelectionListener = new ChangeListener<Boolean>() {
        @Override
        public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
            // Only the change to true is acted on; the label goes back to its bound text when the
            // timer in setLabelSubmittingSelectionText fires, not when the property turns false.
            if (newValue) {
                setLabelSubmittingSelectionText();
            }
        }
    };
    /**
     * Listens to the printer's HotFolderManager; the warning check is posted to the FX application
     * thread because it edits node style classes and tooltips.
     */
    private PropertyChangeListener hotFolderListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            Platform.runLater(() -> checkHotFolderWarnings(false));
        }
    };
    /**
     * Host name the user asked to switch to, stored by checkConnect before the disconnect warning
     * is shown and read when the user confirms.
     */
    private String pendingSwitchPrinter;
    /**
     * Confirmation callback for switching a connected slot to another printer; confirming tears
     * down the current UI and connects to pendingSwitchPrinter, while cancelling keeps the current
     * connection.
     */
    private final ConfirmDisconnectPrinter switchPrinter = new ConfirmDisconnectPrinter() {
        @Override
        public void acknowledged() {
            // The target host is the name given to checkConnect. The component is cleared
            // before the new connection starts.
            clearComponent();
            model.startConnect(pendingSwitchPrinter);
        }

        @Override
        public void cancel() {
            // Do nothing.
        }
    };
    /**
     * Confirmation callback for the delete button on a connected printer; confirming clears the UI
     * and lets the parent controller disconnect this model.
     */
    private final ConfirmDisconnectPrinter disconnectCallback = new ConfirmDisconnectPrinter() {
        @Override
        public void acknowledged() {
            clearComponent();
            jobCompositionController.disconnectPrinter(model);
        }

        @Override
        public void cancel() {
            // Cancelling toggles the address dropdown again through togglePrinterDropdown rather
            // than disconnecting.
            togglePrinterDropdown();
        }
    };
    /**
     * Routes the choices of the login failure dialogs to the model: cancel the attempt, connect
     * again, or continue with the driver the user picked.
     */
    private LoginFailedCallback loginFailedCallback = new LoginFailedCallback() {
        @Override
        public void cancelConnection() {
            model.cancel();
        }

        @Override
        public void retry() {
            model.connect();
        }

        @Override
        public void loginWithDriver(String driverName) {
            model.driverSelected(driverName);
        }
    };

    @FXML
    private void jobHistoryButtonAction() {
        JobHistoryViewManager.openJobHistoryView();
    }

    /**
     * While a connection is in progress the switch button acts as a cancel button; bindProperties
     * gives it the "cancel" style class and tooltip in that state.
     */
    @FXML
    private void switchPrinterButtonAction() {
        /*
         * If the connection should be cancelled.
         */
        if (model.getState() == PrinterConnectionState.CONNECTING) {
            model.cancel();
        } else {
            togglePrinterDropdown();
        }
    }

    @FXML
    private void openTemplateBasket(ActionEvent event) {
        jobCompositionController.openTemplateBasket();
    }

    @FXML
    private void openExpressWebtools(ActionEvent event) {
        // The URL comes from the active printer recorded in SettingsEditorContext, not from this
        // slot's model.
        String printerName = SettingsEditorContext.getInstance().getJobCompositionModel().getActivePrinter();
        String applicationURL = JobCompositionHelper.getDefaultSubmissionQueue(printerName).getDescription()
                .getPrinterApplicationUrl();
        JobCompositionHelper.openWebPage(applicationURL);
    }

    @FXML
    private void headerGlassAction(MouseEvent event) {
        // Click on the header glass: an empty slot is initialized, the job history closes, the
        // slot is selected and the address dropdown opens; a connected slot goes through click
        // counting; a switching slot is only selected. Any other state does nothing.
        if (model.getState() == PrinterConnectionState.EMPTY) {
            // Empty printer component.
            model.initialize();
            JobHistoryViewManager.closeJobHistoryViewIfOpened();
            PrinterSelectionHelper.selectPrinter(JobCompositionHelper.getPrinterSelectionMessage(SINGLE_CLICK, model));
            togglePrinterDropdown();
        } else if (model.isConnected()) {
            handlePrinterHeaderClickActions(event);
        } else if (model.isSwitching()) {
            PrinterSelectionHelper.selectPrinter(JobCompositionHelper.getPrinterSelectionMessage(SINGLE_CLICK, model));
        }
    }

    @FXML
    private void contentGlassAction(MouseEvent event) {
        // Any click on the content glass selects this slot as a single click.
        PrinterSelectionHelper.selectPrinter(JobCompositionHelper.getPrinterSelectionMessage(SINGLE_CLICK, model));
    }

    @FXML
    private void printerHeaderAction(MouseEvent event) {
        handlePrinterHeaderClickActions(event);
    }

    @FXML
    private void openHotFolder(ActionEvent event) {
        PreferencesWindow.createPrefencesWindow(true);
    }

    /**
     * Updates the UI to reflect the secure connection state.
     */
    private void updateSecureConnectionUI(boolean isPrinterConnected) {
        // The secure icon needs the default submission queue to report https and no later switch
        // to http; the caller's connected flag is checked on top of that.
        boolean connectedThroughHttps = JobCompositionHelper.getDefaultSubmissionQueue(model.getPrinterName())
                .getDescription().isConnectedThroughtHttps()
                && !switchedFromHttpsToHttp.get();
        boolean isSecureConnection = connectedThroughHttps && isPrinterConnected;
        // Chooses between the secure connection icon and the plain printer icon, and the label
        // beside it is shown and laid out only for a secure connection.
        printerImage.setImage(new Image(
                isSecureConnection ? RESOURCES_ICONS_OCEAN2_SECURE_CONNECTION_PNG : RESOURCES_ICONS_OCEAN2_WHI16_PRINTER_PNG));
        secureConnection.setManaged(isSecureConnection);
        secureConnection.setVisible(isSecureConnection);
    }

    private PrinterInfoController printerInfoController;
    private AnchorPane jobControllerArea;
    private SplitPane jobTreeSP;
    private BorderPane jobCompositionTree;
    private DocumentsCompositionController documentsComposition;
    private JobCompositionController jobCompositionController;
    private PauseTransition clickTimer;
    private SimpleIntegerProperty sequentialClickCount;
    private HandleDragDropedEventOnTemplateBasket droppedEvent = new HandleDragDropedEventOnTemplateBasket();
    private Timer dragOverTimer;
    private PseudoClass HOVER_PSEUDO_CLASS = PseudoClass.getPseudoClass("hover");
    private ChangeListener<Number> changedHeight;
    private SimpleBooleanProperty printerInfoWarning;
    private SimpleBooleanProperty printerInWarning = new SimpleBooleanProperty();
    private SimpleBooleanProperty collapsedProperty = new SimpleBooleanProperty();
    private String printerApplicationUrl;
    private PrinterComponentModel model;
    // Kept as fields so that the same instances can be removed again.
    private final EventHandler<DragEvent> dragExitedFilter = dragExited -> handleDragFinishedStyleChange(dragExited);
    private final EventHandler<DragEvent> dragEnteredFilter = dragEntered -> handleDragOverStyleChange(dragEntered);

    public PrinterJobComponentController(JobCompositionController parentController, PrinterComponentModel model) {
        this.model = model;
        this.jobCompositionController = parentController;
        this.jobTreeSP = parentController.getSplitPane();
        loadFromFXML();
        initializePrinterInfo();
        if (model.hasConnectedPrinter()) {
            populateComponent(model.getConnection().getPrinterName());
        } else {
            initializeEmptyPrinterJobComponent();
        }
        // Added after the populated or empty UI is built, so the style class is present in both
        // states.
        this.jobControllerArea.getStyleClass().add(GLASS_PANE_NEEDED_STYLE);
        jobListGlassView.setPrefWidth(JOB_LIST_GLASS_WIDTH);
        // Runs before bindProperties because that method binds the visibility of the label graphic
        // created here.
        setUpPrinterCombobox();
        setListeners();
        switchPrinterTooltip.setText(CHANGE_PRINTER_TOOLTIP_TEXT);
        enterButtonTooltip.setText(ENTER_BUTTON_TOOLTIP);
        model.addChangeListener(connectionModelListener);
        bindProperties();
        // Keeps the combobox 32 pixels narrower than the area holding the printer info and
        // documents.
        printerCombobox.prefWidthProperty().bind(printerInfoAndDocumentsArea.widthProperty().subtract(32));
    }

    /**
     * Applies the split pane style, stores the flag in the model and, when selecting, tells the
     * parent first. A connected slot then focuses the documents table, shows its buttons and
     * points the drop handler and the template selector at this printer. Deselecting a connected
     * slot returns it to add mode and hides the buttons; a NOT_CONNECTED slot is reset to the
     * empty UI.
     */
    public void setSelected(boolean selected) {
        setSelectionStyle(selected, model.getIndex());
        model.setSelected(selected);
        if (selected) {
            jobCompositionController.printerSelected(this.model);
            if (model.isConnected()) {
                documentsComposition.getDocumentsTableView().requestFocus();
                addButtonsHBox();
                droppedEvent.setPrinterName(model.getPrinterName());
                TemplateSelector.getInstance().updateDragDroppedHandlers(model.getPrinterName());
            }
        } else {
            if (model.isConnected()) {
                documentsComposition.changeToAddMode();
                removeButtonsHBox();
            } else if (model.getState().equals(PrinterConnectionState.NOT_CONNECTED)) {
                // Restore the "empty component" UI.
                model.reset();
            }
        }
    }

    /**
     * NORMAL and COLLAPSED remove the height listener that pins the divider, EXPANDED installs it.
     * Example: expanding a primary printer sets the divider to 1 and keeps it there whenever the
     * split pane height changes.
     */
    public void setVisibilityState(VisibilityState state) {
        switch (state) {
        case NORMAL:
            setNodesVisibility(true, printerInfoAndDocumentsArea);
            removeDividerListener();
            collapsedProperty.set(false);
            jobTreeSP.setDividerPositions(DIVIDER_POSITION_NORMAL);
            break;
        case COLLAPSED:
            // Hiding also unmanages the area, so a collapsed slot leaves no empty space behind.
            setNodesVisibility(false, printerInfoAndDocumentsArea);
            removeDividerListener();
            collapsedProperty.set(true);
            break;
        case EXPANDED:
            setNodesVisibility(true, printerInfoAndDocumentsArea);
            collapsedProperty.set(false);
            int dividerPosition = model.isPrimaryPrinter() ? DIVIDER_POSITION_TOP : DIVIDER_POSITION_BOTTOM;
            jobTreeSP.setDividerPositions(dividerPosition);
            setDividerExtended(dividerPosition);
            break;
        default:
            break;
        }
    }

    /**
     * @return true if the printer is connected. False otherwise
     */
    public boolean isConnected() {
        return model.isConnected();
    }

    /**
     * @return if the printer is being switched to another
     */
    public boolean isSwitching() {
        return model.isSwitching();
    }

    /**
     * @return true if the printer is empty. False otherwise
     */
    public boolean isEmpty() {
        return model.isEmpty();
    }

    /**
     * @return true if the printer is connecting, false otherwise
     */
    public boolean isConnecting() {
        return model.getState() == PrinterConnectionState.CONNECTING;
    }

    /**
     * @return the documents composition controller
     */
    protected DocumentsCompositionController getDocumentsComposition() {
        return documentsComposition;
    }

    /**
     * Both styles are removed before one is added, so exactly one is left: index 0 gets the
     * primary style and any other index the secondary style.
     */
    protected void resetSelectionStyle(int index) {
        jobControllerArea.getStyleClass().removeAll(Collections.singleton(PRIMARY_PRINTER_STYLE_CLASS));
        jobControllerArea.getStyleClass().removeAll(Collections.singleton(SECONDARY_PRINTER_STYLE_CLASS));
        jobControllerArea.getStyleClass()
                .add((index == 0) ? PRIMARY_PRINTER_STYLE_CLASS : SECONDARY_PRINTER_STYLE_CLASS);
    }

    /**
     * Does nothing before the printer info controller exists; otherwise resizes the info pane and
     * moves the job list glass to its new width.
     */
    protected void resizePrinterInfo() {
        if (printerInfoController != null) {
            printerInfoController.onResize();
            AnchorPane.setLeftAnchor(jobListGlassView, printerInfoController.getDynamicPrinterInfoPaneWidth());
        }
    }

    /**
     * Enabling installs the header click handler and removes the "withoutAction" style; disabling
     * removes both the handler and the clickable look.
     */
    protected void changePrinterHeaderAction(boolean enable) {
        if (enable) {
            addPrinterHeaderAction();
        } else {
            removePrinterHeaderClickAction();
        }
    }

    private void loadFromFXML() {
        try {
            FXMLLoader loader = new FXMLLoader();

            // Retrieve FXML URL
            loader.setLocation(getClass().getResource(PRINTER_JOB_COMPONENT_FXML));

            loader.setController(this);

            jobControllerArea = loader.load();
            jobControllerArea.getStyleClass().add(model.isPrimaryPrinter() ? PRIMARY_PRINTER_STYLE_CLASS
                    : SECONDARY_PRINTER_STYLE_CLASS);
            // Add it to the split pane
            jobTreeSP.getItems().add(jobControllerArea);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the documents tree for a printer from the parent's composition model; when no model
     * exists for that name nothing is built. The http switch flag is bound before the FXML is
     * loaded, then the tree is added to the documents area, the glass is moved to the info pane
     * width, and the printer's hot folder manager is initialized. Load failures are logged at
     * SEVERE level.
     */
    private void initializeDocumentsComposition(String printerName) {
        // Retrieve the JobCompositionModel associated with that printer
        IDocumentCompositionModel documentCompositionModel = this.jobCompositionController.getJobCompositionModel()
                .getDocumentComposition(printerName);

        if (documentCompositionModel != null) {
            try {
                // Intitalize the DocumentsCompositionController, loading the corresponding
                // FXML.
                documentsComposition = new DocumentsCompositionController(printerName, documentCompositionModel);
                documentsComposition.bindSwitchToHttpProperty(switchedFromHttpsToHttp);

                FXMLLoader loader = new FXMLLoader();

                // Retrieve FXML URL
                loader.setLocation(getClass().getResource(JOB_COMPOSITION_TREE_FXML_FXML));

                loader.setController(documentsComposition);

                jobCompositionTree = loader.load();
                documentsAreaAP.getChildren().add(jobCompositionTree);
                AnchorPane.setLeftAnchor(jobListGlassView, printerInfoController.getDynamicPrinterInfoPaneWidth());

                // Init the HF Manager for the device.
                PublisherContextManager.getInstance(printerName).getHotFolderManager().init(printerName);

            } catch (IOException e) {
                Log.Trace.log(Level.SEVERE, "Failed to load documents composition fxml ", e);
            }
        }
    }

    private void bindProperties() {
        // Each visibility flag is bound to both visible and managed, so a hidden control also
        // gives up its layout space.
        model.getProperties().bindEnterButtonVisibilityProperty(this.enterButton.visibleProperty());
        model.getProperties().bindEnterButtonVisibilityProperty(this.enterButton.managedProperty());
        model.getProperties().bindDeleteButtonVisibilityProperty(this.deleteButton.visibleProperty());
        model.getProperties().bindDeleteButtonVisibilityProperty(this.deleteButton.managedProperty());
        model.getProperties().bindPrinterAddressHolderVisibilityyProperty(this.printerAddressHolder.visibleProperty());
        model.getProperties().bindPrinterAddressHolderVisibilityyProperty(this.printerAddressHolder.managedProperty());
        model.getProperties().bindPrinterNameLabelVisibilityProperty(this.printerNameLabel.visibleProperty());
        model.getProperties().bindPrinterNameLabelVisibilityProperty(this.printerNameLabel.managedProperty());
        // Because the label text is bound, it cannot be set directly;
        // setLabelSubmittingSelectionText has to unbind it first and rebind it later.
        printerNameLabel.textProperty().bind(model.getProperties().printerNameLabelText);
        printerNameLabel.getGraphic().visibleProperty().bind(model.getProperties().printerNameLabelGraphicVisibility);
        // Swaps the old style class for the new one on the switch button and sets the tooltip to
        // cancel text only while the style is "cancel".
        model.getProperties().switchPrinterStyleClass.addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                switchPrinterButton.getStyleClass().removeAll(Collections.singleton(oldValue));
                switchPrinterButton.getStyleClass().add(newValue);
                switchPrinterTooltip.setText(newValue.equals(CANCEL_STYLE) ? CANCEL_CONNECTION_TOOLTIP
                        : CHANGE_PRINTER_TOOLTIP_TEXT);
            }
        });
    }

    private void setListeners() {
        // The same key handler takes both pressed and released events and filters them itself; the
        // editor gets its own handler for F1.
        printerCombobox.setCellFactory(printerComboboxCelFactoryCallback);
        printerCombobox.setOnKeyPressed(keyPressedListener);
        printerCombobox.setOnKeyReleased(keyPressedListener);
        deleteButton.setOnMouseClicked(deleteButtonListener);
        enterButton.setOnMouseClicked(enterButtonListener);
        // Set a listener on the text change of the combo box (to handle the
        // "auto completion").
        printerCombobox.getEditor().textProperty().addListener(model.textPropertyListener);
        printerCombobox.getEditor().setOnKeyPressed(helperKeyPressedListener);
        // Set a change listener on the job history visibility in order to update
        // the printer info pane.
        JobHistoryViewManager.visibility.addListener(jobHistoryVisibilityListener);
    }

    /**
     * Populates the printer job component UI.
     *
     * @param printerName
     *            the printer name.
     */
    private void populateComponent(String printerName) {
        undoEmptyPrinterJobComponent();
        initializePopulatedPrinterJobComponent(printerName);
    }

    /**
     * Initializes the populated printer job component UI.
     *
     * @param printerName
     *            the printer name.
     */
    private void initializePopulatedPrinterJobComponent(String printerName) {
        setTooltipAndIcon(DISCONNECT_PRINTER_ICON, DISCONNECT_PRINTER_TOOLTIP_TEXT);
        setInitialStateForExpressWebtoolsMenuItemState(printerName);
        printerInfoController.printerConnected();
        initializeDocumentsComposition(printerName);
        installPrinterHeaderTooltip();
        droppedEvent.setPrinterName(printerName);
        addDragDroppedEvent();
        addConnectionStatusListener(printerName);
        createHandlerForSingleAndDoubleClickEvents();
        addAcceptDragOverGlassViewHandler();
        addDragDroppedOnGlassViewHandler(printerName);
        addGlassPaneDragOverHandler();
        addTooltipForJobHistoryButton();
        checkHotFolderWarnings(false);
        PublisherContextManager.getInstance(printerName).getHotFolderManager().addListener(hotFolderListener);
        this.editTemplatesMenuItem.setText(TEMPLATE_BASKET_TEXT);
        // Keeps the documents composition's parent width equal to the job composition split pane
        // width.
        getDocumentsComposition().getParentWidthProperty()
                .bind(jobCompositionController.getJobCompositionSplitPane().widthProperty());
        documentsComposition.getPrintingSelectionProperty().addListener(isPrintingSelectionListener);
        // The slot is treated as connected at this point, so the secure icon depends only on the
        // https flags.
        updateSecureConnectionUI(true);
        secureConnection.setText(SECURE_CONNECTION);
    }

    /**
     * Sets the "submitting selection" in the printer name label for a timeout.
     */
    private void setLabelSubmittingSelectionText() {
        // Remove the bindings.
        printerNameLabel.textProperty().unbind();
        printerNameLabel.getGraphic().visibleProperty().unbind();
        printerNameLabel.getGraphic().setVisible(true);
        printerNameLabel.setText(SUBMITTING_SELECTION_TEXT);
        // Refresh the printer name label after the timeout.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer fires on a background thread, so rebinding is posted to the FX
                // application thread.
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        // Rebind.
                        printerNameLabel.textProperty().bind(model.getProperties().printerNameLabelText);
                        printerNameLabel.getGraphic().visibleProperty()
                                .bind(model.getProperties().printerNameLabelGraphicVisibility);
                    }
                });
            }
        }, SUBMITTING_SELECTION_TIMEOUT);
    }

    /**
     * Initializes an empty printer job composition component: adds the "add
     * printer" icon and tooltip.
     */
    private void initializeEmptyPrinterJobComponent() {
        setComboboxIcon(OPEN_ARROW_PRINTER_ICON);
        Tooltip.install(printerHeaderGlassView, new Tooltip(ADD_PRINTER_TEXT));
        printerImage.setImage(new Image(ADD_PRINTER_ICON));
        secureConnection.setManaged(false);
        secureConnection.setVisible(false);
        printerNameLabel.setTooltip(new Tooltip(ADD_PRINTER_TEXT));
        addRemovePrinterHeaderButtons(false);
    }

    /**
     * Puts the static info pane over the dynamic one in a StackPane (later children are drawn on
     * top) and inserts it first in the area. The printer pane glass takes its size bounds from the
     * dynamic pane. printerInWarning is true only when the printer reports a warning and the slot
     * is collapsed, and its changes trigger the hot folder check with that flag.
     */
    private void initializePrinterInfo() {
        printerInfoController = new PrinterInfoController(model);
        AnchorPane staticPrinterInfoPane = printerInfoController.getStaticPrinterInfoPane();
        AnchorPane dynamicPrinterInfoPane = printerInfoController.getDynamicPrinterInfoPane();
        StackPane printerInfo = new StackPane(dynamicPrinterInfoPane, staticPrinterInfoPane);
        printerInfoAndDocumentsArea.getChildren().add(0, printerInfo);
        printerPaneGlassView.prefWidthProperty().bind(dynamicPrinterInfoPane.prefWidthProperty());
        printerPaneGlassView.minWidthProperty().bind(dynamicPrinterInfoPane.minWidthProperty());
        printerPaneGlassView.maxWidthProperty().bind(dynamicPrinterInfoPane.maxWidthProperty());
        printerInfoController.setJobHistoryState(JobHistoryViewManager.visibility.get());
        switchedFromHttpsToHttp.addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                updateSecureConnectionUI(model.isConnected());
            }
        });
        printerInfoWarning = printerInfoController.getPrinterWarningProperty();
        // Example: a collapsed slot whose printer has a warning shows the warning style even if
        // the hot folder manager has none; expanding it drops back to the hot folder result alone.
        printerInWarning.bind(Bindings.and(printerInfoWarning, collapsedProperty));
        printerInWarning.addListener(printerInWarningListener);
    }

    /**
     * Reverses the connected UI built in initializePopulatedPrinterJobComponent. It needs a
     * documents composition to exist, so it is only meaningful for a populated slot, and it leaves
     * documentsComposition null afterwards.
     */
    private void clearComponent() {
        setWarning(false);
        printerInfoController.clearPrinterPane();
        unInitializeDocumentsComposition();
        editTemplatesMenuItem.setText(EMPTY_STRING);
        printerSecondaryButton.setTooltip(null);
        removeButtonWarningStyleClass();
        removeGlassPaneDragOverHandler();
        removeDragDroppenOnGlassViewHandler();
        removeAcceptDragOverGlassViewHandler();
        removeHandlerForSingleAndDoubleClickEvents();
        removeDragDroppedEvent();
        unInstallPrinterHeaderTooltip();
        resetInitialStateForExpressWebtoolsMenuItemState();
    }

    /**
     * Performs the inverse of {@link #initializeEmptyPrinterJobComponent()}.
     */
    private void undoEmptyPrinterJobComponent() {
        // Installing a null tooltip on the glass removes the add-printer tooltip without holding a
        // reference to it.
        Tooltip.install(printerHeaderGlassView, null);
        printerNameLabel.setTooltip(null);
        printerCombobox.setOnHidden(null);
    }

    /**
     * Nothing happens when the address equals the current printer name. A connected slot asks for
     * confirmation and remembers the target; an unconnected one starts connecting at once.
     * Example: connected to A, entering B stores B and shows the disconnect warning, and
     * confirming clears the UI and connects to B.
     */
    private void checkConnect(String printer) {
        if (!model.getPrinterName().equals(printer)) {
            if (model.isConnected()) {
                pendingSwitchPrinter = printer;
                JobCompositionHelper.checkDisconnectWarning(switchPrinter, model.getPrinterName());
            } else {
                model.startConnect(printer);
            }
        }
    }

    /**
     * Resolves the address in three steps: the item selected in the list, then a device built from
     * the typed text (which is also selected), and finally the raw text when it is not empty and
     * no connection is in progress.
     */
    private void handleAddressEntered() {
        DeviceItem item = printerCombobox.getSelectionModel().getSelectedItem();
        if (item != null) {
            this.checkConnect(item.getHostname());
        } else {
            // If the typed address does not already exist in the list of devices,
            // selectedItem will be null, so we must check the text in the combo
            // if it's a valid address.
            String text = printerCombobox.getEditor().getText();
            DeviceItem deviceItem = model.getDeviceItemFromString(text);
            if (deviceItem != null) {
                printerCombobox.getSelectionModel().select(deviceItem);
                this.checkConnect(deviceItem.getHostname());
            } else {
                if (!text.isEmpty() && model.getState() != PrinterConnectionState.CONNECTING) {
                    this.checkConnect(text);
                }
            }
        }
    }

    /**
     * Runs on the FX thread with values copied when the model changed. The parent is told first,
     * then the slot redraws for the new state: populated and enabled when connected, header
     * buttons shown but disabled while connecting, plain icon when not connected, empty UI when
     * empty, and a dialog on failure or a duplicated address.
     */
    private void handleState(PrinterConnectionState state, String pendingPrinterName, String printerName, LoginResult loginResult,
            int index, String message) {
        jobCompositionController.handleConnectionState(model);
        switch (state) {
        case CONNECTED:
            populateComponent(printerName);
            disableNodes(false, printerMenuContainer, printerSecondaryButton);
            break;
        case CONNECTING:
            addRemovePrinterHeaderButtons(true);
            disableNodes(true, printerMenuContainer, printerSecondaryButton);
            updateSecureConnectionUI(false);
            // The tooltip text is the translated login message built with the printer name that is
            // still pending.
            printerNameLabel
                    .setTooltip(new Tooltip(TranslationUtilities.getString("login.ntlm.message", pendingPrinterName)));
            break;
        case NOT_CONNECTED:
            Tooltip.install(printerHeaderGlassView, null);
            printerImage.setImage(new Image(RESOURCES_ICONS_OCEAN2_WHI16_PRINTER_PNG));
            break;
        case EMPTY:
            initializeEmptyPrinterJobComponent();
            break;
        case FAILED:
            // A MultipleDriversFound failure offers a driver choice through loginFailedCallback,
            // RestartForHttps offers a restart through restartPublisherCallback, and any other
            // reason offers a retry.
            LoginFailedReason failedReason = loginResult.getFailedReason();
            if (failedReason == LoginFailedReason.MultipleDriversFound) {
                MultipleDriversWarningDialog dialog = new MultipleDriversWarningDialog(loginFailedCallback);
                dialog.showWarning(failedReason.getPrinterName(),
                        ConnectionHelper.getDiscoveredDriversNames(failedReason.getMessage()),
                        WarningDialog.WarningType.OKREVERT);
            } else if (failedReason == LoginFailedReason.RestartForHttps) {
                LoginFailedWarningDialog dialog = new LoginFailedWarningDialog(restartPublisherCallback);
                dialog.showWarning(failedReason.getPrinterName(), failedReason, WarningDialog.WarningType.OKREVERT);
            } else {
                LoginFailedWarningDialog dialog = new LoginFailedWarningDialog(loginFailedCallback);
                dialog.showWarning(failedReason.getPrinterName(), failedReason, WarningDialog.WarningType.OKRETRY);
            }
            break;
        case DUPLICATED:
            // Only the message is shown here; connectionModelListener has already reverted the
            // model's state.
            DuplicateIpWarningDialog dialog = new DuplicateIpWarningDialog();
            dialog.showWarning(message, WarningDialog.WarningType.OK);
            break;
        default:
            break;
        }
    }

    /**
     * Adds or removes from the UI the 2 buttons seen in the printer header when
     * printer is connected.
     *
     * @param add
     *            whether to add the printer header buttons or not.
     */
    private void addRemovePrinterHeaderButtons(boolean add) {
        if (add) {
            if (!printerHeader.getChildren().get(THIRD_PRINTER_HEADER_COMPONENT).equals(switchPrinterButton)) {
                printerHeader.getChildren().add(THIRD_PRINTER_HEADER_COMPONENT, switchPrinterButton);
            }
            if (!printerHeader.getChildren().get(FOURTH_PRINTER_HEADER_COMPONENT).equals(printerSecondaryButton)) {
                printerHeader.getChildren().add(FOURTH_PRINTER_HEADER_COMPONENT, printerSecondaryButton);
            }
        } else {
            removePrinterHeaderButton(printerSecondaryButton);
            removePrinterHeaderButton(switchPrinterButton);
        }
        setNodesVisibility(add, printerSecondaryButton, printerMenuContainer, switchPrinterButton);
    }

    /**
     * The inactive styles live on the shared split pane; only the slot with index 0 clears them,
     * and a selected slot marks the other slot inactive. Example: selecting index 0 adds the
     * secondary-inactive style, selecting any other index adds the primary-inactive style.
     */
    private void setSelectionStyle(boolean isSelected, int index) {
        // The following commands resets the style
        if (index == 0) {
            jobTreeSP.getStyleClass().removeAll(Collections.singleton(PRIMARY_PRINTER_INACTIVE_STYLE));
            jobTreeSP.getStyleClass().removeAll(Collections.singleton(SECONDARY_PRINTER_INACTIVE_STYLE));
        }
        if (isSelected) {
            jobTreeSP.getStyleClass()
                    .add((index == 0) ? SECONDARY_PRINTER_INACTIVE_STYLE : PRIMARY_PRINTER_INACTIVE_STYLE);
        }
    }

    /**
     * setComboboxIcon uninstalls the delete tooltip, and it is installed again here with the given
     * text.
     */
    private void setTooltipAndIcon(String icon, String tooltipText) {
        setComboboxIcon(icon);
        Tooltip.install(deleteButton, deleteButtonTooltip);
        deleteButtonTooltip.setText(tooltipText);
    }

    /**
     * Loads the icon from the class's resources and uses it as the delete button graphic.
     */
    private void setComboboxIcon(String icon) {
        ImageView background = new ImageView();
        background.setImage(new Image(PrinterJobComponentController.class.getResourceAsStream(icon)));
        deleteButton.setGraphic(background);
        Tooltip.uninstall(deleteButton, deleteButtonTooltip);
    }

    private void removePrinterHeaderButton(Node button) {
        // indexOf returns -1 when the node is not in the header, and then nothing is removed.
        int index = printerHeader.getChildren().indexOf(button);
        if (index != -1) {
            printerHeader.getChildren().remove(index);
        }
    }

    private void addPrinterHeaderAction() {
        printerHeader.setOnMouseClicked(null);
        printerHeader.setOnMouseClicked(e -> printerHeaderAction(e));
        printerNameLabel.getStyleClass().removeAll(Collections.singleton(WITHOUT_ACTION_STYLE_CLASS));
    }

    private void removePrinterHeaderClickAction() {
        printerHeader.setOnMouseClicked(null);
        // The contains check keeps the style class from being added more than once.
        if (!printerNameLabel.getStyleClass().contains(WITHOUT_ACTION_STYLE_CLASS)) {
            printerNameLabel.getStyleClass().add(WITHOUT_ACTION_STYLE_CLASS);
        }
    }

    /**
     * toggles the printer combo box visibility and initializes it.
     */
    private void togglePrinterDropdown() {
        printerCombobox.focusedProperty().removeListener(printerComboboxFocusListener);
        model.getProperties().togglePrinterHolderVisibility();
        if (printerAddressHolder.isVisible()) {
            // Select the last printer into the list
            Optional<DeviceItem> selectedItemFromList = printerCombobox.getItems().stream().filter(
                    p -> p.getHostname().equals(model.getPrinterName()) || p.getIp().equals(model.getPrinterName()))
                    .findFirst();
            DeviceItem selectedItem = selectedItemFromList.orElse(new DeviceItem(model.getPrinterName()));
            printerCombobox.getEditor().textProperty().removeListener(model.textPropertyListener);
            printerCombobox.getSelectionModel().select(selectedItem);
            printerCombobox.getEditor().textProperty().addListener(model.textPropertyListener);
            printerCombobox.getEditor().requestFocus();
            printerCombobox.focusedProperty().addListener(printerComboboxFocusListener);
            openDropdown();
        }
    }

    /**
     * Delay the opening of the dropdown.
     */
    private void openDropdown() {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                Platform.runLater(() -> {
                    printerCombobox.autosize();
                    printerCombobox.show();
                });
            }
        }, OPEN_DROPDOWN_DELAY);
    }

    /**
     * The connecting animation becomes the label's graphic, shown to the right of the text;
     * bindProperties later binds its visibility. The context menu request is consumed, and the
     * combobox is editable only outside demo mode.
     */
    private void setUpPrinterCombobox() {
        Image image = new Image(PrinterJobComponentController.class.getResourceAsStream(CONNECTING_ICON));
        printerNameLabel.setGraphic(new ImageView(image));
        printerNameLabel.setContentDisplay(ContentDisplay.RIGHT);
        printerCombobox.setConverter(model.getDeviceItemConverter());
        printerCombobox.addEventFilter(ContextMenuEvent.CONTEXT_MENU_REQUESTED, evt -> {
            evt.consume();
        });
        printerCombobox.setItems(model.getProperties().deviceItems);
        printerCombobox.setEditable(!PublisherSelectMainStage.getInstance().getIsDemoModeActive().getValue());
    }

    /**
     * The warning style is on when the printer's hot folder manager has warnings or the caller
     * passes true; with no manager the current style is left as it is.
     */
    private void checkHotFolderWarnings(boolean warning) {
        HotFolderManager hotFolderManager = PublisherContextManager.getInstance(model.getPrinterName())
                .getHotFolderManager();
        if (hotFolderManager != null) {
            setWarning(hotFolderManager.hasWarnings() || warning);
        }
    }

    private void setWarning(Boolean newValue) {
        if (newValue) {
            addButttonWarningStyleClass();
        } else {
            removeButtonWarningStyleClass();
        }
    }

    private void removeButtonWarningStyleClass() {
        backgroundRectangle.getStyleClass().removeAll(Collections.singleton(IN_WARNING_STYLE));
        printerAreaMenu.getStyleClass().removeAll(Collections.singleton(IN_WARNING_STYLE));
        hotFolderMenuItem.getStyleClass().removeAll(Collections.singleton(IN_WARNING_STYLE));
        printerAreaMenu.setTooltip(null);
    }

    /**
     * The rectangle and the menu are checked separately; the menu item style and the tooltip are
     * added only when the menu lacks the style, so they are added at most once.
     */
    private void addButttonWarningStyleClass() {
        if (!backgroundRectangle.getStyleClass().contains(IN_WARNING_STYLE)) {
            backgroundRectangle.getStyleClass().add(IN_WARNING_STYLE);
        }
        if (!printerAreaMenu.getStyleClass().contains(IN_WARNING_STYLE)) {
            printerAreaMenu.getStyleClass().add(IN_WARNING_STYLE);
            hotFolderMenuItem.getStyleClass().add(IN_WARNING_STYLE);
            printerAreaMenu.setTooltip(new Tooltip(WARNING_TITLE));
        }
    }

    /**
     * The tooltip text is refreshed before the tooltip is bound to it, so it shows the current
     * connection state at once.
     */
    private void installPrinterHeaderTooltip() {
        refreshPrinterNameTooltipText(model.getPrinterName(), model.isConnected());
        Tooltip printerNameTooltip = new Tooltip();
        printerNameTooltip.textProperty().bind(printerNameTooltipText);
        printerNameLabel.setTooltip(printerNameTooltip);
    }

    private void unInstallPrinterHeaderTooltip() {
        printerNameLabel.setTooltip(null);
        printerNameTooltipText.set(EMPTY_STRING);
    }

    /**
     * Follows the documents composition model's connected flag, so a dropped or restored
     * connection updates the icon and tooltip.
     */
    private void addConnectionStatusListener(String printerName) {
        // Retrieve the JobCompositionModel associated with that printer
        IDocumentCompositionModel documentCompositionModel = this.jobCompositionController.getJobCompositionModel()
                .getDocumentComposition(printerName);
        documentCompositionModel.isPrinterConnectedProperty().addListener(documentsCompositionModelListener);
    }

    /**
     * The tooltip is the header name built for the printer, with the translated disconnected
     * status in parentheses when not connected; for a connected printer it is the name alone.
     */
    private void refreshPrinterNameTooltipText(String printerName, boolean isPrinterConnected) {
        String printerFriendlyName = JobCompositionHelper.buildPrinterHeaderName(printerName);
        String tooltipText = printerFriendlyName
                + (isPrinterConnected ? EMPTY_STRING : (" (" + STATUS_DISCONNECTED + ")"));
        printerNameTooltipText.set(tooltipText);
    }

    private void addTooltipForJobHistoryButton() {
        Tooltip tooltip = new Tooltip(JOB_HISTORY_BUTTON_TOOLTIP);
        Tooltip.install(printerSecondaryButton, tooltip);
    }

    /**
     * Stores the printer application URL and hides the menu item when it is empty. The label
     * switches to the IPF text when the printer's context reports an IPF printer.
     */
    private void setInitialStateForExpressWebtoolsMenuItemState(String printerName) {
        printerApplicationUrl = JobCompositionHelper.getDefaultSubmissionQueue(printerName).getDescription()
                .getPrinterApplicationUrl();
        // Update the label of the menu item
        if (PublisherContextManager.getInstance(model.getPrinterName()).isConnectedToIPFPrinter()) {
            expressWebtoolsMenuItem.setText(IPF_WEBTOOLS);
        } else {
            expressWebtoolsMenuItem.setText(EXPRESS_WEBTOOLS);
        }

        expressWebtoolsMenuItem.setVisible(!printerApplicationUrl.isEmpty());
        // Update the label of the menu item
        this.hotFolderMenuItem.setText(HOT_FOLDERS_MENU);
    }

    /**
     * Blanks the menu item texts and hides the item, so an unconnected slot shows no
     * printer-specific entries.
     */
    private void resetInitialStateForExpressWebtoolsMenuItemState() {
        printerApplicationUrl = null;
        expressWebtoolsMenuItem.setText(EMPTY_STRING);
        expressWebtoolsMenuItem.setVisible(false);
        hotFolderMenuItem.setText(EMPTY_STRING);
    }

    /**
     * The same drag-over handler instance is set on both glass views, and
     * removeAcceptDragOverGlassViewHandler clears both.
     */
    private void addAcceptDragOverGlassViewHandler() {
        HandleDragOverEventInTemplateCard accept = new HandleDragOverEventInTemplateCard();
        jobListGlassView.setOnDragOver(accept);
        printerHeaderGlassView.setOnDragOver(accept);
    }

    private void removeAcceptDragOverGlassViewHandler() {
        jobListGlassView.setOnDragOver(null);
        printerHeaderGlassView.setOnDragOver(null);
    }

    /**
     * Drops on either glass view of this slot go to one handler bound to this printer name.
     */
    private void addDragDroppedOnGlassViewHandler(String printerName) {
        HandleDragDroppedEventOnInactivePrinter dragDroppedEventHandler = new HandleDragDroppedEventOnInactivePrinter(
                printerName);
        jobListGlassView.setOnDragDropped(event -> setInitialStateAndHandleDrop(dragDroppedEventHandler, event));
        printerHeaderGlassView.setOnDragDropped(event -> setInitialStateAndHandleDrop(dragDroppedEventHandler, event));
    }

    private void removeDragDroppenOnGlassViewHandler() {
        jobListGlassView.setOnDragDropped(null);
        printerHeaderGlassView.setOnDragDropped(null);
    }

    /**
     * The initial active printer record is cleared before the drop is handled. Switching to add
     * mode and resetting the parent are posted to run after the current event.
     */
    private void setInitialStateAndHandleDrop(HandleDragDroppedEventOnInactivePrinter dragDroppedEventHandler,
            DragEvent event) {
        SettingsEditorContext.getInstance().getJobCompositionModel().setInitialActivePrinter(EMPTY_STRING);
        dragDroppedEventHandler.handle(event);
        Platform.runLater(() -> {
            // Change the style of the selected printer in order to reflect consumption
            // of desired action.
            documentsComposition.changeToAddMode();
            // Reset to the initial state if needed.
            jobCompositionController.resetToInitialStateIfNeeded();
        });
    }

    /**
     * A new timer is created on every drag enter, and the delayed selection is scheduled only for
     * drags that isDragFromOutsideOPS accepts. The hover pseudo-class is set and cleared for every
     * drag.
     */
    private void addGlassPaneDragOverHandler() {
        glassPane.setOnDragEntered(dragEntered -> {
            dragOverTimer = new Timer();
            if (JobCompositionHelper.isDragFromOutsideOPS(dragEntered)) {
                sceduleInactivePrinterDragOverAction();
            }
            glassPane.pseudoClassStateChanged(HOVER_PSEUDO_CLASS, true);
        });
        glassPane.setOnDragExited(dragExited -> {
            if (JobCompositionHelper.isDragFromOutsideOPS(dragExited)) {
                cancelInactivePrinterDragOverActionTimer();
            }
            glassPane.pseudoClassStateChanged(HOVER_PSEUDO_CLASS, false);
        });
    }

    private void removeGlassPaneDragOverHandler() {
        glassPane.setOnDragEntered(null);
        glassPane.setOnDragExited(null);
    }

    /**
     * After INACTIVE_PRINTER_DRAG_OVER_ACTION_DELAY ms the slot is activated and the timer is
     * cancelled, so the task runs once; leaving earlier cancels it before it fires.
     */
    private void sceduleInactivePrinterDragOverAction() {
        dragOverTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                activatePrinter();
                cancelInactivePrinterDragOverActionTimer();
            }
        }, INACTIVE_PRINTER_DRAG_OVER_ACTION_DELAY);
    }

    private void activatePrinter() {
        // The timer thread cannot touch nodes, so the selection is posted to the FX application
        // thread, and it is skipped when the slot is collapsed.
        Platform.runLater(() -> {
            if (isInactivePrinterPaneExpanded()) {
                PrinterSelectionHelper.selectPrinter(JobCompositionHelper.getPrinterSelectionMessage(SINGLE_CLICK, model));
                documentsComposition.changeToDragMode();
            }
        });
    }

    /**
     * @return true if the printer info is visible and managed.
     */
    private boolean isInactivePrinterPaneExpanded() {
        return printerInfoAndDocumentsArea != null && printerInfoAndDocumentsArea.isVisible()
                && printerInfoAndDocumentsArea.isManaged();
    }

    private void cancelInactivePrinterDragOverActionTimer() {
        // cancel stops pending tasks and purge drops them from the timer's queue.
        dragOverTimer.cancel();
        dragOverTimer.purge();
    }

    /**
     * Disconnects the documents composition, drops the reference and removes its tree, keeping the
     * documents area at least as wide as the tree was.
     */
    private void unInitializeDocumentsComposition() {
        documentsComposition.disconnectPrinter();
        documentsComposition = null;
        documentsAreaAP.getChildren().remove(jobCompositionTree);
        documentsAreaAP.setMinWidth(jobCompositionTree.getWidth());
    }

    private void removeButtonsHBox() {
        // The buttons box is removed only if the tree holds it, which keeps repeated deselection
        // harmless.
        if (containsNode(jobCompositionTree.getChildren(), documentsComposition.getButtonsHBox())) {
            jobCompositionTree.getChildren().remove(documentsComposition.getButtonsHBox());
        }
    }

    private void addButtonsHBox() {
        if (!containsNode(jobCompositionTree.getChildren(), documentsComposition.getButtonsHBox())) {
            // setBottom places the buttons box at the bottom of the tree, and only when it is not
            // there already.
            jobCompositionTree.setBottom(documentsComposition.getButtonsHBox());
        }
    }

    /**
     * Creates the handler for single click and double click events.
     */
    private void createHandlerForSingleAndDoubleClickEvents() {
        Duration maxTimeBetweenSequentialClicks = Duration.millis(200);
        clickTimer = new PauseTransition(maxTimeBetweenSequentialClicks);
        sequentialClickCount = new SimpleIntegerProperty(0);
        clickTimer.setOnFinished(event -> {
            PrinterSelectionHelper.selectPrinter(
                    JobCompositionHelper.getPrinterSelectionMessage(sequentialClickCount.get(), model));
            sequentialClickCount.set(0);
        });
    }

    /**
     * Removes some references needed for managing single and double clicks.
     */
    private void removeHandlerForSingleAndDoubleClickEvents() {
        clickTimer = null;
        sequentialClickCount = null;
    }

    private void handlePrinterHeaderClickActions(MouseEvent event) {
        /*
         * Restricted to the primary mouse button.
         */
        if (event.getButton().equals(MouseButton.PRIMARY)) {
            // Restarting the pause on each click measures the 200 ms window from the latest click,
            // not the first.
            sequentialClickCount.set(sequentialClickCount.get() + 1);
            clickTimer.playFromStart();
        }
    }

    /**
     * The drag-over and drop handlers on the name label are replaced, and the enter and exit
     * filters are the stored field instances so removeDragDroppedEvent can remove exactly them.
     * The documents list gets the same handlers.
     */
    private void addDragDroppedEvent() {
        HandleDragOverEventInTemplateCard over = new HandleDragOverEventInTemplateCard();
        printerNameLabel.setOnDragOver(null);
        printerNameLabel.setOnDragDropped(null);
        printerNameLabel.setOnDragOver(over);
        printerNameLabel.setOnDragDropped(event -> {
            // uninstalls the record of initial active printer, because it's no longer
            // needed.
            SettingsEditorContext.getInstance().getJobCompositionModel().setInitialActivePrinter(EMPTY_STRING);
            droppedEvent.handle(event);
        });
        jobControllerArea.addEventFilter(DragEvent.DRAG_EXITED, dragExitedFilter);
        jobControllerArea.addEventFilter(DragEvent.DRAG_ENTERED, dragEnteredFilter);
        documentsComposition.setDragOverList(over, droppedEvent);
    }

    private void removeDragDroppedEvent() {
        printerNameLabel.setOnDragOver(null);
        printerNameLabel.setOnDragDropped(null);
        jobControllerArea.removeEventFilter(DragEvent.DRAG_EXITED, dragExitedFilter);
        jobControllerArea.removeEventFilter(DragEvent.DRAG_ENTERED, dragEnteredFilter);
    }

    private void handleDragOverStyleChange(DragEvent dragEneteredEvent) {
        // A null gesture source means the drag comes from outside this JavaFX application; only
        // then, and only for the selected slot, does the list switch to drag mode.
        if (dragEneteredEvent.getGestureSource() == null && model.isSelected()) {
            documentsComposition.changeToDragMode();
        }
    }

    private void handleDragFinishedStyleChange(DragEvent dragExitedEvent) {
        // Any drag leaving the slot returns the selected slot to add mode, and the event is
        // consumed after that.
        if (model.isSelected()) {
            documentsComposition.changeToAddMode();
        }
        dragExitedEvent.consume();
    }

    /**
     * The height listener is created on the first call and reused, so it keeps the position passed
     * then and puts the divider back there whenever the split pane height changes.
     */
    private void setDividerExtended(int position) {
        if (changedHeight == null) {
            changedHeight = new ChangeListener<Number>() {
                @Override
                public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                    jobTreeSP.setDividerPosition(0, position);
                }
            };
        }
        jobTreeSP.heightProperty().addListener(changedHeight);
    }

    private void removeDividerListener() {
        if (changedHeight != null) {
            jobTreeSP.heightProperty().removeListener(changedHeight);
        }
    }

    /**
     * Visible and managed always change together, so hidden nodes also leave the layout.
     */
    private static void setNodesVisibility(boolean visible, Node... nodes) {
        for (Node node : nodes) {
            node.setVisible(visible);
            node.setManaged(visible);
        }
    }

    /**
     * Sets the same disable flag on every node given.
     */
    private static void disableNodes(boolean disable, Node... nodes) {
        for (Node node : nodes) {
            node.setDisable(disable);
        }
    }

    /**
     * Membership test on the children list, used to add or remove the buttons box only once.
     */
    private static boolean containsNode(List<Node> list, Node node) {
        return list.contains(node);
    }

    /**
     * Cell factory for drop down contents.
     */
    private Callback<ListView<DeviceItem>, ListCell<DeviceItem>> printerComboboxCelFactoryCallback = new Callback<ListView<DeviceItem>, ListCell<DeviceItem>>() {
        @Override
        public ListCell<DeviceItem> call(ListView<DeviceItem> param) {

            return new ListCell<DeviceItem>() {
                @Override
                public void updateItem(DeviceItem item, boolean empty) {
                    super.updateItem(item, empty);
                    if (!empty) {
                        setText(item.toString());
                        setOnMousePressed(new EventHandler<MouseEvent>() {
                            @Override
                            public void handle(MouseEvent event) {
                                checkConnect(item.getHostname());
                            }
                        });
                    } else {
                        setText(null);
                    }
                }
            };
        }
    };

    /**
     * Re-runs the hot folder check with the combined printer-warning-and-collapsed flag each time
     * that flag changes.
     */
    private ChangeListener<Boolean> printerInWarningListener = new ChangeListener<Boolean>() {
        @Override
        public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
            checkHotFolderWarnings(newValue);
        }
    };

    /**
     * Passes every job history visibility change to the printer info pane.
     */
    private ChangeListener<Boolean> jobHistoryVisibilityListener = new ChangeListener<Boolean>() {
        @Override
        public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean visible) {
            printerInfoController.setJobHistoryState(visible);
        }
    };

    /**
     * Receives the documents composition model's connected flag and redraws the secure icon and
     * the name tooltip with it.
     */
    private ChangeListener<Boolean> documentsCompositionModelListener = new ChangeListener<Boolean>() {
        @Override
        public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
            updateSecureConnectionUI(newValue);
            refreshPrinterNameTooltipText(model.getPrinterName(), newValue);
        }
    };
    
    /**
     * State, names, login result and message are copied at once, before the work is posted, so
     * handleState sees the values from this change even if the model changes again first. A
     * duplicated state is reverted right away, while its dialog shows later with the copied
     * message.
     */
    private PropertyChangeListener connectionModelListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            PrinterConnectionState state = model.getState();
            String pendingPrinterName = model.getPendingPrinterName();
            String printerName = model.getPrinterName();
            LoginResult loginResult = model.getLoginResult();
            int index = model.getIndex();
            String message = model.getProperties().labelMessage.get();
            Platform.runLater(() -> handleState(state, pendingPrinterName, printerName, loginResult, index, message));
            /*
             * Special case. The state is duplicated and should be reverted to it's previous
             * state.
             */
            if (state == PrinterConnectionState.DUPLICATED) {
                model.revertState();
            }
        }
    };
    
    /**
     * Losing focus to the delete, enter or switch button keeps the dropdown open so their clicks
     * still work. Any other loss of focus closes an open dropdown and resets a NOT_CONNECTED slot
     * to the empty UI.
     */
    private final ChangeListener<Boolean> printerComboboxFocusListener = new ChangeListener<Boolean>() {
        @Override
        public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
            /*
             * Check if one of the following buttons is focused. If they are not focused the
             * printerAddress should be reset.
             */
            if (newValue || deleteButton.isFocused() || enterButton.isFocused()
                    || switchPrinterButton.isFocused()) {
                return;
            }
            if (printerAddressHolder.isVisible()) {
                togglePrinterDropdown();
            }
            if (model.getState() == PrinterConnectionState.NOT_CONNECTED) {
                // Restore the "empty component" UI.
                model.reset();
            }
        }
    };

    /**
     * An unconnected slot is simply reset; a connected slot first shows the disconnect warning and
     * continues through disconnectCallback.
     */
    private final EventHandler<MouseEvent> deleteButtonListener = new EventHandler<MouseEvent>() {
        @Override
        public void handle(MouseEvent event) {
            if (!model.isConnected()) {
                model.reset();
            } else {
                JobCompositionHelper.checkDisconnectWarning(disconnectCallback, model.getPrinterName());
            }
        }
    };

    private final EventHandler<MouseEvent> enterButtonListener = new EventHandler<MouseEvent>() {
        @Override
        public void handle(MouseEvent event) {
            // The click is consumed before the address is handled, so it does not reach other
            // handlers.
            event.consume();
            handleAddressEntered();
        }
    };

    /**
     * {@link EventHandler} for the key pressed event for {@link KeyCode#F1}. For
     * this specific key stroke the method
     * {@link TitleBarController#helpButton(EventHandler)} is called.
     */
    private final EventHandler<KeyEvent> helperKeyPressedListener = new EventHandler<KeyEvent>() {
        @Override
        public void handle(KeyEvent event) {
            if (event.getCode() == KeyCode.F1) {
                TitleBarController.helpButton(this);
            }
        }
    };
    
    private final EventHandler<KeyEvent> keyPressedListener = new EventHandler<KeyEvent>()
    {
        @Override
        public void handle(KeyEvent event) {
            // Every key press and release reaching the combobox is consumed, whichever key it is.
            event.consume();
            // Handle enter when released, once the combobox holds the typed text as its value (the
            // open list takes the press); the release handed on to the editor does not count.
            if (event.getCode() == KeyCode.ENTER && event.getEventType() == KeyEvent.KEY_RELEASED
                    && event.getTarget() == printerCombobox) {
                handleAddressEntered();
            }
        }
    };
    
    /**
     * Callback for the restart dialog: cancel stops the connection attempt, retry runs a
     * RestartPublisherTask on the calling thread, and a driver choice is ignored.
     */
    private LoginFailedCallback restartPublisherCallback = new LoginFailedCallback() {
        @Override
        public void cancelConnection() {
            model.cancel();
        }

        @Override
        public void retry() {
            Runnable restartTask = new RestartPublisherTask();
            restartTask.run();
        }

        @Override
        public void loginWithDriver(String driverName) {
            // Do nothing
        }
    };

    /**
     * Enumeration for the different visibility state of the printer composition
     * component.
     *
     */
    public enum VisibilityState {
        /**
         * NORMAL shows the area with an even split, COLLAPSED hides and unmanages it, and EXPANDED
         * shows it and pins the divider to one end.
         */
        NORMAL, COLLAPSED, EXPANDED
    }
}
