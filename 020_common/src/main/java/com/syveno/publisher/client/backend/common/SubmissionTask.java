package com.syveno.publisher.client.backend.common;

import com.syveno.common.api.CommonJobSubmissionApi;
import com.syveno.common.api.CommonJobSubmissionApi.CloseAction;
import com.syveno.common.api.CommonJobSubmissionApi.JobCollateMode;
import com.syveno.common.api.CommonJobSubmissionApi.TransferAction;
import com.syveno.common.api.CommonJobSubmissionApi.TransferMode;
import com.syveno.common.api.NoSuchClientSessionException;
import com.syveno.common.api.NoSuchDocumentException;
import com.syveno.common.api.NoSuchQueueException;
import com.syveno.common.api.NoSuchServiceSessionException;
import com.syveno.common.api.NotEnoughDocumentsException;
import com.syveno.common.api.SubmissionDeniedException;
import com.syveno.common.api.settings.CommonSetting;
import com.syveno.common.api.submission.CommonDataSegment;
import com.syveno.common.api.submission.CommonDocument;
import com.syveno.common.api.submission.CommonJob;
import com.syveno.common.api.submission.CommonPrintSettings;
import com.syveno.common.api.submission.CommonSubmittedJob;
import com.syveno.common.settings.SettingUtilities;
import com.syveno.common.settings.job.CommonJobCollate;
import com.syveno.common.settings.job.CommonJobCopies;
import com.syveno.lombok.access.DataLayout;
import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.access.DataWindow;
import com.syveno.publisher.client.backend.common.agent.AgentManager;
import com.syveno.publisher.client.backend.common.banner.BannerDocumentImpl;
import com.syveno.publisher.client.data.composition.DocumentSource;
import com.syveno.publisher.client.data.composition.PrintRequest;
import com.syveno.publisher.client.data.properties.PublisherProperty;
import com.syveno.publisher.client.data.settings.BannerSettings;
import com.syveno.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs once on a worker thread and submits one print request. It opens a submission session,
 * retrying while the cause looks transient. It then streams every document in segments and closes
 * the session with either Commit or Cancel. The state fields are volatile because a monitor on
 * another thread polls them through the SubmissionMonitor getters.
 */
class SubmissionTask implements Runnable, SubmissionMonitor {

    /**
     *****************************************************************************
     *
     * The creator of the submission task.
     *
     *****************************************************************************
     */
    private final AgentManager agentManager;

    /**
     *****************************************************************************
     *
     * The identifier of the queue to which the print request is submitted.
     *
     *****************************************************************************
     */
    private final String queueId;

    /**
     *****************************************************************************
     *
     * The ticket transmitted to WiseLink, encoded from the given print request.
     *
     *****************************************************************************
     */
    private final JobTicketImpl jobTicket;

    /**
     *****************************************************************************
     *
     * The time of the first failure of the submission because an activation
     * resource or a print setting isn't supported by the related printing
     * platform. This time is in nanoseconds and is used to determine when the
     * one-minute period has passed since that failure. It is -1 when no such
     * failure is pending.
     *
     *****************************************************************************
     */
    private volatile long submissionDeniedTime;

    /**
     *****************************************************************************
     *
     * The identifier of the submission session in which the submission of the
     * print request to WiseLink is executed. The identifier is returned by
     * A-Server when the session is opened, and is effective until this task
     * closes the session.
     *
     *****************************************************************************
     */
    private volatile UUID submissionId;

    /**
     *****************************************************************************
     *
     * The identifier of the job once it has joined the queue.
     *
     *****************************************************************************
     */
    private volatile String queuedJobId;

    /**
     *****************************************************************************
     *
     * The identifier of the job once it has been stored.
     *
     *****************************************************************************
     */
    private volatile String storedJobId;

    /**
     *****************************************************************************
     *
     * The name of the storage that contains the data of the stored job.
     *
     *****************************************************************************
     */
    private volatile String storageName;

    /**
     *****************************************************************************
     *
     * The summary of the total number of bytes delivered to WiseLink for its
     * processing, which includes the data of all the submitted documents. The value
     * should be updated every time the execution crosses the transmission boundary
     * to WiseLink.
     *
     *****************************************************************************
     */
    private volatile long deliveredLength;

    /**
     *****************************************************************************
     *
     * Is the execution done?. Was the whole print content submitted?, or an
     * exception thrown?, but one way or the other the execution done. The execution
     * is successful only if no exception was thrown.
     *
     *****************************************************************************
     */
    private volatile boolean executionDone;

    /**
     *****************************************************************************
     *
     * Was the cancellation requested?.
     *
     *****************************************************************************
     */
    private volatile boolean cancelRequested;

    /**
     *****************************************************************************
     *
     * Was the cancellation honored?.
     *
     *****************************************************************************
     */
    private volatile boolean cancelHonored;

