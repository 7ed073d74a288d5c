package com.syveno.publisher.client.backend.common.agent;

import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.data.feedback.InkStatus;
import com.syveno.publisher.client.data.feedback.MediasStatus;

/**
 * Interface to be implemented by status listeners.
 */
public interface StatusMonitoringListener {

    /**
     * Called when media status update is available.
     *
     * @param mediasStatus status
     */
    void mediasStatusChanged(MediasStatus mediasStatus);

    /**
     * Called when feeders status update is available.
     *
     * @param feedersStatus status
     */
    void feedersStatusChanged(FeederStatus[] feedersStatus);

    /**
     * Called when inks status update is available.
     *
     * @param inksStatus status
     */
    void inksStatusChanged(InkStatus[] inksStatus);
}
