package com.syveno.common.api;

/**
 * Enumerates the list of possible state reasons for a job.
 */
public enum CommonJobStateReason
{
    /**
     * The client's service is accepting the job for processing.
     */
    Receiving,

    /**
     * The client's service is processing the job.
     */
    Processing,

    /**
     * The client's service is transferring the job to the printer.
     */
    Transferring, 

    /**
     * The printer is printing the job.
     */
    Printing, 

    /**
     * The job is being canceled.
     */
    Canceling, 

    /**
     * The job has been queued and awaits processing.
     */
    Queued, 

    /**
     * The job is on hold by user's request.
     */
    OnHoldUponUserRequest, 

    /**
     * The job is on hold by printer's request.
     */
    OnHoldUponDeviceRequest,

    /**
     * The job is on hold by the queue's request.
     */
    OnHoldUponQueueRequest,

    /**
     * The job has been successfully printed.
     */
    Printed, 

    /**
     * The job has been successfully stored.
     */
    Stored, 

    /**
     * The job has been successfully transferred to another queue.
     */
    Transferred,

    /**
     * The job has been successfully canceled.
     */
    Canceled, 

    /**
     * The job has been aborted in error.
     */
    Aborted
};