    /**
     *****************************************************************************
     *
     * The last exception thrown while submitting the print request.
     *
     *****************************************************************************
     */
    private volatile Exception lastThrownException;

    private final PrintRequest printRequest;
    /**
     * The banner file name is fixed as banner.tif under the application temporary path, whatever
     * the request.
     */
    private BannerDocumentImpl bannerDocument;

    /**
     *****************************************************************************
     *
     * Construct a submission task for the given print request that will be
     * submitted to WiseLink.
     *
     * @param agentManager
     * The creator of the submission task.
     *
     * @param printRequest
     * The request to print the given job on the related printer.
     *
     * @param queueId
     * The identifier of the queue to which the print request is submitted.
     *
     *****************************************************************************
     */
    SubmissionTask(AgentManager agentManager, PrintRequest printRequest, String queueId) {
        // The creator of the submission task.
        this.agentManager = agentManager;

        // The identifier of the queue to which the print request is submitted.
        this.queueId = queueId;

        // Create the banner document that is encoded along with the print request.
        final String fileName = PublisherProperty.ApplicationTmpPath.getValue("")
                + File.separator + "banner.tif";
        final UUID bannerDocumentID = UUID.randomUUID();
        final File bannerDocumentFile = new File(fileName);
        // The banner document must exist before the ticket is encoded, because encodePrintRequest
        // receives it. Its file under the application temporary path is written only later, in
        // submitBanner, and only when the banner is enabled.
        bannerDocument = new BannerDocumentImpl(bannerDocumentID, bannerDocumentFile);

        // Encode the given print request into a job ticket.
        this.jobTicket = JobTicketImpl.encodePrintRequest(printRequest, queueId, bannerDocument);

        // There were no problems with submission to the job submission proxy.
        submissionDeniedTime = -1L;

        // No submission session has been opened yet.
        submissionId = null;

        // The job hasn't joined the queue yet.
        queuedJobId = null;

        // The job hasn't been stored yet.
        storedJobId = null;

        // Assume no storage, in which the job is stored, is specified.
        storageName = null;

        // No byte has been transmitted to WiseLink yet.
        deliveredLength = 0L;

        // The execution isn't done yet.
        executionDone = false;

        // The cancellation wasn't requested yet.
        cancelRequested = false;

        // The cancellation wasn't honored (yet).
        cancelHonored = false;

        // No exception was thrown (yet).
        lastThrownException = null;

        // Keep the print request for the banner and its settings.
        this.printRequest = printRequest;
    }

    @Override
    public String getQueueId() {
        return queueId;
    }

    @Override
    public String getJobName() {
        final CommonJob job = jobTicket.getJob();
        return job.getName();
    }

    @Override
    public boolean isExecutionDone() {
        return executionDone;
    }

    @Override
    public int getSubmittedPercentage() {
        // The total includes the banner file size. Example: 30,000,000 bytes of job data, a
        // 2,000,000-byte banner and 8,000,000 bytes delivered give 8/32 = 0.25, which returns 25.
        // When both lengths are zero the float ratio is NaN, and Math.round returns 0.
        final long jobLength = jobTicket.getDataLength() + bannerDocument.getFileSize();
        final float ratioSubmitted = (float) deliveredLength / jobLength;
        return Math.round(100.0F * ratioSubmitted);
    }

    @Override
    public void raiseCancelFlag() {
        // The flag is set before the proxy is told, so the loops and the transfer streams of this
        // task stop at their next check regardless of the proxy call.
        cancelRequested = true;
        final ServerProxies serverProxies = agentManager.getServerProxies();
        final CommonJobSubmissionApi submissionProxy = serverProxies.getJobSubmissionProxy();
        submissionProxy.raiseAbortFlag(submissionId);
    }

    @Override
    public boolean isCancelFlagRaised() {
        return cancelRequested;
    }

    @Override
    public boolean isCancelHonored() {
        return cancelHonored;
    }

    @Override
    public Exception getFailureReason() {
        return lastThrownException;
    }

    @Override
    public String getQueuedJobId() {
        return queuedJobId;
    }

    @Override
    public String getStoredJobId() {
        return storedJobId;
    }

    @Override
    public String getStorageName() {
        return storageName;
    }

    @Override
    public void run() {
        // Perform the submission of the print request, thru which this task has
        // been created, to WiseLink. Record any exception thrown during this
        // execution that will prevent the submission of the job specified in the
        // print request.
        try {
            submitJob();
        } catch (SubmissionDeniedException ex) {
            lastThrownException = ex;
        } catch (IOException io) {
            lastThrownException = io;
        } catch (Throwable unexpected) {
            // Checked exceptions that have no catch of their own are wrapped here so they can be
            // stored as an Exception. These include InterruptedException, NoSuchQueueException and
            // the other session exceptions, as well as Errors.
            String message = unexpected.getMessage();
            lastThrownException = new RuntimeException(message, unexpected);
        } finally {
            // Set in finally so a poller always sees the task as done, even after a failure.
            // lastThrownException is written in the catch block before this volatile write, so a
            // reader that sees executionDone as true also sees the failure reason.
            executionDone = true;
            if (lastThrownException != null) {
                traceException(lastThrownException);
            }
        }
    }

