package com.syveno.publisher.client.backend.common.agent;

import com.syveno.common.api.CommonJobControlApi;
import com.syveno.common.api.CommonJobState;
import com.syveno.common.api.CommonJobStateNote;
import com.syveno.common.api.CommonJobStateReason;
import com.syveno.common.api.CommonJobStatus;
import com.syveno.common.api.CommonJobTrackingApi;
import com.syveno.common.api.NoSuchClientSessionException;
import com.syveno.common.api.tracking.CommonQueuedJobEvents;
import com.syveno.publisher.client.backend.common.ServerProxies;
import com.syveno.publisher.client.data.feedback.JobSchedulerUpdate;
import com.syveno.publisher.client.data.feedback.ScheduledJob;
import com.syveno.util.Log;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * Extends Agent by monitoring job content and status changes. Collects job events from a remote print system. If a
 * recovery procedure is used to restart the Agent, job statuses observed before are restored once the jobs of a
 * queue have been enumerated again.
 */
class JobMonitoringAgent implements Agent, JobMonitoringInterface {

    private final ServerProxies serverProxies;

    private final Map<String, MonitoredQueue> monitoredQueues;

    /**
     * Maps queue ID to (job ID to status) as seen before a recovery. A queue's entry is dropped
     * once its jobs have been enumerated again.
     */
    private final Map<String, Map<String, CommonJobStatus>> statusOfJobsBeforeRecovery;

    /**
     * Guards monitoredQueues, statusOfJobsBeforeRecovery, each queue's cache and listener list,
     * and the start, stop and recover transitions.
     */
    private final Object lock;

    private volatile UUID clientSessionUuid;

    private volatile ScheduledExecutorService service;

    /**
     * This is read by the polling thread without the lock, hence volatile.
     */
    private volatile boolean suspended;

    /**
     * This is the delay in seconds between polls.
     */
    private static final long PERIOD = 3L;

    private static final String ERROR_STARTING_JOB_MONITORING_MSG = "Could not start the monitoring of the jobs - ";

    private static final String ERROR_GETTING_JOB_UPDATES_MSG = "Could not get an update of the jobs - ";

    private static final String ERROR_STOPPING_JOB_MONITORING_MSG = "Could not stop the monitoring of the jobs - ";

    private static final String ERROR_CANCELLING_JOB_MSG = "Could not sent a command to cancel a job - ";

    /**
     * Constructor
     *
     * @param serverProxies Proxy pool to the Print Broker Server
     */
    JobMonitoringAgent(final ServerProxies serverProxies) {
        this.serverProxies = serverProxies;
        this.monitoredQueues = new HashMap<>();
        this.statusOfJobsBeforeRecovery = new HashMap<>();
        this.lock = new Object();
        this.clientSessionUuid = null;
        this.service = null;
        this.suspended = false;
    }

    /**
     * Starts the Agent if it was not started yet, otherwise does nothing.
     *
     * @param clientSessionUuid UUID of the client session
     */
    @Override
    public void startAgent(final UUID clientSessionUuid) {

        synchronized (lock) {
            if (service == null) {
                // The session is stored first, since startMonitoringJobs and the poller both pass
                // it to the server. A non-null service is the only sign that the agent is running.
                this.clientSessionUuid = clientSessionUuid;
                // A failure here is only logged, and polling starts regardless.
                startMonitoringJobs();
                this.service = startService();
            }
        }
    }

    /**
     * Stops the Agent if it was previously started, otherwise does nothing
     */
    @Override
    public void stopAgent() {
        synchronized (lock) {
            if (service != null) {
                service.shutdownNow();
                service = null;
                // This call passes clientSessionUuid, so it must come before the field is set to
                // null.
                stopMonitoringJobs();
                clientSessionUuid = null;
                for (MonitoredQueue monitoredQueue : monitoredQueues.values()) {
                    monitoredQueue.jobCache.clear();
                }
                monitoredQueues.clear();
            }
        }
    }

