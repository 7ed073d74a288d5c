/*
 * Drives one printer's job composition panel: a table of the documents in the current composed
 * job, an editable job name, a number-of-sets spinner, and print and save buttons. Events from the
 * job composition logic arrive through property-change and queue listeners. These rebuild
 * jobSpecModel, refill documentsToDisplay and rerun updatePrintState, which decides what the
 * buttons allow. User actions on the table go back as moves, removals and selection changes on the
 * composition queue and the document list model, and the selection is turned into a DocumentModel
 * that is pushed to the IDocumentCompositionModel. Printing runs on a single background executor,
 * which may wait for an accounting dialog answered on the FX thread, and UI updates return to the
 * FX thread through Platform.runLater. initialize wires things in a fixed order: handlers and
 * listeners are created before the columns and controls use them, and updateContent builds
 * jobSpecModel before initNumberOfSets reads its bounds.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.javafx.ocean2.OceTextField;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedDocument.DocumentStatus;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.CompositionQueue;
import com.syveno.publisher.client.data.composition.PrintRequest;
import com.syveno.publisher.client.data.login.LoginResult;
import com.syveno.publisher.client.data.preferences.AccountingForTXPreferences;
import com.syveno.publisher.client.data.preferences.BannerPreferences;
import com.syveno.publisher.client.data.preferences.BasicAccountingPreferences;
import com.syveno.publisher.client.data.preferences.PageOrderPreferences;
import com.syveno.publisher.client.data.preferences.UserPrinterPreferences;
import com.syveno.publisher.client.data.setting.definition.ReverseOrder;
import com.syveno.publisher.client.data.settings.BannerSettings;
import com.syveno.publisher.client.data.specification.JobSpecification;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.AccountingManager;
import com.syveno.publisher.client.logic.api.JobComposition;
import com.syveno.publisher.client.logic.api.PrintManager;
import com.syveno.publisher.client.logic.api.login.LoginEvent;
import com.syveno.publisher.client.logic.api.login.LoginListener;
import com.syveno.publisher.client.logic.api.print.PrintException;
import com.syveno.publisher.client.logic.api.print.PrintRequestException;
import com.syveno.publisher.client.logic.banner.BannerHelper;
import com.syveno.publisher.client.logic.composition.ComposedJobFactory;
import com.syveno.publisher.client.logic.composition.JobComposer;
import com.syveno.publisher.client.logic.composition.PublisherInterpretationManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.banner.BannerResources;
import com.syveno.publisher.client.ui.application.composition.model.api.IDocumentCompositionModel;
import com.syveno.publisher.client.ui.application.generic.components.OPSStandardInfoDialog;
import com.syveno.publisher.client.ui.application.generic.components.StandardInfoDialogParent;
import com.syveno.publisher.client.ui.application.jobHierarchy.JobDocumentCopiesCellFactory;
import com.syveno.publisher.client.ui.application.jobHierarchy.JobDocumentDeleteIconCellFactory;
import com.syveno.publisher.client.ui.application.jobHierarchy.JobDocumentFileIconCellFactory;
import com.syveno.publisher.client.ui.application.jobHierarchy.JobDocumentMediaSizeCellFactory;
import com.syveno.publisher.client.ui.application.jobHierarchy.JobDocumentNameCellFactory;
import com.syveno.publisher.client.ui.application.jobHierarchy.JobDocumentRowFactory;
import com.syveno.publisher.client.ui.application.jobHistory.JobHistoryViewManager;
import com.syveno.publisher.client.ui.application.jobfile.management.JobSaveController;
import com.syveno.publisher.client.ui.application.settings.contradiction.ContradictionListener;
import com.syveno.publisher.client.ui.application.settings.contradiction.IErrorHandling;
import com.syveno.publisher.client.ui.composition.contextualdialogs.ActionSettingsContextualDialog;
import com.syveno.publisher.client.ui.composition.contextualdialogs.ContextualAction;
import com.syveno.publisher.client.ui.composition.contextualdialogs.ContextualDialogCloseListener;
import com.syveno.publisher.client.ui.composition.edition.tiles.InfoDialog;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.model.EditionHelper;
import com.syveno.publisher.client.ui.model.EditionHelper.DocumentCommitException;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.publisher.client.ui.resources.TranslationUtilities.IconState;
import com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragdroped.accept.HandleDragDropedEventOnTemplateBasket;
import com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragover.accept.HandleDragOverEventInTemplateCard;
import com.syveno.util.Log;
import javafx.scene.control.skin.NestedTableColumnHeader;
import javafx.scene.control.skin.TableColumnHeader;
import javafx.scene.control.skin.TableHeaderRow;
import javafx.scene.control.skin.VirtualFlow;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ListChangeListener.Change;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.IndexedCell;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableColumn.SortType;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.WindowEvent;
import javafx.util.Duration;

/**
 * Implements ContextualDialogCloseListener so that closing the orientation-and-legend dialog
 * opened by the edit-all menu item can restore the selection saved beforehand. Implements
 * PropertyChangeListener so that it receives name, template, cross-printer drop and job-naming
 * events from the composition model and from the job template.
 */
@SuppressWarnings("restriction")
/**
 * Controller for documents management view.
 */
public class DocumentsCompositionController implements Initializable, ContextualDialogCloseListener, PropertyChangeListener {

	private static final String COPIES_HEADER_STYLECLASS = "copiesHeaderStyleclass";
	private static final String COLUMN_SORTED_STYLECLASS = "sorting";
	private static final String TABLE_HEADER_ROW_SELECTOR = "TableHeaderRow";
	private static final String HEADER_VISIBLE_STYLECLASS = "showing";
	private static final double BASIC_ICON_SIZE = 24;
	private static final String DRAG_ICON_NEEDED_STYLE_CLASS = "dragIconNeeded";
	private static final String JOB_NAME_TOOLTIP_TEMPLATE_ID = "jobName.tooltip.template";
	/**
	 * Share of the parent width, after OFFSET is subtracted, that makeColumnsResizable gives to
	 * the name column before clamping it to the range set by minValueForNameColumn and
	 * maxValueForNameColumn.
	 */
	private static final double RESIZE_PERCENTAGE_FOR_NAME_COLUMN = 0.17;
	private static final int OFFSET = 40;
	private static final String DELETE_JOB_TOOLTIP_TEXT = "action.delete.job";
	private static final String TEXT_JOB_COMPOSITION_SAVE_BUTTON = TranslationUtilities
	        .getString("jobComposition.saveJob");
	private static final String TEXT_JOB_COMPOSITION_PRINT_BUTTON = TranslationUtilities
	        .getString("jobComposition.printJob");
	private static final String TEXT_JOB_COMPOSITION_PRINT_ERROR = TranslationUtilities
	        .getString("jobComposition.error.printFailed");
	private static final String ERROR_TITLE = TranslationUtilities.getString("general.error");
	private static final String EMPTY_NAME = "";
	private static final String ADD_FILE_ICON = "add.file";
	private static final String ADD_FILE_NOT_ICON = "add.file.not";
	private static final String ADD_DOCUMENT_BOTTON_TEXT = "publisher.addFileDialog.title";
	private static final String DRAG_DOCUMENT_BUTTON_TEXT = "notification.job.template.application";
	private static final String ADD_MAXIMUM_BOTTON_TEXT = "publisher.addFileDialog.maximum";
	private static final String LOADING_ICON = "loading";
	private static final String EDIT_JOB_NAME_TOOLTIP_TEXT = "composition.tooltip.EditjobName";
	private static final String SAVE_JOB_NAME_TOOLTIP_TEXT = "composition.tooltip.enter";
	/**
	 * Regex character class of punctuation that normalizeJobName deletes from a job name. Letters,
	 * digits, spaces, hyphens, periods and underscores are not in the class, so they survive.
	 */
	private static final String JOBNAME_PATTERN = "[!\"#\\$%&'()*+,/:;<=>?@\\[\\]^\\`{|}~\\\\]";
	/**
	 * Names are cut to this many characters before the punctuation is stripped, so a normalized
	 * name can end up shorter than this limit but never longer.
	 */
	private static final int JOBNAME_MAXIMUM_CHAR = 50;
	private static final String DELETE_ALL_ITEM = TranslationUtilities.getString("action.delete.all");
	private static final String RENAME_ITEM = TranslationUtilities.getString("action.rename.job");
	private static final Image RENAME_ICON_ITEM = TranslationUtilities.getInstance().getImageView("jobcomposition.jobname.contextmenu.rename", IconState.NORMAL).getImage();
	private static final Image DELETE_ALL_ICON_ITEM = TranslationUtilities.getInstance().getImageView("jobcomposition.jobname.contextmenu.delete", IconState.NORMAL).getImage();
	private static final String EDIT_ALL_ITEM = TranslationUtilities.getString("action.edit.legendAndOrientation.all");
	private static final Image EDIT_ALL_ICON_ITEM = TranslationUtilities.getInstance().getImageView("jobcomposition.jobname.contextmenu.edit", IconState.NORMAL).getImage();
	private static final String ADD_FILE_AREA_WARNING_STYLE_CLASS = "addFileAreaWarning";
	private static final String MEDIA_SIZE_HEADER = TranslationUtilities.getString("ColumnDocumentMedia");
	private static final String COPIES_HEADER = TranslationUtilities.getString("ColumnDocumentCopyCount");
	private static final String NAME_HEADER = TranslationUtilities.getString("ColumnDocumentName");
    /**
     * These positions follow the order in which createTableColumn adds the columns: file icon 0,
     * name 1, media size 2, copies 3, delete 4. If that order changes, installHeaderTooltips will
     * attach the tooltips to the wrong headers unless these values change with it.
     */
    private static final int COPIES_HEADER_INDEX = 3;
    private static final int MEDIA_HEADER_INDEX = 2;
    private static final String NESTED_COLUMN_HEADER_CSS_SELECTOR = ".nested-column-header";
    private static final String LABEL_CSS_SELECTOR = ".label";
    /**
     * Static, so every controller instance puts the same two tooltip objects on its own media and
     * copies header labels.
     */
    private static final Tooltip mediaHeaderTooltip = new Tooltip(MEDIA_SIZE_HEADER);
    private static final Tooltip copiesHeaderTooltip = new Tooltip(COPIES_HEADER);
    /**
     * Fixed widths of the columns other than name, plus room for the scroll bar. setTableWidth,
     * the jobNameHB binding and setAddDocumentWidth add them to the name column's width. With the
     * name column at its 138 minimum, the table is 138 + 52 + 24 + 24 + 80 + 10 = 328 wide.
     */
    private static final double sizeForNumberOfCopiesColumn = 52;
    private static final double minValueForNameColumn = 138;
    private static final double maxValueForNameColumn = 270;
    private static final double valueForFileIconColumn = 24;
    private static final double valueForDeleteIconColumn = 24;
    private static final double valueForMediaSizeColumn = 80;
    private static final double valueForScrollBar = 10; 
    private static final String EMPTY_STRING = "";
    /**
     * Key for every PublisherContextManager lookup in this class, so each controller works only
     * with the managers, preferences and hot folder of its own printer.
     */
    private String printerName;
	
	@FXML
	private TableView<DisplayedDocument> jobDocumentsTableView;
	@FXML
	private Label jobNameLabel;
	@FXML
	private OceTextField jobNameText;
	@FXML
	private ImageView jobNameIcon;
	@FXML
	private HBox addFileArea;
	@FXML
	private HBox addButtonArea;
	@FXML
	private VBox addDocumentsArea;
	@FXML
	private VBox addDocuments;
	@FXML
	private Label addDocumentsLabel;
	@FXML
	private ImageView addFilePlusImage;
	@FXML
	private Button saveJobNameBTN;
	@FXML
	private Button addFileButton;
	@FXML
	private Button editJobNameBTN;
	@FXML
	private ImageView deleteJobIcon;
	@FXML
	private Button deleteJobBTN;
	@FXML
	private AnchorPane jobNameHB;
	@FXML
	private VBox jobTreeVB;
	@FXML
	private ImageView addDocumentsButton;
	@FXML
	private HBox buttonsHBox;
	@FXML
	private Button saveJobButton;
	@FXML
	private Button printJobButton;
	@FXML
	private HBox numberOfSets;
	@FXML
	private StackPane documentsArea;
	/**
	 * Items of the documents table. Indices into this list are used as indices into jobSpecModel's
	 * document list model throughout, so the two lists are expected to keep the same order and
	 * length.
	 */
	private ObservableList<DisplayedDocument> documentsToDisplay = FXCollections.observableArrayList();
	private NumberSpinner numberOfSetsSpinner;
	private final SpinnerModel numberOfSetsModel = new SpinnerModel();
	private final Tooltip numberOfSetsTooltip = new Tooltip();
	/**
	 * jobSpecModel is replaced by a new DefaultJobSpecificationModel on every updateContent.
	 * jobSpecModelCopy is built only the first time a job is seen, and resetProductionSettings
	 * uses it to restore the production defaults.
	 */
	private JobSpecModel jobSpecModel;
	private JobSpecModel jobSpecModelCopy;
	private JobManagerListener jobManagerListener;
	private JobCompositionRulesHandler jobCompositionRulesHandler;
	/**
	 * Set and cleared by DocumentContradictionListener. While it is true, updatePrintState keeps
	 * print and save disabled.
	 */
	private boolean contradictionRaised = false;
	private boolean printerDisconected;
	private final boolean internalError = false;
	private DocumentModel documentModel;
	/**
	 * Set by selectAllDocuments and cleared when the selection only shrinks or narrows to one
	 * document. areAllDocumentsSelected ORs it with a size comparison.
	 */
	private boolean allDocumentsSelected;
	public boolean docInErrorSelected = false;
	private long documentModelTrackNumber;
	/**
	 * Counts consecutive updates of the selected document while its status stays Assigned. From
	 * the third such update on, regenerateDocumentAndChangeModelIfNeeded stops reporting them as
	 * selection changes.
	 */
	private int previousUnassigned = 0;
	/**
	 * Selection saved by the edit-all menu item before it selects every document.
	 * contextualDialogClosed restores it and then empties the list.
	 */
	private List<Integer> previousSelectedDocuments = new ArrayList<>();
	public ArrayList<String> allowedExtentions;
	/**
	 * A single worker thread, so print submissions from executePrint, auto-print and printing the
	 * selection run one after another, never at the same time.
	 */
	private ExecutorService executorService = Executors.newSingleThreadExecutor();
	private String jobName;
	private TableColumn<DisplayedDocument, String> docFileIconCol;
	private TableColumn<DisplayedDocument, String> docNameCol;
	private TableColumn<DisplayedDocument, String> docDeleteIconCol;
	private TableColumn<DisplayedDocument, String> docCopiesCol;
	private TableColumn<DisplayedDocument, String> docMediaSizeCol;
	private BooleanProperty hasMultipleFilesSelected = new SimpleBooleanProperty(false);
	private SimpleBooleanProperty allDocumentsAddedToJob = new SimpleBooleanProperty(true);
	private SimpleIntegerProperty sequentialClickCount;
	private PauseTransition clickTimer;
	/**
	 * Width of the enclosing view, supplied by the parent through getParentWidthProperty.
	 * makeColumnsResizable turns each change into a new name column width.
	 */
	private SimpleDoubleProperty jobCompositionControllerWidthProperty = new SimpleDoubleProperty();
	private EventHandler<KeyEvent> keyPressEventHandler;
	private EventHandler<Event> addFileHandler;
	private EventHandler<MouseEvent> startEditingJobNameOnButtonClickHandler;
	private EventHandler<MouseEvent> startEditingJobNameOnLableClickHandler;
	private EventHandler<MouseEvent> clickOnStageHandler;
	private EventHandler<Event> saveJobNameHandler;
	private EventHandler<ActionEvent> jobNameTextEventHandler;
	private DocumentModelListener docModelListener;
	private ListChangeListener<DisplayedDocument> documentsToDisplayChangeListener;
	private JobCompositionListener jobCompositionListener;
	private ListChangeListener<DisplayedDocument> selectionChangedListener;
	private ChangeListener<String> jobNameEditingHandler;
	private EventHandler<MouseEvent> deleteJobEventHandler;
	private EventHandler<MouseEvent> addDocumentsButtonEventHandler;
	private WarningsAndErrorsHandler warningAndErrorsHandler;
	private JobNameHandler jobNameHandler;
	private final Tooltip jobNameTooltip = new Tooltip();
	/**
	 * UUIDs of displayed documents that are still NotInterpreted. The set is synchronized, and
	 * compound updates also lock on it, because interpretation updates and removals can reach it
	 * from different paths. While it is non-empty, setSortableState keeps the media column
	 * unsortable.
	 */
	private Set<UUID> documentsNotInterpretted = Collections.synchronizedSet(new HashSet<UUID>());
	private BooleanProperty switchToHttp = new SimpleBooleanProperty(false);
	private DocumentContradictionListener contradictionListener;
	private IDocumentCompositionModel documentCompositionModel;
	final AtomicBoolean busyFXThread = new AtomicBoolean(false);
	/**
	 * Static, so every controller instance shares one monitor for the handshake between the print
	 * thread and the accounting dialog on the FX thread.
	 */
	private final static Object LOCK = new Object();
	/**
	 * printRequestConfirmed holds the accounting dialog's answer for the current print.
	 * userActionDone tells waitForUserAction that the dialog has returned.
	 */
	private boolean printRequestConfirmed = false;
	private boolean userActionDone = false;
	/**
	 * Null until the skin listener in createListeners finds the header row. addStyleClassToHeader
	 * checks for null; the other header helpers expect the skin to exist already.
	 */
	private TableHeaderRow header;
	private ChangeListener<Comparator<DisplayedDocument>> comparatorChangeListener;
	private ChangeListener<SortType> sortTypeChangeListener;
	private SimpleBooleanProperty isPrintingSelection = new SimpleBooleanProperty(false);
	/**
	 * Passed to the delete-icon cell factory, so clicking a row's delete icon removes the current
	 * selection through removeDocuments, not only the clicked row.
	 */
	private final EventHandler<Event> deleteDocumentHandler = new EventHandler<Event>() {
		
		@Override
		public void handle(final Event event) {
			// right clicks do not delete
			if (event instanceof MouseEvent && ((MouseEvent) event).getButton() == MouseButton.SECONDARY) {
				return;
			}
			removeDocuments();
		}
	};
	  