    private void submitJob()
            throws NoSuchClientSessionException, NoSuchQueueException,
            SubmissionDeniedException, NoSuchServiceSessionException,
            NotEnoughDocumentsException,
            IOException, InterruptedException {

        // Get from A-Server the handler to the job submission proxy without
        // which the job cannot be sent to WiseLink.
        final ServerProxies serverProxies = agentManager.getServerProxies();
        final CommonJobSubmissionApi submissionProxy = serverProxies.getJobSubmissionProxy();

        // Ask A-Server to open a session for the submission into the queue,
        // which must be closed before this task completes.
        openJobSubmission();

        // Cancel the current submission session by default, which also applies
        // when the submission of the documents fails.
        CloseAction closeAction = CloseAction.Cancel;
        // closeAction starts as Cancel, so an exception from submitDocuments closes the session
        // with Cancel rather than Commit.
        try {

            // Ask A-Server to transfer the documents to WiseLink.
            submitDocuments();

            // If the cancellation wasn't requested, the whole print content was
            // very likely sent to WiseLink. Request A-Server to commit the
            // current submission if the cancellation actually wasn't requested.
            closeAction = cancelRequested ? CloseAction.Cancel : CloseAction.Commit;
        } finally {
            // Request A-Server to either commit or cancel the current submission
            // session as requested.
            CommonSubmittedJob submittedJob = null;
            // submissionId stays null when the cancellation was raised before any session opened,
            // and then there is nothing to close. In that case cancelHonored still becomes true
            // below.
            if (submissionId != null) {
                // This runs inside finally, so an exception thrown by the close call replaces any
                // exception already propagating from submitDocuments.
                submittedJob = submissionProxy.closeSubmissionSession(submissionId, closeAction);
            }

            // Save the job identifiers if they were returned with the submitted job
            // in order for the caller to learn about and access the job once sent to
            // WiseLink.
            if (submittedJob != null) {
                // When the close returns no job, all three identifiers stay null.
                queuedJobId = submittedJob.getQueuedJobId();
                storedJobId = submittedJob.getStoredJobId();
                storageName = submittedJob.getStorageName();
            }

            // Check whether the print job has been actually canceled.
            if (cancelRequested && closeAction == CloseAction.Cancel) {
                // A Cancel close caused only by a failure, with no cancellation requested, doesn't
                // count as honored.
                cancelHonored = true;
            }

            // Record the information about the requested action.
            if (Log.Trace.isLoggable(Level.FINE)) {
                final String msg = "Job submission closed, and job has been "
                        + (cancelHonored ? "canceled" : "committed");
                Log.Trace.fine(msg);
            }
        }
    }

    private void openJobSubmission()
            throws NoSuchQueueException, SubmissionDeniedException,
            IOException, InterruptedException {

        // Get from A-Server the handler to the job submission proxy without
        // which the session cannot be opened.
        final ServerProxies serverProxies = agentManager.getServerProxies();
        // The loop ends either with a session open or, after a cancellation, with submissionId
        // still null. NoSuchQueueException and IOException from openSubmissionSession propagate
        // without a retry.
        final CommonJobSubmissionApi submissionProxy = serverProxies.getJobSubmissionProxy();

        // Keep trying to open a session as long as the session wasn't opened and
        // the submission wasn't canceled. Denials for transient reasons are
        // retried after a delay; other failures end the submission.
        while (submissionId == null && !cancelRequested) {
            try {
                // The client session identifier is read again on every attempt rather than once
                // before the loop.
                final UUID clientSessionUuid = agentManager.getClientSessionUuid();

                // Open a submission session for the queue with the job ticket.
                submissionId = submissionProxy.openSubmissionSession(clientSessionUuid, queueId, jobTicket);

            } catch (NoSuchClientSessionException ex) {
                // The client session isn't known by A-Server. Retry later.
                final String msg = ERROR_OPEN_JOB_MSG + ex.getMessage();
                logger.info(msg);
                handleOpenJobSubmissionException(ex);

            } catch (SubmissionDeniedException ex) {
                // The submission was denied. Retry later unless the reason
                // requires giving up.
                final String msg = ERROR_OPEN_JOB_MSG + ex.getMessage();
                logger.info(msg);
                handleOpenJobSubmissionException(ex);

            } catch (RuntimeException ex) {
                // An unexpected failure. Give up the submission.
                final String msg = ERROR_OPEN_JOB_MSG + ex.getMessage();
                logger.severe(msg);
                // A RuntimeException from the proxy is turned into an IOException, which ends the
                // submission with no retry.
                throw new IOException(msg, ex);
            }

            // The session wasn't opened for a transient reason. Wait 5 seconds
            // before attempting again.
            if (submissionId == null) {
                // OPEN_JOB_RETRY_DELAY is in milliseconds. A cancellation raised during the sleep
                // is noticed only when the loop condition is checked again. An interrupt ends the
                // task through InterruptedException.
                Thread.sleep(OPEN_JOB_RETRY_DELAY);
            }
        }
    }

