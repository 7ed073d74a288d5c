package com.syveno.publisher.client.logic.api;

import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.PrintRequest;
import com.syveno.publisher.client.logic.api.print.PrintLicenseException;
import com.syveno.publisher.client.logic.api.print.PrintRequestException;
import com.syveno.publisher.client.logic.api.print.PrintRequestMonitor;
import com.syveno.publisher.client.logic.api.print.PrintRequestMonitorCollection;
import com.syveno.publisher.client.logic.api.print.QueueListChangedException;

/**
 * The <code>PrintManager</code> takes care of creating print requests and submitting them. <P>
 *
 * The <code>createPrintRequest</code> method can be invoked to compose a request to submit to the
 * printer and the <code>startSubmission</code> method will submit the request. <P>
 *
 * Active and archived print requests can be retrieved through their monitors, and archived print
 * requests can be removed individually or cleared altogether.
 */
public interface PrintManager {

    /**
     * Create a new {@link PrintRequest} from the given composed request.
     *
     * @param composedRequest the ComposedRequest object for the print request to be built.
     * @return a PrintRequest object built with the composed request.
     * @throws PrintRequestException when the print request cannot be created
     */
    PrintRequest createPrintRequest(final ComposedJob composedRequest) throws PrintRequestException;

    /**
     * This method starts the submission process of a PrintRequest.<br>
     * Once started the submission, the return value of <code>isSubmitting</code> is true, if false
     * the submission has finished.
     *
     * @param request the print request to submit
     * @return the monitor of the submitted print request
     * @throws PrintRequestException when there is a problem encoding the request
     * @throws PrintLicenseException when there is a problem with the server side print license
     * @throws QueueListChangedException when the queue list has changed
     * @throws IllegalStateException if the printer connection was removed in the mean-time.
     */
    PrintRequestMonitor startSubmission(PrintRequest request) throws
            PrintRequestException, PrintLicenseException, QueueListChangedException, IllegalStateException;

    /**
     * Returns true if a print is in progress else false
     *
     * @return true if a print is in progress else false
     */
    boolean isSubmitting();

    /**
     * Monitors of active requests; startSubmission returns the monitor of each submitted request.
     * Only archived monitors can be removed or cleared through this interface.
     */
    PrintRequestMonitorCollection getActivePrintRequestMonitors();

    /**
     * Monitors of archived requests; clearArchivedPrintRequestList and removeArchivedPrintRequest
     * act on this set, and removing a monitor that is not found does nothing.
     */
    PrintRequestMonitorCollection getArchivedPrintRequestMonitors();

    /**
     * Clears the list of stored requests
     */
    void clearArchivedPrintRequestList();

    /**
     * Removes a request in the list of stored requests. If the request was not found no action is
     * taken.
     *
     * @param monitor print request monitor to be removed from stored requests
     */
    void removeArchivedPrintRequest(PrintRequestMonitor monitor);

    /**
     * Refresh job request statuses from the spooler. This operation can be performed when the user
     * logs in, when the window regains focus, when a request is submitted, when a request is
     * removed from the print queue in the spooler and so on.
     */
    void refreshStatuses();
}
