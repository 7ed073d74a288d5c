package com.syveno.publisher.client.backend.common;

import com.syveno.common.api.CommonJobState;
import com.syveno.common.api.CommonJobStateNote;
import com.syveno.common.api.CommonJobStateReason;
import com.syveno.common.api.CommonJobStatus;
import com.syveno.publisher.client.data.feedback.PrintStateHints;
import com.syveno.publisher.client.data.feedback.PrintStatus;

import java.util.Date;

/**
 * A snapshot of the last known print status.
 * Such a snapshot is immutable.
 * To update the print status the snapshot
 * takes the last print status as input and
 * generates a new instance containing an
 * updated print status as result, or returns
 * itself when no change is allowed.
 * <p>
 * Rather than propagating errors or aborting
 * the operations, the purpose of this class is
 * to elaborate data and obtain a best
 * effort result. As such, never returning
 * a {@literal null} result is of capital
 * importance.
 */
public class PrintStatusSnapshot {

    /**
     * Actual set of print status, as reported
     * by the remote print system.
     */
    private final PrintStatus printStatus;

    /**
     * The job Id assigned by the remote
     * print queue to this print job.
     */
    private final String queuedJobId;

    /**
     * The time in milliseconds of the first
     * notification indicating the print job
     * has not been found in the print queue,
     * or -1 if there is none.
     */
    private final long statusNotFoundTimeStamp;

    /**
     * Used to abort the last known
     * print job status and consider
     * the print job as forwarded
     * to the production environment.
     */
    private static final long TRACKING_TIMEOUT = 60000;

    /**
     * Static factory, permit to obtain
     * an initial, valid status.
     * @return A consistent status.
     */
    public static final PrintStatusSnapshot init() {
        // The initial state is submitting at 0 percent with no hints, no queued job id and no
        // not-found timestamp (-1). Every operation can then query a non-null status from the
        // start.
        PrintStatus printStatus = PrintStatus.submitting(0, null);
        return new PrintStatusSnapshot(null, printStatus, -1);
    }

    /**
     * Creates a new snapshot.
     * Make the entire class immutable.
     * @param queuedJobId The print scheduler Id, as assigned by the remote printer.
     * @param printStatus The print status vector.
     * @param statusNotFoundTimeStamp The time the job was first not found, or -1.
     */
    private PrintStatusSnapshot(String queuedJobId, PrintStatus printStatus, long statusNotFoundTimeStamp) {
        this.queuedJobId = queuedJobId;
        this.printStatus = printStatus;
        this.statusNotFoundTimeStamp = statusNotFoundTimeStamp;
    }

    //----------------------------------------------------
    // Operations
    //----------------------------------------------------

    /**
     * Updates the print status vector due
     * to the submission progress change.
     * If the print status is already submitted
     * (see {@link PrintStatus#isSubmitted()})
     * or concluded then this method does not change it
     * and the current snapshot is returned.
     * @param submissionPercentage The percentage 0 - 100 of completeness of the submission.
     * @param isSubmissionCanceled The "true" if user had requested to cancel the submission.
     * @return The updated snapshot.
     */
    public PrintStatusSnapshot submitting(int submissionPercentage, boolean isSubmissionCanceled) {
        boolean isSubmitted = this.printStatus.isSubmitted();
        boolean isConcluded = this.printStatus.isConcluded();

        final PrintStatusSnapshot snapshot;
        // Once the status is submitted or concluded, late progress reports are ignored and cannot
        // move the job back to submitting.
        if(isSubmitted || isConcluded) {
            snapshot = this;
        }
        else {
            // A cancel request keeps the reported percentage but switches to canceling. No job id
            // exists before submitted(), so it stays null.
            if(!isSubmissionCanceled) {
                final PrintStatus printStatus = PrintStatus.submitting(submissionPercentage, null);
                snapshot = new PrintStatusSnapshot(null, printStatus, -1);
            }
            else {
                final PrintStatus printStatus = PrintStatus.canceling(submissionPercentage, null);
                snapshot = new PrintStatusSnapshot(null, printStatus, -1);
            }
        }

        return snapshot;
    }

