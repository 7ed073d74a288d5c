package com.syveno.publisher.client.backend.common;

import com.syveno.publisher.client.backend.common.agent.JobMonitoringInterface;
import com.syveno.publisher.client.backend.common.agent.ScheduledJobListener;
import com.syveno.publisher.client.data.feedback.JobSchedulerMonitor;
import com.syveno.publisher.client.data.feedback.JobSchedulerUpdate;

import java.util.LinkedList;
import java.util.List;

/**
 * Monitor to follow the scheduled job updates
 * of a queue.
 * Its functionality is to provide the base
 * for a polling pattern to be used during
 * remote job monitoring.
 * The instance is created by the QueueInterface
 * upon request for monitoring of scheduled jobs.
 *
 */
class QueueJobMonitor implements JobSchedulerMonitor, ScheduledJobListener {

    /**
     * Access to the backend for job update.
     */
    private final JobMonitoringInterface jobMonitoringService;

    /**
     * Belonging queue.
     */
    private final String queueId;

    /**
     * The elaborated update received.
     * Upon request (polling pattern)
     * this object is copied and
     * returned for push out to
     * the view.
     * It contains a pre-aggregated
     * collection of the changes
     * received by the status
     * notification framework.
     */
    private final List<JobSchedulerUpdate> pendingUpdates;

    /**
     * Starts monitoring job status.
     * @param jobMonitoringService The agent service monitoring service.
     * @param queueId The queue identifier.
     * @return The initialized monitor object.
     */
    static final QueueJobMonitor startMonitoringUpdates(
            final JobMonitoringInterface jobMonitoringService,
            final String queueId) {

        //----------------------------------------------------
        // Register to the JobMonitoringService
        // and retrieve the monitor state.
        //----------------------------------------------------

        final QueueJobMonitor monitor = new QueueJobMonitor(jobMonitoringService, queueId);

        // Registering under the list lock ensures callback updates are queued after the initial
        // update, keeping their order.
        synchronized (monitor.pendingUpdates) {
            final JobSchedulerUpdate update = jobMonitoringService.addScheduledJobListener(queueId, monitor);

            // A null initial update leaves the list empty, so the first poll returns an empty
            // array.
            if (update != null) {
                monitor.pendingUpdates.add(update);
            }
        }

        return monitor;
    }

    /**
     * Monitor constructor.
     * Create internal representation for
     * the remote print status.
     * Registration as listener is done
     * by the static factory.
     *
     */
    private QueueJobMonitor(
            final JobMonitoringInterface jobMonitoringService,
            final String queueId) {

        //----------------------------------------------------
        // Setup the functional part.
        //----------------------------------------------------

        this.jobMonitoringService = jobMonitoringService;
        this.queueId = queueId;

        //----------------------------------------------------
        // Create the update list.
        //----------------------------------------------------

        this.pendingUpdates = new LinkedList<JobSchedulerUpdate>();
    }

    @Override
    public JobSchedulerUpdate[] popUpdates() {
        synchronized (this.pendingUpdates) {
            JobSchedulerUpdate[] lastUpdates = new JobSchedulerUpdate[0];
            // Copying and clearing under one lock means each queued update is returned by one poll
            // only.
            lastUpdates = this.pendingUpdates.toArray(lastUpdates);

            this.pendingUpdates.clear();

            return lastUpdates;
        }
    }

    @Override
    public void cancelMonitor() {
        synchronized (this.pendingUpdates) {
            this.jobMonitoringService.removeScheduledJobListener(
                    this.queueId,
                    this
            );

            // Updates queued but not yet polled are discarded on cancel.
            this.pendingUpdates.clear();
        }
    }

    /**
     * Intercept updates related to
     * the scheduled jobs.
     * The method simply adds the raw updates
     * to the list of updates to be cached
     * up to the time
     * a new poll is received.
     * Must return immediately and may be
     * called from internal background
     * backend threads.
     *
     * @param updates The updates to be sent.
     */
    @Override
    public void onJobSchedulerUpdates(JobSchedulerUpdate... updates) {
        // Changes are enqueued and pushed
        // out at the time popUpdates() is
        // called by the view.

        synchronized (this.pendingUpdates) {
            // Updates are appended in arrival order without merging, so the list grows until the
            // next popUpdates(). An empty call adds nothing.
            for(final JobSchedulerUpdate update : updates) {
                this.pendingUpdates.add(update);
            }
        }
    }

    /**
     * Retrieves the queueId.
     * @return The queue identifier.
     */
    String getQueueId() {
        return this.queueId;
    }
}