    /**
     * Restarts the running Agent with a new client session, collects job statuses that had been observed before to be
     * used during a recovery procedure. If the Agent is not running, does nothing.
     *
     * @param clientSessionUuid UUID of the client session
     */
    @Override
    public void recoverAgent(final UUID clientSessionUuid) {
        synchronized (lock) {
            if (service != null) {
                // The old poller is stopped before the session changes. Queues and their listeners
                // are kept; only the cache contents are saved and dropped.
                service.shutdownNow();
                for (Map.Entry<String, MonitoredQueue> monitoredQueueEntry : monitoredQueues.entrySet()) {
                    final String queueId = monitoredQueueEntry.getKey();
                    final MonitoredQueue monitoredQueue = monitoredQueueEntry.getValue();
                    // Statuses are merged into any map left from a recovery that has not finished
                    // yet, so repeated recoveries add to the saved data rather than replace it.
                    Map<String, CommonJobStatus> statusOfJobs = statusOfJobsBeforeRecovery.get(queueId);
                    if (statusOfJobs == null) {
                        statusOfJobs = new HashMap<>();
                        statusOfJobsBeforeRecovery.put(queueId, statusOfJobs);
                    }
                    monitoredQueue.jobCache.collectJobStatuses(statusOfJobs);
                    monitoredQueue.jobCache.clear();
                }
                // The new session must be set before monitoring restarts and the new JobUpdater is
                // created, because both read it.
                this.clientSessionUuid = clientSessionUuid;
                startMonitoringJobs();
                this.service = startService();
            }
        }
    }

    /**
     * Suspend the Agent, suspends execution of service threads. If the Agent was already suspended, does nothing.
     */
    @Override
    public void suspendAgent() {
        synchronized (lock) {
            if (!suspended) {
                suspended = true;
            }
        }
    }

    /**
     * Resumes the Agent, resumes execution of service threads. If the Agent was not suspended, does nothing.
     */
    @Override
    public void resumeAgent() {
        synchronized (lock) {
            if (suspended) {
                suspended = false;
            }
        }
    }

    /**
     * Adds a ScheduledJobListener to the Agent, notifies about existing jobs.
     *
     * @param queueId  ID of the print queue where new jobs should be observed by the Agent
     * @param listener ScheduledJobListener to add
     * @return data with information about existing jobs
     */
    @Override
    public JobSchedulerUpdate addScheduledJobListener(final String queueId,
                                                      final ScheduledJobListener listener) {
        synchronized (lock) {
            // Registration and the snapshot happen under the same lock. Every update from a later
            // poll therefore reaches the listener, and none falls between the snapshot and the
            // registration.
            final MonitoredQueue monitoredQueue = getMonitoredQueue(queueId);
            monitoredQueue.scheduledJobListenerList.add(listener);
            final ScheduledJob[] jobs = monitoredQueue.jobCache.getScheduledJobs();
            return JobMonitoringCacheUpdate.jobsEnumerated(jobs);
        }
    }

    /**
     * Removes a ScheduledJobListener from the Agent, no further notifications are sent to the listener.
     *
     * @param queueId  ID of the print queue where new job should be observed
     * @param listener ScheduledJobListener to remove
     */
    @Override
    public void removeScheduledJobListener(final String queueId,
                                           final ScheduledJobListener listener) {
        synchronized (lock) {
            final MonitoredQueue monitoredQueue = getMonitoredQueue(queueId);
            // A poll may already hold a copy of the list with this listener in it, so one more
            // callback can arrive after removal.
            monitoredQueue.scheduledJobListenerList.remove(listener);
        }
    }

    /**
     * Enquires about the rank of a job in a print queue.
     *
     * @param queueId ID of the print queue where rank of the job is being enquired
     * @param jobId   ID of the job whose rank is being enquired
     * @return rank of the job as reported by the job cache of the queue
     */
    @Override
    public int getJobRank(final String queueId,
                          final String jobId) {
        synchronized (lock) {
            final MonitoredQueue monitoredQueue = getMonitoredQueue(queueId);
            return monitoredQueue.jobCache.getJobRank(jobId);
        }
    }

    /**
     * Enquires about the status of a job.
     *
     * @param queueId ID of the print queue where status of the job is being enquired
     * @param jobId   ID of the job whose status is being enquired
     * @return status of the job from the cache, or the status observed before a recovery, or null if unknown
     */
    @Override
    public CommonJobStatus getJobStatus(final String queueId,
                                        final String jobId) {
        synchronized (lock) {
            CommonJobStatus jobStatus = null;
            final MonitoredQueue monitoredQueue = getMonitoredQueue(queueId);
            jobStatus = monitoredQueue.jobCache.getJobStatus(jobId);
            // Until the queue has been enumerated again after a recovery, a job may be known only
            // from the saved statuses.
            if (jobStatus == null) {
                final Map<String, CommonJobStatus> statusOfJobs = statusOfJobsBeforeRecovery.get(queueId);
                if (statusOfJobs != null) {
                    jobStatus = statusOfJobs.get(jobId);
                }
            }
            return jobStatus;
        }
    }