    /**
     * Upon successful submission, when the job Id is received from
     * the remote print server.
     * If the print status is already submitted
     * (see {@link PrintStatus#isSubmitted()})
     * or concluded then this method does not change it
     * and the current snapshot is returned.
     * With a job Id the status becomes
     * {@link PrintStatus#queued(Date, PrintStateHints)},
     * otherwise it becomes stored, both using the current date.
     *
     * @param queuedJobId Print Scheduler JobId. Could be null.
     * @param storedJobId The identifier of the stored job.
     * @param storageName The name of the storage.
     * @return The updated snapshot.
     */
    public PrintStatusSnapshot submitted(String queuedJobId, String storedJobId, String storageName) {
        boolean isSubmitted = this.printStatus.isSubmitted();
        boolean isConcluded = this.printStatus.isConcluded();

        final PrintStatusSnapshot snapshot;
        if(isSubmitted || isConcluded) {
            snapshot = this;
        }
        else {
            // One timestamp is shared, so a stored job gets the same submitted and concluded time.
            Date submittedTimestamp = new Date();
            // Only a non-null scheduler id leads to the queued status, which tracking() and
            // trackingFailed() later refer to. Without an id the job is recorded as stored.
            if(queuedJobId != null) {
                PrintStatus queued = PrintStatus.queued(submittedTimestamp, null);
                snapshot = new PrintStatusSnapshot(queuedJobId, queued, -1);
            }
            else {
                PrintStatus stored = PrintStatus.stored(submittedTimestamp, submittedTimestamp, null);
                snapshot = new PrintStatusSnapshot(null, stored, -1);
            }
        }

        return snapshot;
    }

    /**
     * During submission, due to network error or any other cause means the
     * the job has not been submitted and hence the only possible change of
     * state is to be aborted.
     * If the print status is already submitted
     * (see {@link PrintStatus#isSubmitted()})
     * or concluded then this method does not change it
     * and the current snapshot is returned.
     *
     * @param submissionPercentage The percentage of completeness to show to the user.
     * @return The updated snapshot.
     */
    public PrintStatusSnapshot submissionAborted(int submissionPercentage) {
        boolean isSubmitted = this.printStatus.isSubmitted();
        boolean isConcluded = this.printStatus.isConcluded();

        final PrintStatusSnapshot snapshot;
        if(isSubmitted || isConcluded) {
            snapshot = this;
        }
        else {
            // The abort keeps the percentage reached so far, to show to the user, and takes the
            // local time as the conclusion time.
            Date concludedTimeStamp = new Date();
            PrintStatus printStatus = PrintStatus.aborted(submissionPercentage, concludedTimeStamp, null);
            snapshot = new PrintStatusSnapshot(null, printStatus, -1);
        }

        return snapshot;
    }

    /**
     * Updates the print status vector due
     * to a user request to cancel the print job before
     * completion of the submission.
     * If the print status is already submitted
     * (see {@link PrintStatus#isSubmitted()})
     * or concluded then this method does not change it
     * and the current snapshot is returned.
     * @param submissionPercentage The percentage of completeness to show to the user.
     * @return The updated snapshot.
     */
    public PrintStatusSnapshot submissionCanceled(int submissionPercentage) {
        boolean isSubmitted = this.printStatus.isSubmitted();
        boolean isConcluded = this.printStatus.isConcluded();

        final PrintStatusSnapshot snapshot;
        if(isSubmitted || isConcluded) {
            snapshot = this;
        }
        else {
            Date concludedTimeStamp = new Date();
            PrintStatus printStatus = PrintStatus.canceled(submissionPercentage, concludedTimeStamp, null);
            snapshot = new PrintStatusSnapshot(null, printStatus, -1);
        }

        return snapshot;
    }

