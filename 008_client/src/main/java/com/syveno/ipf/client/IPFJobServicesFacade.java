package com.syveno.ipf.client;

import com.syveno.common.api.CommonJobControlApi;
import com.syveno.common.api.CommonJobState;
import com.syveno.common.api.CommonJobStateReason;
import com.syveno.common.api.CommonJobStatus;
import com.syveno.common.api.CommonJobSubmissionApi;
import com.syveno.common.api.CommonJobTrackingApi;
import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.common.api.NoSuchClientSessionException;
import com.syveno.common.api.NoSuchDocumentException;
import com.syveno.common.api.NoSuchQueueException;
import com.syveno.common.api.NoSuchServiceSessionException;
import com.syveno.common.api.NotEnoughDocumentsException;
import com.syveno.common.api.SubmissionDeniedException;
import com.syveno.common.api.resources.CommonQueue;
import com.syveno.common.api.submission.CommonDataSegment;
import com.syveno.common.api.submission.CommonJob;
import com.syveno.common.api.submission.CommonJobTicket;
import com.syveno.common.api.submission.CommonSubmittedJob;
import com.syveno.common.api.tracking.CommonJobDescription;
import com.syveno.common.api.tracking.CommonJobsInQueue;
import com.syveno.common.api.tracking.CommonQueuedJob;
import com.syveno.common.api.tracking.CommonQueuedJobEvent;
import com.syveno.common.api.tracking.CommonQueuedJobEvents;
import com.syveno.ipf.client.backchannel.IPFBackChannel;
import com.syveno.ipf.client.backchannel.IPFPrinterStatus;
import com.syveno.ipf.client.backchannel.codec.impl.JobDescriptionImpl;
import com.syveno.ipf.client.backchannel.codec.impl.JobStatusImpl;
import com.syveno.ipf.client.backchannel.codec.impl.QueuedJobEventImpl;
import com.syveno.ipf.client.backchannel.codec.impl.QueuedJobEventsImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * One object serves as submission, tracking and control API; the three package getters below all
 * return this same instance.
 */
public class IPFJobServicesFacade implements CommonJobSubmissionApi, CommonJobTrackingApi, CommonJobControlApi {
    private final IPFPrinterDescriptor printerDescriptor;
    private final IPFBackChannel.BackChannelRetriever backchannelRetriever;

    /**
     * Handle returned after a commit. The queued job id is the submission session UUID as a
     * string, the same id used for the job table entry and the IPFQueueJob, so later queue events
     * can be matched to this submission. Stored job id and storage name are always null.
     */
    private static class IPFSubmittedJob implements CommonSubmittedJob {

        private final String queuedJobId;

        private IPFSubmittedJob(UUID jobId) {
            queuedJobId = jobId.toString();
        }

        @Override
        public String getQueuedJobId() {
            return queuedJobId;
        }

        @Override
        public String getStoredJobId() {
            return null;
        }

        @Override
        public String getStorageName() {
            return null;
        }
    }

    /**
     * Open submission sessions keyed by the UUID returned from openSubmissionSession. The entry is
     * removed in closeSubmissionSession for every close action.
     */
    private final Map<UUID, JobSubmissionSession> submissionSessionById = new HashMap<>();

    /*pkg*/ IPFJobServicesFacade(IPFPrinterDescriptor printerDescriptor,
                         IPFBackChannel.BackChannelRetriever backchannelRetriever) {
        this.printerDescriptor = printerDescriptor;
        this.backchannelRetriever = backchannelRetriever;
    }

    /*pkg*/ CommonJobSubmissionApi getCommonJobSubmissionApi() {
        return this;
    }

    /*pkg*/ CommonJobTrackingApi getCommonJobTrackingApi() {
        return this;
    }

    /*pkg*/ CommonJobControlApi getCommonJobControlApi() {
        return this;
    }

    /**
     * This function opens a new session identified by a UUID that will handle the job.
     *
     * @param clientSessionId client session identifier.
     * @param queueId      where the job must be queued.
     * @param jobTicket    metadata describing the job file.
     * @return a unique identifier used to reference the submission session in successive calls to other similar functions.
     * @throws NoSuchClientSessionException if the specified {@code clientSessionId} doesn't exist
     * @throws NoSuchQueueException         if the specified queue could not be found
     * @throws SubmissionDeniedException    if the server rejects the submitted job
     */
    @Override
    public UUID openSubmissionSession(UUID clientSessionId, String queueId, CommonJobTicket jobTicket) throws NoSuchClientSessionException, NoSuchQueueException, SubmissionDeniedException {

        // The client session id and queue id are not checked here. One random UUID identifies the
        // session and, after a commit, the job as well.
        UUID submissionSessionId = UUID.randomUUID();
        JobSubmissionSession session = new JobSubmissionSession(submissionSessionId.toString(), backchannelRetriever.getBackChannel(), printerDescriptor, jobTicket);
        submissionSessionById.put(submissionSessionId, session);

        // The job table entry uses the same string id, so a later commit or cancel can complete or
        // remove exactly this entry.
        backchannelRetriever.getBackChannel().getIPFJobTable().addJobSubbmission(submissionSessionId.toString(), jobTicket.getJob().getName());

        return submissionSessionId;
    }

