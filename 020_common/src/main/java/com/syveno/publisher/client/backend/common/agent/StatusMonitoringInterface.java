package com.syveno.publisher.client.backend.common.agent;

import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.data.feedback.InkStatus;
import com.syveno.publisher.client.data.feedback.MediasStatus;

/**
 * Each add method returns the current status, so a new listener starts from a known state instead
 * of waiting for the next change. Removal takes the same id and listener pair that was used when
 * adding.
 */
public interface StatusMonitoringInterface {
    /**
     * Add a media status listener.
     *
     * @param listenerId identifier for registered listeners
     * @param listener   callback
     * @return current status
     */
    MediasStatus addMediasStatusListener(String listenerId, MediasStatusListener listener);

    /**
     * Remove a media status listener.
     *
     * @param listenerId identifier for registered listeners
     * @param listener   callback
     */
    void removeMediasStatusListener(String listenerId, MediasStatusListener listener);

    /**
     * Add a feeders status listener.
     *
     * @param listenerId identifier for registered listeners
     * @param listener   callback
     * @return current status
     */
    FeederStatus[] addFeedersStatusListener(String listenerId, FeedersStatusListener listener);

    /**
     * Remove a feeders status listener.
     *
     * @param listenerId identifier for registered listeners
     * @param listener   callback
     */
    void removeFeedersStatusListener(String listenerId, FeedersStatusListener listener);

    /**
     * Add an inks status listener.
     *
     * @param listenerId identifier for registered listeners
     * @param listener   callback
     * @return current status
     */
    InkStatus[] addInksStatusListener(String listenerId, InksStatusListener listener);

    /**
     * Remove an inks status listener.
     *
     * @param listenerId identifier for registered listeners
     * @param listener   callback
     */
    void removeInksStatusListener(String listenerId, InksStatusListener listener);
}