    /**
     * Removes retained a job from cache memory.
     *
     * @param queueId ID of the print queue where status of the job is being enquired
     * @param jobId   ID of the job to be removed
     */
    @Override
    public void removeRetainedJob(final String queueId,
                                  final String jobId) {
        synchronized (lock) {
            final MonitoredQueue monitoredQueue = getMonitoredQueue(queueId);
            monitoredQueue.jobCache.removeRetainedJob(jobId);
        }
    }

    /**
     * Schedules job cancellation and returns immediately.
     *
     * @param jobId ID of the job to cancel
     */
    @Override
    public void cancelJob(final String jobId) {
        // This runs without the lock and reads the current session, which is null when the agent
        // is not running. Failures are logged only; the caller is not told.
        final CommonJobControlApi jobControlProxy = serverProxies.getJobControlProxy();
        try {
            jobControlProxy.scheduleCancelJobRequest(clientSessionUuid, jobId);
        } catch (NoSuchClientSessionException ex) {
            final String msg = ERROR_CANCELLING_JOB_MSG + ex.getMessage();
            logger.info(msg);
        } catch (RuntimeException ex) {
            final String msg = ERROR_CANCELLING_JOB_MSG + ex.getMessage();
            logger.info(msg);
        } catch (Error error) {
            final String msg = ERROR_CANCELLING_JOB_MSG + error.getMessage();
            logger.info(msg);
        }
    }

    /**
     * Tells the Print Broker Service to start job monitoring, logs message if a problem has been encountered.
     */
    private final void startMonitoringJobs() {
        try {
            final CommonJobTrackingApi jobTrackingProxy = serverProxies.getJobTrackingProxy();
            jobTrackingProxy.startMonitoringJobs(clientSessionUuid);
        } catch (NoSuchClientSessionException ex) {
            final String msg = ERROR_STARTING_JOB_MONITORING_MSG + ex.getMessage();
            logger.info(msg);
        } catch (RuntimeException ex) {
            final String msg = ERROR_STARTING_JOB_MONITORING_MSG + ex.getMessage();
            logger.info(msg);
        } catch (Error error) {
            final String msg = ERROR_STARTING_JOB_MONITORING_MSG + error.getMessage();
            logger.info(msg);
        }
    }

    /**
     * Tells the Print Broker Service to stop job monitoring, logs message if a problem has been encountered.
     */
    private final void stopMonitoringJobs() {
        try {
            final CommonJobTrackingApi jobTrackingProxy = serverProxies.getJobTrackingProxy();
            jobTrackingProxy.stopMonitoringJobs(clientSessionUuid);
        } catch (NoSuchClientSessionException ex) {
            final String msg = ERROR_STOPPING_JOB_MONITORING_MSG + ex.getMessage();
            logger.info(msg);
        } catch (RuntimeException ex) {
            final String msg = ERROR_STOPPING_JOB_MONITORING_MSG + ex.getMessage();
            logger.info(msg);
        } catch (Error error) {
            final String msg = ERROR_STOPPING_JOB_MONITORING_MSG + error.getMessage();
            logger.info(msg);
        }
    }

    /**
     * Creates a service thread and returns.
     *
     * @return the service thread
     */
    private final ScheduledExecutorService startService() {
        final ScheduledExecutorService newService = Executors.newSingleThreadScheduledExecutor();
        final JobUpdater updater = new JobUpdater();
        // There is no delay before the first poll, then 3 seconds between the end of one poll and
        // the start of the next. On the single thread, polls never overlap, and a slow poll pushes
        // the next one back.
        newService.scheduleWithFixedDelay(updater, 0L, PERIOD, TimeUnit.SECONDS);
        return newService;
    }

    /**
     * Returns the data structure with all local cache data related to the print queue, creating it if absent.
     *
     * @param queueId ID of the print queue for which the local cache data is to be retrieved
     */
    private final MonitoredQueue getMonitoredQueue(final String queueId) {
        // Callers must hold the lock. Any lookup, including a query, registers an empty queue that
        // is then polled with onNoJobEvent from the next poll on.
        MonitoredQueue monitoredQueue = monitoredQueues.get(queueId);
        if (monitoredQueue == null) {
            monitoredQueue = new MonitoredQueue();
            monitoredQueues.put(queueId, monitoredQueue);
        }
        return monitoredQueue;
    }