    private void handleOpenJobSubmissionException(SubmissionDeniedException ex)
            throws SubmissionDeniedException {

        // The submission was denied by WiseLink or its related printing
        // platform. Record -1 as the failure time if the platform isn't ready
        // or is handling the maximum number of jobs, so the retry goes on.
        // Record the instant of the first failure caused by an unsupported
        // setting or resource, to determine later whether to give up.
        final SubmissionDeniedException.Reason reason = ex.getReason();
        // Any reason not listed below ends the submission at once. -1 is the sentinel for "no
        // unsupported-setting denial pending". PlatformNotReady and PlatformHandlingTooManyJobs
        // reset it, so the one-minute limit counts only consecutive unsupported-setting or
        // unsupported-resource denials. A NoSuchClientSessionException also resets it.
        switch (reason) {
            default:
                throw ex;

            case PlatformNotReady:
            case PlatformHandlingTooManyJobs:
                // Transient reasons that would be rectified.
                submissionDeniedTime = -1L;
                break;

            case PrintSettingNotSupported:
            case PrintResourceNotSupported:
                // Either a setting or a resource isn't currently supported. Keep
                // retrying for up to one minute after the first such failure,
                // then give up the job.
                if (submissionDeniedTime == -1L) {
                    // Set the instant of the first failure during the retry.
                    submissionDeniedTime = System.nanoTime();
                } else {
                    // Compute how much time has elapsed since the first failure.
                    // If the maximum time isn't exceeded, keep retrying.
                    final long elapsed = System.nanoTime() - submissionDeniedTime;
                    // System.nanoTime is used because it is monotonic, and only differences
                    // between two readings are meaningful. The elapsed time is truncated to
                    // milliseconds, so the limit is passed only at 60001 ms or more. With attempts
                    // about 5 s apart, a denial at 60 s elapsed still retries when the calls
                    // themselves take almost no time. The next denial, at about 65 s, then ends
                    // the submission.
                    if (elapsed / 1000000L > OPEN_JOB_RETRY_MAX_DELAY) {
                        throw ex;
                    }

                }
                break;
        }

    }

    private void handleOpenJobSubmissionException(NoSuchClientSessionException ex) {
        // A new retry is going to be attempted, and whether it fails for the same
        // reason isn't predictable. So be conservative, and don't give up yet.
        submissionDeniedTime = -1L;
    }

    private void submitDocuments()
            throws IOException {

        // Prepare the loop if the application must manage collation.
        int loop = 1;
        final ServerProxies serverProxies = agentManager.getServerProxies();
        final CommonJobSubmissionApi submissionProxy = serverProxies.getJobSubmissionProxy();
        // The document set is repeated only when the backend applies collation, SortBySet is the
        // job's collate setting and the ticket holds more than one document. The repeat count is
        // then the job's number of copies. Example: 3 copies of documents A and B are sent as A,
        // B, A, B, A, B. In every other case loop stays 1.
        if (submissionProxy.getJobCollateMode() == JobCollateMode.AppliedInBackend) {
            final CommonPrintSettings jobSettings = jobTicket.getPrintSettings();
            final CommonJobCollate jobCollate = CommonJobCollate.SortBySet;
            final boolean isJobCollate = jobCollate == SettingUtilities.getSetting(jobSettings, jobCollate).getValue();
            if (isJobCollate && jobTicket.getDocumentTickets().size() > 1) {
                final CommonJobCopies jobCopies = CommonJobCopies.numberOfCopies(1);
                loop = SettingUtilities.getSetting(jobSettings, jobCopies).getValue();
            }
        }

        // Documents are sent as many times as requested. The banner is sent in
        // each cycle when it is enabled.
        final Iterable<CommonDocument> documents = jobTicket.getDocuments();
        // The cancellation is checked between cycles and before each document, so a cancel stops
        // the transfer at the next document boundary at the latest.
        for (int i = 0; i < loop && !cancelRequested; i++) {
            for (CommonDocument document : documents) {
                if (cancelRequested) {
                    break;
                } else if (document instanceof BannerDocumentImpl) {
                    // The banner setting is read from the print request each time the banner
                    // document is met, not cached for the task.
                    BannerSettings bs = printRequest.getJob().getJobSpecification().getBannerSettings();
                    if (bs.isBannerEnabled()) {
                        submitBanner();
                    }
                    continue;
                }
                final DocumentImpl di = (DocumentImpl) document;
                submitDocument(di);
            }
        }
    }

