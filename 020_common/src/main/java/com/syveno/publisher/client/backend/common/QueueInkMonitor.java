package com.syveno.publisher.client.backend.common;

import com.syveno.publisher.client.backend.common.agent.InksStatusListener;
import com.syveno.publisher.client.backend.common.agent.StatusMonitoringInterface;
import com.syveno.publisher.client.data.feedback.InkMonitor;
import com.syveno.publisher.client.data.feedback.InkStatus;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Monitor to follow the inks status.
 * Its functionality is to provide the base
 * for a polling pattern to be used during
 * ink status monitoring.
 * The instance is created by the QueueInterface
 * upon request for monitoring of printer inks.
 *
 */
class QueueInkMonitor implements InkMonitor, InksStatusListener {

    /**
     * Access to the backend for ink update.
     */
    private final StatusMonitoringInterface statusMonitoringService;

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
     * received by the ink
     * notification framework.
     */
    private final List<InkStatus> inkStatusList;

    /**
     * Indicates that the actual
     * update list is ready to be
     * delivered.
     */
    private volatile boolean anyUpdatePending;

    /**
     * Starts monitoring inks status.
     * @param statusMonitoringService The backend mechanism to handle updates.
     * @param queueId The interested queue to be monitored.
     * @return The initialized monitor object.
     */
    static final QueueInkMonitor startMonitoringInkStatuses(
            final StatusMonitoringInterface statusMonitoringService,
            final String queueId) {

        //----------------------------------------------------
        // Register to the StatusMonitoringService
        // and retrieve the monitor state.
        //----------------------------------------------------

        final QueueInkMonitor monitor = new QueueInkMonitor(statusMonitoringService, queueId);

        // Registration and the initial copy run under the list lock. A callback fired right after
        // registration then waits until the initial statuses are in place.
        synchronized (monitor.inkStatusList) {
            final InkStatus[] inksStatus = statusMonitoringService.addInksStatusListener(queueId, monitor);
            monitor.inkStatusList.addAll(Arrays.asList(inksStatus));
        }

        return monitor;
    }

    /**
     * Monitor constructor.
     * Create internal representation for
     * the remote print status.
     * Registration as listener is done
     * by the static factory.
     */
    private QueueInkMonitor(
            final StatusMonitoringInterface statusMonitoringService,
            final String queueId) {

        //----------------------------------------------------
        // Setup the functional part.
        //----------------------------------------------------

        this.statusMonitoringService = statusMonitoringService;
        this.queueId = queueId;

        //----------------------------------------------------
        // Create the internal representation.
        //----------------------------------------------------

        this.inkStatusList = new LinkedList<InkStatus>();

        //----------------------------------------------------
        // Starts up.
        //----------------------------------------------------

        this.anyUpdatePending = false;
    }

    @Override
    public InkStatus[] getInkStatuses() {
        synchronized (this.inkStatusList) {
            InkStatus[] inkStatuses = new InkStatus[0];
            // Copying and clearing the flag under one lock ties the flag to exactly the data
            // returned by this call.
            inkStatuses = this.inkStatusList.toArray(inkStatuses);

            this.anyUpdatePending = false;

            return inkStatuses;
        }
    }

    @Override
    public boolean hasAnyInkStatusChanged() {
        return this.anyUpdatePending;
    }

    @Override
    public void cancelMonitor() {
        synchronized (this.inkStatusList) {
            // Removing the listener under the list lock lets a running callback finish before the
            // list is cleared.
            this.statusMonitoringService.removeInksStatusListener(
                    this.queueId,
                    this);

            this.inkStatusList.clear();

            this.anyUpdatePending = false;
        }
    }

    /**
     * Callback invoked by the
     * {@link StatusMonitoringInterface status monitoring service}
     * upon ink status updates after
     * being registered.
     * Since the call MUST return immediately
     * a reasonable buffer is used to
     * store and aggregate temporary but not
     * already merged updates.
     *
     * @param newInksStatus The array of published elements,
     *                      considered to be the complete list.
     */
    @Override
    public void inksStatusChanged(final InkStatus[] newInksStatus) {
        synchronized (this.inkStatusList) {
            int index = 0;
            // A change is a different length, or a different level at the same index. Other ink
            // fields are not compared, and stored null entries are skipped.
            if (newInksStatus.length != this.inkStatusList.size()) {
                this.anyUpdatePending = true;
            }
            else {
                for (index = 0; index < newInksStatus.length; ++index) {
                    final InkStatus inkStatus = this.inkStatusList.get(index);

                    if ((inkStatus != null) && (inkStatus.getLevel() != newInksStatus[index].getLevel())) {
                        this.anyUpdatePending = true;
                    }
                }
            }

            // The flag is never cleared here. Once set it stays set until the next read or cancel,
            // so every later array replaces the list even if unchanged.
            if (this.anyUpdatePending) {
                this.inkStatusList.clear();
                this.inkStatusList.addAll(Arrays.asList(newInksStatus));
            }
        }
    }
}