    /**
     * Processes an array of CommonQueuedJobEvents and informs all affected ScheduledJobListeners about the retrieved
     * updates.
     *
     * @param events Array of CommonQueuedJobEvent instances, each of them is related to a print queue
     */
    private final void onJobUpdates(final CommonQueuedJobEvents[] events) {
        // Listeners are called outside the lock, from lists copied while it was held. A listener
        // may therefore call back into this agent, or add and remove listeners, without blocking
        // the poll or changing the current delivery.
        final Map<String, UpdateReport> updateReports = new HashMap<>();
        synchronized (lock) {
            onJobUpdates(events, updateReports);
        }
        for (UpdateReport updateReport : updateReports.values()) {
            for (ScheduledJobListener listener : updateReport.scheduledJobListenerList) {
                // A new array is built for each listener, so no two listeners share one array.
                final JobSchedulerUpdate[] updates = updateReport.jobSchedulerUpdates.toArray(new JobSchedulerUpdate[0]);
                listener.onJobSchedulerUpdates(updates);
            }
        }
        updateReports.clear();
    }

    /**
     * Updates the local cache data on a per-job basis, updates the JobSchedulerUpdate instances in the matching
     * UpdateReport instances.
     *
     * @param jobEventsInRemotePrintSystem Job events for each print queue that has journaled job events since the last
     *                                     polling call
     * @param updateReportCollector        Collects all UpdateReports during the cache update, their
     *                                     JobSchedulerUpdate instances are communicated by a call to
     *                                     ScheduledJobListener.onJobSchedulerUpdates(updates)
     */
    private final void onJobUpdates(final CommonQueuedJobEvents[] jobEventsInRemotePrintSystem,
                                    final Map<String, UpdateReport> updateReportCollector) {
        for (CommonQueuedJobEvents jobEventsInQueue : jobEventsInRemotePrintSystem) {
            final String queueId = jobEventsInQueue.getQueueId();
            final MonitoredQueue monitoredQueue = getMonitoredQueue(queueId);
            final List<JobSchedulerUpdate> updates = monitoredQueue.jobCache.onJobEvents(jobEventsInQueue);
            final UpdateReport updateReport = new UpdateReport(monitoredQueue, updates);
            updateReportCollector.put(queueId, updateReport);
            // This is set under the lock on the polling thread; onRecoveryProcedure reads it in
            // the same call.
            monitoredQueue.jobsEnumerated = !monitoredQueue.jobCache.isEnumeratingJobs();
        }
        // The key set is copied because removeAll on the live keySet view would also remove those
        // queues from monitoredQueues.
        final Set<String> queueIdSet = new HashSet<>(monitoredQueues.keySet());
        queueIdSet.removeAll(updateReportCollector.keySet());
        // Queues with no events in this poll still advance their cache, so an enumeration can
        // complete even when the server reports nothing for them.
        for (String queueId : queueIdSet) {
            final MonitoredQueue monitoredQueue = getMonitoredQueue(queueId);
            monitoredQueue.jobCache.onNoJobEvent();
            monitoredQueue.jobsEnumerated = !monitoredQueue.jobCache.isEnumeratingJobs();
        }
        queueIdSet.clear();
        // Recovery is checked only while saved statuses remain. Once every queue has finished,
        // this branch no longer runs.
        if (!statusOfJobsBeforeRecovery.isEmpty()) {
            onRecoveryProcedure();
        }
    }

    /**
     * Determines if a recovery procedure can be terminated successfully, logs an info message if it is the case
     * and updates the internal lists. No ScheduledJobListener is notified about this success.
     */
    private final void onRecoveryProcedure() {
        for (Map.Entry<String, MonitoredQueue> monitoredQueueEntry : monitoredQueues.entrySet()) {
            final String queueId = monitoredQueueEntry.getKey();
            final MonitoredQueue monitoredQueue = monitoredQueueEntry.getValue();
            if (monitoredQueue.jobsEnumerated) {
                // Removing the entry makes recovery finish once per queue. Until then,
                // getJobStatus falls back to these saved statuses.
                final Map<String, CommonJobStatus> oldStatusOfJobs = statusOfJobsBeforeRecovery.remove(queueId);
                if (oldStatusOfJobs != null) {
                    onRecoveryProcedureFinished(oldStatusOfJobs, monitoredQueue);
                    logger.info("Recovery procedure finished - " + queueId + " - all jobs recovered");
                    oldStatusOfJobs.clear();
                }
            }
        }
    }