    private void submitBanner()
            throws IOException {

        // If the cancel has been requested, don't bother sending the banner
        // to A-Server.
        if (!cancelRequested) {
            // generates banner file.
            bannerDocument.generateFile(printRequest);
            // The banner file is regenerated before each send, so every cycle reads a freshly
            // written file.
            InputStream in = new FileInputStream(bannerDocument.getFile());
            in = new BufferedInputStream(in, BUFFER_SIZE);
            try {
                // transmit the document data to A-Server.
                submitDocumentData(bannerDocument.getId(), in, bannerDocument.getDataLayout());
            } finally {
                in.close();
            }
        }
    }

    private void submitDocument(DocumentImpl document)
            throws IOException {

        // Get the identifier and accessor of the given document, when filling
        // out its ticket.
        final String documentId = document.getId();
        final DocumentSource documentSource = document.getDocumentSource();

        // Check whether document data should be sent over the network to
        // A-Server, or through a shared file system as a file path.
        final ServerProxies serverProxies = agentManager.getServerProxies();
        final CommonJobSubmissionApi submissionProxy = serverProxies.getJobSubmissionProxy();
        // In DataFile mode only the canonical path is sent. No bytes pass through
        // TransferInputStream, so deliveredLength does not grow for this document.
        if (submissionProxy.getTransferMode() == TransferMode.DataFile) {
            // Send a file path, rather than the data, to A-Server for the
            // document.
            try {
                submissionProxy.transferDocumentFile(submissionId, documentId, documentSource.getCanonicalPath());
            } catch (NoSuchServiceSessionException ex) {
                final String msg = "Failed to transfer the document file - " + ex.getMessage();
                logger.severe(msg);
                throw new IOException(msg, ex);
            } catch (NoSuchDocumentException ex) {
                final String msg = "Failed to transfer the document file - " + ex.getMessage();
                logger.severe(msg);
                throw new IOException(msg, ex);
            }

        } else {
            // Get the accessor to the data as well as the file structure of the
            // given document.
            final DataSource dataSource = documentSource.getDataSource();
            final DataLayout dataLayout = document.getDataLayout();

            // Get the data input stream.
            InputStream in = dataSource.openInputStream();

            // Wrap the data input stream with a buffer.
            in = new BufferedInputStream(in, BUFFER_SIZE);

            // Transmit the data to A-Server either as a whole or by the data
            // windows of the layout, and close the stream afterwards.
            try {
                // With no layout, the whole length taken from the document's ticket-less data
                // length is sent, and the last segment commits. With a layout, only the windows
                // are sent, followed by an empty committing segment.
                if (dataLayout.isEmpty()) {
                    // Data layout isn't coupled with the input stream, which means
                    // that the data must be considered as a whole without any
                    // declaration on where data fields are located in the input
                    // stream.
                    submitDocumentData(documentId, in, document.getTicketLessDataLength());
                } else {
                    // Data layout is available. Therefore the application will
                    // only transmit the specified areas of the input stream that
                    // contain the data fields considered to be of interest.
                    submitDocumentData(documentId, in, dataLayout);
                }
            } finally {
                in.close();
            }
        }

    }

