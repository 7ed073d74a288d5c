package com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragdroped.accept;

import com.syveno.publisher.client.logic.api.print.PrintRequestException;
import com.syveno.publisher.client.ui.application.AddFilesDialog;

import java.io.File;
import java.util.List;

/**
 * This Class adds the files dropped on a template card to the job, using a copy of the card's template
 *
 */
public class HandleDragDropedEventOnTemplateCard extends HandleDragDropedEventAccepted {

    @Override
    protected void addFilesToJobList(List<File> documentsToAdd, boolean savePath) throws PrintRequestException {
        // Requires setTemplateCardModel first. A clone is passed so the card's own template object
        // is not the one given to the job.
        new AddFilesDialog(printerName).prepareAndAddFilesToJob(documentsToAdd, model.getTemplate().clone(), savePath);
    }
}