    /**
     * For each old job that is no longer known to the cache, retains a SentToPrinterJobStatus instance if the job had
     * not been concluded, otherwise retains the old job status.
     *
     * @param oldStatusOfJobs Old job statuses observed before the recovery
     * @param monitoredQueue  The monitored queue for which the recovery procedure is executed
     */
    private final void onRecoveryProcedureFinished(final Map<String, CommonJobStatus> oldStatusOfJobs,
                                                   final MonitoredQueue monitoredQueue) {
        // A job kept in the new cache keeps its new status. For a job that disappeared, a
        // non-concluded status becomes Concluded/Transferred and a concluded one is kept as it
        // was.
        for (CommonJobStatus oldCommonJobStatus : oldStatusOfJobs.values()) {
            String jobId = oldCommonJobStatus.getJobId();
            final CommonJobStatus newCommonJobStatus = monitoredQueue.jobCache.getJobStatus(jobId);
            if (newCommonJobStatus == null) {
                if (oldCommonJobStatus.getJobState() != CommonJobState.Concluded) {
                    // The loop variable is replaced so that the substitute status is the one
                    // retained below.
                    oldCommonJobStatus = new SentToPrinterJobStatus(jobId);
                }
                monitoredQueue.jobCache.retainJobStatus(oldCommonJobStatus);
            }
        }
    }

    /**
     * Bundles all local cache data related to a print queue in an instance.
     */
    private final class MonitoredQueue {

        private final JobMonitoringCache jobCache;

        private final List<ScheduledJobListener> scheduledJobListenerList;

        private volatile boolean jobsEnumerated;

        MonitoredQueue() {
            this.jobCache = new JobMonitoringCache();
            this.scheduledJobListenerList = new LinkedList<>();
            this.jobsEnumerated = false;
        }
    }

    /**
     * Bundles all information necessary to send a report to a ScheduledJobListener.
     */
    private final class UpdateReport {
        private final List<JobSchedulerUpdate> jobSchedulerUpdates;
        private final List<ScheduledJobListener> scheduledJobListenerList;

        public UpdateReport(final MonitoredQueue monitoredQueue,
                            final List<JobSchedulerUpdate> updates) {
            this.jobSchedulerUpdates = updates;
            // The list is copied so that notifying listeners outside the lock is unaffected by
            // later add or remove calls.
            this.scheduledJobListenerList = new LinkedList<>(monitoredQueue.scheduledJobListenerList);
        }
    }

    /**
     * Updates job events, every 3 seconds.
     */
    private final class JobUpdater implements Runnable {

        private final CommonJobTrackingApi jobTrackingProxy;

        JobUpdater() {
            // The proxy is fetched once per poller, so a recovery, which creates a new JobUpdater,
            // fetches it again.
            this.jobTrackingProxy = serverProxies.getJobTrackingProxy();
        }

        @Override
        public void run() {
            // The flag is read without the lock. While suspended, the scheduled runs still fire
            // but return without polling.
            if (!suspended) {
                monitorJobUpdates();
            }
        }

        private final void monitorJobUpdates() {
            // Every Throwable short of checked exceptions is caught and logged. With
            // scheduleWithFixedDelay, a run that throws suppresses all later runs, so one failed
            // poll would otherwise end polling for good.
            try {
                final CommonQueuedJobEvents[] events = jobTrackingProxy.popQueuedJobEvents(clientSessionUuid);
                onJobUpdates(events);
            } catch (NoSuchClientSessionException ex) {
                final String msg = ERROR_GETTING_JOB_UPDATES_MSG + ex.getMessage();
                logger.info(msg);
            } catch (RuntimeException ex) {
                final String msg = ERROR_GETTING_JOB_UPDATES_MSG + ex.getMessage();
                logger.info(msg);
            } catch (Error error) {
                final String msg = ERROR_GETTING_JOB_UPDATES_MSG + error.getMessage();
                logger.info(msg);
            }
        }
    }

    /**
     * Job status recovered during the recovery procedure for jobs that had not been concluded before and are no
     * longer reported.
     *
     * Only state Concluded and state-reason Transferred are important.
     */
    private final class SentToPrinterJobStatus implements CommonJobStatus {

        private final String jobId;

        private final Date concludedTime;

        SentToPrinterJobStatus(final String jobId) {
            this.jobId = jobId;
            // This records when the recovery finished for the job, not when the job actually
            // concluded.
            this.concludedTime = new java.util.Date();
        }

        @Override
        public String getJobId() {
            return jobId;
        }

        @Override
        public CommonJobState getJobState() {
            return CommonJobState.Concluded;
        }

        @Override
        public CommonJobStateReason getJobStateReason() {
            return CommonJobStateReason.Transferred;
        }

        @Override
        public CommonJobStateNote[] getJobStateNoteList() {
            // A new empty array is returned on each call.
            return new CommonJobStateNote[0];
        }

        public Date getConcludedTime() {
            return concludedTime;
        }
    }

    private final static Logger logger = Log.Trace;
}