    /**
     * Transfer of raw data segments is not used by this facade; this function does nothing.
     *
     * @param submissionSessionId a unique identifier for the submission session.
     * @param documentId       a unique identifier (typically a filesystem path) for the document part being transferred.
     * @param dataSegment metadata describing the segment of data
     * @param transferAction       the action to apply to the transferred data
     * @throws NoSuchServiceSessionException if the specified submission session doesn't exist
     * @throws NoSuchDocumentException       if the specified document id doesn't exist
     * @throws IOException                   if some errors occurred
     */

    @Override
    public void transferDocumentData(UUID submissionSessionId, String documentId, CommonDataSegment dataSegment, TransferAction transferAction) throws NoSuchServiceSessionException, NoSuchDocumentException, IOException {

    }

    /**
     * This function transfers an arbitrary large chunk of data identified by a filesystem path and a logical name to the specified submission session.
     *
     * @param submissionSessionId a unique identifier for the submission session.
     * @param documentId          a unique identifier (typically a filesystem path) for the document part being transferred.
     * @param filePath            the path to the file containing the data.
     * @throws NoSuchServiceSessionException if the specified submission session doesn't exist
     * @throws NoSuchDocumentException       if the specified document id doesn't exist
     * @throws IOException                   if some errors occurred
     */
    @Override
    public void transferDocumentFile(UUID submissionSessionId, String documentId, String filePath) throws NoSuchServiceSessionException, NoSuchDocumentException, IOException {
        JobSubmissionSession submissionSession = getJobSubmissionSession(submissionSessionId);
        if (submissionSession == null) {
            throw new NoSuchServiceSessionException("No submission session " + submissionSessionId);
        }
        submissionSession.appendDocument(documentId, filePath);
    }

    /**
     * This function closes a submission session. It returns {@code null} if the session is cancelled.
     *
     * @param submissionSessionId an unique identifier for an opened job submission session.
     * @param closeAction         an action to take when closing the submission session among one of
     *                            <ul>
     *                            <li> {@code Commit}, meaning that the job will be submitted to the queue selected in the previous call to {@code openSubmissionSession()}
     *                            <li> {@code Cancel}, meaning that the job won't be submitted to the queue selected in the previous call to {@code openSubmissionSession()}.
     *                            </ul>
     * @return a reference to the {@link CommonSubmittedJob} new job added to the queue.
     * @throws NoSuchServiceSessionException if the {@code submissionSessionId} doesn't match any of the currently opened sessions
     * @throws NotEnoughDocumentsException   if the job has an insufficient number of documents
     */
    @Override
    public CommonSubmittedJob closeSubmissionSession(UUID submissionSessionId, CloseAction closeAction) throws NoSuchServiceSessionException, NotEnoughDocumentsException {
        JobSubmissionSession submissionSession = getJobSubmissionSession(submissionSessionId);
        if (submissionSession == null) {
            throw new NoSuchServiceSessionException("No submission session " + submissionSessionId);
        }
        // The session is released before the close action is looked at, so both Commit and Cancel
        // release it.
        submissionSession.release();

        CommonSubmittedJob submittedJob;
        // Any action other than Commit takes the cancel path and returns null.
        if (closeAction == CloseAction.Commit) {

            String jobId = submissionSessionId.toString();
            CommonJob job = submissionSession.getJobTicket().getJob();

            // The description carries the commit time, not the time the session was opened.
            CommonJobDescription jobDescription = new JobDescriptionImpl(jobId, job.getName(), job.getOwnerName(), Calendar.getInstance().getTime());
            CommonJobStatus jobStatus = new JobStatusImpl(jobId, CommonJobState.Active, CommonJobStateReason.Transferred, new ArrayList<>(), null);

            IPFQueueJob queueJob = new IPFQueueJob(jobId, jobDescription, jobStatus);

            // Adding the job to the printer status's submitted list is what lets
            // popQueuedJobEvents report it. The job table entry is then marked complete.
            backchannelRetriever.getBackChannel().getPrinterStatus().addSubmittedJob(queueJob);
            backchannelRetriever.getBackChannel().getIPFJobTable().completeJobSubmission(submissionSessionId.toString());

            submittedJob = new IPFSubmittedJob(submissionSessionId);

        } else {
            backchannelRetriever.getBackChannel().getIPFJobTable().removeJobSubmission(submissionSessionId.toString());

            submittedJob = null;
        }

        // Removed after the back channel has been updated. Later calls with this id find no
        // session.
        submissionSessionById.remove(submissionSessionId);

        return submittedJob;
    }

