/*
 * Tracks one print job through two phases, its asynchronous submission and then its life inside a
 * print queue, and exposes the latest state as a PrintStatus snapshot. One static Updater drives
 * every live monitor from a single daemon timer every 250 ms: each tick performs pending commands,
 * refreshes the snapshot, and drops monitors whose status is concluded. Cancel requests and queue
 * cleanup pass between caller threads and the timer through a small synchronized command set, so
 * cancel and removal calls to the queue run only on the timer thread, outside that lock. Until
 * submission succeeds the status comes from the SubmissionMonitor; afterwards it comes from the
 * JobMonitoringInterface.
 */
package com.syveno.publisher.client.backend.common;

import com.syveno.common.api.CommonJobStatus;
import com.syveno.common.api.JobCanceledException;
import com.syveno.publisher.client.backend.common.agent.JobMonitoringInterface;
import com.syveno.publisher.client.data.feedback.PrintMonitor;
import com.syveno.publisher.client.data.feedback.PrintStatus;
import com.syveno.util.Log;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class QueuePrintMonitor implements PrintMonitor {

    /**
     * Registering with the shared updater is what starts tracking; the first refresh comes on a
     * later timer tick, and until then the snapshot keeps its initial value.
     */
    QueuePrintMonitor(SubmissionMonitor submissionMonitor, JobMonitoringInterface jobMonitoringService) {
        this.submissionMonitor = submissionMonitor;
        this.jobMonitoringService = jobMonitoringService;
        jobStatusSnapshot = PrintStatusSnapshot.init();
        commandSet = new LinkedHashSet<SubmittedJobCommand>(5);
        
        updater.onNewPrintMonitor(this);
    }
    
    @Override
    public String getQueueId() {
        return submissionMonitor.getQueueId();
    }
    
    @Override
    public String getPartName() {
        return submissionMonitor.getJobName();
    }
    
    /** Gets the current printing status. */
    @Override
    public PrintStatus getCurrentStatus() {
        return jobStatusSnapshot.getPrintStatus();
    }
    
    /** Raises a cancel job operation for the currently tracked print job. */
    @Override
    public void cancelPart() {
        // Reads the volatile snapshot once so both checks see the same state even if the timer
        // replaces it meanwhile.
        final PrintStatusSnapshot currentSnapshot = jobStatusSnapshot;
        final boolean isSubmitted = currentSnapshot.isSubmitted();
        final boolean isConcluded = currentSnapshot.isConcluded();
        // Before submission finishes there is no queued job to cancel, so the request goes to the
        // submission process through its flag; if submission still completes,
        // onUpdateJobSubmissionStatus turns the unhonored flag into a CancelJob command. A
        // concluded job falls through both branches untouched.
        if (!isSubmitted) {
            submissionMonitor.raiseCancelFlag();
            Log.Trace.info("Raised the cancel flag for the job being submitted: " + submissionMonitor.getJobName());
        } else if (!isConcluded) {
            // The cancel command is only registered here; it is performed on the next update tick.
            // No new cancel is registered while a previous one is still waiting to be honored.
            synchronized (commandSet) {
                final boolean isWaitingForCancelJob = commandSet.contains(SubmittedJobCommand.CheckCancelJobHonored);
                if (!isWaitingForCancelJob) {
                    commandSet.add(SubmittedJobCommand.CancelJob);
                }
            }
        }
        // Refreshes the snapshot at once on the caller's thread, so getCurrentStatus reflects the
        // request (for example the raised flag passed to submitting) without waiting for the
        // timer.
        onUpdateStatus();
    }
    
    /**
     * Written by the timer thread and by cancelPart callers and read from any thread; each update
     * replaces the whole reference.
     */
    private volatile PrintStatusSnapshot jobStatusSnapshot;
    
    private final SubmissionMonitor submissionMonitor;
    private final JobMonitoringInterface jobMonitoringService;
    
    /**
     * Pending work for the queued job, shared by caller threads and the timer thread; every access
     * holds this set's monitor. CancelJob becomes CheckCancelJobHonored once sent, and conclusion
     * replaces everything with RemoveRetainedJob.
     */
    private final Set<SubmittedJobCommand> commandSet;

    private final void onUpdateStatus() {
        PrintStatusSnapshot oldSnapshot = jobStatusSnapshot;
        PrintStatusSnapshot newSnapshot = oldSnapshot;
        // Once concluded the snapshot is kept as is, so a concluded monitor queries neither
        // service through this path.
        final boolean isConcluded = oldSnapshot.isConcluded();
        if (!isConcluded) {
            final boolean isSubmitted = oldSnapshot.isSubmitted();
            if (!isSubmitted) {
                // The print activity has not yet been tracked inside the queue, 
                // so the monitor has to deal with the asynchronous print engine 
                // in order to check the submission status.
                newSnapshot = onUpdateJobSubmissionStatus();
            } else {
                // Here the print part job is inside the queue,
                // so the monitor obtains the job status from the job monitoring service.
                newSnapshot = onUpdateQueuedJobStatus();
            }
        }
        jobStatusSnapshot = newSnapshot;
    }
    
    private final PrintStatusSnapshot onUpdateJobSubmissionStatus() {
        final PrintStatusSnapshot oldSnapshot = jobStatusSnapshot;
        final PrintStatusSnapshot newSnapshot = trackJobSubmission(submissionMonitor, oldSnapshot);
        final boolean isSubmitted = newSnapshot.isSubmitted();
        final boolean isConcluded = newSnapshot.isConcluded();
        // True only on the tick where submission completes successfully; a cancel raised during
        // submission but not honored by it is carried over as a CancelJob against the now-queued
        // job, unless one is already in flight.
        if (isSubmitted && !isConcluded) {
            synchronized (commandSet) {
                final String jobId = submissionMonitor.getQueuedJobId();
                Log.Trace.info("Job submitted: " + jobId + ", start tracking its status."); 
                final boolean isCancelFlagRaised = submissionMonitor.isCancelFlagRaised();
                final boolean isCancelHonored = submissionMonitor.isCancelHonored();
                final boolean isWaitingForCancelJob = commandSet.contains(SubmittedJobCommand.CheckCancelJobHonored);
                if (isCancelFlagRaised && !isCancelHonored && !isWaitingForCancelJob) {
                    commandSet.add(SubmittedJobCommand.CancelJob);
                }
            }
        }
        return newSnapshot;
    }
    
    private final PrintStatusSnapshot onUpdateQueuedJobStatus() {
        // Checks if any command has been registered against the submitted job but not yet performed.
        final PrintStatusSnapshot oldSnapshot = jobStatusSnapshot;
        PrintStatusSnapshot newSnapshot;
        synchronized (commandSet) {
            // Tells the snapshot that a cancel is either queued for the next tick or already sent
            // and not yet reflected in the job status.
            final boolean shallWaitForCancelHonored = commandSet.contains(SubmittedJobCommand.CancelJob)
                    || commandSet.contains(SubmittedJobCommand.CheckCancelJobHonored);
            final String queueId = submissionMonitor.getQueueId();
            newSnapshot = trackQueuedJob(jobMonitoringService, queueId, oldSnapshot, shallWaitForCancelHonored);
            final boolean isConcluded = newSnapshot.isConcluded();
            // Pending cancels are dropped and RemoveRetainedJob is queued so the finished job
            // leaves the queue; Updater.onTimerTick runs commands a second time on this same tick
            // because the monitor is removed right after.
            if (isConcluded) {
                commandSet.clear();
                commandSet.add(SubmittedJobCommand.RemoveRetainedJob);
            }
        }
        return newSnapshot;
    }
    
    private final void onExecuteCommands() {
        boolean shallRemoveRetainedJob;
        boolean shallCancelSubmittedJob;
        synchronized (commandSet) {
            // Commands are taken out under the lock, but the service calls below run after it is
            // released, so a slow queue call never blocks cancelPart or status updates.
            shallRemoveRetainedJob = commandSet.remove(SubmittedJobCommand.RemoveRetainedJob);
            shallCancelSubmittedJob = commandSet.remove(SubmittedJobCommand.CancelJob);
            
            // Marking the cancel as sent keeps cancelPart and onUpdateJobSubmissionStatus from
            // registering another CancelJob while the first is pending.
            if (shallCancelSubmittedJob) {
                commandSet.add(SubmittedJobCommand.CheckCancelJobHonored);
            }
        }
        if (shallRemoveRetainedJob) {
            // Asks the queue for removing the concluded job
            // in order to avoid it to be retained inside the queue.
            final String queueId = submissionMonitor.getQueueId();
            final String queuedJobId = submissionMonitor.getQueuedJobId();
            jobMonitoringService.removeRetainedJob(queueId, queuedJobId);
        }
        if (shallCancelSubmittedJob) {
            cancelSubmittedJob();
        }
    }
    
    private final void cancelSubmittedJob() {
        final String queuedJobId = submissionMonitor.getQueuedJobId();
        jobMonitoringService.cancelJob(queuedJobId);
    }
    
    private static final PrintStatusSnapshot trackJobSubmission(SubmissionMonitor submissionMonitor,
            PrintStatusSnapshot currentSnapshot) {
        final int submittedPercentage = submissionMonitor.getSubmittedPercentage();
        final boolean executionDone = submissionMonitor.isExecutionDone();
        final boolean cancelFlagRaised = submissionMonitor.isCancelFlagRaised();
        PrintStatusSnapshot newSnapshot;
        // Checks run in order: a JobCanceledException counts as canceled, any other failure as
        // aborted, a clean finish with the cancel honored as canceled, and only a clean,
        // uncanceled finish records the queued, stored and storage identifiers as submitted.
        if (!executionDone) {
            newSnapshot = currentSnapshot.submitting(submittedPercentage, cancelFlagRaised);
        } else {
            final Exception failureReason = submissionMonitor.getFailureReason();
            final boolean cancelHonored = submissionMonitor.isCancelHonored();
            
            if (failureReason instanceof JobCanceledException) {
                newSnapshot = currentSnapshot.submissionCanceled(submittedPercentage);
            }else if (failureReason != null) {
                newSnapshot = currentSnapshot.submissionAborted(submittedPercentage);
            } else if (cancelHonored) {
                // If the cancel job has been honored by the asynchronous submission
                // process the monitor has to terminate its execution with a canceled submission status.
                newSnapshot = currentSnapshot.submissionCanceled(submittedPercentage);
            } else {
                final String queuedJobId = submissionMonitor.getQueuedJobId();
                final String storedJobId = submissionMonitor.getStoredJobId();
                final String storageName = submissionMonitor.getStorageName();
                newSnapshot = currentSnapshot.submitted(queuedJobId, storedJobId, storageName);
            }
        }
        return newSnapshot;
    }
    
    private static final PrintStatusSnapshot trackQueuedJob(JobMonitoringInterface jobMonitoringService, 
            String queueId, PrintStatusSnapshot currentSnapshot, boolean isCancelRequestSent) {
        final String queuedJobId = currentSnapshot.getQueuedJobId();
        final CommonJobStatus newJobStatus = jobMonitoringService.getJobStatus(queueId, queuedJobId);
        PrintStatusSnapshot newSnapshot;
        // A null status from the monitoring service becomes a tracking-failed snapshot rather than
        // an exception; the job rank is requested only when a status came back.
        if (newJobStatus == null) {
            newSnapshot = currentSnapshot.trackingFailed(isCancelRequestSent);
        } else {
            final int jobRank = jobMonitoringService.getJobRank(queueId, queuedJobId);
            newSnapshot = currentSnapshot.tracking(newJobStatus, jobRank, isCancelRequestSent);
        }
        return newSnapshot;
    }
    
    /** A utility class to implement a periodic update for all the tracked print monitor. */
    private static class Updater {

        /**
         * Monitors still being refreshed; its lock also guards updateTask.
         */
        private final List<QueuePrintMonitor> activeMonitorList;
        /**
         * Null while no monitor is active; onNewPrintMonitor schedules a new task when it finds
         * null, and onTimerTick cancels and clears it when the list empties.
         */
        private UpdateTask updateTask;
        private final Timer updateTimer;
        
        Updater() {
            activeMonitorList = new LinkedList<QueuePrintMonitor>();
            // A daemon thread, so pending updates never keep the JVM alive.
            updateTimer = new Timer("Print monitor update timer", true);
            updateTask = null;
        }
        
        void onNewPrintMonitor(QueuePrintMonitor printMonitor) {
            synchronized (activeMonitorList) {
                activeMonitorList.add(printMonitor);
                if (updateTask == null) {
                    updateTask = new UpdateTask();
                    final long jobStatusUpdatePeriod = QueuePrintMonitor.UPDATE_PERIOD;
                    // The same period serves as first delay and interval, so the first refresh
                    // comes 250 ms after the first monitor registers.
                    updateTimer.schedule(updateTask, jobStatusUpdatePeriod, jobStatusUpdatePeriod);
                }
            }
        }
        
        void onTimerTick() {
            final List<QueuePrintMonitor> concludedMonitors = new LinkedList<QueuePrintMonitor>();
            List<QueuePrintMonitor> monitorsToUpdate;
            synchronized (activeMonitorList) {
                // Works on a copy so monitors are updated without holding the list lock; a monitor
                // created during a tick joins on the next one.
                monitorsToUpdate = new LinkedList<QueuePrintMonitor>(activeMonitorList);
            }
            for (final QueuePrintMonitor printMonitor : monitorsToUpdate) {
                // Commands run before the refresh, so a cancel registered since the last tick is
                // sent and then reported as pending in the same update.
                printMonitor.onExecuteCommands();
                printMonitor.onUpdateStatus();
                final PrintStatus printStatus = printMonitor.getCurrentStatus();
                final boolean isConcluded = printStatus.isConcluded();
                if (isConcluded) {
                    // Sends the RemoveRetainedJob queued by this refresh; without this second pass
                    // the monitor would leave the list and the concluded job would stay retained
                    // in the queue.
                    printMonitor.onExecuteCommands();
                    concludedMonitors.add(printMonitor);
                }
            }
            synchronized (activeMonitorList) {
                activeMonitorList.removeAll(concludedMonitors);
                final boolean isActiveMonitorListEmpty = activeMonitorList.isEmpty();
                // Stopping the task lets the timer idle; because this runs under the same lock as
                // onNewPrintMonitor, the next new monitor always finds null and schedules a fresh
                // task.
                if (isActiveMonitorListEmpty) {
                    updateTask.cancel();
                    updateTask = null;
                }
            }
            concludedMonitors.clear();
            monitorsToUpdate.clear();
        }
    }
    
    private static class UpdateTask extends TimerTask {
        UpdateTask() {}
        @Override
        public void run() {
            updater.onTimerTick();
        }
    }
    
    private static enum SubmittedJobCommand {
        RemoveRetainedJob,
        CancelJob, 
        CheckCancelJobHonored
    }
    
    private static final Updater updater = new Updater();
    
    /**
     * Milliseconds between timer ticks.
     */
    private static final long UPDATE_PERIOD = 250L;

    /**
     * Reads the snapshot rather than the submission monitor, so it returns whatever queued job id
     * the last recorded snapshot holds.
     */
    public String getQueuedJobId() {
        return jobStatusSnapshot.getQueuedJobId();
    }

}
