package com.syveno.publisher.client.ui.application.floatingWindow;

import com.syveno.publisher.client.data.jobfile.LoadJobContext;
import com.syveno.publisher.client.ui.application.ojz.OjzDocumentListModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.io.IOException;
import java.util.UUID;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextArea;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;

/**
 * Load options dialog for a saved job. The constructor blocks in showAndWait until the window
 * closes, so callers read getCloseChoice and getLoadOption once the constructor returns.
 */
public class LoadingJobWindow extends FloatingWindowWithOptionBar {

    /**
     * The End Line.
     */
    private static final char ENDLINE = '\n';
    /**
     * The Loading window FXML file address.
     */
    private static final String LOADING_JOB_WINDOW_FXML_FXML = "LoadingJobWindowFXML.fxml";
    /**
     * The Exception message in case the FXML file can not be loaded.
     */
    private static final String FXML_LOAD_ERROR = "Unable to load FXML from LoadingJobWindow";
    /**
     * The Double dot string.
     */
    private static final String DOUBLE_DOT = ": ";
    /**
     * The Null string.
     */
    private static final String NULL_STRING = "";
    /**
     * The Radio button 2 label.
     */
    private static final String LOAD_RADIO_TWO = TranslationUtilities.getString("preferences.dialog.options.multiPage");
    /**
     * The Css file address.
     */
    private static final String CSS_ADDRESS = LoadingJobWindow.class.getResource("LoadingJobWindowStyle.css").toExternalForm();
    /**
     * The Title.
     */
    private static final String TITLE = TranslationUtilities.getInstance().toString("saveload.load.options.title");
    /**
     * The Document label.
     */
    private static final String DOCUMENT_LABEL = TranslationUtilities.getInstance().toString("saveload.load.options.documentList");
    /**
     * The Warning message.
     */
    private static final String WARNING_MESSAGE = TranslationUtilities.getInstance().toString("saveload.ojz.label.incompatibleSettings");
    /**
     * The Loading job label.
     */
    private static final String LOAD_LABEL = TranslationUtilities.getInstance().toString("saveload.load.options.mode");
    /**
     * The Notes label.
     */
    private static final String NOTES_LABEL = TranslationUtilities.getInstance().toString("saveload.job.notes");
    /**
     * The Printer model label.
     */
    private static final String PRINTER_MODEL = TranslationUtilities.getInstance().toString("saveload.job.printer.model");
    /**
     * The Load mode radio button 1.
     */
    private static final String RADIO_BUTTON_ONE = TranslationUtilities.getInstance().toString("saveload.load.options.mode.docOnly");
    /**
     * The Load mode radio button 2.
     */
    private static final String RADIO_BUTTON_TWO = TranslationUtilities.getInstance().toString("saveload.load.options.mode.full");

    /**
     * Only the OK handler sets 1. Any other way of closing leaves closeChoice at its initial
     * CANCEL_CHOICE (0).
     */
    private static final int OK_CHOICE = 1;

    public static final int CANCEL_CHOICE = 0;

    public static final int ONLY_DOC = 0;

    /**
     * loadOption only ever holds ONLY_DOC (0) or ORIGINAL_SETTINGS (3).
     */
    public static final int ORIGINAL_SETTINGS = 3;

    /**The close dialog choice.  */
    private int closeChoice = CANCEL_CHOICE ;


    /**The load option.  */
    private int loadOption = ONLY_DOC;

    @FXML
    private AnchorPane loaderContainer;
    @FXML
    private Label printerModelLabel;
    @FXML
    private Label documentLabel;
    @FXML
    private TextArea documentTextArea;
    @FXML
    private HBox warningBox;
    @FXML
    private Label warningLabel;
    @FXML
    private AnchorPane notesPane;
    @FXML
    private Label notesLabel;
    @FXML
    private TextArea notesTextArea;
    @FXML
    private Label loadLabel;
    @FXML
    private RadioButton onlyDocuments;
    @FXML
    private RadioButton originalSettings;
    @FXML
    private Label infoLabel;
    /**
     *  The Printer model.
     */
    private String printerModel;

    /**
     * The Document List Model of the document to be loaded.
     */
    private OjzDocumentListModel dlm;

    /**
     * Boolean value to check if the printer model is the same as the one used to create the job.
     */
    private boolean samePrinterModel = false;
    /**
     * Boolean value to check if the job was saved in a one point three version.
     */
    private boolean atLeastOps3 = false;

    /**
     * The job notes.
     */
    private String jobNotes;

    /**
     * Whether the printer model is the same as the one used to create the job.
     */
    private SimpleBooleanProperty samePrinter;