    /**
     * Client sessions that asked for monitoring. Only membership is kept; popQueuedJobEvents does
     * not consult this set.
     */
    private final Set<UUID> monitoredSessionsById = new HashSet<>();
    /**
     * Starts false, so the first poll with running jobs enumerates them. It is then toggled on
     * each such poll, so a non-empty running list is reported every second poll.
     */
    private boolean notifyEndOfEnumeration;

    /**
     * Not supported by this facade.
     *
     * @param clientSessionUuid client session identifier.
     * @param queueId           the logical name of the queue
     * @param fromJobIndex      the index number (inclusive) for the first job to return
     * @param jobCount          the maximum number of jobs to return in the result
     * @return never returns
     * @throws UnsupportedOperationException always
     */
    @Override
    public CommonJobsInQueue getQueuedJobs(UUID clientSessionUuid, String queueId, int fromJobIndex, int jobCount) throws NoSuchClientSessionException, NoSuchQueueException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void startMonitoringJobs(UUID clientSessionUuid) throws NoSuchClientSessionException {
        // Adding an id twice has no effect, and a single stopMonitoringJobs call removes it.
        // Unknown ids never throw.
        monitoredSessionsById.add(clientSessionUuid);
    }

    @Override
    public void stopMonitoringJobs(UUID clientSessionUuid) throws NoSuchClientSessionException {
        monitoredSessionsById.remove(clientSessionUuid);
    }

    @Override
    public boolean isMonitoringJobs(UUID clientSessionUuid) throws NoSuchClientSessionException {
        return monitoredSessionsById.contains(clientSessionUuid);
    }

    @Override
    public CommonQueuedJobEvents[] popQueuedJobEvents(UUID clientSessionUuid) throws NoSuchClientSessionException {
        // All events are reported against the default queue from the server capabilities. The
        // client session id is not used.
        CommonPrintServerCapabilities capabilities = backchannelRetriever.getBackChannel().getServerCapabilities();
        CommonQueue queue = capabilities.getDefaultQueue();

        List<CommonQueuedJobEvent> events = new ArrayList<>();
        IPFPrinterStatus printerStatus = backchannelRetriever.getBackChannel().getPrinterStatus();

        // Submitted jobs are handled first, then concluded jobs. Running jobs are enumerated only
        // when neither produced an event, so one poll never mixes inserts or removals with an
        // enumeration.
        handleSubmittedJobs(events, queue, printerStatus);
        handleConcludedJobs(events, queue, printerStatus);
        if (events.isEmpty()) {
            QueuedJobEventImpl event = handleRunningJobs(queue, printerStatus);
            if (event != null) {
                events.add(event);
            }
        }

        CommonQueuedJobEvents[] obisQueuedJobEvents;
        // The result has at most one element, which groups every event for the default queue. It
        // is an empty array when nothing is reported.
        if (events.isEmpty()) {
            obisQueuedJobEvents = new CommonQueuedJobEvents[0];
        } else {
            QueuedJobEventsImpl Queuevents = QueuedJobEventsImpl.buildFromList(queue.getId(), events);
            obisQueuedJobEvents = new CommonQueuedJobEvents[]{Queuevents};
        }

        return obisQueuedJobEvents;
    }

    @Override
    public CommonQueuedJobEvents popQueuedJobEvents(UUID clientSessionUuid, String queueId) throws NoSuchClientSessionException, NoSuchQueueException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * If a new job has been submitted, it is reported with an Inserted event (unless already concluded)
     * followed by a Removed event, and then taken off the list of submitted jobs.
     * Only the first submitted job is handled per call.
     */
    private void handleSubmittedJobs(List<CommonQueuedJobEvent> events, CommonQueue queue, IPFPrinterStatus printerStatus) {
        // Only the job at index 0 is handled per poll. For example, three waiting submitted jobs
        // take three polls, and no running-job enumeration happens during those polls.
        List<IPFQueueJob> submittedJobs = printerStatus.getSubmittedJobs();
        if (submittedJobs.size() > 0) {
            IPFQueueJob submitJob = submittedJobs.get(0);
            // A job that is already concluded is reported only with the Removed event below.
            if (!submitJob.isConcluded()) {
                submitJob.setConcluded();

                List<CommonQueuedJob> queuedJobs = new ArrayList<>();
                queuedJobs.add(submitJob);

                QueuedJobEventImpl event = new QueuedJobEventImpl(queue.getId(), CommonQueuedJobEvent.Type.JobInserted, queuedJobs, 0, 0);
                events.add(event);
            }

            // the submitted job is then reported as removed
            List<CommonQueuedJob> queuedJobs = new ArrayList<>();
            queuedJobs.add(submitJob);

            QueuedJobEventImpl event = new QueuedJobEventImpl(queue.getId(), CommonQueuedJobEvent.Type.JobRemoved, queuedJobs, 0, 0);
            events.add(event);

            // Taking the job off the list makes the next poll move on to the next submitted job.
            printerStatus.removeSubmittedJob(submitJob);
        }
    }