    /**
     * Sends only the bytes inside the layout's windows. The windows must be ascending and must not
     * overlap, because the stream only moves forward. The assert checks this only when assertions
     * are enabled.
     */
    private void submitDocumentData(
            String documentId,
            InputStream in,
            DataLayout dataLayout)
            throws IOException {

        // Start from the offset zero with the input stream.
        long offset = 0L;
        long skipCount = 0L;
        long length = 0L;

        // Copy the data fields that are in the given data windows into the
        // document data transferred to A-Server till the cancellation is
        // raised.
        for (DataWindow window : dataLayout.getDataWindowList()) {

            // Data windows must be in ascending order and must not overlap.
            assert window.offset >= (offset + length);

            // Skip the data area that exists before the data field in the
            // current data window. Remains measure the length of the related
            // data field to be transmitted.
            skipCount = window.offset - (offset + length);
            // The gap before each window is measured from the end of the previous window. Example:
            // windows (offset 100, length 50) and (offset 400, length 20) skip 100 and send 50,
            // then skip 400 - 150 = 250 and send 20.
            offset = window.offset;
            length = window.length;
            long remainingSkipCount = skipCount;
            while (remainingSkipCount > 0L) {
                final long skipped = in.skip(remainingSkipCount);
                if (skipped > 0L) {
                    remainingSkipCount -= skipped;
                } else if (in.read() != -1) {
                    remainingSkipCount--;
                } else {
                    break;
                }
            }

            // Copy the data window into the document data to be transmitted
            // to A-Server by segments of a limited size.
            long remainingWindowLength = length;
            // The loop runs while strictly more than SEGMENT_SIZE remains, so the remainder sent
            // below is between 0 and SEGMENT_SIZE inclusive. Example: 20 MiB is sent as 8, 8 and 4
            // MiB. 16 MiB is sent as 8 and 8, and a zero-length window as one empty segment.
            while (remainingWindowLength > SEGMENT_SIZE
                    && !cancelRequested) {
                // All segments share the same underlying stream. The proxy must finish reading one
                // segment before the next one is built, or the bytes would be split wrongly.
                final DataSegment dataSegment = new DataSegment(in, SEGMENT_SIZE);
                final TransferAction transferAction = TransferAction.Continue;
                submitDocumentSegment(documentId, dataSegment, transferAction);
                remainingWindowLength -= SEGMENT_SIZE;
            }

            // Make sure that all the bytes of the current data window have
            // been sent to A-Server. The last segment of a window must also be
            // copied as it may be smaller than the maximum size.
            if (!cancelRequested) {
                // Inside a layout every window segment, including the last one, is sent with
                // Continue. Only the empty segment after all windows commits the document.
                final DataSegment dataSegment = new DataSegment(in, remainingWindowLength);
                final TransferAction transferAction = TransferAction.Continue;
                submitDocumentSegment(documentId, dataSegment, transferAction);
            }
        }

        // If the cancellation wasn't requested, the whole document data were
        // very likely sent to A-Server. Request A-Server to commit the current
        // document data with an empty segment.
        if (!cancelRequested) {
            final DataSegment dataSegment = new DataSegment(in, 0L);
            final TransferAction transferAction = TransferAction.Commit;
            submitDocumentSegment(documentId, dataSegment, transferAction);
        }

    }

    /**
     * Example: 17 MiB is sent as 8 and 8 MiB with Continue, then 1 MiB with Commit. Exactly 8 MiB
     * is sent as a single committing segment, and a zero length as one empty committing segment.
     */
    private void submitDocumentData(String documentId, InputStream in, long ticketLessDataLength)
            throws IOException {

        // Since no data layout has been specified for the transmitted stream,
        // the remaining length at the input stream's current position must be
        // delivered to A-Server.
        long remainingLength = ticketLessDataLength;

        // While the remaining length is greater than the maximum segment size,
        // copy data by segments of the maximum size only.
        while (remainingLength > SEGMENT_SIZE
                && !cancelRequested) {

            final DataSegment dataSegment = new DataSegment(in, SEGMENT_SIZE);
            final TransferAction transferAction = TransferAction.Continue;
            submitDocumentSegment(documentId, dataSegment, transferAction);
            remainingLength -= SEGMENT_SIZE;
        }

        // Copy the remainder so that the remaining length is shorter than or
        // equal to the maximum segment size. The last segment commits the
        // document data.
        if (!cancelRequested) {

            final DataSegment dataSegment = new DataSegment(in, remainingLength);
            final TransferAction transferAction = TransferAction.Commit;
            submitDocumentSegment(documentId, dataSegment, transferAction);
        }
    }

    /**
     * The proxy's session and document failures are turned into IOException, so the callers up to
     * run handle a single checked type.
     */
    private void submitDocumentSegment(String documentId, DataSegment dataSegment, TransferAction transferAction)
            throws IOException {
        try {
            final ServerProxies serverProxies = agentManager.getServerProxies();
            final CommonJobSubmissionApi submissionProxy = serverProxies.getJobSubmissionProxy();
            submissionProxy.transferDocumentData(submissionId, documentId, dataSegment, transferAction);

        } catch (NoSuchServiceSessionException ex) {
            final String msg = "Failed to transfer the document data - " + ex.getMessage();
            logger.severe(msg);
            throw new IOException(msg, ex);
        } catch (NoSuchDocumentException ex) {
            final String msg = "Failed to transfer the document data - " + ex.getMessage();
            logger.severe(msg);
            throw new IOException(msg, ex);
        }
    }

    /**
     * Wraps a slice of the shared stream as one segment for the proxy. readOnce allows the slice
     * to be handed out once, since a second reader would find the stream already consumed.
     */
    private final class DataSegment implements CommonDataSegment {

        /**
         *****************************************************************************
         *
         * The data of this data segment as an input stream limited to the related
         * length.
         *
         *****************************************************************************
         */
        private final TransferInputStream in;

        /**
         *****************************************************************************
         *
         * A flag telling that the data of the input stream has been read once, which
         * prohibits reading it twice.
         *
         *****************************************************************************
         */
        private boolean readOnce;