    /**
     * This method is to be used while tracking the print job after submission.
     * This method is called while having the Job Id assigned by the print
     * system. The job information and the tracker information are included
     * in the the newJobStatus and jobRank respectively, to generate a new
     * print status.
     * If the print status is not yet submitted
     * (see {@link PrintStatus#isSubmitted()})
     * or already concluded then this method does not change it
     * and the current snapshot is returned.
     * Note that the newJobStatus MUST NOT be null!
     *
     * @param newJobStatus The last known job status from the remote print system.
     * @param jobRank The actual position in the overall print queue.
     * @param jobCancelRequestSent true if a cancel request was sent, false in case it was not.
     * @return The updated snapshot.
     */
    public PrintStatusSnapshot tracking(CommonJobStatus newJobStatus, int jobRank, boolean jobCancelRequestSent) {
        boolean isSubmitted = this.printStatus.isSubmitted();
        boolean isConcluded = this.printStatus.isConcluded();

        final PrintStatusSnapshot snapshot;
        // This guard is the reverse of the submission guards: only a submitted, not yet concluded
        // status can change here.
        if(!isSubmitted || isConcluded) {
            snapshot = this;
        }
        else {
            // The original submission time is carried into every tracking status, so it stays
            // constant across updates.
            Date submissionTimeStamp = this.printStatus.getSubmittedTime();

            CommonJobState jobState = newJobStatus.getJobState();
            CommonJobStateReason jobStateReason = newJobStatus.getJobStateReason();
            CommonJobStateNote[] jobStateNoteList = newJobStatus.getJobStateNoteList();

            // Hints are rebuilt from the notes and queue rank on each report. Earlier hints are
            // not merged in.
            PrintStateHints printStateHints = PrintStateHintsImpl.createPrintStateHints(jobStateNoteList, jobRank);

            final PrintStatus printStatus;

            switch (jobState) {
                case Pending: {
                    // A sent cancel request wins over any hold reason while pending. Each hold
                    // reason maps to its own status, and any other reason counts as queued.
                    if(jobCancelRequestSent) {
                        // Sure cancel operation is pending
                        printStatus = PrintStatus.canceling(submissionTimeStamp, printStateHints);
                    }
                    else if(jobStateReason == CommonJobStateReason.OnHoldUponDeviceRequest) {
                        printStatus = PrintStatus.onHoldUponDeviceRequest(submissionTimeStamp, printStateHints);
                    }
                    else if(jobStateReason == CommonJobStateReason.OnHoldUponUserRequest) {
                        printStatus = PrintStatus.onHoldUponUserRequest(submissionTimeStamp, printStateHints);
                    }
                    else if(jobStateReason == CommonJobStateReason.OnHoldUponQueueRequest) {
                        printStatus = PrintStatus.onHoldUponQueueRequest(submissionTimeStamp, printStateHints);
                    }
                    else {
                        printStatus = PrintStatus.queued(submissionTimeStamp, printStateHints);
                    }

                    break;
                }
                case Active: {
                    // Canceling is reported both for a local cancel request and for a remote
                    // Canceling reason. Reasons other than Printing fall back to queued.
                    if(jobCancelRequestSent) {
                        printStatus = PrintStatus.canceling(submissionTimeStamp, printStateHints);
                    }
                    else if(jobStateReason == CommonJobStateReason.Canceling) {
                        printStatus = PrintStatus.canceling(submissionTimeStamp, printStateHints);
                    }
                    else if(jobStateReason == CommonJobStateReason.Printing) {
                        printStatus = PrintStatus.printing(submissionTimeStamp, printStateHints);
                    }
                    else {
                        printStatus = PrintStatus.queued(submissionTimeStamp, printStateHints);
                    }

                    break;
                }
                case Concluded: {
                    // The conclusion time is the local time this report is handled, not a time
                    // from the remote system.
                    Date concludedTimeStamp = new Date();

                    if(jobStateReason == CommonJobStateReason.Canceled) {
                        printStatus = PrintStatus.canceled(submissionTimeStamp, concludedTimeStamp, printStateHints);
                    }
                    else if(jobStateReason == CommonJobStateReason.Transferred) {
                        printStatus = PrintStatus.forwarded(submissionTimeStamp, concludedTimeStamp, printStateHints);
                    }
                    else if(jobStateReason == CommonJobStateReason.Stored) {
                        printStatus = PrintStatus.forwarded(submissionTimeStamp, concludedTimeStamp, printStateHints);
                    }
                    else if(jobStateReason == CommonJobStateReason.Printed) {
                        printStatus = PrintStatus.printed(submissionTimeStamp, concludedTimeStamp, printStateHints);
                    }
                    else if(jobStateReason == CommonJobStateReason.Aborted) {
                        printStatus = PrintStatus.aborted(submissionTimeStamp, concludedTimeStamp, printStateHints);
                    }
                    else {
                        printStatus = PrintStatus.aborted(submissionTimeStamp, concludedTimeStamp, printStateHints);
                    }

                    break;
                }
                default: {
                    // A job state not handled above keeps the current status unchanged.
                    printStatus = this.printStatus;
                }
            }

            // A successful report resets the not-found timestamp to -1, so the timeout only
            // measures an uninterrupted run of not-found reports.
            snapshot = new PrintStatusSnapshot(this.queuedJobId, printStatus, -1);
        }

        return snapshot;
    }

