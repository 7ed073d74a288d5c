package com.syveno.publisher.client.backend.common;

import com.syveno.publisher.client.backend.common.agent.MediasStatusListener;
import com.syveno.publisher.client.backend.common.agent.StatusMonitoringInterface;
import com.syveno.publisher.client.data.feedback.MediaMonitor;
import com.syveno.publisher.client.data.feedback.MediasStatus;

/**
 * Monitor to follow the media status.
 * Its functionality is to provide the base
 * for a polling pattern to be used during
 * media status monitoring.
 * The instance is created by the QueueInterface
 * upon request for monitoring of suppported
 * media list.
 *
 */
class QueueMediaMonitor implements MediaMonitor, MediasStatusListener {

    /**
     * Access to the backend for media update.
     */
    private final StatusMonitoringInterface statusMonitoringService;

    /**
     * Belonging queue.
     */
    private final String queueId;

    /**
     * Protect the media status updates.
     */
    private final Object lock;

    /**
     * The last received media status.
     * Upon request (polling pattern)
     * this object is returned for
     * push out to the view.
     */
    private volatile MediasStatus mediasStatus;

    /**
     * Indicates that the actual
     * update is ready to be
     * delivered.
     */
    private volatile boolean anyUpdatePending;

    /**
     * Starts monitoring media status.
     * @param statusMonitoringService The backend mechanism to handle updates.
     * @param queueId The interested queue to be monitored.
     * @return The initialized monitor object.
     */
    static QueueMediaMonitor startMonitoringMediaStatus(
            final StatusMonitoringInterface statusMonitoringService,
            final String queueId) {

        //----------------------------------------------------
        // Register to the StatusMonitoringService.
        //----------------------------------------------------

        QueueMediaMonitor monitor = new QueueMediaMonitor(statusMonitoringService, queueId);

        synchronized (monitor.lock) {
            final MediasStatus initialMediasStatus = statusMonitoringService.addMediasStatusListener(queueId, monitor);
            // The initial status is stored without raising the pending flag. It is returned by
            // getMediasStatus() but not reported as a change.
            monitor.mediasStatus = initialMediasStatus;
        }

        return monitor;
    }

    /**
     * Monitor constructor.
     * Create internal representation for
     * the remote media status.
     * Registration as listener is done
     * by the static factory.
     */
    QueueMediaMonitor(final StatusMonitoringInterface statusMonitoringService, final String queueId) {

        //----------------------------------------------------
        // Setup the functional part.
        //----------------------------------------------------

        this.statusMonitoringService = statusMonitoringService;
        this.queueId = queueId;

        this.lock = new Object();
        // The status stays null until the factory stores the initial status.
        this.mediasStatus = null;

        this.anyUpdatePending = false;
    }

    @Override
    public MediasStatus getMediasStatus() {
        // The flag is cleared before the status is read. An update landing between the two steps
        // leaves the flag set, so the next poll returns it again rather than missing it.
        this.resetMediaStatus();
        return this.mediasStatus;
    }

    @Override
    public boolean hasMediaStatusChanged() {
        return this.anyUpdatePending;
    }

    @Override
    public void resetMediaStatus() {
        this.anyUpdatePending = false;
    }

    @Override
    public void cancelMonitor() {
        synchronized (this.lock) {
            // Only the listener is removed; the last status stays readable after cancel.
            this.statusMonitoringService.removeMediasStatusListener(
                    this.queueId,
                    this
            );
        }
    }

    /**
     * Callback invoked by the
     * {@link StatusMonitoringInterface status monitoring service}
     * upon media status updates after
     * being registered.
     * Since the call MUST return immediately
     * the status is only stored and flagged
     * as pending.
     *
     * @param newMediasStatus The published media status.
     */
    @Override
    public void mediasStatusChanged(final MediasStatus newMediasStatus) {
        synchronized (this.lock) {
            // Each update replaces the previous one, so intermediate statuses between two polls
            // are not kept.
            this.mediasStatus = newMediasStatus;
            this.anyUpdatePending = true;
        }
    }
}
