package com.syveno.common.api;

import com.syveno.common.api.tracking.CommonJobsInQueue;
import com.syveno.common.api.tracking.CommonQueuedJobEvents;

import java.util.UUID;

/**
 * The service in the Open Common Services to
 * retrieve information on the queued jobs.
 */
public interface CommonJobTrackingApi extends CommonServiceApi
{
    /**
     * Retrieves the jobs in the given queue at a specified index, and up to
     * a given limit.
     *
     * @param clientSessionId       the client session identifier returned by
     *                              Common Login Service
     * @param queueName             the name of the queue from which to retrieve
     *                              queued jobs
     * @param startIndex            the starting index, where the first index
     *                              of jobs in the queue is zero
     * @param limit                 the maximum number of jobs to return; return
     *                              the rest of jobs starting at startIndex if
     *                              limit is zero
     * @throws NoSuchClientSessionException if there is no client session
     *                                      with the specified session ID
     * @throws NoSuchQueueException if there is no queue with the specified name
     * @return                      the list of current queued jobs
     */
    // ---------------------------------------------------------------------
    public CommonJobsInQueue getQueuedJobs(UUID   clientSessionId,
                                           String queueName,
                                           int    startIndex,
                                           int    limit)
            throws NoSuchClientSessionException, NoSuchQueueException;

    /**
     * Starts asynchronous notification for server-level queues queued job events.
     *
     * @param clientSessionId       the client session identifier returned by
     *                              Common Login Service
     * @throws NoSuchClientSessionException if there is no client session
     *                                      with the specified session ID
     */
    public void startMonitoringJobs(UUID clientSessionId)
            throws NoSuchClientSessionException;

    /**
     * Stops asynchronous notification for server-level queues queued job events.
     *
     * @param clientSessionId       the client session identifier returned by
     *                              Common Login Service
     * @throws NoSuchClientSessionException if there is no client session
     *                                      with the specified session ID
     */
    public void stopMonitoringJobs(UUID clientSessionId)
            throws NoSuchClientSessionException;

    /**
     * Checks if asynchronous notification for server-level queues queued job
     * events is activated.
     *
     * @param clientSessionId       the client session identifier returned by
     *                              Common Login Service
     * @throws NoSuchClientSessionException if there is no client session
     *                                      with the specified session ID
     * @return                      <code>true</code> if job events notification
     *                              is activated, <code>false</code> otherwise
     */
    public boolean isMonitoringJobs(UUID clientSessionId)
            throws NoSuchClientSessionException;

    /**
     * Polls queued job events, related to server-level queues.
     * If no events occurred since the last call to popQueuedJobEvents, this
     * method will wait for an event to occur.
     *
     * @param clientSessionId       the client session identifier returned by
     *                              Common Login Service
     * @throws NoSuchClientSessionException if there is no client session
     *                                      with the specified session ID
     * @return                      the queued job events
     */
    public CommonQueuedJobEvents[] popQueuedJobEvents(UUID clientSessionId)
            throws NoSuchClientSessionException;

    /**
     * Polls queued job events, related to a specific queue.
     * If no events occurred since the last call to popQueuedJobEvents, this
     * method will wait for an event to occur.
     *
     * @param clientSessionId       the client session identifier returned by
     *                              Common Login Service
     * @param queueName             the name of the queue from which to retrieve
     *                              queued jobs
     * @throws NoSuchClientSessionException if there is no client session
     *                                      with the specified session ID
     * @throws NoSuchQueueException if there is no queue with the specified name
     * @return                      the queued job events
     */
    public CommonQueuedJobEvents popQueuedJobEvents(UUID clientSessionId,
                                                    String queueName)
            throws NoSuchClientSessionException, NoSuchQueueException;
}