        /**
         *****************************************************************************
         *
         * Construct a document data segment that contains data of the specified
         * length at the input stream's current position. After invoking this
         * constructor, no attempt to advance the input stream's position must be
         * made until reading the data of the constructed segment is complete.
         *
         * @param in
         * The input stream of a data window or the ticket-less data containing the
         * data of this segment at its current position.
         *
         * @param dataLength
         * The length of the data that must be read from the input stream's current
         * position.
         *
         *****************************************************************************
         */
        DataSegment(InputStream in, long dataLength) {

            // The input stream of a data window or the ticket-less data
            // containing the data of this segment. The data length that is
            // remaining in the input stream is also provided.
            this.in = new TransferInputStream(in, dataLength);

            // The data of this segment hasn't been read yet.
            readOnce = false;
        }

        @Override
        public InputStream readOnce()
                throws IOException {
            if (readOnce) {
                throw new IOException("This data segment has already been read");
            }

            // The data of this segment has been read once, making sure that
            // this method is invoked once for each segment.
            readOnce = true;
            return in;
        }
    }

    /**
     * This is an inner class so that every read can check the task's cancelRequested and add to
     * its deliveredLength. It stops at remainingLength, which leaves the shared stream positioned
     * at the first byte of the next segment. close is not overridden, and InputStream.close does
     * nothing, so closing a segment leaves the shared stream open.
     */
    private final class TransferInputStream
            extends InputStream {

        /**
         *****************************************************************************
         *
         * The wrapped input stream in whatever state it was in when it was passed as
         * the argument to the constructor.
         *
         *****************************************************************************
         */
        private final InputStream in;

        /**
         *****************************************************************************
         *
         * The number of bytes that have not yet been read, initialized by the length
         * of the data to be transmitted. This is decremented by the number of bytes
         * delivered to A-Server.
         *
         *****************************************************************************
         */
        private long remainingLength;

        /**
         *****************************************************************************
         *
         * Construct a transfer input stream for the given input stream, either for
         * the transfer of the file/stream content when no data-layout is specified,
         * or for a slice of the file/stream content contained at its current
         * position.
         *
         * @param in
         * The raw input stream from which bytes will be read and whose current
         * position is positioned at the first byte to be read.
         *
         * @param dataLength
         * The length of the data that must be read from the input stream's current
         * position.
         *
         *****************************************************************************
         */
        TransferInputStream(
                InputStream in,
                long dataLength) {

            // The raw input stream from which bytes will be read, and the length
            // of the data to be transmitted from its current position.
            this.in = in;
            remainingLength = dataLength;
        }

        @Override
        public int available()
                throws IOException {

            // Return the remaining length that is still available to be read.
            final int available = (int) remainingLength;
            // Every segment is built with at most SEGMENT_SIZE bytes, so the int cast cannot
            // overflow. The value is the segment's remaining length, not what the underlying
            // stream holds.
            return available;

        }

        @Override
        public int read()
                throws IOException {

            // If either the document data have been all transferred, or the
            // cancellation has been requested, this stream must pretend that
            // the end of the input stream has been encountered whatever the
            // length. The latter is presented by the remaining length that
            // matches a section of the contained data window or all data when a
            // ticket-less document is being transmitted.
            int readData;
            // A cancellation makes an unfinished segment end early with an apparent end of stream,
            // so the proxy receives a shorter segment.
            if (cancelRequested) {
                // Pretend the end of the input stream has been encountered.
                readData = -1;
            } else if (remainingLength == 0L) {
                // Also pretend the end of the input stream because no data can
                // be transmitted if the remaining length is zero despite of the
                // fact that there is more.
                readData = -1;
            } else {
                // The data hasn't been all transferred and the cancellation
                // hasn't been requested. Therefore read the data from the raw
                // input stream.
                readData = in.read();
            }

            // Update the count of the bytes delivered to A-Server only if data
            // other than the end of stream has been received.
            if (readData != -1) {
                // Increment the count of the transferred bytes.
                deliveredLength++;

                // Decrement the remaining length as one byte will be delivered
                // to A-Server.
                remainingLength--;
            }

            // Forward the data returned from the input stream.
            return readData;
        }

        @Override
        public int read(byte[] buffer)
                throws IOException {

            // Delegate the circumstances to the method read(buffer,0,length).
            return read(buffer, 0, buffer.length);
        }

        @Override
        public int read(byte[] buffer, int off, int len)
                throws IOException {

            // If either the document data have been all transferred, or the
            // cancellation has been requested, this stream must pretend that
            // the end of the input stream has been encountered whatever the
            // length. The latter is presented by the remaining length that
            // matches a section of the contained data window or all data when a
            // ticket-less document is being transmitted.
            int readCount;
            // The read is capped at remainingLength, so it never consumes bytes that belong to the
            // next segment. When len exceeds remainingLength, the cast is safe because
            // remainingLength is smaller than an int.
            if (cancelRequested) {
                // Pretend the end of the input stream has been encountered.
                readCount = -1;
            } else if (remainingLength == 0L) {
                // Also pretend the end of the input stream because no data can
                // be transmitted if the remaining length is zero despite of the
                // fact that there is more.
                readCount = -1;
            } else if (len > remainingLength) {
                // The data hasn't been all transferred and the cancellation
                // hasn't been requested. Therefore read the information from
                // the raw input stream but not beyond the remaining length.
                readCount = in.read(buffer, off, (int) remainingLength);
            } else {
                // The data hasn't been all transferred and the cancellation
                // hasn't been requested. Therefore read the information from
                // the raw input stream and report the count returned from the
                // related read method.
                readCount = in.read(buffer, off, len);
            }

            // Update the count of the bytes delivered to A-Server only if data
            // other than the end of stream has been received
            if (readCount > 0) {
                // A count of 0, which happens when len is 0, or -1 leaves both counters unchanged.
                deliveredLength += readCount;
                remainingLength -= readCount;
            }

            // Forward the count returned from the input stream.
            return readCount;
        }

        @Override
        public long skip(long n)
                throws IOException {

            // If either the document data have been all transferred, or the
            // cancellation has been requested, this stream must pretend that
            // the end of the input stream has been encountered whatever the
            // length. The latter is presented by the remaining length that
            // matches a section of the contained data window or all data when a
            // ticket-less document is being transmitted.
            long skipCount;
            // Skipped bytes are counted as delivered, like read bytes, and the skip is capped at
            // the segment's remaining length.
            if (cancelRequested) {
                // Pretend the end of the input stream has been encountered.
                skipCount = 0L;
            } else if (remainingLength == 0L) {
                // Also pretend the end of the input stream because no data can
                // be transmitted if the remaining length is zero despite of the
                // fact that there is more.
                skipCount = 0L;
            } else if (n > remainingLength) {
                // The data hasn't been all transferred and the cancellation
                // hasn't been requested. Therefore skip the number of bytes but
                // not beyond the remaining length.
                skipCount = in.skip(remainingLength);
            } else {
                // The data hasn't been all transferred and the cancellation
                // hasn't been requested. Therefore skip the specified number of
                // bytes, and report the count returned from the corresponding
                // input stream's method.
                skipCount = in.skip(n);
            }

            // Update the count of the bytes delivered to A-Server only if bytes
            // have been skipped.
            if (skipCount > 0L) {
                deliveredLength += skipCount;
                remainingLength -= skipCount;
            }

            // Forward the count returned from the input stream.
            return skipCount;
        }
    }

