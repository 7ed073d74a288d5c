package com.syveno.publisher.client.ui.application.printpreview;

/**
 * Stages of a thumbnail run, ending in Successful, Canceled or Failed.
 */
public enum ThumbnailProcessingStatus {
    Idle, Queued, inProgress, Successful, Canceled, Failed
}