    /**
     * Instantiates a new load window.
     *
     * @param dlm the document list model
     * @param loadContext the job context
     * @param jobNotes the notes previously saved
     *
     */
    public LoadingJobWindow(OjzDocumentListModel dlm, LoadJobContext loadContext, String jobNotes) {
        super(TITLE, CSS_ADDRESS);
        this.dlm = dlm;
        this.samePrinterModel = loadContext.samePrinterModel;
        this.atLeastOps3 = loadContext.atLeastOPS3;
        this.printerModel = loadContext.jobPrinterModel;
        this.jobNotes = jobNotes;
        this.samePrinter = new SimpleBooleanProperty(samePrinterModel);
        // Must run before setContent, because setContent and setLabels use the fields that the
        // FXML loader injects.
        loadContentFXML();
        attachWindowCloseButton();
        addButtonHandlers();
        setContent();
        // The window is hidden first and then shown with showAndWait. This call blocks until OK or
        // Cancel closes it.
        hide();
        showAndWait();
    }

    /**
     * Loads the content of the window from a FXML file.
     */
    private void loadContentFXML(){
        FXMLLoader loader = new FXMLLoader(LoadingJobWindow.class.getResource(LOADING_JOB_WINDOW_FXML_FXML));
        loader.setController(this);
        try {
            loader.load();
        } catch (IOException e) {
            Log.logError(this, FXML_LOAD_ERROR, e);
        }
    }

    /**
     * Sets the content.
     */
    private void setContent() {
        floatingWindowContent.getChildren().add(loaderContainer);
        setLabels();
        // Original settings are offered only when the printer model matches and the job was saved
        // with at least OPS3. In that case the option is preselected and loadOption is set to
        // match. Otherwise the button is disabled and loadOption stays ONLY_DOC.
        if (samePrinterModel && atLeastOps3) {
            setLoadOptions(ORIGINAL_SETTINGS, LOAD_RADIO_TWO);
            originalSettings.setSelected(true);
        } else {
            originalSettings.setDisable(true);
        }
        populateDocumentArea();
        setWarningBox();
        setNotes();
    }

    /**
     * Sets the labels.
     */
    private void setLabels(){
        printerModelLabel.setText(PRINTER_MODEL + DOUBLE_DOT + printerModel);
        documentLabel.setText(DOCUMENT_LABEL);
        loadLabel.setText(LOAD_LABEL);
        notesLabel.setText(NOTES_LABEL);
        warningLabel.setText(WARNING_MESSAGE);
        onlyDocuments.setText(RADIO_BUTTON_ONE);
        originalSettings.setText(RADIO_BUTTON_TWO);
        infoLabel.setText(NULL_STRING);
    }
    /**
     * Populate the text area with the document list.
     */
    private void populateDocumentArea() {
        String docString = NULL_STRING;
        /* Adding a document to the list */
        for (UUID id : dlm.getDocumentErrorMap().keySet()){
            if(!dlm.getBrokenLinksMap().containsKey(id)){
                String s = dlm.getDocumentNameMap().get(id);
                docString += s;
                docString += ENDLINE;
            }
        }

        documentTextArea.setText(docString);
        documentTextArea.setEditable(false);
    }

    /**
     * Sets the warning box.
     */
    private void setWarningBox(){
        // Both managed and visible are bound, so the warning takes no layout space while hidden.
        // It shows only when the printer model differs.
        warningBox.managedProperty().bind(samePrinter.not());
        warningBox.visibleProperty().bind(samePrinter.not());
    }

    /**
     * Sets the notes.
     */
    private void setNotes(){
        // jobNotes must not be null. Empty notes hide the pane and unmanage it, so the layout
        // closes the gap.
        if(!jobNotes.isEmpty()){
            notesTextArea.setText(jobNotes);
            notesTextArea.setEditable(false);
        } else {
            notesPane.setManaged(false);
            notesPane.setVisible(false);
        }
    }

    /**The close dialog choice.  @return the close dialog choice  */
    public int getCloseChoice() {
        return closeChoice;
    }

    /**The load option.  @return the load option  */
    public int getLoadOption() {
        return loadOption;
    }

    /**
     * Adds the button handlers.
     */
    private void addButtonHandlers() {
        /* Handler for the Okay button */
        okButton.setOnMouseReleased(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                setCloseChoice(OK_CHOICE);
            }
        });
        /* Handler for the Cancel button. */
        cancelButton.setOnMouseReleased(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                setCloseChoice(CANCEL_CHOICE);
            }
        });
    }

    /**
     * Sets the close choice.
     *
     * @param b        the new closing value
     */
    private void setCloseChoice(int b) {
        closeChoice = b;
        closeThisWindow();
    }

    /**
     * Sets the Load option.
     *
     * @param b        the option value
     * @param radioOne the label of the option selected
     */
    private void setLoadOptions(int b, String radioOne) {
        // The option value and the info text change together. ORIGINAL_SETTINGS shows the
        // multi-page text, and ONLY_DOC clears it.
        loadOption = b;
        infoLabel.setText(radioOne);
    }

    @FXML
    private void handleButtonOne(ActionEvent event) {
        setLoadOptions(ONLY_DOC, NULL_STRING);
    }

    @FXML
    private void handleButtonTwo(ActionEvent event) {
        setLoadOptions(ORIGINAL_SETTINGS, LOAD_RADIO_TWO);
    }

}
