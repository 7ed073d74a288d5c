/*
 * Binds one queue id to a shared server cache and agent manager, and serves as the entry point for
 * submitting to and watching that queue. Description, capabilities and hardware constraints are
 * read from the cache by the queue id on each call. A submission checks for a client session, runs
 * a SubmissionTask on this queue's own fixed thread pool and returns a print monitor wrapping that
 * same task. Each monitoring method fetches a service from the agent manager and hands it to the
 * matching monitor's static factory, which registers the monitor as a listener until its
 * cancelMonitor is called.
 */
package com.syveno.publisher.client.backend.common;

import com.syveno.publisher.client.backend.api.QueueInterface;
import com.syveno.publisher.client.backend.common.agent.AgentManager;
import com.syveno.publisher.client.backend.common.agent.JobMonitoringInterface;
import com.syveno.publisher.client.backend.common.agent.StatusMonitoringInterface;
import com.syveno.publisher.client.data.composition.PrintRequest;
import com.syveno.publisher.client.data.feedback.FeederMonitor;
import com.syveno.publisher.client.data.feedback.FeederStatusItem;
import com.syveno.publisher.client.data.feedback.InkMonitor;
import com.syveno.publisher.client.data.feedback.JobSchedulerMonitor;
import com.syveno.publisher.client.data.feedback.MediaMonitor;
import com.syveno.publisher.client.data.feedback.PrintMonitor;
import com.syveno.publisher.client.data.properties.PublisherProperties;
import com.syveno.publisher.client.data.server.HardwareConstraints;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.QueueDescription;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Represents a queue as seen by the
 * queue manager.
 */
class QueueImpl implements QueueInterface {

    /**
     * The queue unique identifier.
     */
    private final String queueId;

    /**
     * A cache of the relevant remote data.
     * Aggregated access to the service
     * allows to keep an updated version
     * of the backend.
     */
    private final ServerCache serverCache;

    /**
     * Reference to the remote services
     * exposed by the agent interface.
     * Contains all the access points
     * for the normal operations.
     */
    private final AgentManager agentManager;

    /**
     * Handles execution in concurrency
     * the job submission request.
     */
    private final ExecutorService submissionService;

    /**
     * Constructor.
     *
     * @param queueId       Queue ID.
     * @param serverCache   The server cache.
     * @param agentManager  The agent manager.
     */
    QueueImpl(
            final String queueId,
            final ServerCache serverCache,
            final AgentManager agentManager) {

        this.queueId = queueId;
        this.serverCache = serverCache;
        this.agentManager = agentManager;

        // Each QueueImpl owns its own pool, so the limit counts per queue: with a value of 2, two
        // submissions run at once and any further tasks wait in the pool's unbounded work queue.
        final int maxNrParallelSubmits = PublisherProperties.getValue(PublisherProperties.MAX_NR_PARALLEL_SUBMITS_PER_PRINTER, PublisherProperties.DEFAULT_MAX_NR_PARALLEL_SUBMITS_PER_PRINTER);
        this.submissionService = Executors.newFixedThreadPool(maxNrParallelSubmits);
    }

    @Override
    public String getQueueId() {
        return this.queueId;
    }

    @Override
    public QueueDescription getDescription() {
        return this.serverCache.getQueueDescription(this.queueId);
    }

    @Override
    public QueueCapabilities getCapabilities() {
        return this.serverCache.getQueueCapabilities(this.queueId);
    }

    @Override
    public HardwareConstraints getHardwareConstraints() {
        return this.serverCache.getQueueHardwareConstraints(this.queueId);
    }

    @Override
    public PrintMonitor startSubmission(final PrintRequest printRequest) {
        final UUID clientSessionUuid = this.agentManager.getClientSessionUuid();

        // A null session UUID stands for a missing connection; throwing here means no task is
        // queued and no monitor is returned.
        if(clientSessionUuid == null) {
            final String msg = "Not connected to the remote print system";
            throw new IllegalStateException(msg);
        }

        // We are ready to send.

        final SubmissionTask submissionTask = new SubmissionTask(
                this.agentManager,
                printRequest,
                this.queueId);

        // The returned Future is discarded, so the caller follows progress only through the
        // monitor built below, which receives this same task instance.
        this.submissionService.submit(submissionTask);

        final JobMonitoringInterface jobMonitoringService = this.agentManager.getJobMonitoringService();
        return new QueuePrintMonitor(submissionTask, jobMonitoringService);
    }

    @Override
    public JobSchedulerMonitor startMonitoringScheduledJobs() {
        final JobMonitoringInterface jobMonitoringService = this.agentManager.getJobMonitoringService();
        // The factory registers the monitor and stores any initial update returned by the
        // registration, so the first popUpdates can already return it.
        return QueueJobMonitor.startMonitoringUpdates(
                jobMonitoringService,
                this.queueId);
    }

    @Override
    public MediaMonitor startMonitoringMediaStatus() {
        final StatusMonitoringInterface statusMonitoringService = this.agentManager.getStatusMonitoringService();

        // The factory stores the initial media status under the monitor's lock, so a callback
        // arriving during registration waits until that status is set.
        return QueueMediaMonitor.startMonitoringMediaStatus(statusMonitoringService, this.queueId);
    }

    @Override
    public FeederMonitor startMonitoringFeederStatuses() {
        final StatusMonitoringInterface statusMonitoringService = this.agentManager.getStatusMonitoringService();
        // Feeder items come from the cached printer configuration rather than from this queue's
        // capabilities.
        final FeederStatusItem[] availableItems = this.serverCache.getPrinterConfiguration().getAvailableFeederStatusItems();

        // Registration and seeding of the initial statuses happen under the monitor's list lock,
        // so an early feeder callback is compared against the seeded list.
        return QueueFeederMonitor.startMonitoringFeederStatuses(statusMonitoringService, this.queueId,
                availableItems);
    }

    @Override
    public InkMonitor startMonitoringInkStatuses() {
        final StatusMonitoringInterface statusMonitoringService = this.agentManager.getStatusMonitoringService();

        // As for feeders, the initial ink statuses are seeded under the monitor's list lock before
        // any change callback can replace them.
        return QueueInkMonitor.startMonitoringInkStatuses(statusMonitoringService, this.queueId);
    }
}