	/**
	 * The composition model is registered first because setDocumentCompositionModel subscribes
	 * this controller to its change support and may mark the printer disconnected right away. FXML
	 * fields are still unset here; initialize fills them in later.
	 */
	public DocumentsCompositionController(final String printerName, final IDocumentCompositionModel documentCompositionModel) {
	    this.printerName = printerName;
	    setDocumentCompositionModel(documentCompositionModel);
    }

    /**
     * True while a print of the selected documents, started by printSelectedDocuments, is queued
     * or running on the executor. The executor job resets it when it finishes.
     */
    public SimpleBooleanProperty getPrintingSelectionProperty() {
        return isPrintingSelection;
    }

	/**
	 * The handlers are created first because initializeDocumentsTable hands jobNameHandler and the
	 * listeners to the controls. updateContent must run before initNumberOfSets, which reads the
	 * set-count bounds from the jobSpecModel that updateContent creates.
	 */
	@Override
	public void initialize(final URL location, final ResourceBundle resources) {
		this.warningAndErrorsHandler = new WarningsAndErrorsHandler(this);	
		this.jobNameHandler = new JobNameHandler(warningAndErrorsHandler, jobNameIcon);
		this.jobCompositionRulesHandler = new JobCompositionRulesHandler();
		this.jobManagerListener = new JobManagerListener();
		this.docModelListener = new DocumentModelListener();
		this.contradictionListener = new DocumentContradictionListener();
		initializeDocumentsTable();
		addJobManagementListener();
		printJobButton.setText(TEXT_JOB_COMPOSITION_PRINT_BUTTON);
		saveJobButton.setText(TEXT_JOB_COMPOSITION_SAVE_BUTTON);
		updateContent();
		initNumberOfSets();
		addPrinterStatusListener();
		addPrinterPreferencesChangeListener();
		addJobNameListener();
		setTableWidth();
	}

	
	/**
	 * Pins the table's preferred, minimum and maximum width to the sum of all column widths. The
	 * columns cannot be resized, so the table never gets extra space or a horizontal overflow, and
	 * the width only changes when makeColumnsResizable changes the name column.
	 */
	private void setTableWidth() {
        double tableWidth = docNameCol.getPrefWidth() + sizeForNumberOfCopiesColumn + valueForFileIconColumn + valueForDeleteIconColumn + valueForMediaSizeColumn
                + valueForScrollBar;
        jobDocumentsTableView.setPrefWidth(tableWidth);
        jobDocumentsTableView.setMaxWidth(tableWidth);
        jobDocumentsTableView.setMinWidth(tableWidth);
    }


    /**
     * The order matters: handlers and listeners must exist before they are attached, and
     * createListeners must run before initializeJobHierarchy. createTableColumn adds
     * comparatorChangeListener and sortTypeChangeListener to the new columns, and those listeners
     * are created in createListeners.
     */
    private void initializeDocumentsTable() {
		jobNameHandler.initializeJobNameChangeOptionsWithDefaultValues(jobNameText, saveJobNameBTN, jobNameLabel);
        manageJobNameEditorVisibility();
        addTranslations();
        installTooltips();
        jobNameHandler.hideJobName(jobNameLabel, jobNameHB);
        changeSelectionModeToMultipleSelection();
        createEventHandlers();
        addEventHandlers();
        createListeners();
        addListeners();
        initializeAllowdExtensions();
        initializeJobHierarchy();
        createHandlerForSingleAndDoubleClickEvents();
        createContextMenuForJobName();
        makeColumnsResizable();
        jobDocumentsTableView.setPadding(new Insets(1, 0, 0, 0));
		}
	
	/**
	 * Runs from the constructor, before FXML injection. If the printer link has already dropped,
	 * the hot folder is suspended, the disconnected flag is set later on the FX thread, and the
	 * model is told the printer is not connected.
	 */
	private void setDocumentCompositionModel(final IDocumentCompositionModel documentCompositionModel) {
	    this.documentCompositionModel = documentCompositionModel;
	    this.documentCompositionModel.getChangeSupport().addPropertyListener(this);
	  
       	if (PublisherContextManager.getConnectionManager().getLoginManager(printerName).hasLinkDropped()) {
            initDisconnectedStatus();
            documentCompositionModel.isPrinterConnectedProperty().set(false);
        }
	}
	
	protected HBox getButtonsHBox() {
	    return buttonsHBox;
	}

   /**
    * Copies each printer preference into the job spec model when the user changes it. The
    * listeners read the jobSpecModel field when they fire, so they always act on the model that
    * updateContent built most recently. Accounting id, user, department and project changes are
    * applied only while the matching kind of accounting is enabled in that model.
    */
   private void addPrinterPreferencesChangeListener() {
       final UserPrinterPreferences printerPrefs = PublisherContextManager.getInstance(printerName).getUserPrinterPreferences();

       final SimpleBooleanProperty bannerEnabled = printerPrefs.getBannerPreferences().getEnabledProperty();
       bannerEnabled.addListener(new ChangeListener<Boolean>() {
           @Override
           public void changed(final ObservableValue<? extends Boolean> observable,
                               final Boolean oldValue,
                               final Boolean newValue) {
               // Read, change, write back: the banner settings are set back on the spec model so
               // it can notify its listeners, and the model is pushed to the composition model so
               // the production view sees the change.
               BannerSettings bs = jobSpecModel.getBannerSettings();
               bs.setBannerEnabled(newValue);
               jobSpecModel.setBannerSettings(bs);
               documentCompositionModel.setJobSpecModel(jobSpecModel);
           }
       });

       final SimpleBooleanProperty pageOrderEnabled = printerPrefs.getBackToFrontOption().getBackToFrontOptionEnabled();
       pageOrderEnabled.addListener(new ChangeListener<Boolean>() {
           @Override
           public void changed(final ObservableValue<? extends Boolean> observable,
                               final Boolean oldValue,
                               final Boolean newValue) {
               ReverseOrder revOrder = jobSpecModel.getReverseOrder();

               // The new reverse order comes from the current one and the preference value, not
               // from the preference alone.
               ReverseOrder newRevOrder = revOrder.getReverseOrderFromPreferences(
                      newValue
               );
               jobSpecModel.setReverseOrder(newRevOrder);
               documentCompositionModel.setJobSpecModel(jobSpecModel);
           }
       });

       final SimpleBooleanProperty emptyHFButton = printerPrefs.getEmptyHFProperty();
       emptyHFButton.addListener(new ChangeListener<Boolean>() {
           @Override
           public void changed(final ObservableValue<? extends Boolean> observable,
                               final Boolean oldValue,
                               final Boolean newValue) {
               // Runs on every change of the preference, whether it became true or false. Each
               // hot-folder file the manager deletes is also taken out of the job.
               cleanHotFolders();
           }
       });

       final BasicAccountingPreferences basicAccPreferences = printerPrefs.getBasicAccountingPreferences();

       final SimpleBooleanProperty basicAccEnabled = basicAccPreferences.getEnabledProperty();
       basicAccEnabled.addListener(new ChangeListener<Boolean>() {
           @Override
           public void changed(final ObservableValue<? extends Boolean> observable,
                               final Boolean oldValue,
                               final Boolean newValue) {
               jobSpecModel.setBasicAccountingEnabled(newValue);
           }
       });

       final SimpleStringProperty basicAccId = basicAccPreferences.getAccountingIdProperty();
       basicAccId.addListener(new ChangeListener<String>() {
           @Override
           public void changed(final ObservableValue<? extends String> observable,
                               final String oldValue,
                               final String newValue) {
               if (jobSpecModel.isBasicAccountingEnabled()) {
                   jobSpecModel.setAccountId(newValue);
               }
           }
       });

       final SimpleStringProperty basicAccUserId = basicAccPreferences.getUserIdProperty();
       basicAccUserId.addListener(new ChangeListener<String>() {
           @Override
           public void changed(final ObservableValue<? extends String> observable,
                               final String oldValue,
                               final String newValue) {
               if (jobSpecModel.isBasicAccountingEnabled()) {
                   jobSpecModel.setUserId(newValue);
               }
           }
       });
       final AccountingForTXPreferences accountingTXPreferences = printerPrefs.getTXAccountingPreferences();

       final SimpleBooleanProperty iPFTXAccountingEnabled = accountingTXPreferences.getEnabledProperty();
       iPFTXAccountingEnabled.addListener(new ChangeListener<Boolean>() {
           @Override
           public void changed(final ObservableValue<? extends Boolean> observable,
                               final Boolean oldValue,
                               final Boolean newValue) {
               jobSpecModel.setIPFTXAccountingEnabled(newValue);
           }
       });

       final SimpleStringProperty iPFTXAccountingId = accountingTXPreferences.getAccountingIdProperty();
       iPFTXAccountingId.addListener(new ChangeListener<String>() {
           @Override
           public void changed(final ObservableValue<? extends String> observable,
                               final String oldValue,
                               final String newValue) {
               if (jobSpecModel.isIPFTXAccountingEnabled()) {
                   jobSpecModel.setIPFTXAccountId(newValue);
               }
           }
       });

       final SimpleStringProperty iPFTXDepartment = accountingTXPreferences.getDepartamentIdProperty();
       iPFTXDepartment.addListener(new ChangeListener<String>() {
           @Override
           public void changed(final ObservableValue<? extends String> observable,
                               final String oldValue,
                               final String newValue) {
               if (jobSpecModel.isIPFTXAccountingEnabled()) {
                   jobSpecModel.setIPFTXDepartment(newValue);
               }
           }
       });

       final SimpleStringProperty iPFTXProjectNumber = accountingTXPreferences.getProjectIdProperty();
       iPFTXProjectNumber.addListener(new ChangeListener<String>() {
           @Override
           public void changed(final ObservableValue<? extends String> observable,
                               final String oldValue,
                               final String newValue) {
               if (jobSpecModel.isIPFTXAccountingEnabled()) {
                   jobSpecModel.setIPFTXProjectNumber(newValue);
               }
           }
       });

    }

   /**
    * jobNameHandler reports the name the user set. Keeping it in the jobName field makes
    * updateJobName stop putting a default name on the job once the user has named it.
    */
   private void addJobNameListener() {
       final PropertyChangeListener jobNameListener = new PropertyChangeListener() {
           @Override
           public void propertyChange(final PropertyChangeEvent evt) {
               String newJobName = ((String) evt.getNewValue());
               setJobName(newJobName);
               updateJobName();
           }
       };
       jobNameHandler.addListener(jobNameListener);
    }
	
	/**
	 * Converts parent width into a name column width. Parent width 1000 gives (1000 - 40) * 0.17 =
	 * 163.2. Width 2000 gives 333.2, which is clamped to 270. Width 500 gives 78.2, which is
	 * raised to 138. The table width is then recomputed from the new name width.
	 */
	private void makeColumnsResizable() {
	    jobCompositionControllerWidthProperty.addListener(new ChangeListener<Number>() {

            @Override
            public void changed(final ObservableValue<? extends Number> observable, final Number oldValue, final Number width) {
                
                double width1 = (width.doubleValue() - OFFSET) * RESIZE_PERCENTAGE_FOR_NAME_COLUMN;
                if(width1 > maxValueForNameColumn) {
                    width1 = maxValueForNameColumn;
                }
                if(width1 < minValueForNameColumn) {
                    width1 = minValueForNameColumn;
                }
                docNameCol.setPrefWidth(width1);
                setTableWidth();
            }
        });
    }

    /**
     * The context menu on the job name label offers edit-all, delete-all and rename. Rename copies
     * the label text into the editor first so that editing starts from the current name.
     */
    private void createContextMenuForJobName() {
	    final ContextMenu contextMenu = new ContextMenu();
        final OCEMenuItem editAll = new OCEMenuItem(EDIT_ALL_ICON_ITEM, EDIT_ALL_ITEM);
        final OCEMenuItem deleteAll = new OCEMenuItem(DELETE_ALL_ICON_ITEM, DELETE_ALL_ITEM);
        final OCEMenuItem rename = new OCEMenuItem(RENAME_ICON_ITEM, RENAME_ITEM);

        deleteAll.setOnAction(event -> removeAllDocumentsFromHierarchy());
        rename.setOnAction(event -> {
            jobNameText.setText(jobNameLabel.getText());
            editJobName();
        });

        // The menu checks edit-all each time it opens. The item shows only when the job is ready
        // to print and every document in the table, not just the selected ones, is interpreted and
        // not in error mode.
        contextMenu.setOnShowing(new EventHandler<WindowEvent>() {
            @Override
            public void handle(final WindowEvent event) {
                final ObservableList<DisplayedDocument> displayedDocuments = getDocumentsTableView().getItems();
                boolean isJobReadyToPrint = getCurrentComposedJob().isReadyToPrint();
                editAll.setVisible(isJobReadyToPrint && areSelectedDocsEditable(displayedDocuments));
            }
        });

        // The current selection is saved before everything is selected. The orientation-and-legend
        // dialog is then opened with resetSelection true, so closing it calls
        // contextualDialogClosed, which restores the saved selection.
        editAll.setOnAction(event -> {
            previousSelectedDocuments.clear();
            previousSelectedDocuments.addAll(jobDocumentsTableView.getSelectionModel().getSelectedIndices());
            selectAllDocuments();
            editOrientationAndLegendSettings(true);
        });

        contextMenu.getItems().addAll(editAll, deleteAll, rename);
        jobNameLabel.setContextMenu(contextMenu);
    }

    /**
     * The edit button shows only while the name bar is hovered and the label, not the editor, is
     * visible. The delete-job button shows on hover alone. Binding managed as well as visible
     * means a hidden button takes up no space.
     */
    private void manageJobNameEditorVisibility() {
        editJobNameBTN.managedProperty().bind(jobNameHB.hoverProperty().and(jobNameLabel.visibleProperty()));
        editJobNameBTN.visibleProperty().bind(jobNameHB.hoverProperty().and(jobNameLabel.visibleProperty()));
        deleteJobBTN.managedProperty().bind(jobNameHB.hoverProperty());
        deleteJobBTN.visibleProperty().bind(jobNameHB.hoverProperty());
    }

