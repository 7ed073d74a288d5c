package com.syveno.publisher.client.ui.application.floatingWindow;

import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.io.IOException;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextArea;
import javafx.scene.layout.AnchorPane;

/**
 * Not a window. It builds the save-options pane from FXML, and getContent hands it to a window
 * that embeds it.
 */
public class SavingJobWindowOptions {

    /**
     * The Saving job window FXML file address.
     */
    private static final String SAVING_JOB_WINDOW_FXML_FXML = "SavingJobWindowFXML.fxml";
    /**
     * The Exception message in case the FXML file can not be loaded.
     */
    private static final String FXML_LOAD_ERROR = "Unable to load FXML from SavingJobWindow";

    /**
     * The Save links only label.
     */
    private static final String SAVE_LINKS_ONLY_RESOURCE = TranslationUtilities.getString("saveload.preference.links");
    /**
     * The Save documents label.
     */
    private static final String SAVE_DOCUMENTS_RESOURCE = TranslationUtilities.getString("saveload.preference.documents");
    /**
     * The Notes label.
     */
    private static final String NOTES_LABEL = TranslationUtilities.getString("saveload.job.notes");
    /**
     * The Save mode label.
     */
    private static final String SAVE_MODE = TranslationUtilities.getString("save.window.save.mode");

    @FXML
    private AnchorPane saveContainer;
    @FXML
    private RadioButton saveDocuments;
    @FXML
    private RadioButton saveLinks;
    @FXML
    private TextArea documentTextArea;
    @FXML
    private Label documentLabel;
    @FXML
    private Label saveModeLabel;


    /**
     * Instantiates a new Saving job window options.
     */
    public SavingJobWindowOptions() {
        // The FXML must load first, because setLabels uses the injected controls.
        loadContentFXML();
        setLabels();
    }

    /**
     * Loads the content of the window from a FXML file.
     */
    private void loadContentFXML() {
        FXMLLoader loader = new FXMLLoader(SavingJobWindowOptions.class.getResource(SAVING_JOB_WINDOW_FXML_FXML));
        loader.setController(this);
        try {
            loader.load();
        } catch (IOException e) {
            Log.logError(this, FXML_LOAD_ERROR, e);
        }
    }

    /**
     * Sets the labels.
     */
    private void setLabels(){
        saveDocuments.setText(SAVE_DOCUMENTS_RESOURCE);
        saveLinks.setText(SAVE_LINKS_ONLY_RESOURCE);
        // documentLabel carries the notes caption, since documentTextArea holds the notes that
        // getNotes returns.
        documentLabel.setText(NOTES_LABEL);
        saveModeLabel.setText(SAVE_MODE);
    }

    /**
     * Checks if is saved documents option is selected.
     *
     * @return the boolean value of saveDocument radio button (true is selected, false is not)
     */
    public boolean isSaveDocumentsOptionSelected() {
        return saveDocuments.isSelected();
    }

    /**
     * Gets the notes.
     *
     * @return the notes string
     */
    public String getNotes() {
        return documentTextArea.getText();
    }

    /**
     * Gets the content of the floatingWindow.
     *
     * @return the content
     */
    public AnchorPane getContent() {
        return saveContainer;
    }

    /**
     * Sets the link option selected.
     *
     * @param value true if the linkOption is selected.
     */
    public void setLinkOptionSelected(Boolean value) {
        // The two buttons are always set to opposite states. A null value throws when it is
        // unboxed.
        saveLinks.setSelected(value);
        saveDocuments.setSelected(!value);
    }

    /**
     * Disable links radioButton so cannot be selected.
     */
    public void disableLinks(){
        // Disabling links also forces the documents option on.
        saveLinks.setDisable(true);
        saveDocuments.setSelected(true);
    }
}
