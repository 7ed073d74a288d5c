package com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragdroped.accept;

import com.syveno.publisher.client.logic.api.print.PrintRequestException;
import com.syveno.publisher.client.ui.application.AddFilesDialog;

import java.io.File;
import java.util.List;

/**
 * This Class adds the files dropped on the template basket to the job
 *
 */
public class HandleDragDropedEventOnTemplateBasket extends HandleDragDropedEventAccepted {

    /**
     * Adds the files to this printer's job without a specific template; printerName must be set
     * before the drop.
     */
    @Override
    protected void addFilesToJobList(List<File> documentsToAdd, boolean savePath) throws PrintRequestException {
        new AddFilesDialog(printerName).addFilesToJob(documentsToAdd, savePath);
    }
}
