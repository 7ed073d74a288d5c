/*
 * Tracks one print request sent to each queue that a server exposes, keeping one PrintMonitor per
 * queue that accepted it; each is called a part. A static startSubmission copies the request, asks
 * each queue to start submitting, and builds the monitor from the non-null results. The status is
 * a PrintRequestStatus snapshot built from the part monitors, and callers poll update() to rebuild
 * it. That snapshot stops changing once it has a concluded time, and each change fires a "status"
 * property change. Part indices run from 0 to getPartCount()-1 and select the monitors used for
 * queue ids, names, cancelling and sub-job creation.
 */
package com.syveno.publisher.client.logic.print;

import com.syveno.publisher.client.backend.api.QueueInterface;
import com.syveno.publisher.client.backend.api.ServerInterface;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.CompositionQueue;
import com.syveno.publisher.client.data.composition.PrintRequest;
import com.syveno.publisher.client.data.feedback.PrintMonitor;
import com.syveno.publisher.client.data.feedback.PrintRequestState;
import com.syveno.publisher.client.data.feedback.PrintRequestStatus;
import com.syveno.publisher.client.data.feedback.PrintStatus;
import com.syveno.publisher.client.logic.api.print.PrintRequestMonitor;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;

public class PublisherPrintRequestMonitor
    implements PrintRequestMonitor {

    /**
     * Copies the request and submits that one copy to each queue; queues that return null are
     * skipped, so the part count is the number of queues that accepted. With three queues where
     * one returns null, the monitor ends up with two parts.
     */
    public static final PublisherPrintRequestMonitor
    startSubmission(
        PrintRequest originalPrintRequest,
        ServerInterface serverInterface) {

        PrintRequest
            copiedPrintRequest =
                PrintRequest
                .createCopy(originalPrintRequest);

        Iterable<QueueInterface>
            queues =
                serverInterface
                .getQueues();

        Collection<PrintMonitor>
            printMonitorCollection =
                new LinkedList<PrintMonitor>();

        for (QueueInterface queue : queues) {

            PrintMonitor
                printMonitor =
                    queue
                    .startSubmission(copiedPrintRequest);

            // A null monitor means this queue created no part for the request.
            if (printMonitor != null) {

                printMonitorCollection
                    .add(printMonitor);
            }
        }

        int
            partCount =
                printMonitorCollection
                .size();

        PrintMonitor[]
            printMonitors =
                new PrintMonitor[partCount];

        // An exactly sized array is filled in iteration order, so part index i is the i-th
        // accepting queue in getQueues order.
        printMonitorCollection
            .toArray(printMonitors);

        return new PublisherPrintRequestMonitor(
                    copiedPrintRequest,
                    printMonitors);
    }

    /**
     * Unlike the two-argument form, the queues receive resolvedPrintRequest while the monitor
     * keeps a copy of originalPrintRequest. Request name, document path, job copies and page count
     * therefore come from the original, not from what was sent.
     */
    public static final PublisherPrintRequestMonitor
    startSubmission(
        PrintRequest originalPrintRequest,
        PrintRequest resolvedPrintRequest,
        ServerInterface serverInterface) {

        PrintRequest
            copiedPrintRequest =
                PrintRequest.createCopy(originalPrintRequest);

        Iterable<QueueInterface>
            queues =
                serverInterface
                .getQueues();

        Collection<PrintMonitor>
            printMonitorCollection =
                new LinkedList<PrintMonitor>();

        for (QueueInterface queue : queues) {

            PrintMonitor
                printMonitor =
                    queue
                        .startSubmission(resolvedPrintRequest);

            if (printMonitor != null) {

                printMonitorCollection
                    .add(printMonitor);
            }
        }

        int
            partCount =
                printMonitorCollection
                .size();

        PrintMonitor[]
            printMonitors =
                new PrintMonitor[partCount];

        printMonitorCollection
            .toArray(printMonitors);

        return new PublisherPrintRequestMonitor(
                    copiedPrintRequest,
                    printMonitors);
    }


    /**
     * The copy made in startSubmission, not the caller's instance.
     */
    private PrintRequest
        printRequest;

    /**
     * One monitor per accepted queue; the array index is the part index that every part method
     * takes.
     */
    private PrintMonitor[]
        printMonitors;

    /**
     * Latest snapshot; update() replaces it with a new object rather than changing it.
     */
    private PrintRequestStatus
        status;

    /**
     * Computed once in the constructor, so later edits to the job do not change it.
     */
    private final int
        nbOfPages;

    private PropertyChangeSupport
        changeSupport;

    private
    PublisherPrintRequestMonitor(
        PrintRequest printRequest,
        PrintMonitor[] printMonitors) {

        this.printRequest = printRequest;

        this.printMonitors = printMonitors;

        // Building the first snapshot here means getRequestStatus never returns null, even before
        // the first update().
        this.status =
            new PrintRequestStatus(
                printMonitors);

        // Must run after printRequest is assigned, because the page computation reads
        // this.printRequest.getJob().
        this.nbOfPages = computeNumberOfPrintedPages();

        this.changeSupport =
            new PropertyChangeSupport(this);
    }

    @Override
    public String
    getRequestName() {

        return printRequest
                .getJobName();
    }

    @Override
    public String
    getDocumentPath() {

        // Takes the original path of the first composed document only, so the job must hold at
        // least one document or get(0) throws.
        return (printRequest
                .getJob()
                .getComposedDocuments()
                .get(0))
                .getOriginalFilePath();
    }

    @Override
    public PrintRequestStatus
    getRequestStatus() {

        return status;
    }

    /**
     * Asks each part monitor to cancel, in index order; the change shows in the status only after
     * the next update().
     */
    public void
    cancelRequest() {

        int
            partCount =
                printMonitors.length;

        for (int partIndex = 0; partIndex < partCount; partIndex++) {

            PrintMonitor
                monitor =
                    printMonitors[partIndex];

            monitor.cancelPart();
        }
    }

    @Override
    public boolean
    isRequestConcluded() {

        // Judged from the last snapshot, not the live monitors, so it can stay false until
        // update() runs.
        Date
            concludedTime =
                status.getConcludedTime();

        return (concludedTime != null);
    }

    public boolean
    isSubmiting() {

        // Also read from the last snapshot.
        return status
               .getState()
               .equals(PrintRequestState.Submitting);
    }

    public ComposedJob
    createJobComposition() {

        ComposedJob
            jobComposition =
                printRequest
                    .getJob();

        // Returns a copy, so the caller can edit it without touching the job held by this request.
        return ComposedJob
                .createCopy(
                    jobComposition);
    }

    public int
    getPartCount() {

        return printMonitors.length;
    }

    /**
     * partIndex must lie in 0..getPartCount()-1, or the array access throws.
     */
    public String
    getPartQueueId(int partIndex) {

        PrintMonitor
            monitor =
                printMonitors[partIndex];

        return monitor
                .getQueueId();
    }

    public String
    getPartName(int partIndex) {

        PrintMonitor
            monitor =
                printMonitors[partIndex];

        return monitor
                .getPartName();
    }

    public PrintStatus
    getPartStatus(int partIndex) {

        // Reads the snapshot, so it may lag the part monitor until update() runs.
        return status
                .getPartStatus(partIndex);
    }

    public void
    cancelPart(int partIndex) {

        PrintMonitor
            monitor =
                printMonitors[partIndex];

        monitor.cancelPart();
    }

    /**
     * Builds a sub-job of the request's job limited to the queue id of this part.
     */
    public ComposedJob
    createJobCompositionForPart(int partIndex) {

        PrintMonitor
            monitor =
                printMonitors[partIndex];

        String
            queueId =
                monitor
                .getQueueId();

        ComposedJob
            jobComposition =
                printRequest
                .getJob();

        return ComposedJob
                .createSubJob(
                    jobComposition,
                    queueId);
    }

    /**
     * Collects queue ids for the listed parts in the given order and builds one sub-job covering
     * all of them; a repeated index yields a repeated id.
     */
    public ComposedJob
    createJobCompositionForParts(int[] partIndices) {

        int
            partCount =
                partIndices.length;

        String[]
            queueIds =
                new String[partCount];

        for (int i = 0; i < partCount; i++) {

            int
                partIndex =
                    partIndices[i];

            PrintMonitor
                monitor =
                    printMonitors[partIndex];

            queueIds[i] =
                monitor
                .getQueueId();
        }

        ComposedJob
            jobComposition =
                printRequest
                .getJob();

        return ComposedJob
                .createSubJob(
                    jobComposition,
                    queueIds);
    }

    public int
    getNumberOfPrintedPages() {

        return nbOfPages;
    }

    /**
     * Returns true only when a fresh snapshot differs from the current one. Once a concluded time
     * is set, no new snapshots are built, so the status freezes and this returns false.
     */
    @Override
    public boolean
    update() {

        boolean
            updated;

        Date
            concludedTime =
                status.getConcludedTime();

        boolean
            concluded =
                (concludedTime != null);

        if (!concluded) {

            // Kept so that listeners receive both the old and the new value.
            PrintRequestStatus
                oldStatus = status;

            PrintRequestStatus
                newStatus =
                    new PrintRequestStatus(
                        printMonitors);

            updated = !status.equals(newStatus);

            // Assigned even when equal, so status always points at the newest snapshot.
            status = newStatus;

            if (updated) {

                // Fired after the assignment, so a listener that calls getRequestStatus sees the
                // new snapshot.
                changeSupport
                    .firePropertyChange(
                        "status",
                        oldStatus,
                        newStatus);
            }

        } else {

            updated = false;
        }

        return updated;
    }

    @Override
    public void
    addPropertyChangeListener(
        PropertyChangeListener changeListener) {

        changeSupport
            .addPropertyChangeListener(changeListener);
    }

    @Override
    public void
    removePropertyChangeListener(
        PropertyChangeListener changeListener) {

        changeSupport
            .removePropertyChangeListener(changeListener);
    }

    @Override
    public String
    toString() {

        StringBuilder
            builder =
                new StringBuilder("[");

        builder.append("requestName = ");

        builder.append(getRequestName());

        builder.append(" - ");

        builder.append("status = ");

        builder.append(getRequestStatus());

        builder.append("]");

        return builder.toString();
    }

    @Override
    protected void
    finalize()
        throws Throwable {

        // Drops the reference to the part monitors when the object is finalized.
        printMonitors = null;
    }

    // Pages of every document times its copies, plus one banner page if enabled,
    // all multiplied by the job copy count.
    private int
    computeNumberOfPrintedPages(){

        int printedPages = 0;
        ComposedJob job = this.printRequest.getJob();
        CompositionQueue queue = job.getCompositionQueue();
        for(int index = 0; index < queue.getDocumentCount(); index++){
            ComposedDocument doc = queue.getDocument(index);
            int pages = doc.getDocumentAttributes().getPageCount();
            int copies = doc.getPrintSpecification().getCopyCount();
            // Example: documents of 3 pages with 2 copies and 5 pages with 1 copy give 6 + 5 = 11.
            printedPages += pages * copies;
        }
        printedPages += job.getJobSpecification().getBannerSettings().isBannerEnabled() ? 1 : 0;
        // Continuing: a banner makes 12, and 3 job copies make 36; the banner is counted once per
        // job copy.
        printedPages *= job.getJobSpecification().getCopyCount();
        return printedPages;
    }

    public PrintMonitor[] getPrintMonitors() {
        // Returns the internal array itself, so writing into it changes the parts this monitor
        // uses.
        return printMonitors;
    }

    /**
     * Get the copy count of the request's job specification
     */
    public int getCopyCount() {
        return this.printRequest.getJob().getJobSpecification().getCopyCount();
    }

    /**
     * Get the copy of the submitted request
     */
    public PrintRequest getPrintRequest(){
        // This is the stored copy, not the request the caller passed to startSubmission.
        return this.printRequest;
    }
}
