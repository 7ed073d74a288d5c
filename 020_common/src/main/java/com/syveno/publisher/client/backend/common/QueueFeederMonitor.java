package com.syveno.publisher.client.backend.common;

import com.syveno.publisher.client.backend.common.agent.FeedersStatusListener;
import com.syveno.publisher.client.backend.common.agent.StatusMonitoringInterface;
import com.syveno.publisher.client.data.feedback.FeederMonitor;
import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.data.feedback.FeederStatusItem;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Monitor to follow the feeders status.
 * Its functionality is to provide the base
 * for a polling pattern to be used during
 * feeder status monitoring.
 * The instance is created by the QueueInterface
 * upon request for monitoring of printer feeders.
 *
 */
class QueueFeederMonitor implements FeederMonitor, FeedersStatusListener {

    /**
     * Access to the backend for feeder update.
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
     * received by the feeder
     * notification framework.
     */
    private final List<FeederStatus> feederStatusList;

    /**
     * The available feeder status items.
     */
    private final FeederStatusItem[] availableItems;

    /**
     * Indicates that the actual
     * update list is ready to be
     * delivered.
     */
    private volatile boolean anyUpdatePending;

    /**
     * Starts monitoring feeders status.
     * @param statusMonitoringService The backend mechanism to handle updates.
     * @param queueId The interested queue to be monitored.
     * @param availableItems The available feeder status items.
     * @return The initialized monitor object.
     */
    static final QueueFeederMonitor startMonitoringFeederStatuses(StatusMonitoringInterface statusMonitoringService, String queueId,
                                                           FeederStatusItem[] availableItems) {
        QueueFeederMonitor monitor = new QueueFeederMonitor(statusMonitoringService, queueId, availableItems);

        // Registration and storing the initial statuses happen under the list lock. A callback
        // arriving right after registration then waits in its synchronized block until the initial
        // array is stored, instead of being overwritten by it.
        synchronized (monitor.feederStatusList) {
            FeederStatus[] feedersStatus = statusMonitoringService.addFeedersStatusListener(queueId, monitor);

            monitor.feederStatusList.addAll(Arrays.asList(feedersStatus));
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
    private QueueFeederMonitor(StatusMonitoringInterface statusMonitoringService, String queueId,
                               FeederStatusItem[] availableItems) {
        this.statusMonitoringService = statusMonitoringService;
        this.queueId = queueId;
        this.feederStatusList = new LinkedList<FeederStatus>();
        this.availableItems = availableItems;
        this.anyUpdatePending = false;
    }

    @Override
    public FeederStatusItem[] getAvailableFeederStatusItems() {
        return this.availableItems;
    }

    @Override
    public FeederStatus[] getFeederStatuses() {
        synchronized (this.feederStatusList) {
            // The copy is taken and the pending flag cleared under the same lock. An update is
            // therefore either in this array or flags a new change, never silently dropped.
            FeederStatus[] feederStatuses = new FeederStatus[0];
            feederStatuses = this.feederStatusList.toArray(feederStatuses);

            this.anyUpdatePending = false;

            return feederStatuses;
        }
    }

    @Override
    public boolean hasAnyFeederStatusChanged() {
        return this.anyUpdatePending;
    }

    @Override
    public void cancelMonitor() {
        synchronized (this.feederStatusList) {
            // Deregistering under the list lock makes an update already inside its synchronized
            // block finish before the list is cleared.
            this.statusMonitoringService.removeFeedersStatusListener(
                    this.queueId,
                    this
            );

            this.feederStatusList.clear();

            this.anyUpdatePending = false;
        }
    }

    /**
     * Callback invoked by the
     * {@link StatusMonitoringInterface status monitoring service}
     * upon feeders status updates.
     * A valid status is provided.
     * Since the call MUST return immediately
     * a reasonable buffer is used to
     * store and aggregate temporary but not
     * already merged updates.
     *
     * @param newFeedersStatus The array of published elements,
     *                         considered to be the complete list.
     */
    @Override
    public void feedersStatusChanged(FeederStatus[] newFeedersStatus) {
        synchronized (this.feederStatusList) {
            // An array equal to the stored one, element by element and in the same order, is
            // dropped without raising the pending flag. A mere reordering counts as a change.
            if (!feedersHadChanged(newFeedersStatus)) {
                return;
            }

            this.feederStatusList.clear();
            this.feederStatusList.addAll(Arrays.asList(newFeedersStatus));
            this.anyUpdatePending = true;
        }
    }

    /**
     * Compares the input FeederStatus  List with the monitor internal
     * representation. Returns false if nothing changed.
     *
     * @param newFeedersStatuses The input statuses.
     * @return True if any feeder status has changed.
     */
    private boolean feedersHadChanged(FeederStatus[] newFeedersStatuses) {
        // A different length always counts as a change. After cancelMonitor() empties the list,
        // any non-empty array is a change.
        if (newFeedersStatuses.length != this.feederStatusList.size()) {
            return true;
        }

        for (int counter = 0; counter < newFeedersStatuses.length; counter++) {
            FeederStatus oldFeederStatus = this.feederStatusList.get(counter);
            FeederStatus newFeederStatus = newFeedersStatuses[counter];

            if (!oldFeederStatus.equals(newFeederStatus)) {
                return true;
            }
        }
        return false;
    }
}
