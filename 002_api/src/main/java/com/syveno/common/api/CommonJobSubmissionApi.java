package com.syveno.common.api;

import com.syveno.common.api.submission.CommonDataSegment;
import com.syveno.common.api.submission.CommonJobTicket;
import com.syveno.common.api.submission.CommonSubmittedJob;

import java.io.IOException;
import java.util.UUID;

/**
 * The service in the Open Common Services to submit print jobs to a queue.
 */
public interface CommonJobSubmissionApi extends CommonServiceApi
{
    /**
     * Enumerates the list of possible transfer actions.
     */
    public enum TransferAction
    {
        /**
         * Signal that more data will be sent, such that the data file has
         * not been closed by the client at the end of the send.
         */
        Continue,

        /**
         * Signal that this was the last segment of the data file that
         * could be found, and that no more data will be sent. The data
         * file has been closed by the client at the end of the send.
         */
        Commit,
    };

    /**
     * Enumerates the list of possible actions to perform when closing a
     * submission session.
     */
    public enum CloseAction
    {
        /**
         * Commit the results of the submission.
         * This will check the submission for completeness.
         */
        Commit,

        /**
         * Cancel the current submission.
         * This will release all job segments submitted so far and
         * not check for completeness.
         */
        Cancel,
    };

    /**
     * Enumerates the transfer modes supported when submitting jobs.
     */
    public enum TransferMode
    {
        /**
         * Single data files are used for document transfer.
         */
        DataFile,

        /**
         * Document data is transferred as segments.
         */
        DataSegment,
    };

    /**
     * Enumerates the collation modes supported when submitting jobs.
     */
    public enum JobCollateMode
    {
        /**
         * Jobs have to be collated by the client.
         *
         * Use job-collate element in JobSettings.
         */
        InJobTicket,

        /**
         * Jobs will be collated by back-end services.
         *
         * Use job-collate-copies if necessary.
         */
        AppliedInBackend,
    };

    // ---------------------------------------------------------------------

    /**
     * Opens a new submission session.
     *
     * @param clientSessionId   the client session identifier returned by
     *                          Common Login Service
     * @param destQueueName     the name of the queue to send the job to
     * @param ticket            the job ticket containing print settings
     * @return                  an (opaque) submission session ID
     * @throws NoSuchClientSessionException if there is no client session
     *                                      with the specified session ID
     * @throws NoSuchQueueException if there is no queue with the specified name
     * @throws SubmissionDeniedException if the submission is not accepted
     */
    // ---------------------------------------------------------------------
    public UUID openSubmissionSession(UUID clientSessionId,
                                      String destQueueName,
                                      CommonJobTicket ticket)
            throws NoSuchClientSessionException, NoSuchQueueException,
            SubmissionDeniedException;

    /**
     * Transfers a data segment to the queue.
     *
     * @param clientSessionId       the client session identifier returned by
     *                              Common Login Service
     * @param submissionSessionId   the submission session identifier returned
     *                              by openSubmissionSession()
     * @param dataSegment           the data segment to transfer
     * @param transferAction        indicates whether this is the last segment
     *                              or not
     * @throws NoSuchServiceSessionException if there is no service registered
     *                                       with the specified session ID
     * @throws NoSuchDocumentException if there is no document currently
     *                                 transferred
     * @throws IOException if an I/O error occurs writing the segment
     */
    // ---------------------------------------------------------------------
    public void transferDocumentData(UUID clientSessionId,
                                     String submissionSessionId,
                                     CommonDataSegment dataSegment,
                                     TransferAction transferAction)
        throws NoSuchServiceSessionException, NoSuchDocumentException, IOException;

    /**
     * Transfers a data file to the queue, using a file path.
     *
     * @param clientSessionId       the client session identifier returned by
     *                              Common Login Service
     * @param submissionSessionId   the submission session identifier returned
     *                              by openSubmissionSession()
     * @param dataFilePath          the path to the data file to transfer
     * @throws NoSuchServiceSessionException if there is no service registered
     *                                       with the specified session ID
     * @throws NoSuchDocumentException if there is no document currently
     *                                 transferred
     * @throws IOException if an I/O error occurs writing the file
     */
    public void transferDocumentFile(UUID clientSessionId,
                                     String submissionSessionId,
                                     String dataFilePath)
        throws NoSuchServiceSessionException, NoSuchDocumentException, IOException;

    /**
     * Closes the submission session returned by openSubmissionSession().
     *
     * @param submissionSessionId   the submission session identifier returned
     *                              by openSubmissionSession()
     * @param closeAction           the action to perform
     * @return                      the submitted job
     * @throws NoSuchServiceSessionException if there is no service registered
     *                                       with the specified session ID
     * @throws NotEnoughDocumentsException if the submission session
     *                                     contains empty documents
     */
    // ---------------------------------------------------------------------
    public CommonSubmittedJob closeSubmissionSession(UUID submissionSessionId,
                                                     CloseAction closeAction)
            throws NoSuchServiceSessionException, NotEnoughDocumentsException;

    /**
     * Retrieves the transfer mode that should be used when submitting data.
     *
     * @return the transfer mode
     */
    // ---------------------------------------------------------------------
    public TransferMode getTransferMode();

    /**
     * Retrieves the collate mode of the submission session.
     * <p>
     * If the collate mode is "InJobTicket", the job-collate element in JobSettings
     * must be set to 'true' because the queue has set collate to AllCollated.
     * The documents will be queued separately on the Printer.
     * <p>
     * If the collate mode is "AppliedInBackend", documents with the same set of
     * attibutes that have to be applied are spooled in a same Job, so any collate
     * mode in job-collate element in JobSettings will be ignored,
     * but job-collate-copies must be set if necessary.
     *
     * @return the job collate mode
     */
    // ---------------------------------------------------------------------
    public JobCollateMode getJobCollateMode();
    
    /**
     * Threads in the session that are currently transferring document data are
     * notified to stop data transfer.
     *
     * @param submissionSessionId   the submission session identifier returned
     *                              by openSubmissionSession()
     */
    public void raiseAbortFlag(UUID submissionSessionId);
}
