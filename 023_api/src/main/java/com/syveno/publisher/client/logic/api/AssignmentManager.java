package com.syveno.publisher.client.logic.api;

import com.syveno.publisher.client.data.able.PrintSolution;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.PrintIntent;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.data.settings.MediaSelection;
import com.syveno.publisher.client.data.specification.PrintSpecification;

/**
 * IPF assignment interface. Once the user is ready to click the print button, the first thing to do is to commit the
 * print solution.
 */
public interface AssignmentManager {

    /**
     * @param oce_oldJob
     * @param oce_newJob
     */
    void newJob(final ComposedJob oce_oldJob, final ComposedJob oce_newJob);

    /**
     * Method to compute a PrintSpecification to be sent to the printer
     *
     * @param document
     * @param selectedMediaSelection
     * @param orientation    (frontside, backside)
     * @param queueId
     * @param printIntent
     */
    PrintSpecification createPrintSpecification(final ComposedDocument document,
            final MediaSelection selectedMediaSelection, final InputOrientation orientation, final String queueId,
            final PrintIntent printIntent);

    /**
     * Takes no arguments and returns nothing, so any refreshed status has to be read back through
     * other calls afterwards.
     */
    void refreshStatuses();

    /**
     * This commits a chosen solution from the UI. The commit does two things: It adapts the solution to the current settings,
     * media and layout so that all are consistent. After that, it stores it in the model (possibly on the server) so it can be
     * used in printing.
     *
     * @param maxPrintableWidth
     * @param forceMultipagePdfToOneFile
     * @param isIPF
     * @param document
     * @param bestPrintSolution
     * @param shouldMarkAsError     if the document is marked as an error when there is no solution.
     */
    void commitPrintSolution(final double maxPrintableWidth, final boolean forceMultipagePdfToOneFile, final boolean isIPF, final ComposedDocument document, final PrintSolution bestPrintSolution,
            final boolean shouldMarkAsError);

    /**
     * A helper method that sets the best matched solution for the given document, using the current document scaling, media,
     * settings and catalog/user preferences.
     *
     * @param document
     * @return the solution that was set
     */
    PrintSolution getBestPrintSolution(ComposedDocument document);

}