    /**
     * To be used while tracking a print job after submission.
     * This method is called whenever the status monitor does not report
     * any job associated to the Job Id we assigned after submission.
     * The print status is changed from
     * "queued" to "lost, already forwarded to print production" only after
     * {@link #TRACKING_TIMEOUT} milliseconds from the first timestamp
     * the job is not found.
     * <p>
     * If the print status is not yet submitted
     * (see {@link PrintStatus#isSubmitted()})
     * or already concluded then this method does not change it
     * and the current snapshot is returned.
     * <p>
     * It is assumed, since we are tracking the only
     * possible cause for disappearance of a job is
     * that it had been forwarded to the print production
     * environment and deleted from tracking list of the
     * status enumeration service.
     * <p>
     * Only value of note is {@link #statusNotFoundTimeStamp}.
     *
     * @param jobCancelRequestSent "true" if cancel request was sent to scheduler.
     * @return The updated snapshot.
     */
    public PrintStatusSnapshot trackingFailed(boolean jobCancelRequestSent) {
        boolean isSubmitted = this.printStatus.isSubmitted();
        boolean isConcluded = this.printStatus.isConcluded();

        final PrintStatusSnapshot snapshot;
        if(!isSubmitted || isConcluded) {
            snapshot = this;
        }
        else {

            Date submissionTimeStamp = this.printStatus.getSubmittedTime();
            long now = System.currentTimeMillis();
            boolean  jobIsNotFound;
            long updateTimeStamp;

            // The first not-found report only records the current time. The job is not declared
            // forwarded on this call.
            if(this.statusNotFoundTimeStamp == -1) {
                jobIsNotFound = false;
                updateTimeStamp = now;
            }
            else {
                // Example: first miss at 1000 ms and a later miss at 62000 ms give 61000 > 60000,
                // so the job becomes forwarded. A miss at exactly 61000 ms gives 60000, which is
                // not yet over the limit.
                long theStatusWasNotFoundFor = now - this.statusNotFoundTimeStamp;
                jobIsNotFound = (theStatusWasNotFoundFor > TRACKING_TIMEOUT);
                // Once the timeout fires the timestamp goes back to -1. Before that, the
                // first-miss time is kept, so later misses do not restart the count.
                updateTimeStamp = jobIsNotFound ? -1 : this.statusNotFoundTimeStamp;
            }

            final PrintStatus printStatus;

            if(jobIsNotFound) {
                Date concludedTimeStamp = new Date();
                printStatus = PrintStatus.forwarded(submissionTimeStamp, concludedTimeStamp, null);
            }
            else if (jobCancelRequestSent) {
                printStatus = PrintStatus.canceling(submissionTimeStamp, null);
            }
            else {
                printStatus = this.printStatus;
            }

            snapshot = new PrintStatusSnapshot(this.queuedJobId, printStatus, updateTimeStamp);
        }

       return snapshot;
    }

    //----------------------------------------------------
    // Getter and Queries
    //----------------------------------------------------


    /**
     * The PrintScheduler assigned JobId.
     * May be null.
     * @return The assigned job ID in remote print system.
     */
    public String getQueuedJobId() {
        return this.queuedJobId;
    }

    /**
     * The print status associated to this snapshot.
     * @return A valid print status instance.
     */
    public PrintStatus getPrintStatus() {
        return this.printStatus;
    }

    public boolean isSubmitted() {
        return this.printStatus.isSubmitted();
    }

    public boolean isConcluded() {
        return this.printStatus.isConcluded();
    }
}