    /**
     *****************************************************************************
     *
     * Record a trace of the throwable whose cause already synthesized in its
     * message.
     *
     * @param throwable
     * The exception or error that was assigned to the background task.
     *
     *****************************************************************************
     */
    private static void traceException(Throwable throwable) {

        // Create the message synthesized from the exception or error given as
        // cause.
        final String msg = "Caugth an exception while submitting a job: " + throwable.getMessage();

        // Trace the exception or error at a SEVERE level.
        Log.Trace.log(Level.SEVERE, msg, throwable);
    }

    /**
     *****************************************************************************
     *
     * The size of the buffer used to deliver the input stream into portions that
     * fit into the memory space of the buffer.
     *
     *****************************************************************************
     */
    private static final int BUFFER_SIZE = 32 * 1024;

    /**
     *****************************************************************************
     *
     * The maximum length of a document data segment, 8 MiB.
     *
     *****************************************************************************
     */
    private static final int SEGMENT_SIZE = 8 * 1024 * 1024;

    /**
     *****************************************************************************
     *
     * The heading of the message added to the failure event when trying to open a
     * job submission. The message is printed in the application log.
     *
     *****************************************************************************
     */
    private static final String ERROR_OPEN_JOB_MSG = "Failed to open a job submission - ";

    /**
     *****************************************************************************
     *
     * The delay in milliseconds the submission task waits before retrying to open
     * the session if it wasn't opened.
     *
     *****************************************************************************
     */
    private static final int OPEN_JOB_RETRY_DELAY = 5000;

    /**
     *****************************************************************************
     *
     * The maximum number of milliseconds during which the submission task retries
     * to open a session denied for an unsupported setting or resource. This is one
     * minute.
     *
     *****************************************************************************
     */
    private static final long OPEN_JOB_RETRY_MAX_DELAY = 60000L;

    /**
     *****************************************************************************
     *
     * The application log used across the application.
     *
     *****************************************************************************
     */
    private static final Logger logger = Log.Trace;
}