    private void addTranslations() {
        addFileButton.setText(TranslationUtilities.getString(ADD_DOCUMENT_BOTTON_TEXT));
        addDocumentsLabel.setText(TranslationUtilities.getString(ADD_DOCUMENT_BOTTON_TEXT));
    }
	
    private void installTooltips() {
       final Tooltip editTooltip = new Tooltip(TranslationUtilities.getString(EDIT_JOB_NAME_TOOLTIP_TEXT));
       final Tooltip saveTooltip = new Tooltip(TranslationUtilities.getString(SAVE_JOB_NAME_TOOLTIP_TEXT));
       final Tooltip deleteJobTooltip = new Tooltip(TranslationUtilities.getString(DELETE_JOB_TOOLTIP_TEXT));
       Tooltip.install(editJobNameBTN, editTooltip);
       Tooltip.install(saveJobNameBTN, saveTooltip);
       Tooltip.install(jobNameIcon, jobNameTooltip);
       Tooltip.install(jobNameLabel, jobNameTooltip);
       Tooltip.install(deleteJobBTN, deleteJobTooltip);
    }
	
	private void changeSelectionModeToMultipleSelection() {
		jobDocumentsTableView.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
	}
	
	private void createEventHandlers() {
		// Keyboard shortcuts on the table: Ctrl+A selects all documents, Alt+Up and Alt+Down move
		// the selection one row, and Delete removes the selection, using the remove-all path when
		// every row is selected.
		keyPressEventHandler = new EventHandler<KeyEvent>() {
			
			@Override
			public void handle(final KeyEvent event) {
				if (event.getCode() == KeyCode.A && event.isControlDown()) {
					selectAllDocuments();
				} else if (event.isAltDown() && event.getCode().equals(KeyCode.UP)) {
					handleMoveUpViaShortcut();
				} else if (event.isAltDown() && event.getCode().equals(KeyCode.DOWN)) {
					handleMoveDownViaShortcut();
				} else if (event.getCode().equals(KeyCode.DELETE)) {
					if (areAllDocumentsSelected()) {
						removeAllDocumentsFromHierarchy();
					} else {
						removeMultipleDocumentsFromHierarchy();
					}
				}
				
				// Every Alt key event is consumed, not only the arrows, so Alt combinations stop
				// here and do not travel further up the scene.
				if (event.isAltDown()) {
					event.consume();
				}
			}
			
			// Moves each selected document up one place in the composition queue, in the order the
			// selection model lists them. With rows 2 and 3 listed in that order, it moves 2 to 1
			// and then 3 to 2, and the new selection is rows 1 and 2.
			private void handleMoveUpViaShortcut() {
				ComposedJob job = getCurrentComposedJob();
				CompositionQueue compositionQueue = job.getCompositionQueue();
				Integer[] selectedIndices = jobDocumentsTableView.getSelectionModel().getSelectedIndices()
				        .toArray(new Integer[jobDocumentsTableView.getSelectionModel().getSelectedIndices().size()]);
				int newIndices[] = new int[selectedIndices.length];	
				
				// Only the first listed index is checked. If it is row 0, nothing moves, so the
				// selected block never moves past the top.
				if (isFirstDocumentSelected(selectedIndices)) {
					return;
				}
				
				// The selection is cleared before the queue changes and rebuilt afterwards from
				// the computed indices, so the selection follows the moved documents.
				jobDocumentsTableView.getSelectionModel().clearSelection();
				int currentIndex = 0;
				int newIndex = 0;
				for (int counter = 0; counter < selectedIndices.length; counter++) {
					currentIndex = selectedIndices[counter];
					newIndex = currentIndex - 1;
					newIndices[counter] = newIndex;
					compositionQueue.moveDocument(currentIndex, newIndex);
				}
				// selectIndices takes the first index on its own and the rest as an array.
				// newIndices[0] appears in both places, which selects the same row twice.
				jobDocumentsTableView.getSelectionModel().selectIndices(newIndices[0], newIndices);
				showTableCell(newIndices[0]);
			}
			
			// The table skin's second child is used as its VirtualFlow. When the target row is at
			// or past the last visible row, the view scrolls one row down, unless the last row is
			// already visible. When it is at or before the first visible row, the view scrolls one
			// row up, unless row 0 is visible. So a row moved just off screen comes back into
			// view.
			private void showTableCell(final int cellIndex) {
				@SuppressWarnings({ "unchecked", "rawtypes" })
                VirtualFlow<IndexedCell<DisplayedDocument>> virtualFlow = (VirtualFlow) jobDocumentsTableView.getChildrenUnmodifiable()
				        .get(1);																 
				int firstVisibleIndex = virtualFlow.getFirstVisibleCell().getIndex();
				int lastVisibleIndex = virtualFlow.getLastVisibleCell().getIndex();
				if ((cellIndex >= lastVisibleIndex) && (lastVisibleIndex < virtualFlow.getCellCount() - 1)) {
					virtualFlow.scrollTo(lastVisibleIndex + 1);
				} else if ((cellIndex <= firstVisibleIndex) && (firstVisibleIndex > 0)) {
					virtualFlow.scrollTo(firstVisibleIndex - 1);
				}
			}
			
			private boolean isFirstDocumentSelected(final Integer[] selectedIndices) {
				if (selectedIndices[0] == 0) {
					return true;
				}
				return false;
			}
			
			// The selection is walked from the last listed index backwards. With rows 2 and 3
			// selected in a 5-row table, row 3 moves to 4 first and then row 2 moves to 3, so each
			// document moves into a slot that has already been emptied.
			private void handleMoveDownViaShortcut() {
				ComposedJob job = getCurrentComposedJob();
				CompositionQueue compositionQueue = job.getCompositionQueue();
				Integer[] selectedIndices = jobDocumentsTableView.getSelectionModel().getSelectedIndices()
				        .toArray(new Integer[jobDocumentsTableView.getSelectionModel().getSelectedIndices().size()]);
				int newIndices[] = new int[selectedIndices.length];
				
				if (isLastDocumentSelected(selectedIndices)) {
					return;
				}
				jobDocumentsTableView.getSelectionModel().clearSelection();
				int index = 0;
				int newIndex = 0;
				for (int counter = selectedIndices.length -1 ; counter >= 0; counter--) {
					index = selectedIndices[counter];
					newIndex = index + 1;
					newIndices[counter] = newIndex;
					compositionQueue.moveDocument(index, newIndex);
				}
				jobDocumentsTableView.getSelectionModel().selectIndices(newIndices[0], newIndices);
				showTableCell(newIndices[newIndices.length - 1]);
			}
			
			// Only the last listed index is checked against the last row, so a block that touches
			// the bottom does not move.
			private boolean isLastDocumentSelected(final Integer[] selectedIndices) {
				if (selectedIndices[selectedIndices.length - 1] == (documentsToDisplay.size()-1)) {
					return true;
				}
				return false;
			}
		};
		
		addFileHandler = new EventHandler<Event>() {
			
			@Override
			public void handle(final Event ev) {
				handleAddFileAction(ev);
			}
		};
		
		startEditingJobNameOnButtonClickHandler = new EventHandler<MouseEvent>() {
			
			@Override
			public void handle(final MouseEvent event) {
				jobNameText.setText(jobNameLabel.getText());
				editJobName();
			}
		};
		
		saveJobNameHandler = new EventHandler<Event>() {
			
			@Override
			public void handle(final Event event) {
				saveJobName();
			}
		};
		
		// Installed as a scene-wide mouse-press filter only while the name editor is open (see
		// editJobName). A press anywhere outside the editor commits the name.
		clickOnStageHandler = new EventHandler<MouseEvent>() {
			
			@Override
			public void handle(final MouseEvent event) {
				if (clickedOutsideTheTextArea(event)) {
					saveJobName();
				}
			}
		};
		
		jobNameTextEventHandler = new EventHandler<ActionEvent>() {
		
			@Override
			public void handle(final ActionEvent event) {
				saveJobName();
			}
		};
	 
		// Counts primary clicks and restarts the 200 ms timer on each one. What the clicks mean is
		// decided only when the timer runs out, in createHandlerForSingleAndDoubleClickEvents.
		startEditingJobNameOnLableClickHandler = new EventHandler<MouseEvent>() {
			
			@Override
			public void handle(final MouseEvent event) {
				
				if (event.getButton().equals(MouseButton.PRIMARY)) {
					sequentialClickCount.set(sequentialClickCount.get() + 1);
					clickTimer.playFromStart();
				}
			}
		};
		
		// The job's pending-file count is reset before the documents are removed, so files still
		// queued for adding are not counted against the emptied job.
		deleteJobEventHandler = new EventHandler<MouseEvent>() {
			@Override
			public void handle(final MouseEvent event) {
				//reset pending file list when deleting a job
				ComposedJob composedJob = getCurrentComposedJob();
				composedJob.resetPendingNumber();
				removeAllDocumentsFromHierarchy();
			}
		};
		
		addDocumentsButtonEventHandler = new EventHandler<MouseEvent>() {
			
			@Override
			public void handle(final MouseEvent event) {
				if (event.getButton().equals(MouseButton.PRIMARY)) {
					handleAddFileAction(event);
				}
			}
		};
	}
	
	/**
	 * The add controls react on mouse release. The two add buttons share addFileHandler, while the
	 * big add area uses a handler that ignores everything but the primary button.
	 */
	private void addEventHandlers() {
		jobDocumentsTableView.setOnKeyPressed(keyPressEventHandler);
		addFileButton.setOnMouseReleased(addFileHandler);
		addFileArea.setOnMouseReleased(addFileHandler);
		jobNameLabel.setOnMouseClicked(startEditingJobNameOnLableClickHandler);
		editJobNameBTN.setOnMouseClicked(startEditingJobNameOnButtonClickHandler);
		saveJobNameBTN.setOnMouseReleased(saveJobNameHandler);
		jobNameText.setOnAction(jobNameTextEventHandler);
		deleteJobBTN.setOnMouseReleased(deleteJobEventHandler);
		addDocuments.setOnMouseReleased(addDocumentsButtonEventHandler);
	}
	
	private void createListeners() {
		jobCompositionListener = new JobCompositionListener(this);
		
		// The table sets its comparator to null when the user clears the sort by clicking a
		// header. This listener then makes the media size column the only sort column again and
		// flips its sort type, which triggers sortTypeChangeListener and so sort(). Each click
		// therefore alternates order, starting from DESCENDING as set in createTableColumn, so the
		// first click sorts ascending.
		comparatorChangeListener = new ChangeListener<Comparator<DisplayedDocument>>() {
			@Override
			public void changed(final ObservableValue<? extends Comparator<DisplayedDocument>> observable, final Comparator<DisplayedDocument> oldValue, final Comparator<DisplayedDocument> newValue) {
				//comparator is null when manually sorting
                if (newValue == null) {
                    //clear sort order
                    jobDocumentsTableView.getSortOrder().clear();
                    //we only sort on one column which is the Media Size
                    jobDocumentsTableView.getSortOrder().add(docMediaSizeCol);
                    //change sort type to create an alternating behavior
                    SortType type = docMediaSizeCol.getSortType();
                    if(type == SortType.ASCENDING) {
                        docMediaSizeCol.setSortType(SortType.DESCENDING);
                    }
                    else {
                        docMediaSizeCol.setSortType(SortType.ASCENDING);
                    }
                }
			}
		};
		
		// Sorting is done on the composition queue, not by the table, so the job's real document
		// order changes along with the displayed order.
		sortTypeChangeListener = new ChangeListener<SortType>() {
            @Override
            public void changed(final ObservableValue<? extends SortType> observable, final SortType oldValue, final SortType newValue) {
                  sort(newValue);
            }
        };
		
		// The header row exists only after a skin is set, so it is looked up again each time the
		// skin changes.
		jobDocumentsTableView.skinProperty().addListener((InvalidationListener) e -> {
		    header =  (TableHeaderRow) jobDocumentsTableView.lookup(TABLE_HEADER_ROW_SELECTOR);
		});
		
		
		// Reacts to real additions and removals in the displayed list. Any addition hides the
		// empty-job add area. The first document also shows the job name, header and tooltip and
		// selects and focuses row 0. Reaching ComposedJob.MAX_DOCUMENTS disables adding. When the
		// list becomes empty, the big add area comes back.
		documentsToDisplayChangeListener = new ListChangeListener<DisplayedDocument>() {
			@Override
			public void onChanged(final javafx.collections.ListChangeListener.Change<? extends DisplayedDocument> change) {
				while (change.next()) {
					if (isTheDocumentAdded(change)) {
						if (documentsToDisplay.size() > 0) {
							enableAddDocumentsButton(false);
						}
						if (documentsToDisplay.size() == 1) {
							showJobName();
							showJobHeader();
							jobNameHandler.displayJobNameAndUpdateItsStyle(documentsToDisplay, jobNameLabel, areAllDocumentsSelected(), deleteJobIcon, jobNameHB);
							setJobNameToolTipTextAndStyle();
							setSelectionAndFocusOnJobHierarchy();
						}
						if (documentsToDisplay.size() >= ComposedJob.MAX_DOCUMENTS) {
							setAddEnabled(false); 
						}
						setJobNameToolTipTextAndStyle();
					}
					
					if (change.wasRemoved()) {
						setJobNameToolTipTextAndStyle();
						if (documentsToDisplay.size() == 0) {
							enableAddDocumentsButton(true);
						}
					}
				}
			}
		};
		
		// Reads the first sub-change to see whether items were removed and the next one to see
		// whether any were added. A selection that only lost items clears allDocumentsSelected.
		// One selected document gives a model built from that document alone; several give a model
		// built from every selected index. Both end in regenerateDocumentModel with the first
		// selected row's display info.
		selectionChangedListener = new ListChangeListener<DisplayedDocument>() {
			public void onChanged(final javafx.collections.ListChangeListener.Change<? extends DisplayedDocument> change) {
				change.next();
				boolean removed = change.wasRemoved();
				change.next();
				boolean added = change.wasAdded();
				
				if (allDocumentsSelected && removed && !added) {
					allDocumentsSelected = false;
				}
				
				List<ComposedDocument> selectedComposedDocuments = getSelectedDocuments();
				if (isAtLeastOneComposedDocumentSelected()) {
					if (isOnlyOneComposedDocumentSelected()) {
						selectedComposedDocuments.clear();
						// A single selected document whose row item is not available yet leaves
						// the current model unchanged.
						if (getSelectedItemInHierarchy() == null) {
							return;
						}
						selectedComposedDocuments.add(getSelectedDocument());
						markAsSingleFileSelected();
						allDocumentsSelected = false;
						setJobNameToolTipTextAndStyle();
					} else {
						markAsMultipleFilesSelected();
						setJobNameToolTipTextAndStyle();
					}
					final DisplayedDocument displayedDocument = getSelectedItemInHierarchy();
					regenerateDocumentModel(displayedDocument.getInfoToDisplayList(), selectedComposedDocuments, true);
				}
			}
		};
		
		// An empty name in the editor puts it in error mode and disables printing, and text again
		// restores both. The print state is set directly here, without going through
		// updatePrintState.
		jobNameEditingHandler = new ChangeListener<String>() {
			@Override
			public void changed(final ObservableValue<? extends String> observable, final String oldValue, final String newJobName) {
				if (newJobName.isEmpty()) {
					jobNameHandler.changeJobNameEditorState(DocumentMode.ERROR_MODE, jobNameText);
					setPrintButtonState(false);
				} else {
					jobNameHandler.changeJobNameEditorState(DocumentMode.NORMAL_MODE, jobNameText);
					setPrintButtonState(true);
				}
			}
		};
	
	}

    /**
     * Called when the first document appears. Header texts are set here instead of at column
     * creation, so the empty table shows no header labels.
     */
    protected void showJobHeader() {
        setHeaderNames(NAME_HEADER, COPIES_HEADER, MEDIA_SIZE_HEADER);
        addStyleClassToHeader(HEADER_VISIBLE_STYLECLASS);
        setHeaderVisibility(true);
        installHeaderTooltips();
    }

