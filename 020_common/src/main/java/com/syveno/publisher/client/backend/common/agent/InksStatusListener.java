/*
 * Callback that receives all ink statuses together as one array.
 */
package com.syveno.publisher.client.backend.common.agent;

import com.syveno.publisher.client.data.feedback.InkStatus;

public interface InksStatusListener {
    void inksStatusChanged(final InkStatus[] inkStatuses);
}