    /**
     * Enumerate the list of running jobs. A non-empty list is enumerated only on every other call;
     * an empty list is enumerated on every call.
     */
    private QueuedJobEventImpl handleRunningJobs(CommonQueue queue, IPFPrinterStatus printerStatus) {
        QueuedJobEventImpl event;

        List<IPFQueueJob> runningJobs = printerStatus.getRunningJobsList();
        if (runningJobs.size() > 0) {
            if (notifyEndOfEnumeration) {
                event = null;
            } else {
                List<CommonQueuedJob> queuedJobs = new ArrayList<>();
                queuedJobs.addAll(runningJobs);
                // The index range covers the whole list; three running jobs give 0 to 2.
                event = new QueuedJobEventImpl(queue.getId(), CommonQueuedJobEvent.Type.JobsEnumerated, queuedJobs, 0, queuedJobs.size() - 1);
            }
            // Flipped only when the list is non-empty, so an empty list does not change the
            // alternation.
            notifyEndOfEnumeration = !notifyEndOfEnumeration;

        } else {
            // enumeration of an empty set always has to be notified to the client
            List<CommonQueuedJob> queuedJobs = new ArrayList<>();
            // An empty list gives the range 0 to -1.
            event = new QueuedJobEventImpl(queue.getId(), CommonQueuedJobEvent.Type.JobsEnumerated, queuedJobs, 0, queuedJobs.size() - 1);
        }
        return event;
    }

    /**
     * If running jobs have been completed by the printer, they are reported with an Inserted
     * and a Removed event, and the list of concluded jobs is cleared.
     */
    private void handleConcludedJobs(List<CommonQueuedJobEvent> events, CommonQueue queue, IPFPrinterStatus printerStatus) {
        List<IPFQueueJob> concludedJobs = printerStatus.getConcludedJobsList();

        if (concludedJobs.size() > 0) {
            List<CommonQueuedJob> queuedJobs = new ArrayList<>();
            queuedJobs.addAll(concludedJobs);

            // For our jobs the Inserted and Removed events together mean the completion of a job.
            QueuedJobEventImpl event = new QueuedJobEventImpl(queue.getId(), CommonQueuedJobEvent.Type.JobInserted, queuedJobs, 0, 0);
            events.add(event);
            event = new QueuedJobEventImpl(queue.getId(), CommonQueuedJobEvent.Type.JobRemoved, queuedJobs, 0, 0);
            events.add(event);

            // The events hold their own copied list, so clearing the printer status list does not
            // empty them.
            printerStatus.clearConcludedJobsList();
        }
    }

    /**
     * Job cancellation is not handled by this facade; this function does nothing.
     *
     * @param clientSessionId the identifier of the client session.
     * @param jobId           the logical name of the queued job.
     * @throws NoSuchClientSessionException if the specified {@code clientSessionId} doesn't exist
     */
    @Override
    public void scheduleCancelJobRequest(UUID clientSessionId, String jobId) throws NoSuchClientSessionException {
    }

    /* JOB CONTROL HELPER FUNCTIONS */
    /**
     * Lookup a submission session by its UUID.
     *
     * @param submissionSessionId JobsubmissionSession id
     * @return submission session if found, null otherwise
     */
    private JobSubmissionSession getJobSubmissionSession(UUID submissionSessionId) {
        // Returns null for an id that was never opened or that has already been closed.
        if (!submissionSessionById.containsKey(submissionSessionId)) {
            return null;
        }
        return submissionSessionById.get(submissionSessionId);
    }

    @Override
    public TransferMode getTransferMode() {
        // Documents arrive as whole files through transferDocumentFile, which is why
        // transferDocumentData does nothing.
        return TransferMode.DataFile;
    }

    @Override
    public JobCollateMode getJobCollateMode() {
        return JobCollateMode.AppliedInBackend;
    }

    /**
     * Signal an abort event from the client to the underlying submission session, if it exists.
     *
     * @param submissionSessionId a unique identifier for the submission session.
     */
    @Override
    public void raiseAbortFlag(UUID submissionSessionId) {
        JobSubmissionSession submissionSession = getJobSubmissionSession(submissionSessionId);
        // Unknown or already closed sessions are ignored without an error.
        if (null != submissionSession) {
            submissionSession.abort();
        }
    }

}
