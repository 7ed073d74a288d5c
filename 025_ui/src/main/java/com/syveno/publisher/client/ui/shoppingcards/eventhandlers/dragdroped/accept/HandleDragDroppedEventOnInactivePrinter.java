/*
 * Handles files dropped on the printer that is not currently selected: it switches the selection
 * to that printer, then adds the files to a job for it on a later FX pulse. Drops from inside the
 * application carry a map of file wrappers keyed by path on the dragboard; external drops carry
 * plain files that go through the inherited folder flattening. For internal drops whose dragboard
 * also holds RTF, the document composition of the printer the model reports as inactive at that
 * moment is notified once the add succeeds.
 */
package com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragdroped.accept;

import com.syveno.publisher.client.logic.api.print.PrintRequestException;
import com.syveno.publisher.client.logic.composition.DragAndDropFileWrapper;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.AddFilesDialog;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.composition.printerSelection.PrinterSelectionHelper;
import com.syveno.publisher.client.ui.application.templates.TemplateSelector;
import com.syveno.publisher.client.ui.composition.edition.tiles.InfoDialog;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.logging.Level;

import javafx.application.Platform;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;

public class HandleDragDroppedEventOnInactivePrinter extends HandleDragDropedEventOnTemplateBasket {

    // Files dragged from inside the application, taken from the dragboard
    private LinkedHashMap<String, DragAndDropFileWrapper> filesFromDND;

    private static final String ADD_FILES_EXCEPTION_EXCEEDED_FILES = "Maximum number of files has been reached";
    /**
     * Set in handle from whether the dragboard holds RTF; only the internal-drop path reads it,
     * and that path resets it after notifying.
     */
    private boolean notifyOn = false;

    public HandleDragDroppedEventOnInactivePrinter(String printerName) {
        this.printerName = printerName;
    }

    @Override
    public void handle(DragEvent dragDropedEvent) {
        Dragboard db = dragDropedEvent.getDragboard();
        // A non-null gesture source means the drag started in this application, so the wrapper map
        // is read instead of the dragboard's file list.
        if (dragDropedEvent.getGestureSource() != null) { // Files are being dragged from inside the Application
            filesFromDND = (LinkedHashMap) db.getContent(DragAndDropFileWrapper.FILES_FOR_DND);
            processDraggedFilesFromInside(filesFromDND);
        } else {
            if (db.hasFiles()) {
                super.proccesDraggedFiles(db.getFiles());
            }
        }
        // Assigned after the add call but still in time, because both add paths defer their work
        // with Platform.runLater, so the code that reads notifyOn runs after handle returns.
        notifyOn = (db.getRtf() != null);
        dragDropedEvent.setDropCompleted(true);
        dragDropedEvent.consume();
        TemplateSelector.getInstance().close();
    }
    
    private void nofityDropOnOtherPrinter(){
        if(notifyOn) {
            String inactivePrinter = SettingsEditorContext.getInstance().getJobCompositionModel().getInactivePrinter();
            SettingsEditorContext.getInstance().getJobCompositionModel().getDocumentComposition(inactivePrinter).notifyDropOnOtherPrinter();
            notifyOn = false;
        }
    }

    @Override
    protected void addFilesToJobList(List<File> documentsToAdd, boolean savePath) {
        switchPrinter();
        // Deferred so the files are added on a later run of the FX thread, after the printer
        // switch call has returned.
        Platform.runLater(() -> {
            try {
                super.addFilesToJobList(documentsToAdd, savePath);
            } catch (Exception e) {
                // This runs outside the parent's try block, so a PrintRequestException here is
                // handled by showing the info dialog directly.
                if (e instanceof PrintRequestException) {
                    new InfoDialog(null, TranslationUtilities.getString("info.max.files.title"),
                            TranslationUtilities.getString("info.max.files.message"));
                    Log.Trace.log(Level.INFO, ADD_FILES_EXCEPTION_EXCEEDED_FILES, e);
                } else {
                    e.printStackTrace();
                }
            }
        });
    }

    private void processDraggedFilesFromInside(LinkedHashMap<String, DragAndDropFileWrapper> dndFiles) {
        List<File> filesToAdd = new ArrayList<>();
        for (String file : dndFiles.keySet()) {
            // Only the map keys, the file paths, become File objects; the wrappers themselves are
            // passed on alongside them.
            filesToAdd.add(new File(file));
        }
        addFilesToJobList(filesToAdd, dndFiles, false);
    }

    private void switchPrinter() {
        // Example: with logged-in printers [P1, P2] and printerName P2, the names differ, so a P2
        // click is simulated.
        boolean isPrimaryPrinter = PublisherContextManager.getLoggedInPrinterNames().get(0).equals(printerName);
        PrinterSelectionHelper.selectPrinter(isPrimaryPrinter ? PrinterSelectionHelper.Messages.P1CLICK
                : PrinterSelectionHelper.Messages.P2CLICK);
    }
    
    private void addFilesToJobList(List<File> documentsToAdd, LinkedHashMap<String, DragAndDropFileWrapper> dndFiles, boolean savePath) {
        switchPrinter();
        Platform.runLater(() -> {
            AddFilesDialog addFilesLogic = new AddFilesDialog(printerName);
            try {
                addFilesLogic.addFilesToJob(documentsToAdd, dndFiles, savePath);
                // Notification happens only after the add has succeeded; a PrintRequestException
                // skips it and leaves notifyOn set.
                nofityDropOnOtherPrinter();
            } catch (PrintRequestException e) {
                new InfoDialog(null, TranslationUtilities.getString("info.max.files.title"),
                        TranslationUtilities.getString("info.max.files.message"));
                Log.Trace.log(Level.INFO, ADD_FILES_EXCEPTION_EXCEEDED_FILES, e);
            }
        });
    }
}
