package com.syveno.obis.oci.client;

import com.syveno.common.api.CommonJobTrackingApi;
import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.common.api.NoSuchClientSessionException;
import com.syveno.common.api.NoSuchQueueException;
import com.syveno.common.api.resources.CommonQueue;
import com.syveno.common.api.tracking.CommonJobsInQueue;
import com.syveno.common.api.tracking.CommonQueuedJob;
import com.syveno.common.api.tracking.CommonQueuedJobEvent;
import com.syveno.common.api.tracking.CommonQueuedJobEvents;
import com.syveno.obis.oci.client.backend.OciBackend;
import com.syveno.obis.oci.client.backend.OciServerStatus;
import com.syveno.obis.sei.codec.bean2api.impl.QueuedJobEventImpl;
import com.syveno.obis.sei.codec.bean2api.impl.QueuedJobEventsImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Job tracking built from OciServerStatus for the default queue only. Events are created on demand
 * when the client polls popQueuedJobEvents.
 */
public class JobTrackingServiceProxy extends ServiceProxy implements CommonJobTrackingApi {

    /**
     * Flips on every poll that finds running jobs, so full enumerations alternate with polls that
     * report nothing.
     */
    private boolean notifyEndOfEnumeration = false;


    public JobTrackingServiceProxy(ObisOciClient client, OciBackend backend) {
        super(client, backend);
    }

    public void startMonitoringJobs(UUID clientSessionUuid) throws NoSuchClientSessionException {
    }

    public void stopMonitoringJobs(UUID clientSessionUuid) throws NoSuchClientSessionException {
    }

    public boolean isMonitoringJobs(UUID clientSessionUuid) throws NoSuchClientSessionException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public CommonJobsInQueue getQueuedJobs(UUID clientSessionUuid, String queueId, int fromJobIndex, int jobCount)
            throws NoSuchClientSessionException, NoSuchQueueException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Submitted-job events take priority. Running jobs are enumerated only on polls that produced
     * no submission events. An empty array is returned only when running jobs exist and this is
     * the silent half of the alternation.
     */
    public CommonQueuedJobEvents[] popQueuedJobEvents(UUID clientSessionUuid) throws NoSuchClientSessionException {
       final OciBackend backend = getOciBackend();
        // Build queue events for the default queue
       final CommonPrintServerCapabilities capabilities = backend.getOciServerCapabilities();
        final CommonQueue queue = capabilities.getDefaultQueue();

        List<CommonQueuedJobEvent> events = new ArrayList<CommonQueuedJobEvent>();
        final OciServerStatus ociServerStatus = backend.getOciServerStatus();

        // Handle submitted job
        handleSubmittedJobs(events, queue, ociServerStatus);

        // Handle running job
        if ( events.isEmpty() ) {
            final QueuedJobEventImpl event = handleRunningJobs(queue, ociServerStatus);
            if ( event  != null) events.add(event);
        }

        // Now monitor only one queue
        CommonQueuedJobEvents[] obisQueuedJobEvents;
         if (events.isEmpty()) {
            obisQueuedJobEvents = new CommonQueuedJobEvents[0];
        } else {
            QueuedJobEventsImpl Queuevents = QueuedJobEventsImpl.buildFromList(queue.getId(), events);
            obisQueuedJobEvents = new CommonQueuedJobEvents[]{ Queuevents };
        }
        return obisQueuedJobEvents;
    }

    public CommonQueuedJobEvents popQueuedJobEvents(UUID clientSessionUuid, String queueId)
            throws NoSuchClientSessionException, NoSuchQueueException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Handles at most one submitted job per poll, the first in the list. A fresh job yields
     * JobInserted followed by JobRemoved in the same result, and is then dropped from the status
     * so it is reported only once.
     */
    private void handleSubmittedJobs(List<CommonQueuedJobEvent> events, final CommonQueue queue, final OciServerStatus ociServerStatus) {

        // Check whether one job has been submitted
        final OciQueueJob[] submittedJobs = ociServerStatus.getSubmittedJobs();
        if ( submittedJobs.length > 0) {
            final OciQueueJob submitJob = submittedJobs[0];
            if (submitJob.isConcluded() == false) {
                // The job has just been submitted and it is reported by the job submission proxy
                // Simulate the a job insertion in the queue.
                // Mark the job as concluded
                submitJob.setConcluded();
                List<CommonQueuedJob> queuedJobs = new ArrayList<CommonQueuedJob>();
                queuedJobs.add(submitJob);
                final QueuedJobEventImpl event = new QueuedJobEventImpl(queue.getId(), CommonQueuedJobEvent.Type.JobInserted,
                        queuedJobs,0,0);
                events.add(event);
            }
            // Simulate the job removal from the queue.
            // In this implementation we assume the job submission has no time-out
            // and the job receiver in print engine processes the job very quickly.
            // So, as soon as  new 'job inserted' incident arrives, we need to tell to OCI client
            // that the job has left the queue.
            // Let's report it.
            List<CommonQueuedJob> queuedJobs = new ArrayList<CommonQueuedJob>();
            queuedJobs.add(submitJob);
            final QueuedJobEventImpl event = new QueuedJobEventImpl(queue.getId(), CommonQueuedJobEvent.Type.JobRemoved,
                    queuedJobs,0,0);
            events.add(event);
            ociServerStatus.removeSubmittedJob(submitJob);
        }
    }

    /**
     * With running jobs, returns a JobsEnumerated of all of them on alternate calls and null in
     * between. With none, always returns an empty JobsEnumerated covering the range 0..-1.
     */
    private QueuedJobEventImpl handleRunningJobs(final CommonQueue queue, final OciServerStatus ociServerStatus) {
        QueuedJobEventImpl event ;
        // Get the list of running jobs from the server status
        final OciQueueJob[] runningJobs = ociServerStatus.getRunningJobsList();

        // Dispatch the result to the calling client
        // Beware to alternate JobsEnumerated and no-event results.
       if ( runningJobs.length > 0 ){
            if (notifyEndOfEnumeration) {
                event = null;
            } else {
                List<CommonQueuedJob> queuedJobs = new ArrayList<CommonQueuedJob>();
                queuedJobs.addAll(Arrays.asList(runningJobs));
                // The range is inclusive, so 3 running jobs give indices 0..2.
                event = new QueuedJobEventImpl(queue.getId(), CommonQueuedJobEvent.Type.JobsEnumerated,
                        queuedJobs,0,queuedJobs.size()-1);
            }
            notifyEndOfEnumeration = !notifyEndOfEnumeration;
        } else {
            List<CommonQueuedJob> queuedJobs = new ArrayList<CommonQueuedJob>();
            event = new QueuedJobEventImpl(queue.getId(), CommonQueuedJobEvent.Type.JobsEnumerated,
                    queuedJobs,0,queuedJobs.size()-1);
        }
       return event;
    }
    
 }
