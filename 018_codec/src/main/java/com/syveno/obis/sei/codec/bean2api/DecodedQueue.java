/*
 * Decodes a queue resource. The DecodedResource base copies its identifier and descriptions, and
 * this class adds only the lprQueueName, read once from the bean when decoded.
 */
package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.resources.CommonQueue;
import com.syveno.obis.sei.api.data.resources.Queue;

/**
 * {@link CommonQueue} form of {@link Queue}.
 */
final class DecodedQueue
        extends DecodedResource
        implements CommonQueue {

    static final DecodedQueue decode(Queue queue) {
        return new DecodedQueue(queue);
    }

    private DecodedQueue(Queue queue) {
        super(queue);

        lprQueueName = queue.getLprQueueName();
    }

    @Override
    public String getLprQueueName() {
        return lprQueueName;
    }

    private final String lprQueueName;

}