    /**
     * Relies on header having been found by the skin listener. It looks up the nested header and
     * the label inside each column header, then attaches the shared tooltips by index.
     */
    private void installHeaderTooltips() {
        NestedTableColumnHeader head = (NestedTableColumnHeader) header.lookup(NESTED_COLUMN_HEADER_CSS_SELECTOR);
        TableColumnHeader mediaHeader = head.getColumnHeaders().get(MEDIA_HEADER_INDEX);
        TableColumnHeader copiesHeader = head.getColumnHeaders().get(COPIES_HEADER_INDEX);

        Label mediaLabel = (Label) mediaHeader.lookup(LABEL_CSS_SELECTOR);
        Label copiesLabel = (Label) copiesHeader.lookup(LABEL_CSS_SELECTOR);
        mediaLabel.setTooltip(mediaHeaderTooltip);
        copiesLabel.setTooltip(copiesHeaderTooltip);

    }

    private void setHeaderNames(final String nameColumn, final String copiesColumn, final String mediaSizeColumn) {
        docNameCol.setText(nameColumn);
        docCopiesCol.setText(copiesColumn);
        docMediaSizeCol.setText(mediaSizeColumn);
    }

    /**
     * Besides hiding the header, this removes the sorted style, so a new job starts with no sort
     * indicator.
     */
    private void hideJobHeader() {
        removeStyleClassFromHeader(HEADER_VISIBLE_STYLECLASS);
        removeStyleClassFromHeader(COLUMN_SORTED_STYLECLASS);
        setHeaderVisibility(false);
    }

    private void setHeaderVisibility(final boolean visible) {
        header.setVisible(visible);
    }

    private void removeStyleClassFromHeader(final String styleClass) {
        header.getStyleClass().remove(styleClass);
    }

    private void addStyleClassToHeader(final String styleClass) {
        if (null != header && !header.getStyleClass().contains(styleClass)) {
            header.getStyleClass().add(styleClass);
        }
    }
	
	/**
	 * Shows either the big add area, for an empty job, or the table container. Managed is switched
	 * together with visible, so the hidden part takes no layout space.
	 */
	private void enableAddDocumentsButton(final boolean enable) {
		jobTreeVB.setVisible(!enable);
		jobTreeVB.setManaged(!enable);
		addDocumentsArea.setVisible(enable);
		addDocumentsArea.setManaged(enable);
	}
	
	private void addListeners() {
		documentsToDisplay.addListener(documentsToDisplayChangeListener);
		jobDocumentsTableView.getSelectionModel().getSelectedItems().addListener(selectionChangedListener);
		jobNameText.textProperty().addListener(jobNameEditingHandler);
	}
	
	private void initializeAllowdExtensions() {
		allowedExtentions = new AddFilesDialog(printerName).getAllowedExtentions();
	}
	
	/**
	 * Sorting produces a permutation, and row refreshes produce replacements or updates. Excluding
	 * these keeps reordering and refreshing from running the first-document logic or disabling the
	 * add button again.
	 */
	private boolean isTheDocumentAdded(final Change<? extends DisplayedDocument> change) {
		return change.wasAdded() && !change.wasPermutated() && !change.wasReplaced() && !change.wasUpdated();
	}
	
	private void initializeJobHierarchy() {
		jobDocumentsTableView.setItems(documentsToDisplay);
		createTableColumn();
		setNewRowFactory();
		jobDocumentsTableView.setPlaceholder(new Label(EMPTY_NAME));
	}
	
	/**
	 * Every column has equal min, preferred and max width except the name column, which ranges
	 * from 138 to 270. jobNameHB's maximum width is bound to the same sum that setTableWidth uses,
	 * so the job name bar always matches the table's width.
	 */
	private void createTableColumn() {
		final ObservableList<TableColumn<DisplayedDocument, String>> jobHierarchyColumns = FXCollections.observableArrayList();
		docFileIconCol = new TableColumn<>(EMPTY_NAME);
		docFileIconCol.setPrefWidth(valueForFileIconColumn);
		docFileIconCol.setMinWidth(valueForFileIconColumn);
		docFileIconCol.setMaxWidth(valueForFileIconColumn);
		docFileIconCol.setCellFactory(new JobDocumentFileIconCellFactory());
		jobHierarchyColumns.add(docFileIconCol);
		docNameCol = new TableColumn<>(EMPTY_NAME);
		docNameCol.setPrefWidth(minValueForNameColumn);
		docNameCol.setMinWidth(minValueForNameColumn);
		docNameCol.setMaxWidth(maxValueForNameColumn);
		jobNameHB.maxWidthProperty().bind(docNameCol.prefWidthProperty().add(sizeForNumberOfCopiesColumn).add(valueForFileIconColumn).add(valueForDeleteIconColumn)
		        .add(valueForMediaSizeColumn).add(valueForScrollBar));
		docNameCol.setCellFactory(new JobDocumentNameCellFactory(allDocumentsAddedToJob));
		jobHierarchyColumns.add(docNameCol);
		docMediaSizeCol = new TableColumn<>(EMPTY_NAME);
		docMediaSizeCol.setPrefWidth(valueForMediaSizeColumn);
		docMediaSizeCol.setMinWidth(valueForMediaSizeColumn);
		docMediaSizeCol.setMaxWidth(valueForMediaSizeColumn);
		docMediaSizeCol.setCellFactory(new JobDocumentMediaSizeCellFactory());
		// Starts as DESCENDING so that the first flip in comparatorChangeListener sorts ascending.
		docMediaSizeCol.setSortType(SortType.DESCENDING);
		jobHierarchyColumns.add(docMediaSizeCol);
		docCopiesCol = new TableColumn<>(EMPTY_NAME);
		docCopiesCol.setPrefWidth(sizeForNumberOfCopiesColumn);
		docCopiesCol.setMinWidth(sizeForNumberOfCopiesColumn);
		docCopiesCol.setMaxWidth(sizeForNumberOfCopiesColumn);
		docCopiesCol.setCellFactory(new JobDocumentCopiesCellFactory(allDocumentsAddedToJob));
		jobHierarchyColumns.add(docCopiesCol);
		docDeleteIconCol = new TableColumn<>(EMPTY_NAME);
		docDeleteIconCol.setPrefWidth(valueForDeleteIconColumn);
		docDeleteIconCol.setMinWidth(valueForDeleteIconColumn);
		docDeleteIconCol.setMaxWidth(valueForDeleteIconColumn);
		docDeleteIconCol.setCellFactory(new JobDocumentDeleteIconCellFactory(deleteDocumentHandler, allDocumentsAddedToJob));
		jobHierarchyColumns.add(docDeleteIconCol);
		jobDocumentsTableView.getColumns().setAll(jobHierarchyColumns);
		jobDocumentsTableView.comparatorProperty().addListener(comparatorChangeListener);
		docMediaSizeCol.sortTypeProperty().addListener(sortTypeChangeListener);
		
		// Style class hook so the stylesheet can format the copies header separately.
		docCopiesCol.getStyleClass().add(COPIES_HEADER_STYLECLASS);
        // Sorting starts disabled for every column. Later only the media column is turned on,
        // through showPrinterButtons and setSortableState.
        disableSortingCapability();
		disableResizability();
		disableColumnReordering();
		setAddDocumentWidth();
	}

    private void disableResizability() {
        docNameCol.setResizable(false);
        docCopiesCol.setResizable(false);
        docDeleteIconCol.setResizable(false);
        docMediaSizeCol.setResizable(false);
        docFileIconCol.setResizable(false);
    }

    /**
     * Remembers the selected document, sorts the composition queue ascending or descending, and
     * selects that document again by looking it up in the same docs list, so the selection follows
     * the document instead of staying on its old row. It also marks the header as sorted.
     */
    private void sort(final SortType sortType) {
        List<ComposedDocument> docs = getCurrentComposedJob().getComposedDocuments();
        int selectedDocIndex = jobDocumentsTableView.getSelectionModel().getSelectedIndex();
        ComposedDocument selectedDoc = docs.get(selectedDocIndex);
        getCurrentComposedJob().getCompositionQueue().sortDocuments(sortType == SortType.ASCENDING);
        addStyleClassToHeader(COLUMN_SORTED_STYLECLASS);
        int newSelectedDocIndex = docs.indexOf(selectedDoc);
        jobDocumentsTableView.getSelectionModel().clearSelection(selectedDocIndex);  
        jobDocumentsTableView.getSelectionModel().select(newSelectedDocIndex);
    }

    /**
     * Each time the table width changes, the header row is looked up and given a listener that
     * sets reordering back to false whenever it changes, so the user cannot drag columns into a
     * new order.
     */
    private void disableColumnReordering() {
        jobDocumentsTableView.widthProperty().addListener((InvalidationListener) e -> {
            final TableHeaderRow header = (TableHeaderRow) jobDocumentsTableView.lookup(TABLE_HEADER_ROW_SELECTOR);
            header.reorderingProperty().addListener((InvalidationListener) event -> 
                header.setReordering(false)
			);
		});
	}
	
    private void disableSortingCapability() {
        docCopiesCol.setSortable(false);
        docDeleteIconCol.setSortable(false);
        docFileIconCol.setSortable(false);
        docNameCol.setSortable(false);
        docMediaSizeCol.setSortable(false);
	}
	
	/**
	 * Both minimum and maximum are bound to the table width sum, so the small add button area is
	 * always exactly as wide as the table.
	 */
	private void setAddDocumentWidth() {
		addButtonArea.maxWidthProperty().bind(docNameCol.prefWidthProperty().add(sizeForNumberOfCopiesColumn).add(valueForFileIconColumn).add(valueForDeleteIconColumn)
		        .add(valueForMediaSizeColumn).add(valueForScrollBar));
		addButtonArea.minWidthProperty().bind(docNameCol.prefWidthProperty().add(sizeForNumberOfCopiesColumn).add(valueForFileIconColumn).add(valueForDeleteIconColumn)
		        .add(valueForMediaSizeColumn).add(valueForScrollBar));
	}
	
	/**
	 * Passes this controller and the shared pending flag to the row factory. reopenDocumentsTable
	 * calls this again so that new rows are built after a print.
	 */
	private void setNewRowFactory() {
		jobDocumentsTableView.setRowFactory(new JobDocumentRowFactory(this, allDocumentsAddedToJob));
	}
	
	/**
	 * Sets the spinner range from the job spec model, with integer steps of one, and starts at one
	 * set. Bounds of 1 and 99 would give the tooltip text "1 - 99". The initial value is written
	 * into the spec model before the change listener is added, and every later change is pushed to
	 * the composition model.
	 */
	private void initNumberOfSets() {
		numberOfSetsModel.setMinValue(jobSpecModel.getMinNumberOfSets());
		numberOfSetsModel.setMaxValue(jobSpecModel.getMaxNumberOfSets());
		numberOfSetsModel.setStep(BigDecimal.ONE);
		numberOfSetsModel.setNumberFormat(NumberFormat.getIntegerInstance());
		final NumberSpinnerVisualDefinition visualDefinition = new NumberOfSetsSpinnerVisualDefinition();
		numberOfSetsSpinner = new NumberSpinner(numberOfSetsModel, true, visualDefinition);
		numberOfSetsSpinner.setNumber(BigDecimal.ONE);
		numberOfSets.getChildren().add(numberOfSetsSpinner);
		
		if (null != jobSpecModel) {
			final String numberOfSetsTooltipText = "" + jobSpecModel.getMinNumberOfSets() + " - " + jobSpecModel.getMaxNumberOfSets();
			numberOfSetsTooltip.setText(numberOfSetsTooltipText);
		}
		jobSpecModel.setNumberOfSets(numberOfSetsSpinner.getNumber().intValue());
		updateProductionColumn();
		
		numberOfSetsSpinner.numberProperty().addListener(new ChangeListener<BigDecimal>() {
			@Override
			public void changed(final ObservableValue<? extends BigDecimal> observable, final BigDecimal oldValue, final BigDecimal newValue) {
				jobSpecModel.setNumberOfSets(newValue.intValue());
				documentCompositionModel.setJobSpecModel(jobSpecModel);
			}
		});
		// Hovering and pressing the spinner or the print button are passed on as indirect visual
		// states of the spinner, so the two look like one combined control.
		numberOfSetsSpinner.hoverProperty().addListener(new ChangeListener<Boolean>() {
			@Override
			public void changed(final ObservableValue<? extends Boolean> observable, final Boolean oldValue, final Boolean newValue) {
				numberOfSetsSpinner.applyIndirectNumberFieldHoveredState(newValue);
			}
		});
		Tooltip.install(numberOfSetsSpinner.getIncrementButton(), numberOfSetsTooltip);
		Tooltip.install(numberOfSetsSpinner.getDecrementButton(), numberOfSetsTooltip);
		Tooltip.install(numberOfSetsSpinner.getNumberField(), numberOfSetsTooltip);
		printJobButton.hoverProperty().addListener(new ChangeListener<Boolean>() {
			@Override
			public void changed(final ObservableValue<? extends Boolean> observable, final Boolean oldValue, final Boolean newValue) {
				numberOfSetsSpinner.applyIndirectHoveredState(newValue);
			}
		});
		
		printJobButton.pressedProperty().addListener(new ChangeListener<Boolean>() {
			@Override
			public void changed(final ObservableValue<? extends Boolean> observable, final Boolean oldValue, final Boolean newValue) {
				numberOfSetsSpinner.applyIndirectPressedState(newValue);
			}
		});
	}
	
	/**
	 * Writes the name last reported by jobNameHandler's listener, kept in the jobName field, into
	 * the job before saving it.
	 */
	@FXML
	private void handleSaveAction(final ActionEvent event) {
	    ComposedJob job = getCurrentComposedJob();
	    job.setJobName(jobName);
	    JobSaveController.saveJob(job);
		
	}
	
	@FXML
	private void handlePrintAction(final ActionEvent event) {
		executePrint();
	}
	
