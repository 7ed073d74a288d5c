/*
 * Callback that receives all feeder statuses together as one array.
 */
package com.syveno.publisher.client.backend.common.agent;

import com.syveno.publisher.client.data.feedback.FeederStatus;

public interface FeedersStatusListener {
    void feedersStatusChanged(final FeederStatus[] feederStatuses);
}
