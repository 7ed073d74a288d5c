/*
 * Handles a file drop on the template area: dropped folders are flattened into their files, and
 * subclasses decide how the resulting list is added to a job. A PrintRequestException from that
 * step is shown as the max-files info dialog. Every drop is marked completed and consumed, and the
 * template selector is closed, whether or not the dragboard held files.
 */
package com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragdroped.accept;

import com.syveno.publisher.client.logic.api.print.PrintRequestException;
import com.syveno.publisher.client.ui.application.PublisherSelectMainStage;
import com.syveno.publisher.client.ui.application.templates.TemplateSelector;
import com.syveno.publisher.client.ui.composition.edition.tiles.InfoDialog;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragdroped.HandleDragDropedInsideTemplateBasketAndCard;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;

public abstract class HandleDragDropedEventAccepted extends HandleDragDropedInsideTemplateBasketAndCard {

    private static final String WARNING_MESSAGE = TranslationUtilities.getString("info.max.files.message");
    private static final String WARNING_DIALOG_TITLE = TranslationUtilities.getString("info.max.files.title");

    @Override
    public void handle(DragEvent dragDropedEvent) {
        Dragboard db = dragDropedEvent.getDragboard();
        if (db.hasFiles()) {
            proccesDraggedFiles(db.getFiles());
        }
        dragDropedEvent.setDropCompleted(true);
        dragDropedEvent.consume();
        TemplateSelector.getInstance().close();
    }

    protected void proccesDraggedFiles(List<File> dragedFiles) {
        List<File> filesToAdd = getProccesedFilesAfterDragDroped(dragedFiles);
        // Files from a drop are always added with savePath false.
        addFilesToJob(filesToAdd, false);
    }

    //Flattens folders into their files; a single empty folder is kept only when nothing else was dropped
    private List<File> getProccesedFilesAfterDragDroped(List<File> dragedFiles) {
        List<File> acceptedFiles = new ArrayList<>();
        List<File> emptyFolders = new ArrayList<>();
        extractFiles(dragedFiles.toArray(new File[dragedFiles.size()]), acceptedFiles, emptyFolders);

        // Example: dropping folder A, which holds report.pdf and an empty folder B, yields
        // [report.pdf]; dropping only the empty folder B yields [B]; dropping two empty folders
        // yields an empty list.
        return (acceptedFiles.size() == 0 && emptyFolders.size() == 1) ? emptyFolders : acceptedFiles;
    }

    private void extractFiles(File[] files, List<File> extractedFiles, List<File> emptyFolders) {
        for (File f : files) {
            if (f.isDirectory()) {
                // Recurses into non-empty folders at any depth, so a file deep in a tree is added
                // the same as one dropped directly; an empty folder is set aside instead of being
                // added.
                if (f.listFiles().length > 0) {
                    extractFiles(f.listFiles(), extractedFiles, emptyFolders);
                } else {
                    emptyFolders.add(f);
                }
            } else {
                extractedFiles.add(f);
            }
        }
    }

    private void addFilesToJob(List<File> files, boolean savePath) {
        try {
            addFilesToJobList(files, savePath);
        } catch (PrintRequestException e) {
            new InfoDialog(PublisherSelectMainStage.getRoot(), WARNING_DIALOG_TITLE, WARNING_MESSAGE);
        }
    }

    /**
     * Implementations receive the flattened list and may throw PrintRequestException, which
     * addFilesToJob turns into the info dialog.
     */
    protected abstract void addFilesToJobList(List<File> documentsToAdd, boolean savePath) throws PrintRequestException;

}