	/**
	 * Runs on the print executor, off the FX thread. The contradiction handler checks undefined
	 * resources before printing. Only a confirmed print resets the panel, and that reset goes back
	 * to the FX thread: draft flag cleared, documents and counters reset, rows rebuilt, buttons
	 * recomputed.
	 */
	private void executePrint() {
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				boolean successfulPrint = false;
				
				final IErrorHandling contradictionManager = SettingsEditorContext.getInstance().getContradictionHandling();
				
				if (contradictionManager.handleUndefinedResourcesWhenPrinting(null)) {
					successfulPrint = print(getCurrentComposedJob());
				}
				
				if (successfulPrint) {
					Platform.runLater(() -> { 
					    SettingsEditorContext.getInstance().setHasDraftTemplate(false);
						initDefaultValues();
						reopenDocumentsTable();
						updatePrintState();
					});
				}
			}
		});
	}
	
	/**
	 * Prints a separate job built from the selected documents. It leaves the current job unchanged
	 * and clears isPrintingSelection whether the print was skipped, cancelled or submitted.
	 */
	private void executePrint(final ComposedJob job) {
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				final IErrorHandling contradictionManager = SettingsEditorContext.getInstance().getContradictionHandling();
				
				if (contradictionManager.handleUndefinedResourcesWhenPrinting(null)) {
					print(job);
				}
				isPrintingSelection.set(false);
			}
		});
	}
	
	/**
	 * Rebuilds the row factory so that rows are created again, and sets the set count back to one
	 * for the next job.
	 */
	public void reopenDocumentsTable() {
		setNewRowFactory();
		numberOfSetsSpinner.setNumber(BigDecimal.ONE);
	}
	
	/**
	 * Calls updateDocumentStatus for every document in the spec model's list, which acts only on
	 * documents whose status is Assigned.
	 */
	private void runAB() {
		for (int i = 0; i < jobSpecModel.getDocumentListModel().getDocumentCount(); ++i) {
			ComposedDocument doc = jobSpecModel.getDocumentListModel().getDocument(i);
			updateDocumentStatus(doc);
		}
	}
	
	/**
	 * Switches the panel to a new composed job. It clears the displayed documents, detaches the
	 * listeners from the old job, builds a new spec model and refills the table from the new job's
	 * documents. An auto-print job is printed only when this controller's printer is the active
	 * one; in every other case the new job's name is taken over.
	 */
	private void newComposedJob(final ComposedJob oldJob, final ComposedJob newJob, final boolean autoPrint) {
		allDocumentsRemoved();
		unbindJob(oldJob);
		updateContent();
		updateDocuments();
		if (autoPrint && isActivePrinter()) {
			executePrint();
		} else {
			setJobName(newJob);
		}
	}
	
	private boolean isActivePrinter() {
		return printerName.equals(SettingsEditorContext.getInstance().getJobCompositionModel().getActivePrinter());
	}
	
	/**
	 * A non-empty job name counts as chosen by the user, which stops name changes derived from
	 * documents.
	 */
	private void setJobName(final ComposedJob newJob) {
		jobSpecModel.setJobName(newJob.getJobName());
		jobNameHandler.setJobName(newJob.getJobName(), Platform.isFxApplicationThread(), jobNameLabel);
		if (!newJob.getJobName().equals(EMPTY_NAME)) {
			jobNameHandler.setIsJobNameDefinedByUser(true);
		}
	}
	
	/**
	 * Adds a row for each document in list order, so table indices match the document list model's
	 * indices.
	 */
	private void updateDocuments() {
		for (int i = 0; i < jobSpecModel.getDocumentListModel().getDocumentCount(); ++i) {
			addDocumentsToDisplayedList(i);
		}
	}
	
	/**
	 * The loaded job's name is taken only when the old job had no documents, for example when a
	 * job is loaded into an empty composition. A job that already has documents keeps its current
	 * name.
	 */
	private void updateComposedJob(final ComposedJob oldJob, final ComposedJob newJob) {
		final boolean shouldUpdateJobName = oldJob.getDocNumber() == 0;
		if (shouldUpdateJobName) {
			jobNameHandler.setJobNameFromJobLoad(newJob.getJobName(), jobNameLabel);
		}
		
		unbindJob(oldJob);
		updateContent();
	}
	
	/**
	 * Builds a new spec model from the current job and attaches the rules handler and the queue
	 * listener to it. It then pushes it to the composition model, updates the job name and set
	 * count, and recomputes the print state. updatePrintState still runs when there is no job,
	 * using whatever spec model existed before.
	 */
	private void updateContent() {
		final ComposedJob newJob = getCurrentComposedJob();
		if (newJob != null) {
			JobComposer.normalizeDocBox(newJob);
			jobSpecModel = new DefaultJobSpecificationModel(newJob);
			// The copy is made only the first time, so it keeps the production settings of the
			// first job this controller saw. resetProductionSettings uses those as defaults.
			if (jobSpecModelCopy == null) {
			    jobSpecModelCopy = new DefaultJobSpecificationModel(newJob);
			}
			
			if (null != documentCompositionModel) {
				documentCompositionModel.setJobSpecModel(jobSpecModel);
			}
			
			if (jobSpecModel != null) {
				jobSpecModel.addPropertyChangeListener(jobCompositionRulesHandler);
			}
			newJob.getCompositionQueue().addQueueListener(jobCompositionListener);
			updateProductionColumn();
			updateJobName();
			updateNumberOfSets();
		}
		
		updatePrintState();
	}
	
	/**
	 * Only the active printer's controller pushes its spec model, so inactive printers do not
	 * overwrite the shared production view.
	 */
	private void updateProductionColumn() {
		if (isActivePrinter()) {
			documentCompositionModel.setJobSpecModel(jobSpecModel);
		}
	}
	
	/**
	 * Must run before updateContent replaces jobSpecModel. If it ran later, the old model would
	 * keep the rules handler and would still write into the job specification.
	 */
	private void unbindJob(final ComposedJob oldJob) {
		if (jobSpecModel != null) {
			jobSpecModel.removePropertyChangeListener(jobCompositionRulesHandler);
		}
		if (oldJob != null) {
			oldJob.getCompositionQueue().removeQueueListener(jobCompositionListener);
		}
	}
	
	/**
	 * Shows the loading icon next to the name. jobNameHandler.updateJobNameIcon replaces it once
	 * the documents have been interpreted.
	 */
	private void showJobName() {
		jobNameIcon.setImage(
		        TranslationUtilities.getInstance().getImage(LOADING_ICON, TranslationUtilities.IconState.NORMAL));
		jobNameIcon.setFitHeight(BASIC_ICON_SIZE);
		jobNameIcon.setFitWidth(BASIC_ICON_SIZE);
		jobNameLabel.setVisible(true);
		jobNameIcon.setVisible(true);
		jobNameHB.setVisible(true);
	}
	
	/**
	 * Swaps the label for the text editor and adds a scene-wide mouse-press filter. While editing,
	 * a press outside the editor commits the name through clickOnStageHandler.
	 */
	private void editJobName() {
		jobNameHandler.getEditingJobName().setValue(true);
		jobNameLabel.setVisible(false);
		jobNameLabel.setManaged(false);
		jobNameText.setVisible(true);
		jobNameText.setManaged(true);
		addFileButton.getScene().addEventFilter(MouseEvent.MOUSE_PRESSED, clickOnStageHandler);
		saveJobNameBTN.setVisible(true);
		saveJobNameBTN.setManaged(true);
	}
	
	/**
	 * An empty editor leaves editing open, with the filter still installed, so the user cannot
	 * leave a job without a name this way. A non-empty name is normalized, stored, and the editor
	 * closes.
	 */
	private void saveJobName() {
		if (!jobNameText.getText().isEmpty()) {
			jobNameHandler.changeJobNameEditorState(DocumentMode.NORMAL_MODE, jobNameText);
			setPrintButtonState(true);
			String jobName = jobNameText.getText();
			if (jobName.isEmpty()) {
				jobName = jobDocumentsTableView.getItems().get(0).getName().get();
			}
			nameJob(jobName);
			jobNameHandler.doneEditingJobName(jobNameText, saveJobNameBTN, jobNameLabel);
			addFileButton.getScene().removeEventFilter(MouseEvent.MOUSE_PRESSED, clickOnStageHandler);
		}
	}
	
	/**
	 * Names the job as the job-name editor does; /name on the command line comes here too.
	 */
	private void nameJob(final String jobName) {
		// normalizeJobName cuts the name and then strips punctuation, so "Q3: report?" becomes "Q3
		// report". The label and the user-defined flag are updated in every case.
		final String normalizedName = normalizeJobName(jobName);
		jobNameHandler.setJobName(normalizedName, true, jobNameLabel);
		jobNameHandler.setIsJobNameDefinedByUser(true);
		setJobNameToolTipTextAndStyle();
		
		// The composed job gets the new name only when the spec model's inbox name is valid.
		if (jobSpecModel.isValidInBoxName()) {
			getCurrentComposedJob().setJobName(normalizedName);
		}
	}
	
	/**
	 * Gives a job a default name only when it has documents, the spec model has no valid name, and
	 * the user has never named it (jobName still null).
	 */
	void updateJobName() {
		final boolean isDocumentPresent = jobSpecModel.getDocumentListModel().getDocumentCount() > 0;
		
		if (isDocumentPresent && !jobSpecModel.isValidJobName() && jobName == null) {
			final String defaultJobName = getDefaultJobName();
			jobSpecModel.setJobName(defaultJobName);
		}
	}
	
	void updateNumberOfSets() {
		if (jobSpecModel != null && jobSpecModel.getDocumentListModel().getDocumentCount() > 0) {
			numberOfSetsSpinner.setNumber(new BigDecimal(jobSpecModel.getNumberOfSets()));
		}
	}
	
	/**
	 * Takes the name of the first document whose status is Assigned or Interpreted. With documents
	 * that are NotInterpreted, Assigned and Interpreted, in that order, the second one's name is
	 * used. If no document qualifies, the name is an empty string.
	 */
	private String getDefaultJobName() {
		String defaultJobName = EMPTY_NAME;
		boolean found = false;
		final DocumentListModel listModel = jobSpecModel.getDocumentListModel();
		
		for (int i = 0; !found && i < listModel.getDocumentCount(); i++) {
			final ComposedDocument document = listModel.getDocument(i);
			
			if (ComposedDocument.DocumentStatus.Assigned == document.getDocumentStatus() || ComposedDocument.DocumentStatus.Interpreted == document.getDocumentStatus()) {
				found = true;
				defaultJobName = document.getName();
			}
		}
		return defaultJobName;
	}
	
	/**
	 * Deferred with runLater so that selecting and focusing happen after the table has handled the
	 * list change that added the first row.
	 */
	private void setSelectionAndFocusOnJobHierarchy() {
		Platform.runLater(() -> {
			jobDocumentsTableView.getSelectionModel().selectFirst();
			jobDocumentsTableView.getFocusModel().focus(jobDocumentsTableView.getSelectionModel().getSelectedIndex());
			jobDocumentsTableView.requestFocus();
		});
	}
	
	private void updateDocumentStatus(final ComposedDocument doc) {
		if (doc != null && doc.getDocumentStatus() == DocumentStatus.Assigned) {
			EditionHelper.regenerateABLEAndStatus(doc);
		}
	}
	
	/**
	 * Copies every production and accounting field from the spec model into the job's
	 * JobSpecification. The rules handler calls it on each property change of the spec model. Job
	 * and inbox names are copied only when the spec model says they are valid.
	 */
	private void updateJobSpecInfo() {
		if (jobSpecModel != null) {
			final ComposedJob job = getCurrentComposedJob();
			final JobSpecification jobSpecification = job.getJobSpecification();
			
			jobSpecification.setCopyCount(jobSpecModel.getNumberOfSets());
			jobSpecification.setCollate(jobSpecModel.isCollate());
			jobSpecification.setDocBox(jobSpecModel.getDocBox());
			jobSpecification.setBannerSettings(jobSpecModel.getBannerSettings());
			jobSpecification.setReverseOrder(jobSpecModel.getReverseOrder());
			
			jobSpecification.setEnableBasicAccounting(jobSpecModel.isBasicAccountingEnabled());
			jobSpecification.setAccountId(jobSpecModel.getAccountId());
			jobSpecification.setUserId(jobSpecModel.getUserId());

			jobSpecification.setIPFTXAccountingEnabled(jobSpecModel.isIPFTXAccountingEnabled());
			jobSpecification.setIPFTXAccountId(jobSpecModel.getIPFTXAccountId());
			jobSpecification.setIPFTXDepartment(jobSpecModel.getIPFTXDepartment());
			jobSpecification.setIPFTXProjectNumber(jobSpecModel.getIPFTXProjectNumber());
			
			if (jobSpecModel.isValidJobName()) {
				job.setJobName(jobSpecModel.getJobName());
			}
			if (jobSpecModel.isValidInBoxName()) {
				job.setInboxName(jobSpecModel.getInBoxName());
			}

		}
	}
	
	/**
	 * Later checks override earlier ones. With valid names, documents and no contradictions, the
	 * buttons follow isReadyToPrint. A document in error then disables print and save. A
	 * disconnected printer disables print but still enables save and clears the HTTP switch flag.
	 * showPrinterButtons makes the media column sortable first, and the setSortableState calls
	 * after it keep it unsortable while any document is still NotInterpreted.
	 */
	public void updatePrintState() {
		if (jobSpecModel != null) {
		    ComposedJob composedJob = getCurrentComposedJob();
			showPrinterButtons(jobSpecModel.getDocumentListModel().getDocumentCount() > 0);
			
			if (jobSpecModel.isValidJobName() && jobSpecModel.isValidInBoxName()) {
			    
			    if (jobSpecModel.getDocumentListModel().getDocumentCount() > 0 && !isContradictionRaised()) {

					final boolean isReadyToPrint = getPublisherJobComposition().isReadyToPrint();
					setPrintButtonState(isReadyToPrint);
					setSaveButtonEnabled(isReadyToPrint);
					setSortableState(true);
				} else {
					setPrintButtonState(false);
					setSaveButtonEnabled(false);
					setSortableState(false);
				}
			} else {
				setPrintButtonState(false);
				setSaveButtonEnabled(false);
				setSortableState(true);
			}
			
			if(composedJob != null && composedJob.hasDocumentInError()) {
		        setPrintButtonState(false);
                setSaveButtonEnabled(false);
                setSortableState(true);
			}
			
			if (printerDisconected) { 
				// Clearing switchToHttp here means a later switchedFromHttpsToHttp event sets it
				// again from false, so bound observers see a new change each time.
				switchToHttp.set(false);
				
				setPrintButtonState(false);
				setSaveButtonEnabled(true);
				setSortableState(true);
			}
		}
	}
	
	/**
	 * The media column can be sorted only when no document is waiting to be interpreted, whatever
	 * the caller asks for.
	 */
	private void setSortableState(final boolean enabled) {
	    docMediaSizeCol.setSortable(documentsNotInterpretted.isEmpty() ? enabled : false);
	}
	
	/**
	 * Runs on the print executor. Nothing is printed when the spec has no documents or an empty
	 * job name. Print and request errors are logged and shown in a dialog on the FX thread. The
	 * return value is true only when a request was confirmed and startSubmission returned without
	 * throwing.
	 */
	private boolean print(final ComposedJob job) {
		boolean result = false;
		
		if (jobSpecModel.getDocumentListModel().getDocumentCount() > 0 && !jobSpecModel.getJobName().equals(EMPTY_NAME)) {
			final AccountingManager accountingManager = PublisherContextManager.getInstance(printerName).getAccountingManager();
			
			// Refreshes accounting capabilities before the request is built, so the accounting
			// check below uses the printer's current state.
			accountingManager.refreshAccountingCapabilities();
			
			try {
				final PrintManager printManager = PublisherContextManager.getInstance(printerName).getPrintManager();
				final BannerSettings bs = job.getJobSpecification().getBannerSettings();
				// Banner layout resources are attached to the job's banner settings before the
				// request is created, so the request is built with them.
				bs.setLayoutResources(new BannerResources());
				final PrintRequest printRequest = printManager.createPrintRequest(job);
				printRequest.setJobName(job.getJobName());
				printRequest.setInboxName(job.getInboxName());
                fillBannerPreferences(printRequest);
				printRequestConfirmed = false;
				if(AccountingHelper.isAdvancedAccountingEnabled(printerName))
                {
                    // userActionDone is reset under LOCK before the dialog is posted, so
                    // waitForUserAction cannot see the answer from a previous print.
                    synchronized (LOCK) {
                        userActionDone = false;
                    }
                    Platform.runLater(() -> {
                        // The answer is written before entering the LOCK block on the FX thread,
                        // so releasing the monitor makes it visible to the print thread waiting in
                        // waitForUserAction.
                        printRequestConfirmed = AccountingHelper.showAccountingDialog(printRequest, printerName);
                        synchronized (LOCK) {
                            userActionDone = true;
                            LOCK.notifyAll();
                        }
                    });
                    waitForUserAction();
                }
				else
				{
				    printRequestConfirmed = true;
				}
				
				if (printRequestConfirmed)
				{
				    // A JVM system property, false when absent, opens the job history view when a
				    // print is confirmed, just before submission.
				    final boolean showHistoryAfterPrint = Boolean.valueOf(System.getProperty("com.syveno.publisher.client.AutomaticJobHistoryToggle", Boolean.FALSE.toString()));
		                
	                if (showHistoryAfterPrint)
	                {
	                    Platform.runLater(() -> {
	                        JobHistoryViewManager.openJobHistoryView();
	                    });
	                }
					
					printManager.startSubmission(printRequest);
				}
				result = printRequestConfirmed;
			} catch (PrintRequestException | PrintException e) {
				Log.Trace.log(Level.SEVERE, "The job could not be printed", e);
				// The dialog has to be shown on the FX thread.
				Platform.runLater(() -> new OPSStandardInfoDialog(TEXT_JOB_COMPOSITION_PRINT_ERROR, ERROR_TITLE,
				        StandardInfoDialogParent.ButtonsType.OK).showWindow());
			}
		}
		
		return result;
	}

    /**
     * Builds a separate job holding only the selected documents, each added as not splittable,
     * with the printer's default template. It takes the name of the first listed selected row and
     * copies the inbox, doc box and doc box mode from the current job. The current job is left
     * unchanged.
     */
    private ComposedJob getSelectedDocsJob() {
        ComposedJob job = ComposedJobFactory.createComposedJob(printerName);
        addSelectedDocsToJob(job, jobDocumentsTableView.getSelectionModel().getSelectedIndices());
        job.setTemporaryTemplate(PublisherContextManager.getInstance(printerName).getTemplateManager().getDefaultTemplate());
        ComposedJob currentJob = getCurrentComposedJob();
        int firstSelectedDocumentIndex = jobDocumentsTableView.getSelectionModel().getSelectedIndices().get(0);
        job.setJobName(documentsToDisplay.get(firstSelectedDocumentIndex).getName().get());
        job.setInboxName(currentJob.getInboxName());
        job.getJobSpecification().setDocBox(currentJob.getJobSpecification().getDocBox());
        job.getJobSpecification().setDocBoxMode(currentJob.getJobSpecification().getDocBoxMode());
        return job;
    }
	
	private void addSelectedDocsToJob(final ComposedJob composedJob, final ObservableList<Integer> selectedIndices) {
	    for (int index : selectedIndices) {
	        composedJob.getCompositionQueue().addNotSplittableDocument(documentsToDisplay.get(index).getDoc());
        }
	}

    /**
     * The loop guards against spurious wakeups. An interrupt ends the wait early, and the print
     * then goes ahead only if printRequestConfirmed is already true.
     */
    private void waitForUserAction() {
        synchronized (LOCK) {
            try {
                while (!userActionDone) {
                    LOCK.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
	
	/**
	 * Resets the panel after a successful print. It removes all documents, resets the name editor
	 * and the error and warning counts, clears the warning style, and reapplies banner and
	 * page-order preferences.
	 */
	private void initDefaultValues() {
		removeAllDocumentsFromHierarchy();
		jobNameHandler.initializeJobNameChangeOptionsWithDefaultValues(jobNameText, saveJobNameBTN, jobNameLabel);
		warningAndErrorsHandler.getNumberOfErrors().set(0);
		warningAndErrorsHandler.getNumberOfWarnings().set(0);
		unmarkAddFileAreaAsWarning();
		setJobNameToolTipTextAndStyle();
		resetBannerSettings();
		resetPageOrder();
	}
	
	private void resetBannerSettings() {
	 // this one is from UI (prefs)
	    final BannerPreferences bp = PublisherContextManager.getInstance(printerName).getUserPrinterPreferences().getBannerPreferences();
        // this one is the one related to the composed job
        final BannerSettings bs = jobSpecModel.getBannerSettings();
        // we set the value from the UI into the composed job
        bs.setBannerEnabled(bp.isEnabled());
        // we notify the setting has changed
        jobSpecModel.setBannerSettings(bs);
        
        documentCompositionModel.setJobSpecModel(jobSpecModel);
    }

    /**
     * Page order is derived again from the back-to-front preference, so a new job starts from the
     * user's preference and not from the last job's setting.
     */
    private void resetPageOrder() {
        final PageOrderPreferences pagePref = PublisherContextManager.getInstance(printerName).getUserPrinterPreferences().getBackToFrontOption();
        ReverseOrder reverseOrder = jobSpecModel.getReverseOrder().getReverseOrderFromPreferences(pagePref.isBackToFrontOption());
        
        jobSpecModel.setReverseOrder(reverseOrder);
        documentCompositionModel.setJobSpecModel(jobSpecModel);
    }
	
	/**
	 * Shows or hides the print and save bar, with managed switched too so a hidden bar takes no
	 * space. It also makes the media column sortable; updatePrintState then adjusts sortability
	 * again.
	 */
	private void showPrinterButtons(final boolean show) {
	    docMediaSizeCol.setSortable(true);
		buttonsHBox.setVisible(show);
		buttonsHBox.setManaged(show);
	}
	
	/**
	 * Can be called from the print executor or a login callback, so anything off the FX thread is
	 * posted with runLater before touching the controls.
	 */
	private void setPrintButtonState(final boolean available) {
		if (Platform.isFxApplicationThread()) {
			disablePrintBox(available);
		} else {
			Platform.runLater(() -> disablePrintBox(available));
		}
	}
	
	/**
	 * The spinner can still be null here because updateContent, called from initialize, runs
	 * updatePrintState before initNumberOfSets creates it.
	 */
	private void disablePrintBox(final boolean available) {
		printJobButton.setDisable(!available);
		if (null != numberOfSetsSpinner) {
			numberOfSetsSpinner.setDisable(!available);
		}
	}
	
	/**
	 * With no documents, save stays disabled whatever the caller asks for.
	 */
	private void setSaveButtonEnabled(final boolean enabled) {
		if (jobSpecModel.getDocumentListModel().getDocumentCount() < 1) {
			saveJobButton.setDisable(true); 
		} else {
			saveJobButton.setDisable(!enabled);
		}
	}
	
	public void bindSwitchToHttpProperty(final BooleanProperty property) {
		property.bind(switchToHttp);
	}
	
	protected void updateSwitchFromHttpsToHttp() {
		switchToHttp.set(true);
	}
	
	/**
	 * Login callbacks keep the panel's connection state up to date. A rebuilt session resumes the
	 * hot folder and clears the disconnected flag, an expired session does the reverse, and an
	 * HTTPS-to-HTTP switch raises switchToHttp.
	 */
	private void addPrinterStatusListener() {
		PublisherContextManager.getConnectionManager().getLoginManager(printerName).addLoginListener(new LoginListener() {

			public void loginSessionRebuilt(final LoginEvent loginEvent) {
				initConnectedStatus();
			}

			public void loginSessionExpired(final LoginEvent loginEvent) {
				initDisconnectedStatus();
			}

			public void loggedOut(final LoginEvent loginEvent) {
				// Not used 
			}

			@Override
			public void loggedIn(final LoginEvent loginEvent) {
				// Not used
			}

			@Override
			public void loginFailed(final LoginResult loginResult) {
				// Not used
			}

			public void switchedFromHttpsToHttp(final LoginEvent loginEvent) {
				updateSwitchFromHttpsToHttp();
			}
		});
	}
	
	/**
	 * The hot folder is resumed right away on the calling thread. Only the flag change and the
	 * button update are moved to the FX thread.
	 */
	private void initConnectedStatus() {
		hotFolderResume();
		Platform.runLater(new Runnable() {
			
			@Override
			public void run() {
				printerDisconected = false;
				updatePrintState();
			}
		});
	}
	
	private void initDisconnectedStatus() {
		hotFolderSuspend();
		Platform.runLater(new Runnable() {
			
			@Override
			public void run() {
				printerDisconected = true;
				updatePrintState();
			}
		});
	}
	
	private void addJobManagementListener() {
		getPublisherJobComposition().addPropertyListener(jobManagerListener);
		updatePrintState();
	}
	
	/**
	 * The dialog works on the current documentModel. With resetSelection true, this controller is
	 * registered to hear when it closes, so the selection saved by edit-all comes back.
	 */
	public void editOrientationAndLegendSettings(final boolean resetSelection) {
		ContextualAction contextualAction = new ImageOrientationSettingAction(documentModel);
		ActionSettingsContextualDialog actionSettingsDialog = new ActionSettingsContextualDialog(contextualAction);
		
		if (resetSelection) {
			actionSettingsDialog.addCloseActionListener(this);
		}
	}
	
	public void removeDocuments() {
		if (areAllDocumentsSelected()) {
			removeAllDocumentsFromHierarchy();
		} else {
			removeMultipleDocumentsFromHierarchy();
		}
	}
	
	/**
	 * The hot folder manager decides which files to delete and returns their paths. Those
	 * documents are then removed from the job.
	 */
	public void cleanHotFolders() {
		final List<String> cleanedFilesPaths = PublisherContextManager.getInstance(printerName).getHotFolderManager().maybeCleanFolder();
		removeHotFoldersDocuments(cleanedFilesPaths);
	}
	
	/**
	 * Selects exactly the documents whose paths match and removes them through the normal
	 * multi-remove path. The composition is then unlocked if no manually added document remains,
	 * or locked if manual documents remain and it is not locked yet.
	 */
	public void removeHotFoldersDocuments(final List<String> documentsPath) {
		DocumentListModel documentListModel = jobSpecModel.getDocumentListModel();
		List<Integer> indexes = documentListModel.getDocumentsIndexes(documentsPath);
		
		jobDocumentsTableView.getSelectionModel().clearSelection();
		for (final int i : indexes) {
			jobDocumentsTableView.getSelectionModel().select(i);
		}
		removeMultipleDocumentsFromHierarchy();
		if (!getPublisherJobComposition().getJob().hasManualAddedDocuments()) {
			getPublisherJobComposition().unlockComposition();
		} else if (!getPublisherJobComposition().isLocked()) {
			getPublisherJobComposition().lockComposition();
		}
	}
	
	public void selectAllDocuments() {
		jobDocumentsTableView.getSelectionModel().selectAll();
		allDocumentsSelected = true;
	}
	
	/**
	 * Once nothing is waiting to be interpreted, either by the interpretation manager or in this
	 * controller's set, the name icon shows the interpreted state and the print state is
	 * recomputed.
	 */
	private void checkForUninterpretedFiles(final List<Integer> indexes) {
		final PublisherInterpretationManager interpretationManager = (PublisherInterpretationManager) PublisherContextManager.getInstance(printerName).getJobCompositionManager().getInterpretationManager();
		boolean emptyInterpretationQueue = interpretationManager.isInterpretationQueueEmpty();
		if (emptyInterpretationQueue || documentsNotInterpretted.isEmpty()){
			jobNameHandler.updateJobNameIcon(true);
			updatePrintState();
		}
	}
	
	/**
	 * Deferred to the FX thread because callers include background paths. The tooltip is the label
	 * text, then the handler's status text, then a new line naming the job template.
	 */
	public void setJobNameToolTipTextAndStyle() {
		Platform.runLater(() -> {
			final String templateName = getJobTemplateName();
			final String templateNameTranslation = "\n" + TranslationUtilities.getString(JOB_NAME_TOOLTIP_TEMPLATE_ID, templateName);
			jobNameTooltip.setText(jobNameLabel.getText() + jobNameHandler.setJobNameTooltipTextAndStyle(documentsToDisplay.size(), areAllDocumentsSelected(), deleteJobIcon, jobNameHB, jobNameLabel) + templateNameTranslation);
		});
	}
	
	/**
	 * True when every row is selected or when selectAllDocuments set the flag. With no rows, both
	 * sizes are zero, so this also returns true.
	 */
	private boolean areAllDocumentsSelected() {
		boolean result = false;
		result = jobDocumentsTableView.getSelectionModel().getSelectedIndices().size() == documentsToDisplay.size();
		result = result || allDocumentsSelected;
		return result;
	}
	
	private void setJobName(final String jobName) {
		this.jobName = jobName;
		jobSpecModel.setJobName(jobName);
	}
	
	/**
	 * Copies the selected indices before clearing the selection, because the selection model's
	 * list changes when the selection is cleared. The order is reversed so that, with rows 1 and 3
	 * listed in that order, row 3 is handled first and row 1 keeps its index. The UUIDs are
	 * dropped from the not-interpreted set before the documents leave the list model.
	 */
	private void removeMultipleDocumentsFromHierarchy() {
		final List<Integer> indices = new ArrayList<>(jobDocumentsTableView.getSelectionModel().getSelectedIndices());
		final List<DisplayedDocument> selectedItems = new ArrayList<>(getSelectedItemsInHierarchy());
		Collections.reverse(selectedItems);
		Collections.reverse(indices);
		jobDocumentsTableView.getSelectionModel().clearSelection();
		jobDocumentsTableView.requestFocus();
		synchronized(documentsNotInterpretted) {
    		for (final int i : indices) {
    			documentsNotInterpretted.remove(jobSpecModel.getDocumentListModel().getDocument(i).getDocumentUUID());
    		}
		}
		removeDocumentsFromComposedJob(indices);
	}
	
	/**
	 * The selection listener is detached so that emptying the job does not rebuild the document
	 * model once per removed row. allDocumentsRemoved adds it back. Production settings then go
	 * back to the defaults saved in jobSpecModelCopy.
	 */
	public void removeAllDocumentsFromHierarchy() {
		jobDocumentsTableView.getSelectionModel().getSelectedItems().removeListener(selectionChangedListener);
		getPublisherJobComposition().removeAllDocuments();
		resetProductionSettings();
	}
	
	private void removeDocumentsFromComposedJob(final List<Integer> indexes) {
		jobSpecModel.getDocumentListModel().removeDocuments(indexes);
	}
	
	/**
	 * Updates the display for indexes removed from the job. An empty job is fully reset and its
	 * set count goes back to one. Removing row 0 takes the job name from the new first document.
	 * The uninterpreted state and pending flag are then refreshed.
	 */
	public void removeDocuments(final List<Integer> indexes) {
		removeFromDocumentsToDisplay(indexes);
		if (documentsToDisplay.isEmpty()) {
			allDocumentsRemoved();
			numberOfSetsSpinner.setNumber(BigDecimal.ONE);
		}
		if (indexes.contains(0)) {
			jobNameHandler.setJobName(documentsToDisplay, jobNameLabel);
		}
		setJobNameToolTipTextAndStyle();
		checkForUninterpretedFiles(indexes);
		updatePendingFilesStatus();
	}
	
	/**
	 * Each index is removed only if it is still inside the list, and the error and warning
	 * counters go down for each removed row. Selection then moves to the row computed by
	 * computeNextSelectionIndex. Adding is enabled again because removing a row brings the job
	 * below the maximum.
	 */
	private void removeFromDocumentsToDisplay(final List<Integer> indexes) {
		for (final int index : indexes) {
			if (documentsToDisplay.size() > index) {
				updateNumberOfErrorsAndWarningsOnRemove(documentsToDisplay.get(index));
				documentsToDisplay.remove(index);
			}
		}
		
		jobDocumentsTableView.getSelectionModel().select(computeNextSelectionIndex(indexes));
		
		if (addFileButton.isDisable()) {
			setAddEnabled(true);
		}
		
		if (documentsToDisplay.size() == 0) {
			initializeEmptyJob();
		}
	}

	/**
	 * Returns the panel to the empty-job state. It clears the uninterpreted set, the rows,
	 * selection flags and counters, and sets an empty document model. It hides the name and
	 * header, hides the print bar and resumes the hot folder. The selection listener removed by
	 * removeAllDocumentsFromHierarchy is attached again here.
	 */
	private void allDocumentsRemoved() {
	    synchronized(documentsNotInterpretted) {
    		documentsNotInterpretted.clear();
	    }
		jobDocumentsTableView.getSelectionModel().clearSelection();
		documentsToDisplay.clear();
		jobDocumentsTableView.getSelectionModel().getSelectedItems().addListener(selectionChangedListener);
		jobNameHandler.initializeJobNameChangeOptionsWithDefaultValues(jobNameText, saveJobNameBTN, jobNameLabel);
		allDocumentsSelected = false;
		previousUnassigned = 0;
		// Passing null documents gives a null model, so the composition model learns that nothing
		// is selected.
		regenerateDocumentModel(null, null, true);
		updateJobName();
		markAsSingleFileSelected();
		warningAndErrorsHandler.getNumberOfErrors().set(0);
		warningAndErrorsHandler.getNumberOfWarnings().set(0);
		jobNameHandler.hideJobName(jobNameLabel, jobNameHB);
		
		if (addFileButton.isDisable()) {
			setAddEnabled(true);
		}
		
		hideJobHeader();
		 
		showPrinterButtons(false);
		hotFolderResume();
		
		updatePendingFilesStatus();
	}
	 
	private void hotFolderSuspend() {
		PublisherContextManager.getInstance(printerName).getHotFolderManager().suspend();
	}

	/**
	 * The hot folder manager is checked for null before resuming; hotFolderSuspend calls it
	 * without that check.
	 */
	private void hotFolderResume() {
		if (PublisherContextManager.getInstance(printerName).getHotFolderManager() != null) {
			PublisherContextManager.getInstance(printerName).getHotFolderManager().resume();
		}
	}
	
	private void initializeEmptyJob() {
		jobNameHandler.hideJobName(jobNameLabel, jobNameHB);
		jobDocumentsTableView.getSelectionModel().clearSelection();
		jobNameHandler.initializeJobNameChangeOptionsWithDefaultValues(jobNameText, saveJobNameBTN, jobNameLabel);
	}
	
	/**
	 * Returns early when the button already matches the requested state. For example, enable true
	 * on a button that is not disabled gives false == false, so the icon and text are not set
	 * again. Otherwise the plus icon and the button text switch between the add and
	 * maximum-reached variants.
	 */
	private void setAddEnabled(final boolean enable) {
		if (addFileButton.isDisable() == !enable) {
			return;
		}
		
		addFilePlusImage.setDisable(!enable); 
		TranslationUtilities.getInstance().setImageToImageView(addFilePlusImage, enable ? ADD_FILE_ICON : ADD_FILE_NOT_ICON,
		        enable ? TranslationUtilities.IconState.NORMAL : TranslationUtilities.IconState.DISABLED);
		addFileButton.setDisable(!enable);
		addFileButton.setText(TranslationUtilities.getString(enable ? ADD_DOCUMENT_BOTTON_TEXT : ADD_MAXIMUM_BOTTON_TEXT));
	}
	
	/**
	 * Lowers the warning or error count by one according to the removed row's mode. Each count is
	 * written only if it changed, so its listeners fire only on a real change.
	 */
	private void updateNumberOfErrorsAndWarningsOnRemove(final DisplayedDocument displayedDocument) {
		final int documentStatus = displayedDocument.getMode().getValue();
		int warnings = warningAndErrorsHandler.getNumberOfWarnings().get();
		int errors = warningAndErrorsHandler.getNumberOfErrors().get();
		
		if (documentStatus == DocumentMode.WARNING_MODE.getValue()) {
			warnings--;
		} else if (documentStatus == DocumentMode.ERROR_MODE.getValue()) {
			errors--;
		}
		
		if (warningAndErrorsHandler.getNumberOfWarnings().get() != warnings) {
			warningAndErrorsHandler.getNumberOfWarnings().set(warnings);
		}
		if (warningAndErrorsHandler.getNumberOfErrors().get() != errors) {
			warningAndErrorsHandler.getNumberOfErrors().set(errors);
		}
	}
	
	/**
	 * Chooses the row to select after a removal: the smallest removed index, moved back one if it
	 * is now past the end. With 5 rows and rows 3 and 4 removed, 2 rows are gone, 3 is now past
	 * the end, and row 2 is selected. Removing row 1 of 5 selects row 1. Removing every row gives
	 * -1, which becomes 0. A null or empty list also gives 0.
	 */
	private int computeNextSelectionIndex(final List<Integer> removedIndex) {
		if (removedIndex == null || removedIndex.size() == 0) {
			return 0;
		}
		
		int index = removedIndex.get(0);
		
		for (final int i : removedIndex) {
			if (i < index) {
				index = i;
			}
		}
		
		if (index >= documentsToDisplay.size()) {
			index = index - 1;
		}
		if (index < 0) {
			return 0;
		}
		return index;
	}
	
	ObservableList<DisplayedDocument> getSelectedItemsInHierarchy() {
		return jobDocumentsTableView.getSelectionModel().getSelectedItems();
	}
	
	public DocumentModel getDocumentModel() {
		return documentModel;
	}
	
	public TableView<DisplayedDocument> getDocumentsTableView() {
		return jobDocumentsTableView;
	}
	
	/**
	 * Checks every document in the list it is given (the context menu passes all table rows). It
	 * returns false as soon as one document is NotInterpreted or shown in error mode.
	 */
	public boolean areSelectedDocsEditable(final ObservableList<DisplayedDocument> displayedDocuments) {
		for (int i = displayedDocuments.size() - 1; i >= 0; --i) {
			DisplayedDocument displayedDocument = displayedDocuments.get(i);
			
			if (ComposedDocument.DocumentStatus.NotInterpreted == displayedDocument.getDoc().getDocumentStatus()
					|| (displayedDocument.getMode() != null && DocumentMode.ERROR_MODE.getValue() == displayedDocument.getMode().getValue())) {
				return false;
			}
		}
		return true;
	}
	
	public List<DisplayedDocument> getDisplayedDocuments() {
		return documentsToDisplay;
	}
	
	private void markAsMultipleFilesSelected() {
		getHasMultipleFilesSelected().set(true);
	}
	
	/**
	 * Only Assigned documents go into the model. Any other status marks the selection as
	 * containing an error. With one Assigned and one NotInterpreted document, the model is built
	 * from the first and docInErrorSelected becomes true. A null or empty list, or a null first
	 * element, gives a null model.
	 */
	public void regenerateDocumentModel(final ObservableList<DisplayInfo> documentInfoList, final List<ComposedDocument> documents, final boolean selectionChanged) {
		docInErrorSelected = false;
		DocumentModel model = null;
		
		if (documents != null && documents.size() > 0 && documents.get(0) != null) {
			final List<ComposedDocument> assignedDocuments = new ArrayList<>();
			
			for (ComposedDocument d : documents) {
				switch (d.getDocumentStatus()) {
				case Assigned:
					assignedDocuments.add(d);
					break;
				
				default:
					docInErrorSelected = true;
					break;
				}
			}
			
			if (assignedDocuments.size() > 0) {
				model = EditionHelper.createDocumentModel(assignedDocuments.toArray(new ComposedDocument[assignedDocuments.size()]), false);
			}
		}
		changeModel(documentInfoList, model, docInErrorSelected, selectionChanged);
	}
	
	/**
	 * Only the last selected document's print intent is watched, so edits made through the shared
	 * model are committed when that document changes.
	 */
	private void addModelListeners() {
		documentModel.getSelectedDocumentArray()[documentModel.getSelectedDocumentArray().length - 1].getPrintIntent().addPropertyChangeListener(docModelListener);
	}
	
	/**
	 * Detaches docModelListener from every selected document's print intent before the model is
	 * replaced.
	 */
	private void removeModelListeners() {
		for (int i = 0; i < documentModel.getSelectedDocumentArray().length; i++) {
			final ComposedDocument document = documentModel.getSelectedDocumentArray()[i];
			document.getPrintIntent().removePropertyChangeListener(docModelListener);
		}
		documentModel.getSelectedDocumentArray()[documentModel.getSelectedDocumentArray().length - 1].getPrintIntent().removePropertyChangeListener(docModelListener);
	}
	
	/**
	 * Swaps the current document model and moves the print-intent listener to it. No listener is
	 * attached when the selection holds errors. Only the active printer asks the composition model
	 * to notify. An empty table is always reported as a selection change.
	 */
	private void changeModel(final ObservableList<DisplayInfo> documentInfoList, final DocumentModel model, final boolean hasErrors, final boolean selectionChanged) {
		documentModelTrackNumber = (model != null) ? model.hashCode() : 0;
		if (documentModelTrackNumber == 0 || model == null || documentModelTrackNumber == model.hashCode()) {
			if (documentModel != null) {// model was used before
				removeModelListeners();
			}
			documentModel = model;
			if (documentModel != null && !hasErrors) {
				addModelListeners();
			}
			final boolean notify = isActivePrinter();
			
			documentCompositionModel.setDocumentModel(documentInfoList, documentModel, hasErrors, selectionChanged || documentsToDisplay.size() < 1, notify);
		}
	}
	
	/**
	 * Runs when the watched print intent changes. It commits the model's values to every selected
	 * document, builds a fresh model from them, and pushes it to the composition model without
	 * marking a selection change. Nothing is committed when the selected document has no print
	 * specification.
	 */
	private void commitDocumentModel() {
		if (documentModel != null) {
			final ComposedDocument[] documents = documentModel.getSelectedDocumentArray();
			try {
				if (documentModel.getSelectedDocument().getPrintSpecification() != null) {
					EditionHelper.commitDocModelOnList(documentModel, documents);
					documentModel = EditionHelper.createDocumentModel(documents, false);
					final boolean notify = isActivePrinter();
					
					documentCompositionModel.setDocumentModel(getSelectedItemInHierarchy().getInfoToDisplayList(), documentModel, false, false, notify);
				}
			} catch (DocumentCommitException e1) {
				System.out.println("Edition error: cannot commit the document model");
			}
		}
	}
	
	/**
	 * Null items, which can appear in a selection list while the table refreshes, are skipped.
	 */
	private List<ComposedDocument> getSelectedComposedDocuments(final ObservableList<DisplayedDocument> observableList) {
		final List<ComposedDocument> selectedCDList = new ArrayList<>();
		
		for (DisplayedDocument item : observableList) {
			if (item == null) {
				continue;
			}
			selectedCDList.add(item.getDoc());
		}
		return selectedCDList;
	}
	
	/**
	 * The scene root ignores the mouse while the add-files dialog is open, so clicks behind the
	 * dialog are not handled. If the dialog adds nothing and the composition has no documents, the
	 * hot folder is resumed. Going over the file limit shows the maximum-files dialog.
	 */
	private void handleAddFileAction(final Event event) {
		try {
			final AddFilesDialog addFilesDialog = new AddFilesDialog(printerName);
			jobDocumentsTableView.getScene().getRoot().setMouseTransparent(true);
			boolean filesAdded = addFilesDialog.showAddFileDialog();
			jobDocumentsTableView.getScene().getRoot().setMouseTransparent(false);
			if (documentCompositionModel.getDocumentInfo().isEmpty() && !filesAdded) {
				hotFolderResume();
			}
		} catch (PrintRequestException e) {
			new InfoDialog(null, TranslationUtilities.getString("info.max.files.title"), TranslationUtilities.getString("info.max.files.message"));
		}
	}
	
	/**
	 * Rebuilds the document model after the document at lastIndex changed, but only when that
	 * document affects the current selection. With a single selection, the first two consecutive
	 * Assigned updates count as selection changes and the third does not; any other status resets
	 * the count. With several selected, only an update to the last listed selected index rebuilds
	 * the model.
	 */
	void regenerateDocumentAndChangeModelIfNeeded(final int lastIndex) {
		if (!getHasMultipleFilesSelected().get() && lastIndex == getSelectedItemIndexInHierarchy()) {
			final ComposedDocument document = jobSpecModel.getDocumentListModel().getDocument(lastIndex);
			final List<ComposedDocument> docs = new ArrayList<>(1);
			docs.add(document);
			
			if (document.getDocumentStatus().equals(ComposedDocument.DocumentStatus.Assigned)) {
				previousUnassigned++;
			} else {
				previousUnassigned = 0;
			}
			final ObservableList<DisplayInfo> info = getSelectedItemInHierarchy().getInfoToDisplayList();
			
			regenerateDocumentModel(info, docs, previousUnassigned < 3 ? true : false);
		} else {
			final List<Integer> selectedIndices = new ArrayList<>(jobDocumentsTableView.getSelectionModel().getSelectedIndices());
			if (selectedIndices.size() > 0 && selectedIndices.get(selectedIndices.size() - 1) == lastIndex) {
				final List<ComposedDocument> documents = getSelectedComposedDocuments(jobDocumentsTableView.getSelectionModel().getSelectedItems());
				regenerateDocumentModel(getSelectedItemInHierarchy().getInfoToDisplayList(), documents, false);
			}
		}
		
		updatePendingFilesStatus();
	}
	
	private int getSelectedItemIndexInHierarchy() {
		return jobDocumentsTableView.getSelectionModel().getSelectedIndex();
	}
	
	/**
	 * Refreshes one row from the current document and keeps the uninterpreted set and name icon in
	 * step with its status. Row 0 also refreshes the job name and tooltip. A document whose
	 * interpretation is reported as hanging opens the restart dialog, at most once, since the
	 * dialog's shown flag is set before it is posted.
	 */
	public void updateDisplayedDocument(final int index) {
		// getting the valid ComposedDocument
		ComposedDocument updatedComposedDocument = jobSpecModel.getDocumentListModel().getDocument(index);
		
		if (updatedComposedDocument != null) {
			DisplayedDocumentHelper.updateDisplayedDocument(updatedComposedDocument, documentsToDisplay, jobSpecModel, index, printerName);
			boolean docsInterpretted; 
			synchronized (documentsNotInterpretted) {
			    if (updatedComposedDocument.getDocumentStatus().equals(ComposedDocument.DocumentStatus.NotInterpreted)) {
	                documentsNotInterpretted.add(updatedComposedDocument.getDocumentUUID());
	            } else {
	                documentsNotInterpretted.remove(updatedComposedDocument.getDocumentUUID());
	            }
			    docsInterpretted = documentsNotInterpretted.isEmpty();
			}
			if (docsInterpretted){
				jobNameHandler.updateJobNameIcon(true);
			} else {
				jobNameHandler.updateJobNameIcon(false);
			}
			
			if(index == 0) {
				jobNameHandler.setJobName(documentsToDisplay, jobNameLabel);
				setJobNameToolTipTextAndStyle();
			}
			
			if (updatedComposedDocument.getDocumentAttributes().hasInterpretationInHanging() && !RestartAfterCrashDialog.isShown()) {
				RestartAfterCrashDialog.setIsShown(true);
				Platform.runLater(() -> new RestartAfterCrashDialog(updatedComposedDocument.getName()));
			}
		}
	}
	
	void markAsSingleFileSelected() {
		getHasMultipleFilesSelected().set(false);
	}
	
	/**
	 * Adds a row for the document at lastIndex and records it as uninterpreted if needed. It
	 * attaches the mode listener before the helper fills in the row, so the initial mode already
	 * updates the warning and error counters. A new row breaks any previous sort, so the sorted
	 * style is removed.
	 */
	void addDocumentsToDisplayedList(final int lastIndex) {
		final ComposedDocument composedDoc = jobSpecModel.getDocumentListModel().getDocument(lastIndex);
		
		if (composedDoc != null) {
			if (composedDoc.getDocumentStatus().equals(ComposedDocument.DocumentStatus.NotInterpreted)) {
			    synchronized (documentsNotInterpretted) {
			        documentsNotInterpretted.add(composedDoc.getDocumentUUID());
			    }
			}		
			
			DisplayedDocument displayedDocument = new DisplayedDocument(composedDoc);
			documentsToDisplay.add(displayedDocument);
			updateDocumentMode(displayedDocument);

			DisplayedDocumentHelper.updateDisplayedDocument(composedDoc, documentsToDisplay, jobSpecModel, lastIndex, printerName);
			jobNameHandler.updateJobNameIcon(documentsNotInterpretted.isEmpty());
		}
		//update the pending collection
		updatePendingFilesStatus();
		updateSortedStyleClass();
	}
	
	/**
	 * Adds at most one mode listener to each displayed document, so the counters are not changed
	 * twice for one mode change.
	 */
	private void updateDocumentMode(final DisplayedDocument displayedDoc) {
		if (!displayedDoc.isThereAListenerFor(DisplayedDocumentChangeListener.Type.DOCUMENT_MODE)) {
			displayedDoc.addListener(new DocumentModeListener(displayedDoc, warningAndErrorsHandler));
		}
	}
	
	private List<ComposedDocument> getSelectedDocuments() {
		final List<ComposedDocument> selectedComposedDocuments = new ArrayList<>();
		final List<Integer> selectedIndices = jobDocumentsTableView.getSelectionModel().getSelectedIndices();
		
		for (final int index : selectedIndices) {
			final ComposedDocument document = jobSpecModel.getDocumentListModel().getDocument(index);
			if (document != null) {
				selectedComposedDocuments.add(document);
			}
		}
		return selectedComposedDocuments;
	}
	
	private boolean isAtLeastOneComposedDocumentSelected() {
		return getSelectedComposedDocuments(getSelectedItemsInHierarchy()).size() > 0;
	}
	
	private boolean isOnlyOneComposedDocumentSelected() {
		return getSelectedComposedDocuments(getSelectedItemsInHierarchy()).size() == 1;
	}
	
	/**
	 * Uses the first listed selected index, not the focused row.
	 */
	private ComposedDocument getSelectedDocument() {
	    int selectedIndex = jobDocumentsTableView.getSelectionModel().getSelectedIndices().get(0);
	    return jobSpecModel.getDocumentListModel().getDocument(selectedIndex);
	}
	
	private DisplayedDocument getSelectedItemInHierarchy() {
		return jobDocumentsTableView.getSelectionModel().getSelectedItems().get(0); 
	}
	
	/**
	 * A press counts as inside the editor when the target, its parent or its grandparent has the
	 * editor's id, which covers the inner nodes of the text field. A target that is not a Node
	 * counts as outside.
	 */
	private boolean clickedOutsideTheTextArea(final MouseEvent event) {
		if (!(event.getTarget() instanceof Node)) {
			return true;
		}
		final Node target = (Node) event.getTarget();
		final Node parent = target.getParent();
		final Node grandParent = parent == null ? null : parent.getParent();
		return (grandParent == null || !jobNameText.getId().equals(grandParent.getId()))
				&& (parent == null || !jobNameText.getId().equals(parent.getId()))
				&& !jobNameText.getId().equals(target.getId());
	}
	
	/**
	 * Truncates first and strips afterwards. A 60-character name containing two stripped
	 * characters within its first 50 ends up 48 characters long.
	 */
	private String normalizeJobName(final String jobName) {
		final int newLength = Math.min(jobName.length(), JOBNAME_MAXIMUM_CHAR);
		
		String normalizedString = jobName.substring(0, newLength);
		normalizedString = normalizedString.replaceAll(JOBNAME_PATTERN, "");
		return normalizedString;
	}
	
	/**
	 * Uses a pause transition that waits some milliseconds (indicated by maxTimeBetweenSequentialClicks) after a click on job name label to decide whether the click was a single or
	 * double click event.
	 */
	private void createHandlerForSingleAndDoubleClickEvents() {
		final Duration maxTimeBetweenSequentialClicks = Duration.millis(200);
		
		clickTimer = new PauseTransition(maxTimeBetweenSequentialClicks);
		sequentialClickCount = new SimpleIntegerProperty(0);
		
		clickTimer.setOnFinished(event -> {
			final int count = sequentialClickCount.get();
			// One click selects every document, two open the name editor, and three or more within
			// the window do nothing. The counter is then reset for the next series of clicks.
			if (count == 1) {
				selectAllDocuments();
			}
			if (count == 2) {
				jobNameText.setText(jobNameLabel.getText());
				editJobName();
			}
			sequentialClickCount.set(0);
		});
	}
	
	/**
	 * Restores banner, doc box, doc box mode, collate and reverse order from jobSpecModelCopy into
	 * the job specification. The same fields except doc box mode go into the spec model. Banner
	 * enabled and page order are then read again from the user's preferences, which override the
	 * copied values.
	 */
	private void resetProductionSettings() {
		final ComposedJob currentJob = getCurrentComposedJob();
		
		currentJob.getJobSpecification().setBannerSettings(jobSpecModelCopy.getBannerSettings());
		currentJob.getJobSpecification().setDocBox(jobSpecModelCopy.getDocBox());
		currentJob.getJobSpecification().setDocBoxMode(jobSpecModelCopy.getDocBoxMode());
		currentJob.getJobSpecification().setCollate(jobSpecModelCopy.isCollate());
		currentJob.getJobSpecification().setReverseOrder(jobSpecModelCopy.getReverseOrder());
		
		jobSpecModel.setBannerSettings(jobSpecModelCopy.getBannerSettings());
		jobSpecModel.setDocBox(jobSpecModelCopy.getDocBox());
		jobSpecModel.setCollate(jobSpecModelCopy.isCollate());
		jobSpecModel.setReverseOrder(jobSpecModelCopy.getReverseOrder());
		documentCompositionModel.setJobSpecModel(jobSpecModel);
		
		resetBannerSettings();
		resetPageOrder();
	}
	
	/**
	 * Called when the orientation-and-legend dialog closes, if it was opened with resetSelection
	 * true.
	 */
	@Override
	public void contextualDialogClosed() {
		resetToPreviousSelection();
	}
	
	/**
	 * selectIndices needs the first index separately, so the saved list is split into its head and
	 * an array of the rest.
	 */
	private void resetToPreviousSelection() {
		if (!previousSelectedDocuments.isEmpty()) {
			jobDocumentsTableView.getSelectionModel().clearSelection();
			int[] indices = new int[previousSelectedDocuments.size() - 1];
			int firstIndex = previousSelectedDocuments.get(0);
			
			for (int i = 1; i < previousSelectedDocuments.size(); i++) {
				indices[i - 1] = previousSelectedDocuments.get(i);
			}
			jobDocumentsTableView.getSelectionModel().selectIndices(firstIndex, indices);
			previousSelectedDocuments.clear();
		}
	}
	
	private void unmarkAddFileAreaAsWarning() {
		addFileArea.getStyleClass().remove(ADD_FILE_AREA_WARNING_STYLE_CLASS);
	}
	
	private void markAddFileAreaAsWarning() {
		addFileArea.getStyleClass().add(ADD_FILE_AREA_WARNING_STYLE_CLASS);
	}
	
	private boolean isContradictionRaised() {
		return contradictionRaised;
	}
	
	private BooleanProperty getHasMultipleFilesSelected() {
		return hasMultipleFilesSelected;
	}
	
	private void fillBannerPreferences(final PrintRequest pr) {
        BannerHelper.commitBannerDataToPrintRequest(pr, printerName);
    }
	
	public JobNameHandler getJobNameHandler() {
		return jobNameHandler;
	}
	
	public WarningsAndErrorsHandler getWarningsAndErrorsHandler() {
		return warningAndErrorsHandler;
	}
	
	public DocumentContradictionListener getContradictionListener() {
		return contradictionListener;
	}
	
	public SimpleDoubleProperty getParentWidthProperty() {
		return jobCompositionControllerWidthProperty;
	}
	
	/**
	 * Connects contradiction events to the panel. The add area gets a warning style while any
	 * contradictions exist. When a tile reports contradictions, the print state is recomputed
	 * right away; when they clear, only the flag is reset.
	 */
	private class DocumentContradictionListener extends ContradictionListener {
		@Override
		protected void contradictionsCleared() {
			unmarkAddFileAreaAsWarning();
		}
		
		@Override
		protected void contradictionsAdded() {
			markAddFileAreaAsWarning();
		}
		
		@Override
		protected void tileContradictionsChanged(final boolean hasContradictions) {
			if (hasContradictions) {
				contradictionRaised = true;
				updatePrintState();
			} else {
				contradictionRaised = false;
			}
			
		}
		
		@Override
		protected void errorHandlingModelChanged() {
			addRemoveContradictionListener();
			
		}
	}
	
	/**
	 * Handles events by property name: tooltip refresh on name, template listener switch, template
	 * renames on a new thread, removing the selection after a cross-printer drop, and naming the
	 * job.
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		if (("name").equals(evt.getPropertyName())) {
			setJobNameToolTipTextAndStyle();
		} else if (("JobTemplateChange").equals(evt.getPropertyName())) {
			addJobTemplateChangedListener((Template) evt.getOldValue(), (Template) evt.getNewValue());
		} else if (("documentTemplateNameChanged").equals(evt.getPropertyName())) {
			new Thread(new AppliedTemplateChangeHandler(evt, this, printerName)).start();
		} else if ("dropCrossPrinter".equals(evt.getPropertyName())) {
			removeMultipleDocumentsFromHierarchy();
		} else if ("jobNamed".equals(evt.getPropertyName())) {
			nameJob((String) evt.getNewValue());
		}
	}
	
	/**
	 * Gives every document that used initialTemplateName the new name. Rows that exist are
	 * refreshed later on the FX thread, and the sorted style is removed because a template change
	 * can change the order.
	 */
	public void updateDocumentsWithNewTemplateName(final String initialTemplateName, final String newTemplateName) {
		List<ComposedDocument> composedDocuments = getCurrentComposedJob().getComposedDocuments();
		
		for (int index = 0; index < composedDocuments.size(); index++) {
			ComposedDocument doc = composedDocuments.get(index);
			if (doc.getTemplateName().equals(initialTemplateName)) { //document's template was deleted/renamed
				doc.setDocumentTemplateName(newTemplateName);
				
				if (index < documentsToDisplay.size()) {
					int indexToUpdate = index;
					
					Platform.runLater(() -> updateDisplayedDocument(indexToUpdate));
					updateSortedStyleClass();
				}
			}
		}
	}
	
	/**
	 * Moves this controller's listener from the old template to the new one, so name changes on
	 * the current job template update the tooltip. The new template must not be null.
	 */
	private void addJobTemplateChangedListener(final Template oldTemplate, final Template newTemplate) {
		if (oldTemplate != null) {
			oldTemplate.removePropertyChangeListener(this);
		}
		newTemplate.addPropertyChangeListener(this);
	}
	
	/**
	 * Before a drop on the documents area is handled, the composition model's initial active
	 * printer is cleared.
	 */
	public void setDragOverList(final HandleDragOverEventInTemplateCard over, final HandleDragDropedEventOnTemplateBasket droppedEvent) {
		documentsArea.setOnDragOver(over);
		documentsArea.setOnDragDropped(event -> {
			SettingsEditorContext.getInstance().getJobCompositionModel().setInitialActivePrinter(EMPTY_STRING);
			droppedEvent.handle(event);
		});
	}
	
	/**
	 * A template whose name is the default-name key shows the translated factory default name.
	 * With no job template set, the job's temporary template name is used.
	 */
	private String getJobTemplateName() {
		String jobTemplateName;
		
		if (documentCompositionModel.getJobTemplate() == null) {
			jobTemplateName = getCurrentComposedJob().getTemporaryTemplate().getName();
		} else {
			jobTemplateName = documentCompositionModel.getJobTemplate().getName().equals("@DEFAULT_NAME_KEY@")
					? TranslationUtilities.getString("templateManagement.value.factoryDefaultTemplateName")
					: documentCompositionModel.getJobTemplate().getName();
		}
		
		return jobTemplateName;
	}
	
	/**
	 * Both add buttons show the drag text naming the job template, and their icons get the drag
	 * style class.
	 */
	public void changeToDragMode() {
		final String addButtonLabelText = TranslationUtilities.getString(DRAG_DOCUMENT_BUTTON_TEXT, getJobTemplateName());
		changeBigAddDocumentsButtonToDragMode(addButtonLabelText);
		changeSmallAddDocumentsButtonToDragMode(addButtonLabelText);
	}
	
	/**
	 * Restores the add text only below ComposedJob.MAX_DOCUMENTS, so a full job keeps the
	 * maximum-reached text that setAddEnabled set.
	 */
	public void changeToAddMode() {
		if (documentsToDisplay.size() < ComposedJob.MAX_DOCUMENTS) {
			changeBigAddDocumentsButtonToAddMode();
			changeSmallAddDocumentsButtonToAddMode();
		}
	}
	
	private void changeBigAddDocumentsButtonToDragMode(final String buttonLabelText) {
		addDocumentsLabel.setText(buttonLabelText);
		addDocumentsButton.getStyleClass().add(DRAG_ICON_NEEDED_STYLE_CLASS);
	}
	
	private void changeBigAddDocumentsButtonToAddMode() {
		addDocumentsLabel.setText(TranslationUtilities.getString(ADD_DOCUMENT_BOTTON_TEXT));
		addDocumentsButton.getStyleClass().remove(DRAG_ICON_NEEDED_STYLE_CLASS);
	}
	
	private void changeSmallAddDocumentsButtonToDragMode(final String buttonLabelText) {
		addFileButton.setText(buttonLabelText);
		addFilePlusImage.getStyleClass().add(DRAG_ICON_NEEDED_STYLE_CLASS);
	}
	
	private void changeSmallAddDocumentsButtonToAddMode() {
		addFileButton.setText(TranslationUtilities.getString(ADD_DOCUMENT_BOTTON_TEXT));
		addFilePlusImage.getStyleClass().remove(DRAG_ICON_NEEDED_STYLE_CLASS);
	}
	
	private ComposedJob getCurrentComposedJob() {
		return getPublisherJobComposition().getJob();
	}
	
	/**
	 * The cell and row factories share allDocumentsAddedToJob, so updating it here changes how
	 * rows show pending files.
	 */
	private void updatePendingFilesStatus() {
		allDocumentsAddedToJob.set(getPublisherJobComposition().allFilesQueued());
	}
	
	private JobComposition getPublisherJobComposition() {
		return PublisherContextManager.getInstance(printerName).getJobCompositionManager().getPublisherJobComposition();
	}

    /**
     * The job is built from the current selection on the calling thread before being handed to the
     * executor, so later selection changes do not affect what gets printed.
     */
    public void printSelectedDocuments() {
	    isPrintingSelection.set(true);
		executePrint(getSelectedDocsJob());
    }	

	public boolean getDocInErrorSelected() {
		return docInErrorSelected;		
	}
	
	/**
	 * Marks the printer disconnected, removes every listener from the model's change support, and
	 * cancels running interpretations. It then suspends the hot folder so no new files arrive, and
	 * finally empties the job.
	 */
	protected void disconnectPrinter() {
		documentCompositionModel.isPrinterConnectedProperty().set(false);
	    documentCompositionModel.getChangeSupport().removeAllListeners();
	    
	    final PublisherInterpretationManager interpretationManager = (PublisherInterpretationManager) PublisherContextManager
				.getInstance(printerName).getJobCompositionManager().getInterpretationManager();
		interpretationManager.cancelCurrentInterpretations();
		PublisherContextManager.getInstance(printerName).getHotFolderManager().suspend();
        removeAllDocumentsFromHierarchy();
	}

	public boolean getPrinterDisconected() {
		return printerDisconected;		
	}

    protected String getJobName() {
        return jobName;
    }

    /**
     * Only removes the sorted indicator. The document order stays as it is.
     */
    public void updateSortedStyleClass() {
        removeStyleClassFromHeader(COLUMN_SORTED_STYLECLASS);
    }

    
    /**
     * Fires when the watched print intent changes. It writes the shared model back to every
     * selected document.
     */
    private class DocumentModelListener implements PropertyChangeListener {
        @Override
        public void propertyChange(final PropertyChangeEvent evt) {
            commitDocumentModel();
        }
    }
    
   

    /**
     * Any change to the spec model is copied into the job specification first, then the buttons
     * are recomputed, so updatePrintState sees the values just copied.
     */
    private class JobCompositionRulesHandler implements PropertyChangeListener {

        @Override
        public void propertyChange(final PropertyChangeEvent evt) {
            updateJobSpecInfo();
            updatePrintState();
            
        }
    }
    
    /**
     * Events that change the UI are moved to the FX thread with runLater. AutoPrintRequest calls
     * executePrint directly, since that only queues work on the executor, and only the active
     * printer's controller prints. Unknown event names are ignored.
     */
    private class JobManagerListener implements PropertyChangeListener
    {
        @Override
        public void propertyChange(final PropertyChangeEvent evt) {
            switch (evt.getPropertyName()) {
                case "NewComposedJob":
                    Platform.runLater(() -> newComposedJob((ComposedJob) evt.getOldValue(), (ComposedJob) evt.getNewValue(), false));
                    break;
                case "NewAutoPrintComposedJob":
                    Platform.runLater(() -> newComposedJob((ComposedJob) evt.getOldValue(), (ComposedJob) evt.getNewValue(), true));
                    break;
                case "AutoPrintRequest":
                    if (printerName.equals(SettingsEditorContext.getInstance().getJobCompositionModel().getActivePrinter())) {
                        executePrint();
                    }
                    break;
                case "UpdateComposedJob":
                    Platform.runLater(() -> updateComposedJob((ComposedJob) evt.getOldValue(), (ComposedJob) evt.getNewValue()));
                    break;
                case "RunAbRequest":
                    Platform.runLater(() -> runAB());
                    break;
                case "MaxNrOfFilesExceeded":
                    Platform.runLater(() -> new InfoDialog(null, TranslationUtilities.getString("info.max.files.title"), TranslationUtilities.getString("info.max.files.message")));
                    break;
            }
        }
    }
}
