/*
 * Lifecycle states of a thumbnail job, reported to callers by ordinal.
 */
package com.syveno.publisher.client.logic.service;

public enum ThumbnailProcessingStatus {

    IDLE,
    QUEUED,
    IN_PROGRESS,
    SUCCESSFUL,
    CANCELED,
    FAILED

}
